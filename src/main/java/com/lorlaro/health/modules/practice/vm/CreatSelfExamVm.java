/*
 * Builds a self-practice exam request from the user's choices and opens the generated paper. The
 * user sets a subject type, grade, semester, textbook, source, difficulty and units through bottom
 * wheel popups. The user also adds question types with a quantity for music, art or both. Each
 * popup writes an index field (its wheel position, -2 until first chosen) and a selected field
 * (the value sent). OrganizeData copies the selected fields into CreatExamRequest, adds the
 * question lists as JSON in paper_conf, and sends it through the presenter. The presenter answers
 * through creatSuccess or creatFailure, and the create button stays disabled until one of them
 * runs or validation fails.
 */
package com.lorlaro.health.modules.practice.vm;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.ScrollView;

import com.lorlaro.health.R;
import com.lorlaro.health.base.BaseActivity;
import com.lorlaro.health.base.BaseViewModel;
import com.lorlaro.health.common.views.SelectPopupWindow1;
import com.lorlaro.health.databinding.ActivityCreatSelfExamBinding;
import com.lorlaro.health.modules.practice.adapter.SelectedQuestionAdapter;
import com.lorlaro.health.modules.practice.beans.SelectQuestionBean;
import com.lorlaro.health.modules.practice.presenter.CreatExamPresenterImpl;
import com.lorlaro.health.modules.practice.view.CreatExamView;
import com.lorlaro.health.modules.practice.vo.request.CreatExamRequest;
import com.lorlaro.health.modules.practice.vo.response.CreatExamResponse;
import com.lorlaro.health.modules.practice.vo.response.LoadPracticesResponse;
import com.lorlaro.health.modules.practice.widget.ArtTestActivity;
import com.lorlaro.health.utils.CommonUtils;
import com.lorlaro.health.utils.StringUtils;
import com.lorlaro.health.utils.Toast;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as both the view model behind the create-exam layout and the CreatExamView callback target
 * of its own presenter, so request results land back on the same state the popups edit.
 */
public class CreatSelfExamVm extends BaseViewModel implements CreatExamView {

    /**
     * Layout binding used for every label, visibility toggle, list and the create button; popups
     * are anchored to its parent view.
     */
    ActivityCreatSelfExamBinding binding;
    
    /**
     * Registers itself on the binding through setCreatExamVm, which lets the layout reach the
     * public show and add methods and OrganizeData.
     */
    public CreatSelfExamVm(BaseActivity activity, ActivityCreatSelfExamBinding binding) {
        super(activity);
        this.binding = binding;
        binding.setCreatExamVm(this);
    }
    /**
     * Shared by all single-wheel popups; each show method returns early while it is showing, so
     * only one of them can be open at a time. examConditionSelect plays the same role for the two
     * question pickers.
     */
    SelectPopupWindow1 attenConditionSelect;
    SelectPopupWindow1 examConditionSelect;
    /**
     * Display arrays for the wheels; setData fills every one of them except bookDatas, which
     * showBookPop reloads for the current type on each open.
     */
    public String[] typeDatas;
    public String[] gradeDatas;
    public String[] bookDatas;
    public String[] scoureDatas;
    public String[] semeDatas;
    public String[] musicUintDatas;
    public String[] artUintDatas;
    public String[] musicQuestionDatas;
    public String[] artQuestionDatas;
    public String[] yueqiDatas;
    public String[] questionNumDatas;
    public String[] questionScoreDatas;
    public String[] offLineDatas;
    public String[] difDatas;
    /**
     * Reused for every submit; OrganizeData overwrites each of its fields before sending.
     */
    public CreatExamRequest mRequest;
    public CreatExamPresenterImpl mPresenter;

    /**
     * Convention for the pairs below: an index of -2 means the popup was never confirmed, so its
     * wheel opens at position 0, and the selected value holds what goes into the request.
     * selectedType starts at 1, the music-only type.
     */
    public int indexType = -2;
    public int selectedType = 1;
    /**
     * -1 for grade or semester means none chosen; showUnitLayout hides the unit rows while either
     * is -1.
     */
    public int indexGrade = -2;
    public int selectedGrade = -1;
    public int indexSeme = -2;
    public int selectedSeme = -1;
    /**
     * Defaults to textbook id 1, the same value showTypePop restores together with its label
     * whenever the type changes.
     */
    public int indexBook = -2;
    public int selectedBook = 1;
    /**
     * The source index starts at 0 rather than -2 because showScourePop passes it straight to the
     * wheel as the start position.
     */
    public int selectedScoure = 0;
    public int indexScoure = 0;
    public int indexMusicUint = -2;
    /**
     * Comma list of every music unit, the value sent when no single unit is chosen; the art
     * default below lists units 1 to 5 the same way.
     */
    public String selectedMusicUint = "1,2,3,4,5,6,7,8,9";
    public int indexArtUint = -2;
    public String selectedArtUint = "1,2,3,4,5";
    /**
     * Difficulty is sent as the raw wheel index, so position 0 sends 0.
     */
    public int indexDif = -2;
    public int selectedDif = 0;

    /**
     * Running sums of the totals of the question entries in each list; they are raised or lowered
     * as entries are added or replaced and reset to 0 when a type switch hides that subject.
     */
    public int musicTotalScore = 0;
    public int artTotalScore = 0;
    public int offLineTotalScore = 0;

    /**
     * Start position for the quantity wheel, set to the last entry's number minus 1 so that
     * editing reopens at the old count.
     */
    public int indexMusicQNum = -2;
    public int indexMusicQScore = -2;

    public int indexArtQNum = -2;
    public int indexArtQScore = -2;

    public int indexOffArtQScore = -2;

    /**
     * When non-null, its name is offered first in the question pickers and a pick with the same
     * name replaces that entry and its total instead of appending. Both the music and the art
     * picker read this one field.
     */
    public SelectQuestionBean lastQuestionBean;

    /**
     * Entries chosen for music, each with name, question_type id, number, score and total;
     * OrganizeData serializes them in list order.
     */
    public ArrayList<SelectQuestionBean> selectedMusicQtype = new ArrayList<>();
    /**
     * Snapshot of the names offered by the last music picker; the OK handler maps the type wheel's
     * index back to a name through it.
     */
    String[] canAddMusicQtype = null;

    public ArrayList<SelectQuestionBean> selectedArtQtype = new ArrayList<>();
    String[] canAddArtQtype = null;

    /**
     * Rebuilt over the live lists each time an entry is added; showAddQuestionLayout clears the
     * one for the subject being hidden.
     */
    public SelectedQuestionAdapter musicSelectedQuestionAdapter;
    public SelectedQuestionAdapter artSelectedQuestionAdapter;

    @Override
    public void setData() {
        // Source labels come from CommonUtils while the other lists come from string-array
        // resources; the presenter is created here with this object as its callback.
        scoureDatas = CommonUtils.getLaiyuan();
        mRequest = new CreatExamRequest();
        mPresenter = new CreatExamPresenterImpl(this);
        typeDatas = context.getResources().getStringArray(R.array.homework_type);
        gradeDatas = context.getResources().getStringArray(R.array.creat_homework_grade);
        semeDatas = context.getResources().getStringArray(R.array.creat_homework_seme);
        musicUintDatas = context.getResources().getStringArray(R.array.homework_music_unit);
        artUintDatas = context.getResources().getStringArray(R.array.homework_art_unit);
        musicQuestionDatas = context.getResources().getStringArray(R.array.creat_music_type);
        artQuestionDatas = context.getResources().getStringArray(R.array.creat_art_type);
        questionNumDatas = context.getResources().getStringArray(R.array.creat_question_num);
        questionScoreDatas = context.getResources().getStringArray(R.array.creat_question_score);
        difDatas = context.getResources().getStringArray(R.array.dif_data);
    }

    @Override
    public void setEvent() {

    }

    @Override
    public void setView() {

    }

    /**
     * Validates, builds and sends the request. The button is disabled first so a second tap cannot
     * send twice, and every early return turns it back on. Type 1 needs at least one music entry,
     * type 2 at least one art entry and type 3 both, each failure showing a toast.
     */
    public void OrganizeData(){
        binding.tvCreatExam.setEnabled(false);
        if (selectedType==1){
            if (selectedMusicQtype==null||selectedMusicQtype.size()==0){
                Toast.makeText(context,"请添加音乐题目",0).show();
                binding.tvCreatExam.setEnabled(true);
                return;
            }
            mRequest.unit=String.valueOf(selectedMusicUint);
        }
        if (selectedType==2){
            if (selectedArtQtype==null||selectedArtQtype.size()==0){
                Toast.makeText(context,"请添加美术题目",0).show();
                binding.tvCreatExam.setEnabled(true);
                return;
            }
            mRequest.art_unit=String.valueOf(selectedArtUint);
        }
        if (selectedType==3){
            if (selectedMusicQtype==null||selectedMusicQtype.size()==0){
                Toast.makeText(context,"请添加音乐题目",0).show();
                binding.tvCreatExam.setEnabled(true);
                return;
            }
            if (selectedArtQtype==null||selectedArtQtype.size()==0){
                Toast.makeText(context,"请添加美术题目",0).show();
                binding.tvCreatExam.setEnabled(true);
                return;
            }
            mRequest.unit=String.valueOf(selectedMusicUint);
            mRequest.art_unit=String.valueOf(selectedArtUint);
        }
        // From here the common fields are copied; textbook, source, grade and semester are
        // whatever the popups last stored, or their defaults.
        mRequest.grade=selectedGrade;
        mRequest.paper_range=selectedBook;
        mRequest.semester=selectedSeme;
        mRequest.stype=selectedType;
        mRequest.difficult=selectedDif;
        // Blanks the unit of the subject the type leaves out: type 1 with music unit "3" sends
        // unit "3" and art_unit "", type 2 sends unit "", and type 3 sends both unit strings.
        mRequest.unit=selectedType==2?"":String.valueOf(selectedMusicUint);
        mRequest.art_unit=selectedType==1?"":String.valueOf(selectedArtUint);
        mRequest.expert_package_id=selectedScoure;
        // paper_conf ends up as a JSON string of the form
        // {"music_conf":[...],"art_conf":[...],"art_offline_conf":[]}, one object per entry with
        // question_type, number, score and total. The offline array is always sent empty from
        // here.
        JSONObject paper_confs=new JSONObject();
        JSONArray musicConf=new JSONArray();
        JSONArray artConf=new JSONArray();
        JSONArray artOfflineConf=new JSONArray();
        // Both lists are serialized whatever the type, so their contents at this point are what
        // the type switches and picks left in them.
        if (selectedMusicQtype!=null&&selectedMusicQtype.size()>0){
            for (int i = 0; i < selectedMusicQtype.size(); i++) {
                SelectQuestionBean questionBean=selectedMusicQtype.get(i);
                JSONObject object;
                object=new JSONObject();
                try {
                    object.put("question_type",questionBean.question_type);
                    object.put("number",questionBean.number);
                    object.put("score",questionBean.score);
                    object.put("total",questionBean.total);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                musicConf.put(object);
            }
        }
        if (selectedArtQtype!=null&&selectedArtQtype.size()>0){
            for (int i = 0; i < selectedArtQtype.size(); i++) {
                SelectQuestionBean questionBean=selectedArtQtype.get(i);
                JSONObject object;
                object=new JSONObject();
                try {
                    object.put("question_type",questionBean.question_type);
                    object.put("number",questionBean.number);
                    object.put("score",questionBean.score);
                    object.put("total",questionBean.total);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                artConf.put(object);
            }
        }
        try {
            paper_confs.put("music_conf",musicConf);
            paper_confs.put("art_conf",artConf);
            paper_confs.put("art_offline_conf",artOfflineConf);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The request carries the configuration as a string, not as a nested object.
        mRequest.paper_conf= paper_confs.toString();
        mPresenter.createExam(mRequest);
        // The progress dialog is shown after the call is made; the answer comes back through
        // creatSuccess or creatFailure.
        showProgress(context.getResources().getString(R.string.wait_moment));
    }

    /**
     * Type picker: position 0 is music, 1 art, 2 music plus art, stored as selectedType = index +
     * 1.
     */
    public void showTypePop() {
        if (attenConditionSelect != null && attenConditionSelect.isShowing()) {
            return;
        }
        attenConditionSelect = new SelectPopupWindow1(activity);
        attenConditionSelect.addWheelView("类型", typeDatas, false, indexType == -2 ? 0 : indexType);
        attenConditionSelect.setType("选择类型");
        attenConditionSelect.showAtLocation(binding.parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        attenConditionSelect.setOnClickOk(new SelectPopupWindow1.OnClickOk() {
            @Override
            public void dismiss() {
                attenConditionSelect.dismiss();
                // The wheel values come back keyed by the wheel title passed to addWheelView, so
                // the key must match that title exactly.
                int index = (int) attenConditionSelect.getValues().get("类型");
                // A real type change resets the textbook to id 1 and its label, because textbook
                // lists and ids depend on the type and the old index could point into a different
                // list. On the first pick indexType is still -2, so the reset always runs.
                if (indexType != index) {
                    indexBook = -2;
                    binding.tvExamBook.setText("苏少版");
                    selectedBook = 1;
                }
                indexType = index;
                selectedType = indexType + 1;
                // Order matters: question sections are toggled for the new type first, then the
                // unit rows, which also read selectedType.
                showAddQuestionLayout(selectedType);
                showUnitLayout();
                binding.tvExamType.setText(typeDatas[indexType]);
            }
        });
        attenConditionSelect.setOnClickCancel(new SelectPopupWindow1.OnClickCancel() {
            @Override
            public void dismiss() {
                attenConditionSelect.dismiss();
            }
        });
        attenConditionSelect.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // Every popup dismissal, whether by OK, cancel or touching outside, restores the
                // screen's background alpha to full.
                activity.setBackgroundAlpha(1f);
            }
        });
    }

    /**
     * 按照练习类型（1 音乐，2 美术，3 音乐+美术）显示与该类型相关的题目添加部分，其他的隐藏
     *
     * @param type 练习类型
     */
    public void showAddQuestionLayout(int type) {
        // Switching to a single subject clears the other subject's adapter and zeroes its total
        // and label; type 3 shows both sections and keeps what is already there.
        switch (type) {
            case 1://音乐
                binding.llExamMusic.setVisibility(View.VISIBLE);
                binding.llExamArt.setVisibility(View.GONE);
                if (artSelectedQuestionAdapter!=null) artSelectedQuestionAdapter.clearData();
                artTotalScore=0;
                binding.tvTotalArtScroce.setText("总分值：" + artTotalScore);
                break;
            case 2://美术
                binding.llExamMusic.setVisibility(View.GONE);
                binding.llExamArt.setVisibility(View.VISIBLE);
                if (musicSelectedQuestionAdapter!=null) musicSelectedQuestionAdapter.clearData();
                musicTotalScore=0;
                binding.tvTotalMusicScroce.setText("总分值：" + musicTotalScore);
                break;
            case 3://音乐+美术
                binding.llExamMusic.setVisibility(View.VISIBLE);
                binding.llExamArt.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 根据选择的类型、年级、学期，来决定 是否显示单元 条目
     */
    public void showUnitLayout() {
        // Unit rows are shown only once both grade and semester have a real value. Moving to a
        // single subject resets the other subject's unit to its full list and its label to entry
        // 0; with type 3 and grade or semester still unset, both units are reset and both rows
        // hidden.
        if (selectedType == 1) {//音乐
            indexArtUint = -2;
            selectedArtUint = "1,2,3,4,5";
            binding.tvExamArtUnit.setText(artUintDatas[0]);
            binding.llChoseArtUnit.setVisibility(View.GONE);
            if (selectedGrade == -1 || selectedSeme == -1) {
                binding.llChoseMusicUnit.setVisibility(View.GONE);
            } else {
                binding.llChoseMusicUnit.setVisibility(View.VISIBLE);
            }
        } else if(selectedType == 2){//美术
            indexMusicUint = -2;
            selectedMusicUint = "1,2,3,4,5,6,7,8,9";
            binding.tvExamMusicUnit.setText(musicUintDatas[0]);
            binding.llChoseMusicUnit.setVisibility(View.GONE);
            if (selectedGrade == -1 || selectedSeme == -1) {
                binding.llChoseArtUnit.setVisibility(View.GONE);
            } else {
                binding.llChoseArtUnit.setVisibility(View.VISIBLE);
            }
        } else if(selectedType==3){//音美
            if (selectedGrade == -1 || selectedSeme == -1) {
                indexMusicUint = -2;
                selectedMusicUint = "1,2,3,4,5,6,7,8,9";
                binding.tvExamMusicUnit.setText(musicUintDatas[0]);
                indexArtUint = -2;
                selectedArtUint = "1,2,3,4,5";
                binding.tvExamArtUnit.setText(artUintDatas[0]);
                binding.llChoseMusicUnit.setVisibility(View.GONE);
                binding.llChoseArtUnit.setVisibility(View.GONE);
            } else {
                binding.llChoseMusicUnit.setVisibility(View.VISIBLE);
                binding.llChoseArtUnit.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Textbook picker whose choices depend on the current type. It must be opened after the type
     * is settled, which is why showTypePop resets indexBook to -2 on a type change.
     */
    public void showBookPop() {
        if (attenConditionSelect != null && attenConditionSelect.isShowing()) {
            return;
        }
        bookDatas = CommonUtils.getPaper(selectedType);
        attenConditionSelect = new SelectPopupWindow1(activity);
        attenConditionSelect.addWheelView("教材", bookDatas, false, indexBook == -2 ? 0 : indexBook);
        attenConditionSelect.setType("选择教材");
        attenConditionSelect.showAtLocation(binding.parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        attenConditionSelect.setOnClickOk(new SelectPopupWindow1.OnClickOk() {
            @Override
            public void dismiss() {
                attenConditionSelect.dismiss();
                int index = (int) attenConditionSelect.getValues().get("教材");
                indexBook = index;
                // The request carries an id from CommonUtils.getPaperID for the type and wheel
                // position, not the position itself.
                selectedBook = CommonUtils.getPaperID(selectedType, indexBook);
                binding.tvExamBook.setText(bookDatas[index]);
            }
        });
        attenConditionSelect.setOnClickCancel(new SelectPopupWindow1.OnClickCancel() {
            @Override
            public void dismiss() {
                attenConditionSelect.dismiss();
            }
        });
        attenConditionSelect.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                activity.setBackgroundAlpha(1f);
            }
        });
    }

    /**
     * Source picker; the position is kept for the wheel and mapped to the id that is sent through
     * CommonUtils.getScourId.
     */
    public void showScourePop() {
        if (attenConditionSelect != null && attenConditionSelect.isShowing()) {
            return;
        }
        attenConditionSelect = new SelectPopupWindow1(activity);
        attenConditionSelect.addWheelView("来源", scoureDatas, false, indexScoure);
        attenConditionSelect.setType("选择来源");
        attenConditionSelect.showAtLocation(binding.parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        attenConditionSelect.setOnClickOk(new SelectPopupWindow1.OnClickOk() {
            @Override
            public void dismiss() {
                attenConditionSelect.dismiss();
                indexScoure = (int) attenConditionSelect.getValues().get("来源");
                selectedScoure = CommonUtils.getScourId(indexScoure);
                binding.tvExamScoure.setText(scoureDatas[indexScoure]);
            }
        });
        attenConditionSelect.setOnClickCancel(new SelectPopupWindow1.OnClickCancel() {
            @Override
            public void dismiss() {
                attenConditionSelect.dismiss();
            }
        });
        attenConditionSelect.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                activity.setBackgroundAlpha(1f);
            }
        });
    }

    /**
     * Semester picker. Position 0 means no specific semester and stores -1, any other position is
     * sent as is, so position 2 sends 2. showUnitLayout then runs again, since the unit rows
     * depend on it.
     */
    public void showSemePop() {
        if (attenConditionSelect != null && attenConditionSelect.isShowing()) {
            return;
        }
        attenConditionSelect = new SelectPopupWindow1(activity);
        attenConditionSelect.addWheelView("学期", semeDatas, false, indexSeme == -2 ? 0 : indexSeme);
        attenConditionSelect.setType("选择学期");
        attenConditionSelect.showAtLocation(binding.parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        attenConditionSelect.setOnClickOk(new SelectPopupWindow1.OnClickOk() {
            @Override
            public void dismiss() {
                attenConditionSelect.dismiss();
                int index = (int) attenConditionSelect.getValues().get("学期");
                indexSeme = index;
                if (indexSeme == 0) {//未选择指定学期
                    selectedSeme = -1;
                } else {
                    selectedSeme = indexSeme;
                }
                binding.tvExamSeme.setText(semeDatas[indexSeme]);
                showUnitLayout();
            }
        });
        attenConditionSelect.setOnClickCancel(new SelectPopupWindow1.OnClickCancel() {
            @Override
            public void dismiss() {
                attenConditionSelect.dismiss();
            }
        });
        attenConditionSelect.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                activity.setBackgroundAlpha(1f);
            }
        });
    }

    /**
     * Grade picker. Position 0 stores -1, meaning no grade, and other positions are turned into
     * the sent grade by CommonUtils.getRealGrade. As with the semester, the unit rows are
     * re-evaluated afterwards.
     */
    public void showGradePop() {
        if (attenConditionSelect != null && attenConditionSelect.isShowing()) {
            return;
        }
        attenConditionSelect = new SelectPopupWindow1(activity);
        attenConditionSelect.addWheelView("年级", gradeDatas, false, indexGrade == -2 ? 0 : indexGrade);
        attenConditionSelect.setType("适用年级");
        attenConditionSelect.showAtLocation(binding.parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        attenConditionSelect.setOnClickOk(new SelectPopupWindow1.OnClickOk() {
            @Override
            public void dismiss() {
                attenConditionSelect.dismiss();
                int index = (int) attenConditionSelect.getValues().get("年级");
                indexGrade = index;
                if (indexGrade == 0) {//未选择指定年级
                    selectedGrade = -1;
                } else {
                    selectedGrade = CommonUtils.getRealGrade(indexGrade);
                }
                binding.tvExamGrade.setText(gradeDatas[indexGrade]);
                showUnitLayout();
            }
        });
        attenConditionSelect.setOnClickCancel(new SelectPopupWindow1.OnClickCancel() {
            @Override
            public void dismiss() {
                attenConditionSelect.dismiss();
            }
        });
        attenConditionSelect.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                activity.setBackgroundAlpha(1f);
            }
        });
    }

    /**
     * 音乐单元 1-9
     */
    public void showMusicUintPop() {
        // Position 0 keeps the full list "1,2,3,4,5,6,7,8,9", and any other position sends that
        // position as a single unit, so position 4 sends "4". The label is read from the same
        // array index.
        if (attenConditionSelect != null && attenConditionSelect.isShowing()) {
            return;
        }
        attenConditionSelect = new SelectPopupWindow1(activity);
        attenConditionSelect.addWheelView("单元", musicUintDatas, false, indexMusicUint == -2 ? 0 : indexMusicUint);
        attenConditionSelect.setType("选择单元");
        attenConditionSelect.showAtLocation(binding.parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        attenConditionSelect.setOnClickOk(new SelectPopupWindow1.OnClickOk() {
            @Override
            public void dismiss() {
                attenConditionSelect.dismiss();
                int index = (int) attenConditionSelect.getValues().get("单元");
                indexMusicUint = index;
                if (indexMusicUint == 0) {
                    selectedMusicUint = "1,2,3,4,5,6,7,8,9";
                } else {
                    selectedMusicUint = String.valueOf(indexMusicUint);
                }
                binding.tvExamMusicUnit.setText(musicUintDatas[indexMusicUint]);
            }
        });
        attenConditionSelect.setOnClickCancel(new SelectPopupWindow1.OnClickCancel() {
            @Override
            public void dismiss() {
                attenConditionSelect.dismiss();
            }
        });
        attenConditionSelect.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                activity.setBackgroundAlpha(1f);
            }
        });
    }

    /**
     * 美术单元 1-5
     */
    public void showArtUintPop() {
        // Same mapping for art over units 1 to 5: position 0 sends "1,2,3,4,5" and position 3
        // sends "3".
        if (attenConditionSelect != null && attenConditionSelect.isShowing()) {
            return;
        }
        attenConditionSelect = new SelectPopupWindow1(activity);
        attenConditionSelect.addWheelView("单元", artUintDatas, false, indexArtUint == -2 ? 0 : indexArtUint);
        attenConditionSelect.setType("选择单元");
        attenConditionSelect.showAtLocation(binding.parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        attenConditionSelect.setOnClickOk(new SelectPopupWindow1.OnClickOk() {
            @Override
            public void dismiss() {
                attenConditionSelect.dismiss();
                int index = (int) attenConditionSelect.getValues().get("单元");
                indexArtUint = index;
                if (indexArtUint == 0) {
                    selectedArtUint = "1,2,3,4,5";
                } else {
                    selectedArtUint = String.valueOf(indexArtUint);
                }
                binding.tvExamArtUnit.setText(artUintDatas[indexArtUint]);
            }
        });
        attenConditionSelect.setOnClickCancel(new SelectPopupWindow1.OnClickCancel() {
            @Override
            public void dismiss() {
                attenConditionSelect.dismiss();
            }
        });
        attenConditionSelect.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                activity.setBackgroundAlpha(1f);
            }
        });
    }

    /**
     * 选择难度
     */
    public void showDifPop() {
        // Difficulty picker; the wheel position is stored unchanged as both index and value.
        if (attenConditionSelect != null && attenConditionSelect.isShowing()) {
            return;
        }
        attenConditionSelect = new SelectPopupWindow1(activity);
        attenConditionSelect.addWheelView("难度", difDatas, false, indexDif == -2 ? 0 : indexDif);
        attenConditionSelect.setType("选择难度");
        attenConditionSelect.showAtLocation(binding.parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        attenConditionSelect.setOnClickOk(new SelectPopupWindow1.OnClickOk() {
            @Override
            public void dismiss() {
                attenConditionSelect.dismiss();
                int index = (int) attenConditionSelect.getValues().get("难度");
                indexDif = index;
                selectedDif = index;
                binding.tvExamDif.setText(difDatas[indexDif] );
            }
        });
        attenConditionSelect.setOnClickCancel(new SelectPopupWindow1.OnClickCancel() {
            @Override
            public void dismiss() {
                attenConditionSelect.dismiss();
            }
        });
        attenConditionSelect.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                activity.setBackgroundAlpha(1f);
            }
        });
    }

    /**
     * 音乐题目添加
     */
    public void addMusicQuestionTypePop() {
        // Builds the list of music question types that can still be added: every type when none
        // are chosen, otherwise the types not already in the list. lastQuestionBean's name, when
        // set, goes in front so its entry can be edited.
        if (musicQuestionDatas == null || musicQuestionDatas.length <= 0) {
            Toast.makeText(context, "没有题型", 0).show();
            return;
        }
        List<String> list = new ArrayList<>();
        if (selectedMusicQtype != null && selectedMusicQtype.size() > 0) {
            //已有题目
            List<String> hasSelect = new ArrayList<>();
            for (int i = 0; i < selectedMusicQtype.size(); i++) {
                hasSelect.add(selectedMusicQtype.get(i).name);
            }
            if (lastQuestionBean != null) {
                list.add(lastQuestionBean.name);
                indexMusicQNum = lastQuestionBean.number - 1;
                indexMusicQScore = lastQuestionBean.score - 1;
            } else {
                indexMusicQNum = -2;
                indexMusicQScore = -2;
            }
            for (int i = 0; i < musicQuestionDatas.length;i++){
                if (!hasSelect.contains(musicQuestionDatas[i])) {//不在已添加题型
                    list.add(musicQuestionDatas[i]);
                }
            }
        } else {
            indexMusicQNum = -2;
            indexMusicQScore = -2;
            for (int i = 0; i < musicQuestionDatas.length;i++){
                list.add(musicQuestionDatas[i]);
            }
        }
        // If every type is already in the list and there is nothing to edit, only a toast is
        // shown.
        if (list.size() <= 0) {
            Toast.makeText(context, "没有题型可选", 0).show();
            return;
        }
        // The offered names are fixed here, so the type wheel's index in the OK handler refers to
        // this array.
        canAddMusicQtype = list.toArray(new String[list.size()]);
        if (examConditionSelect != null && examConditionSelect.isShowing()) {
            return;
        }
        examConditionSelect = new SelectPopupWindow1(activity);
        // The type wheel always opens on position 0, which is the entry being edited when
        // lastQuestionBean is set; the quantity wheel opens on the previous count or position 0.
        examConditionSelect.addWheelView("题型", canAddMusicQtype, true, 0);
        examConditionSelect.addWheelView("题量", questionNumDatas, true, indexMusicQNum == -2 ? 0 : indexMusicQNum);
        examConditionSelect.setType("选择题型");
        examConditionSelect.showAtLocation(binding.parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        examConditionSelect.setOnClickOk(new SelectPopupWindow1.OnClickOk() {
            @Override
            public void dismiss() {
                examConditionSelect.dismiss();
                int type = (int) examConditionSelect.getValues().get("题型");
                int number = (int) examConditionSelect.getValues().get("题量");
                String name = canAddMusicQtype[type];
                SelectQuestionBean questionBean = new SelectQuestionBean();
                questionBean.setName(name);
                // The quantity wheel is zero-based, so position 4 means 5 questions.
                questionBean.setNumber(number + 1);
                String id = StringUtils.getMusicQuestionId(name);
                // Music types with id "1", "2" or "10" score 2 points per question and all others
                // 5. For example id "1" with 5 questions gives total 10, while any other id with 3
                // questions gives 15.
                int score=5;
                if (id.equals("1")||id.equals("2")||id.equals("10")){
                    score=2;
                }
                questionBean.setScore(score);
                int total=(number + 1)*score;
                questionBean.setTotal(total);
                questionBean.setQuestion_type(id);
                // Editing subtracts the old entry's total before the new one is added, so the sum
                // stays equal to the totals in the list. The first entry with the matching name is
                // replaced in place, keeping its position.
                if (lastQuestionBean != null && lastQuestionBean.name.equals(name)) {//修改之前的数据
                    musicTotalScore -= lastQuestionBean.total;
                    for (int i = 0; i < selectedMusicQtype.size(); i++) {
                        if (selectedMusicQtype.get(i).name.equals(lastQuestionBean.name)) {
                            selectedMusicQtype.set(i, questionBean);
                            break;
                        }
                    }
                } else {
                    selectedMusicQtype.add(questionBean);
                }
                musicTotalScore += total;
                binding.tvTotalMusicScroce.setText("总分值：" + musicTotalScore);
                // A new adapter over the live list is set on every add, with "1" marking it as the
                // music list, and the scroll view is moved to the bottom so the new row is
                // visible.
                musicSelectedQuestionAdapter = new SelectedQuestionAdapter(context, selectedMusicQtype,"1");
                binding.lvMusicQuestion.setAdapter(musicSelectedQuestionAdapter);
                binding.myScrollview.fullScroll(ScrollView.FOCUS_DOWN);//滚动到底部
            }
        });
        examConditionSelect.setOnClickCancel(new SelectPopupWindow1.OnClickCancel() {
            @Override
            public void dismiss() {
                examConditionSelect.dismiss();
            }
        });
        examConditionSelect.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                activity.setBackgroundAlpha(1f);
            }
        });
    }

    /**
     * 美术题目添加
     */
    public void addArtQuestionTypePop() {
        // Same flow for art: offer the types not yet added, with lastQuestionBean's name first
        // when set, and toast when nothing is left.
        if (artQuestionDatas == null || artQuestionDatas.length <= 0) {
            Toast.makeText(context, "没有题型", 0).show();
            return;
        }
        List<String> list = new ArrayList<>();
        if (selectedArtQtype != null && selectedArtQtype.size() > 0) {
            //已有题目
            List<String> hasSelect = new ArrayList<>();
            for (int i = 0; i < selectedArtQtype.size(); i++) {
                hasSelect.add(selectedArtQtype.get(i).name);
            }
            if (lastQuestionBean != null) {
                list.add(lastQuestionBean.name);
                indexArtQNum = lastQuestionBean.number - 1;
                indexArtQScore = lastQuestionBean.score - 1;
            } else {
                indexArtQNum = -2;
                indexArtQScore = -2;
            }
            for (int i = 0; i < artQuestionDatas.length;i++){
                if (!hasSelect.contains(artQuestionDatas[i])) {//不在已添加题型
                    list.add(artQuestionDatas[i]);
                }
            }
        } else {
            indexArtQNum = -2;
            indexArtQScore = -2;
            for (int i = 0; i < artQuestionDatas.length;i++){
                list.add(artQuestionDatas[i]);
            }
        }
        if (list.size() <= 0) {
            Toast.makeText(context, "没有题型可选", 0).show();
            return;
        }
        // As with music, the OK handler maps the type wheel's index back to a name through this
        // snapshot.
        canAddArtQtype = list.toArray(new String[list.size()]);
        if (examConditionSelect != null && examConditionSelect.isShowing()) {
            return;
        }
        examConditionSelect = new SelectPopupWindow1(activity);
        examConditionSelect.addWheelView("题型", canAddArtQtype, true, 0);
        examConditionSelect.addWheelView("题量", questionNumDatas, true, indexArtQNum == -2 ? 0 : indexArtQNum);
        examConditionSelect.setType("选择题型");
        examConditionSelect.showAtLocation(binding.parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        examConditionSelect.setOnClickOk(new SelectPopupWindow1.OnClickOk() {
            @Override
            public void dismiss() {
                examConditionSelect.dismiss();
                int type = (int) examConditionSelect.getValues().get("题型");
                int number = (int) examConditionSelect.getValues().get("题量");
                String name = canAddArtQtype[type];
                SelectQuestionBean questionBean = new SelectQuestionBean();
                questionBean.setName(name);
                questionBean.setNumber(number + 1);
                String id = StringUtils.getArtQuestionId(name);
                // Art types with id "1", "2" or "3" score 2 points per question and all others 5;
                // position 2 on the quantity wheel means 3 questions, so an id "3" pick totals 6.
                int score=5;
                if (id.equals("1")||id.equals("2")||id.equals("3")){
                    score=2;
                }
                questionBean.setScore(score);
                int total= (number + 1)*score;
                questionBean.setTotal(total);
                questionBean.setQuestion_type(id);
                // Replacing an entry removes the old total before the new one is added, matching
                // the music picker; otherwise the entry is appended.
                if (lastQuestionBean != null && lastQuestionBean.name.equals(name)) {//修改之前的数据
                    artTotalScore -= lastQuestionBean.total;
                    for (int i = 0; i < selectedArtQtype.size(); i++) {
                        if (selectedArtQtype.get(i).name.equals(lastQuestionBean.name)) {
                            selectedArtQtype.set(i, questionBean);
                            break;
                        }
                    }
                } else {
                    selectedArtQtype.add(questionBean);
                }
                artTotalScore += total;
                binding.tvTotalArtScroce.setText("总分值：" + artTotalScore);
                // The art list gets its own adapter marked "2", rebuilt on each add.
                artSelectedQuestionAdapter = new SelectedQuestionAdapter(context, selectedArtQtype,"2");
                binding.lvArtQuestion.setAdapter(artSelectedQuestionAdapter);
                binding.myScrollview.fullScroll(ScrollView.FOCUS_DOWN);//滚动到底部
            }
        });
        examConditionSelect.setOnClickCancel(new SelectPopupWindow1.OnClickCancel() {
            @Override
            public void dismiss() {
                examConditionSelect.dismiss();
            }
        });
        examConditionSelect.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                activity.setBackgroundAlpha(1f);
            }
        });
    }

    @Override
    public void creatSuccess(CreatExamResponse response) {
        // Success needs code 0 and at least one generated question. An empty paper or a nonzero
        // code shows the server's message and turns the create button back on so the user can
        // change settings and retry.
        if (response.code == 0) {
            if (response.data.questions.size()==0){
                showErrorToast(response.msg);
                binding.tvCreatExam.setEnabled(true);
            }else{
                // The questions are wrapped in a LoadPracticesResponse.Data so they can travel as
                // one Parcelable, along with the paper id as a string and type 2. This screen is
                // then finished, so going back from the test does not return here.
                Bundle bundle = new Bundle();
                LoadPracticesResponse.Data data = new LoadPracticesResponse.Data();
                data.questions = response.data.questions;
                bundle.putString("practice_id", String.valueOf(response.data.paper_id));
                bundle.putInt("type", 2);
                bundle.putParcelable("questions", data);
                toActivity(ArtTestActivity.class, bundle);
                activity.finish();
            }

        }else{
            showErrorToast(response.msg);
            binding.tvCreatExam.setEnabled(true);
        }
    }

    @Override
    public void creatFailure() {
        // Only the button is turned back on, so the user can tap create again.
        binding.tvCreatExam.setEnabled(true);
    }
}
