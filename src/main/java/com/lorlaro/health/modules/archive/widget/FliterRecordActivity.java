/*
 * Builds the filter screen for growth records and opens FliterGrowUpDetailActivity with the
 * choices made. initData reads the student, school, year range, starting subject and label tree
 * from the intent's "bundle" extra. showSubject then marks the subject and fills the first label
 * level. Each tap on a record kind, subject or label updates record_type, sub_type, academic_type,
 * tag_type or type3, and choosing a label rebuilds the levels below it from that label's tags. The
 * search button copies those fields, with the ids and years, into a new bundle.
 */
package com.lorlaro.health.modules.archive.widget;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.lorlaro.health.R;
import com.lorlaro.health.base.StuBaseActivity;
import com.lorlaro.health.common.views.MyGridView;
import com.lorlaro.health.common.views.MyToolBar;
import com.lorlaro.health.common.views.TagFlow.FlowLayout1;
import com.lorlaro.health.common.views.TagFlow.TagAdapter;
import com.lorlaro.health.common.views.TagFlow.TagFlowLayout;
import com.lorlaro.health.modules.archive.beans.LabelBeanNew;
import com.lorlaro.health.utils.DisplayUtil;
import com.lorlaro.health.utils.StringUtils;
import com.google.android.material.appbar.AppBarLayout;

import java.util.List;

/**
 * 成长档案筛选: picks the record kind, the subject and, for music or art, the archive labels (three
 * levels, from the label tree in bundle "data": index 0 music, index 1 art), then shows the
 * matching records in FliterGrowUpDetailActivity for the student and school year given.
 */
public class FliterRecordActivity extends StuBaseActivity implements View.OnClickListener {

    /**
     * Views bound by ButterKnife; ll_1 to ll_3 are shown and hidden together with tf_archive_type1
     * to 3, and ll_lable is hidden as a whole when the subject has no labels.
     */
    @BindView(R.id.parent)
    View parent;
    @BindView(R.id.al_main)
    AppBarLayout al_main;
    @BindView(R.id.gv_recode_type)
    MyGridView gv_recode_type;
    @BindView(R.id.text_music)
    TextView text_music;
    @BindView(R.id.text_paint)
    TextView text_paint;
    @BindView(R.id.text_all)
    TextView text_all;
    @BindView(R.id.tv_grow_up_filter)
    TextView tv_grow_up_filter;
    @BindView(R.id.ll_1)
    LinearLayout ll_1;
    @BindView(R.id.ll_2)
    LinearLayout ll_2;
    @BindView(R.id.ll_3)
    LinearLayout ll_3;
    @BindView(R.id.ll_lable)
    LinearLayout ll_lable;
    @BindView(R.id.tf_archive_type1)
    TagFlowLayout tf_archive_type1;
    @BindView(R.id.tf_archive_type2)
    TagFlowLayout tf_archive_type2;
    @BindView(R.id.tf_archive_type3)
    TagFlowLayout tf_archive_type3;

    /**
     * Record kinds; the position is the rt_type sent (0 all, 1 to 7 as in StudentGrowUpViewHolder).
     */
    private static final String[] RECORD_TYPES = new String[]{"全部", "学生档案", "出勤记录", "得分记录", "考试记录", "练习记录", "题型训练记录", "复习记录"};

    /**
     * The label tree from the bundle, read as mLabelList.get(sub_type - 1). Its lists are the same
     * objects as labelBeanNews1 to 3, so addAllLabel and the selection flags change the tree in
     * place.
     */
    private List<List<LabelBeanNew>> mLabelList;
    /**
     * The lists now shown at each level: level 1 is a subject list of mLabelList, and levels 2 and
     * 3 are the tags of the label chosen above. The select listeners read them by position, so
     * each must be the list its TagFlowLayout's adapter was built from.
     */
    private List<LabelBeanNew> labelBeanNews1;
    private List<LabelBeanNew> labelBeanNews2;
    private List<LabelBeanNew> labelBeanNews3;
    /**
     * Rebuilt each time a level is filled; notifyDataChanged on them redraws the selected style
     * after selectOnly.
     */
    private TagAdapter<LabelBeanNew> mType1Adapter;
    private TagAdapter<LabelBeanNew> mType2Adapter;
    private TagAdapter<LabelBeanNew> mType3Adapter;
    private RecordTypeAdapter recordTypeAdapter;
    /**
     * Assigned in initData and used by newTagAdapter and RecordTypeAdapter to inflate
     * item_grow_up_label.
     */
    private LayoutInflater mInflater;

    /**
     * Read from the bundle and passed on unchanged to the search; they stay 0 or null when the
     * intent has no bundle.
     */
    private int mStudentId;
    private int mSchoolId;
    private String sTime;
    private String eTime;

    /**
     * The choices sent with the search: record kind, subject (0 all, 1 music, 2 art) and the
     * label ids of the three levels (0 = all).
     */
    private int record_type = 0;
    private int sub_type = 0;
    private int academic_type = 0;
    private int tag_type = 0;
    private int type3 = 0;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_fliter_record);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initData() {
        super.initData();
        mInflater = LayoutInflater.from(this);
        // Without the bundle every field keeps its default: no labels, subject 0 and null years.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            mLabelList = (List<List<LabelBeanNew>>) bundle.getSerializable("data");
            mStudentId = bundle.getInt("stu_id");
            mSchoolId = bundle.getInt("sch_id");
            sTime = bundle.getString("sDefaultYear");
            eTime = bundle.getString("eDefaultYear");
            sub_type = bundle.getInt("stype", 0);
        }
        // Only music (1) and art (2) have labels; anything else is treated as all subjects.
        if (sub_type != 1 && sub_type != 2) {
            sub_type = 0;
        }
    }

    @Override
    protected void initView() {
        super.initView();
        al_main.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        recordTypeAdapter = new RecordTypeAdapter();
        gv_recode_type.setAdapter(recordTypeAdapter);
        // Draws the subject taken from the bundle and, for music or art, fills level 1 with 全部
        // selected.
        showSubject();
    }

    @Override
    protected void initEvent() {
        mToolbar.setOnBackNavigationIconClickListener(new MyToolBar.OnBackNavigationIconClickListener() {
            @Override
            public void onBackNavigationIconClick() {
                finish();
            }
        });
        text_all.setOnClickListener(this);
        text_music.setOnClickListener(this);
        text_paint.setOnClickListener(this);
        tv_grow_up_filter.setOnClickListener(this);
        gv_recode_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // notifyDataSetChanged redraws every cell, so only the tapped one matches
                // record_type in getView.
                record_type = position;
                recordTypeAdapter.notifyDataSetChanged();
            }
        });
        tf_archive_type1.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(int position) {
                // Tapping the label already selected does nothing, so the lower levels and their
                // choices are kept.
                if (labelBeanNews1.get(position).isSelected) {
                    return;
                }
                selectOnly(labelBeanNews1, position);
                mType1Adapter.notifyDataChanged();
                // A new first level clears the lower ones.
                academic_type = StringUtils.parseInt(labelBeanNews1.get(position).id);
                tag_type = 0;
                type3 = 0;
                // Example: picking a level-1 label whose tags hold two labels shows level 2 as 全部
                // plus those two, with 全部 selected; picking 全部 itself (isAll) hides level 2.
                setLable2(labelBeanNews1.get(position));
            }
        });
        tf_archive_type2.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(int position) {
                if (labelBeanNews2.get(position).isSelected) {
                    return;
                }
                selectOnly(labelBeanNews2, position);
                mType2Adapter.notifyDataChanged();
                // A level-2 choice keeps academic_type and clears only type3, since level 3 is
                // rebuilt from this label's tags.
                tag_type = StringUtils.parseInt(labelBeanNews2.get(position).id);
                type3 = 0;
                setLable3(labelBeanNews2.get(position));
            }
        });
        tf_archive_type3.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(int position) {
                if (labelBeanNews3.get(position).isSelected) {
                    return;
                }
                selectOnly(labelBeanNews3, position);
                mType3Adapter.notifyDataChanged();
                // Level 3 has no level below it, so only type3 changes.
                type3 = StringUtils.parseInt(labelBeanNews3.get(position).id);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // A subject tap resets all three label ids inside showSubject, even when the subject
        // already selected is tapped again.
        switch (v.getId()) {
            case R.id.text_all:
                sub_type = 0;
                showSubject();
                break;
            case R.id.text_music:
                sub_type = 1;
                showSubject();
                break;
            case R.id.text_paint:
                sub_type = 2;
                showSubject();
                break;
            case R.id.tv_grow_up_filter:
                // Levels below the last choice send 0, because every label choice clears the ids
                // under it.
                Bundle bundle = new Bundle();
                bundle.putInt("stu_id", mStudentId);
                bundle.putInt("sch_id", mSchoolId);
                bundle.putInt("record_type", record_type);
                bundle.putInt("academic_type", academic_type);
                bundle.putInt("sub_type", sub_type);
                bundle.putInt("tag_type", tag_type);
                bundle.putInt("type3", type3);
                bundle.putString("stime", sTime);
                bundle.putString("etime", eTime);
                toActivity(FliterGrowUpDetailActivity.class, bundle);
                break;
        }
    }

    /**
     * Marks the chosen subject and rebuilds the labels of that subject (all labels are cleared).
     */
    private void showSubject() {
        setWhite(text_all);
        setWhite(text_music);
        setWhite(text_paint);
        if (sub_type == 1) {
            setBlue(text_music);
        } else if (sub_type == 2) {
            setBlue(text_paint);
        } else {
            setBlue(text_all);
        }
        academic_type = 0;
        tag_type = 0;
        type3 = 0;
        // sub_type 0 gives -1 and hides the labels; 1 gives index 0 (music) and 2 gives index 1
        // (art). The size checks hide the labels when the tree lacks that subject or its list is
        // empty, which also keeps addAllLabel from reading get(0) of an empty list.
        int index = sub_type - 1;
        if (index >= 0 && mLabelList != null && mLabelList.size() > index
                && mLabelList.get(index) != null && mLabelList.get(index).size() > 0) {
            ll_lable.setVisibility(View.VISIBLE);
            labelBeanNews1 = mLabelList.get(index);
            addAllLabel(labelBeanNews1);
            mType1Adapter = newTagAdapter(labelBeanNews1, tf_archive_type1);
            tf_archive_type1.setAdapter(mType1Adapter);
            ll_1.setVisibility(View.VISIBLE);
            tf_archive_type1.setVisibility(View.VISIBLE);
            // Levels 2 and 3 stay hidden until a level-1 label with tags is chosen.
            hideLevel2();
            hideLevel3();
        } else {
            ll_lable.setVisibility(View.GONE);
        }
    }

    private void setLable2(LabelBeanNew parentLabel) {
        // Level 3 was built from the old level-2 list, so it is hidden before level 2 is rebuilt.
        hideLevel3();
        // The 全部 entry and labels without tags have nothing below them, so the next level stays
        // hidden.
        if (parentLabel.isAll || parentLabel.tags == null || parentLabel.tags.size() <= 0) {
            hideLevel2();
            return;
        }
        labelBeanNews2 = parentLabel.tags;
        addAllLabel(labelBeanNews2);
        mType2Adapter = newTagAdapter(labelBeanNews2, tf_archive_type2);
        tf_archive_type2.setAdapter(mType2Adapter);
        ll_2.setVisibility(View.VISIBLE);
        tf_archive_type2.setVisibility(View.VISIBLE);
    }

    private void setLable3(LabelBeanNew parentLabel) {
        if (parentLabel.isAll || parentLabel.tags == null || parentLabel.tags.size() <= 0) {
            hideLevel3();
            return;
        }
        labelBeanNews3 = parentLabel.tags;
        addAllLabel(labelBeanNews3);
        mType3Adapter = newTagAdapter(labelBeanNews3, tf_archive_type3);
        tf_archive_type3.setAdapter(mType3Adapter);
        ll_3.setVisibility(View.VISIBLE);
        tf_archive_type3.setVisibility(View.VISIBLE);
    }

    private void hideLevel2() {
        ll_2.setVisibility(View.GONE);
        tf_archive_type2.setVisibility(View.GONE);
    }

    private void hideLevel3() {
        ll_3.setVisibility(View.GONE);
        tf_archive_type3.setVisibility(View.GONE);
    }

    /**
     * Puts a "全部" entry (id "0") first, once, and selects it: a level starts on "all".
     */
    private void addAllLabel(List<LabelBeanNew> labels) {
        // The check on the first entry keeps a second 全部 out when the same list is shown again.
        // Because the lists are changed in place, going back to music after art finds 全部 already
        // at index 0 and only resets the selection.
        if (!labels.get(0).isAll) {
            LabelBeanNew lbn = new LabelBeanNew();
            lbn.name = "全部";
            lbn.isAll = true;
            lbn.id = "0";
            labels.add(0, lbn);
        }
        // Selecting index 0 also clears a selection left from an earlier showing of this list.
        selectOnly(labels, 0);
    }

    /**
     * Leaves exactly one entry selected; position must be within the list.
     */
    private void selectOnly(List<LabelBeanNew> labels, int position) {
        for (LabelBeanNew lbean : labels)
            lbean.isSelected = false;
        labels.get(position).isSelected = true;
    }

    private TagAdapter<LabelBeanNew> newTagAdapter(List<LabelBeanNew> labels, final TagFlowLayout flowLayout) {
        // Each view is drawn from its label's isSelected flag, so a selection change shows only
        // after notifyDataChanged or a new adapter.
        return new TagAdapter<LabelBeanNew>(labels) {
            @Override
            public View getView(FlowLayout1 parent, int position, LabelBeanNew t) {
                // Passing the flow layout as parent with attach false gives the item layout params
                // without adding it.
                View view = mInflater.inflate(R.layout.item_grow_up_label, flowLayout, false);
                LinearLayout linearLayout = view.findViewById(R.id.item_ll_grow_up_bg);
                TextView tvLabel = (TextView) view.findViewById(R.id.item_tv_label);
                tvLabel.setText(t.name);
                showLabel(linearLayout, tvLabel, t.isSelected);
                return view;
            }
        };
    }

    /**
     * Shared by the label tags and the record-kind grid, so both show selection the same way.
     */
    private void showLabel(LinearLayout bg, TextView label, boolean selected) {
        if (selected) {
            bg.setBackground(ContextCompat.getDrawable(this, R.drawable.border_item_checked));
            label.setTextColor(ContextCompat.getColor(this, R.color.white));
        } else {
            bg.setBackground(ContextCompat.getDrawable(this, R.drawable.border_item_no_checked));
            label.setTextColor(ContextCompat.getColor(this, R.color.cyan));
        }
    }

    /**
     * Style for the selected option in a group.
     */
    public void setBlue(TextView textView) {
        textView.setBackgroundResource(R.drawable.border_item_checked);
        textView.setTextColor(Color.parseColor("#FFFFFF"));
        // setWhite sets the same 8 dp vertical padding, so the three subject buttons keep one
        // height whichever is selected.
        textView.setPadding(0, DisplayUtil.dp2px(this, 8), 0, DisplayUtil.dp2px(this, 8));
    }

    /**
     * Style for the unselected options in a group.
     */
    public void setWhite(TextView textView) {
        textView.setBackgroundResource(R.drawable.border_item_no_checked);
        textView.setTextColor(Color.parseColor("#446BEC"));
        textView.setPadding(0, DisplayUtil.dp2px(this, 8), 0, DisplayUtil.dp2px(this, 8));
    }

    /**
     * The record kinds in the grid; the chosen one is drawn as selected.
     */
    class RecordTypeAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return RECORD_TYPES.length;
        }

        @Override
        public Object getItem(int position) {
            return RECORD_TYPES[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled cell; the text and style are set again on every call, since a
            // recycled cell still holds another position's values.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_grow_up_label, parent, false);
            }
            LinearLayout linearLayout = convertView.findViewById(R.id.item_ll_grow_up_bg);
            TextView tvLabel = (TextView) convertView.findViewById(R.id.item_tv_label);
            tvLabel.setText(RECORD_TYPES[position]);
            showLabel(linearLayout, tvLabel, position == record_type);
            return convertView;
        }
    }
}
