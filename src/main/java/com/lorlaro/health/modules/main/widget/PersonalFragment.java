/*
 * Shows the signed-in student's profile page and routes taps on it to the detail, settings,
 * binding, about, feedback, collection and archive screens. The data comes from a LoginInfo record
 * that initData loads into mLoginInfo. refreshView and setViews then draw it, and every set*
 * helper reads that field, so the field must be filled before any of them runs. Methods marked
 * @Subscribe receive bus events. They patch single views when profile data changes elsewhere, or
 * they reload the record and redraw. After an account switch only a flag is set, and the full
 * redraw waits for the next onResume. The archive button goes through the presenter, and its
 * answer comes back in getArchivesCallBack.
 */
package com.lorlaro.health.modules.main.widget;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorlaro.health.AppContext;
import com.lorlaro.health.R;
import com.lorlaro.health.base.BaseApplication;
import com.lorlaro.health.base.BaseRequestHeader;
import com.lorlaro.health.base.StuBaseFragment;
import com.lorlaro.health.common.UDPMessage;
import com.lorlaro.health.common.constants.UMengType;
import com.lorlaro.health.common.views.CircleImageView;
import com.lorlaro.health.common.views.DialogFragmentWithTipForTeacher;
import com.lorlaro.health.event.BindAccountEvent;
import com.lorlaro.health.event.BindPhoneEvent;
import com.lorlaro.health.event.BuyPackageEvent;
import com.lorlaro.health.event.ModifyNameEvent;
import com.lorlaro.health.event.ModifyPhotoEvent;
import com.lorlaro.health.event.ModifySchoolEvent;
import com.lorlaro.health.event.ModifyStudentNoEvent;
import com.lorlaro.health.event.RemoveDiscussionEvent;
import com.lorlaro.health.event.SexChangeEvent;
import com.lorlaro.health.event.UDPEvent;
import com.lorlaro.health.modules.archive.baseview.GetArchivesScoreView;
import com.lorlaro.health.modules.archive.presenter.GetStudentArchivesScorePresenterImpl;
import com.lorlaro.health.modules.archive.vo.StudentArchivesScoreResponse;
import com.lorlaro.health.modules.archive.widget.AcademicRecordsViewPagerActivity;
import com.lorlaro.health.modules.login.beans.LoginInfo;
import com.lorlaro.health.modules.login.widget.CompatibleBindStudentIdActivity;
import com.lorlaro.health.modules.myLibrary.widget.CollectionActivity;
import com.lorlaro.health.modules.personal.widget.AboutActivity;
import com.lorlaro.health.modules.personal.widget.BindPhoneActivity;
import com.lorlaro.health.modules.personal.widget.DetailActivity;
import com.lorlaro.health.modules.personal.widget.FeedbackActivity;
import com.lorlaro.health.modules.personal.widget.SettingsActivity;
import com.lorlaro.health.modules.practice.event.ChangeAccountSuccessEvent;
import com.lorlaro.health.utils.CommonUtils;
import com.lorlaro.health.utils.DialogHelp;
import com.lorlaro.health.utils.DisplayUtil;
import com.lorlaro.health.utils.ImageLoaderUtils;
import com.lorlaro.health.utils.MD5;
import com.lorlaro.health.utils.SharedPreferencesUtils;
import com.lorlaro.health.utils.StringUtils;
import com.lorlaro.health.utils.UIHelper;
import com.squareup.otto.Subscribe;

public class PersonalFragment extends StuBaseFragment implements GetArchivesScoreView {

    @BindView(R.id.iv_flag)
    ImageView iv_flag;
    @BindView(R.id.photo)
    CircleImageView photo;
    @BindView(R.id.tv_name)
    TextView      tv_name;
    @BindView(R.id.tv_account)
    TextView      tv_account;
    @BindView(R.id.iv_sex)
    ImageView iv_sex;
    @BindView(R.id.tv_classroom)
    TextView      tv_classroom;
    @BindView(R.id.tv_teacher)
    TextView      tv_teacher;
    @BindView(R.id.iv_7_teacher)
    ImageView      iv_7_teacher;
    @BindView(R.id.tv_school)
    TextView      tv_school;
    @BindView(R.id.tv_tel)
    TextView      tv_tel;
    @BindView(R.id.tv_tel_red)
    TextView      tv_tel_red;
    @BindView(R.id.tv_stu_number_1)
    TextView      tv_stu_number_1;
    @BindView(R.id.iv_set)
    ImageView     iv_set;
    @BindView(R.id.iv_4_iv_stu_number)
    ImageView     iv_4_iv_stu_number;
    @BindView(R.id.tv_stu_no_red)
    TextView      tv_stu_no_red;
    @BindView(R.id.rl_stu_number)
    RelativeLayout rl_stu_number;

    /**
     * Created on the first tap on the teacher row and reused after that.
     */
    private DialogFragmentWithTipForTeacher mTeacherDialog;

    /**
     * Record behind all the set* helpers. The UDP, school-change and account-switch handlers
     * replace it.
     */
    private LoginInfo mLoginInfo;
    /**
     * Loads archive scores and reports back through getArchivesCallBack.
     */
    GetStudentArchivesScorePresenterImpl presenter;
    /**
     * Set by subChangeAccountEvent. onResume clears it and then calls refreshView.
     */
    boolean need_refresh_after_change_account = false;//是否在切换账号后刷新

    @Override
    public int getLayoutId() {
        return R.layout.fragment_personal;
    }

    @Override
    public void initData() {
        // Read from the database once here. refreshView dereferences mLoginInfo without a null
        // check, so this load has to happen before the view is drawn.
        mLoginInfo = AppContext.getInstance().getLoginInfoFromDb();
        presenter = new GetStudentArchivesScorePresenterImpl(this);
    }

    @Override
    public void initEvent() {
    }

    @Override
    public void initView() {
        refreshView();
    }

    private void refreshView() {
        // On API 18 and up, the settings icon is pushed down by 5 dp plus the status-bar height so
        // it sits below the status bar. The cast assumes the icon's parent is a FrameLayout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) iv_set.getLayoutParams();
            layoutParams.topMargin = DisplayUtil.dp2px(getContext(), 5) + DisplayUtil.getStatusHeight(getContext());
        }
        dealPhoto(mLoginInfo);
        UIHelper.updatePhoto(getContext(), photo);
        // The VIP flag shows only when vip_id is non-empty and is neither the literal text "null"
        // nor "0".
        if (!StringUtils.isEmpty(mLoginInfo.vip_id) && !"null".equals(mLoginInfo.vip_id) && !"0".equals(mLoginInfo.vip_id))
            iv_flag.setVisibility(View.VISIBLE);
        else
            iv_flag.setVisibility(View.GONE);

        tv_name.setText(mLoginInfo.name);
        // A student number of "0" is handled the same as an empty one and shows the "not bound"
        // label.
        if (!StringUtils.isEmpty(mLoginInfo.student_no) && !mLoginInfo.student_no.equals("0"))
            tv_account.setText("学号：" + mLoginInfo.student_no);
        else
            tv_account.setText("学号：未绑定");
        setViews();
    }

    /**
     * ButterKnife sends taps on all these ids here. The switch below picks the screen or action
     * for each one.
     */
    @OnClick({R.id.photo, R.id.iv_set, R.id.rl_teacher, R.id.rl_stu_number, R.id.rl_tel, R.id.rl_about, R.id.rl_feedback, R.id.fl_shoucang, R.id.fl_xueye})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.photo:
                toActivity(DetailActivity.class);
                break;
            case R.id.iv_set:
                toActivity(SettingsActivity.class);
                break;
            case R.id.rl_teacher:
                // When the teacher row shows the "not bound" placeholder the tap is ignored.
                // Otherwise the dialog shows both teacher names.
                if (!StringUtils.isEmpty(tv_teacher.getText().toString()) && "未绑定".equals(tv_teacher.getText().toString()))
                    return;
                showTeacherDialog(mLoginInfo.teacher_name, mLoginInfo.art_teacher_name);
                break;
            case R.id.rl_tel:
                CommonUtils.getCountByUmeng(getContext(), UMengType.CLICK_BIND_PHONE);
                toActivity(BindPhoneActivity.class);
                break;
            case R.id.rl_stu_number:
                // This row opens the bind screen only once a mobile number is bound. An empty
                // mobile or "0" counts as none, which matches setStuAccount hiding this row's
                // arrow in that case.
                if (StringUtils.isEmpty(mLoginInfo.mobile) || "0".equals(mLoginInfo.mobile))
                    return;
                toActivity(CompatibleBindStudentIdActivity.class);
                break;
            case R.id.rl_about:
                toActivity(AboutActivity.class);
                break;
            case R.id.rl_feedback:
                CommonUtils.getCountByUmeng(getContext(), UMengType.CLICK_FEEDBACK);
                toActivity(FeedbackActivity.class);
                break;
            case R.id.fl_shoucang:
                CommonUtils.getCountByUmeng(getContext(), UMengType.GOTO_MY_COLLECT);
                toActivity(CollectionActivity.class);
                break;
            case R.id.fl_xueye:
                // Only the progress indicator is shown here. Navigation happens later in
                // getArchivesCallBack, once the presenter answers.
                showProgress(getResources().getString(R.string.wait_moment));
                presenter.getStudentArchivesScore();
                break;
        }
    }

    /**
     * One dialog instance is reused, and both names are set again on every call so it always shows
     * the current values.
     */
    private void showTeacherDialog(String musicTeacherName, String artTeacherName) {
        if (mTeacherDialog == null) {
            mTeacherDialog = new DialogFragmentWithTipForTeacher();
        }
        mTeacherDialog.setMusicTeacher(musicTeacherName);
        mTeacherDialog.setArtTeacher(artTeacherName);
        DialogHelp.showSpecifiedFragmentDialog(mTeacherDialog);
    }

    /**
     * Redraws each profile row from mLoginInfo. dealPhoto is given a fresh database read rather
     * than mLoginInfo.
     */
    private void setViews() {
        setSchoolName();
        setStuAccount();
        setTeacherName();
        setRoomName();
        setTel();
        initRed();
        dealPhoto(AppContext.getInstance().getLoginInfoFromDb());
    }

    private void initRed() {
    }

    /**
     * @param info 处理头像信息
     */
    private void dealPhoto(LoginInfo info) {
        // With no record the sex icon and photo are left as they are.
        if (info == null) {
            return;
        }
        // Sex "0" shows the female icon and "1" the male icon. Any other value also falls back to
        // the female icon.
        switch (info.sex) {
            case "0":
                iv_sex.setBackgroundResource(R.mipmap.female);
                break;
            case "1":
                iv_sex.setBackgroundResource(R.mipmap.male);
                break;
            default:
                iv_sex.setBackgroundResource(R.mipmap.female);
                break;
        }
        UIHelper.updatePhoto(getContext(), photo);
    }

    private void setTel() {
        // With no phone bound the text is not touched, so whatever the layout or an earlier call
        // set stays in place.
        if (!StringUtils.isEmpty(mLoginInfo.mobile) && !"0".equals(mLoginInfo.mobile)) {
            tv_tel.setText(mLoginInfo.mobile);
        }
    }

    private void setSchoolName() {
        if (StringUtils.isEmpty(mLoginInfo.school_name)) {
            tv_school.setText("未绑定");
        } else {
            tv_school.setText(mLoginInfo.school_name);
        }
    }

    private void setStuAccount() {
        // An empty account or "0" shows the placeholder.
        if (StringUtils.isEmpty(mLoginInfo.account) || "0".equals(mLoginInfo.account)) {
            tv_stu_number_1.setText("未绑定");
        } else {
            tv_stu_number_1.setText(mLoginInfo.account);
            // Account bound but no mobile: the click handler ignores this row then, so its arrow
            // is hidden and the text is pinned to the right edge in the arrow's place.
            if (StringUtils.isEmpty(mLoginInfo.mobile) || "0".equals(mLoginInfo.mobile)) {
                iv_4_iv_stu_number.setVisibility(View.GONE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tv_stu_number_1.getLayoutParams();
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                tv_stu_number_1.setLayoutParams(layoutParams);
            }
        }
    }

    private void setTeacherName() {
        String admin_id = mLoginInfo.admin_id;
        String art_admin_id = mLoginInfo.art_admin_id;
        String teacher_name = mLoginInfo.teacher_name;
        String art_teacher_name = mLoginInfo.art_teacher_name;

        // A teacher counts as bound only when its id is non-empty and not "0". The names are read
        // only when the matching id passes this test.
        boolean hasMusic = !"0".equals(admin_id) && !StringUtils.isEmpty(admin_id);
        boolean hasArt = !"0".equals(art_admin_id) && !StringUtils.isEmpty(art_admin_id);
        // getTextSize returns pixels, so each icon becomes a square as tall as the text.
        int iconSize = (int) tv_teacher.getTextSize();//设置图片大小与文字大小一致
        //未绑定
        if (!hasArt && !hasMusic) {
            tv_teacher.setText("未绑定");
            iv_7_teacher.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tv_teacher.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            tv_teacher.setLayoutParams(layoutParams);
        } else {
            iv_7_teacher.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tv_teacher.getLayoutParams();
            // A rule value of 0 removes the right-align rule that an earlier "not bound" pass may
            // have added, so the text sits beside the arrow again.
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
            tv_teacher.setLayoutParams(layoutParams);
            SpannableStringBuilder builder = new SpannableStringBuilder();
            if (hasMusic) {
                //做图标占位,进行修改
                String placeHold = "music";
                builder.append(placeHold);
                Drawable drawable = getResources().getDrawable(R.mipmap.icon_category_music);
                drawable.setBounds(0, 0, iconSize, iconSize);
                ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
                builder.setSpan(imageSpan, 0, placeHold.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(" ");
                // Names are cut to fit the screen width. At a width of 540 or less, more than 2
                // characters are cut to the first 2 plus "..."; on wider screens the limit is 4. A
                // 5-character name on a wide screen shows its first 4 characters and "...", while
                // a 2-character name on a narrow screen is shown whole.
                if (BaseApplication.screenWidth <= 540) {
                    if (teacher_name.length() > 2) {
                        builder.append(teacher_name.substring(0, 2)).append("...");
                    } else {
                        builder.append(teacher_name);
                    }
                } else {
                    if (teacher_name.length() > 4) {
                        builder.append(teacher_name.substring(0, 4)).append("...");
                    } else {
                        builder.append(teacher_name);
                    }
                }
            }

            if (hasArt) {
                // Two spaces separate the music entry from the art entry, but only when both are
                // present.
                if (hasMusic) {
                    builder.append("  ");
                }
                String str = "art";
                builder.append(str);
                Drawable drawable = getResources().getDrawable(R.mipmap.icon_category_painting);
                drawable.setBounds(0, 0, iconSize, iconSize);
                ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
                // The span covers the last 3 characters, which are the "art" just appended. For
                // example, "music", a space, a 4-character name and two spaces make 12 characters,
                // so the span runs from 12 to 15.
                builder.setSpan(imageSpan, builder.length() - 3, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(" ");
                //屏幕
                if (BaseApplication.screenWidth <= 540) {
                    if (art_teacher_name.length() > 2) {
                        builder.append(art_teacher_name.substring(0, 2)).append("...");
                    } else {
                        builder.append(art_teacher_name);
                    }
                } else {
                    if (art_teacher_name.length() > 4) {
                        builder.append(art_teacher_name.substring(0, 4)).append("...");
                    } else {
                        builder.append(art_teacher_name);
                    }
                }
            }
            tv_teacher.setText(builder);
        }
    }


    private void setRoomName() {
        // A grade outside 1 to 15 counts as unbound and returns before the graduation check. Grade
        // 0 and grade 16 both show the placeholder.
        if (mLoginInfo.grade > 15 || mLoginInfo.grade < 1) {
            tv_classroom.setText("未绑定");
            return;
        }
        int biye = mLoginInfo.biye_state;  //0未毕业，1已毕业
        // biye_state 1 shows "graduated" instead of any grade or room.
        if (biye == 1) {
            tv_classroom.setText("已毕业");
        } else {
            String grade = StringUtils.getGradeStr(mLoginInfo.grade);
            String room_name = mLoginInfo.room_name;
            if (StringUtils.isEmpty(room_name)) {
                tv_classroom.setText(grade);
            } else {
                // With a room name, the grade text and the room are joined by a single space.
                // Without one, only the grade text is shown.
                grade += " " + room_name;
                tv_classroom.setText(grade);
            }

        }
    }


    @Subscribe
    public void bindAccountCallBack(BindAccountEvent event) {
        String accountOld = (String) SharedPreferencesUtils.getParam(getContext(), "account", "");
        String passwordOld = (String) SharedPreferencesUtils.getParam(getContext(), "password", "");
        String password = MD5.getMD5Code(passwordOld);
        BaseRequestHeader.createAuth(accountOld, password);
        setStuAccount();
    }

    @Subscribe
    public void subscribeName(ModifyPhotoEvent event) {
        // The new photo is loaded straight from the event's URL, with no read of the stored
        // record.
        String url = event.head_img;
        ImageLoaderUtils.displayImageByGlide(getContext(), url, photo);
    }

    @Subscribe
    public void subscribeSex(SexChangeEvent event) {
        // Uses the same mapping as dealPhoto but with an int index: 0 is female, 1 is male, and
        // anything else is female.
        switch (event.index) {
            case 0:
                iv_sex.setBackgroundResource(R.mipmap.female);
                break;
            case 1:
                iv_sex.setBackgroundResource(R.mipmap.male);
                break;
            default:
                iv_sex.setBackgroundResource(R.mipmap.female);
                break;
        }
        UIHelper.updatePhoto(getContext(), photo);
    }

    @Subscribe
    public void subscribeBindPhone(BindPhoneEvent event) {
        tv_tel.setText(event.phone);
    }

    @Subscribe
    public void subscribeBuyPackageEvent(BuyPackageEvent event) {
        // The VIP flag follows the purchase result, shown on success and hidden otherwise.
        if (event.isSuccessful)
            iv_flag.setVisibility(View.VISIBLE);
        else
            iv_flag.setVisibility(View.GONE);
    }

    @Subscribe
    public void subscribeName(ModifyNameEvent event) {
        tv_name.setText(event.name);
    }

    @Subscribe
    public void subscribeUDPEvent(UDPEvent event) {
        int code = event.udpMessage.code;
        // Reacts only to the modify-student-info code; any other code is ignored. In that case the
        // record is reloaded from the database.
        if (code == UDPMessage.CODE_MODIFY_SUTDENT_INFO) {
            LoginInfo loginInfo = AppContext.getInstance().getLoginInfoFromDb();
            String name = loginInfo.name;
            if (StringUtils.isEmpty(name)) {
                // With an empty name, the account saved in preferences is shown instead.
                tv_name.setText((String) SharedPreferencesUtils.getParam(getContext(), "account", ""));
            } else {
                tv_name.setText(name);
            }
            if (StringUtils.isEmpty(loginInfo.student_no) || "0".equals(loginInfo.student_no))
                tv_account.setText("学号：未绑定");
            else
                tv_account.setText("学号：" + loginInfo.student_no);
            // setViews reads mLoginInfo, which now holds the record loaded above.
            mLoginInfo = loginInfo;
            setViews();
        }
    }

    @Subscribe
    public void subscribeModifySchoolEvent(ModifySchoolEvent event) {
        // A school change clears the student number, music teacher and room, since they belonged
        // to the previous school. The cleared values ("0" ids and empty names) are what the set*
        // helpers read as unbound.
        LoginInfo info = AppContext.getInstance().getLoginInfoFromDb();
        info.school_name = event.currSchool.name;
        if (StringUtils.isEmpty(event.currSchool.name))
            tv_school.setText("未绑定");
        else
            tv_school.setText(event.currSchool.name);
        info.school_id = String.valueOf(event.currSchool.id);

        info.student_no = "0";
        tv_stu_number_1.setText("未绑定");

        info.teacher_name = "";
        info.admin_id = "0";//教师id管理员身份
        tv_teacher.setText("未绑定");

        info.room_id = "0";
        info.room_name = "";
        tv_classroom.setText("未绑定");
        // 更改完学校以后，更改LoginInfo的内容
        AppContext.getInstance().updateLoginInfo(info);
        // From here on the set* helpers read the updated record rather than the old one.
        mLoginInfo = info;

        //名字可以修改并变灰
        tv_name.setEnabled(true);
        // The student number, teacher and class rows are greyed, and the name is made editable
        // again.
        tv_stu_number_1.setTextColor(getResources().getColor(R.color.gray_shallow));
        tv_teacher.setTextColor(getResources().getColor(R.color.gray_shallow));
        tv_classroom.setTextColor(getResources().getColor(R.color.gray_shallow));
    }

    //修改学号，提交请求后更新名字后更新头像
    @Subscribe
    public void subscribeStudentNo(ModifyStudentNoEvent event) {
        // The rows are redrawn from mLoginInfo, the name is taken from the event, and name editing
        // is turned off, which reverses the enable done on a school change.
        setViews();
        tv_name.setText(event.name);
        tv_name.setEnabled(false);
    }

    @Subscribe
    public void subscribeRemoveDiscussionEvent(RemoveDiscussionEvent event) {
        // Only the labels change. mLoginInfo is not touched, so a later setViews redraws these
        // rows from the stored record.
        tv_classroom.setText("未绑定");
        tv_teacher.setText("未绑定");
    }

    @Override
    public void getArchivesCallBack(StudentArchivesScoreResponse data) {
        // Code 0 means success: the payload goes to the archive screen as a Serializable under the
        // key "response". Any other code shows the server's message as a toast.
        if (data.code == 0) {
            CommonUtils.getCountByUmeng(getContext(), UMengType.GOTO_STUDENT_ARCHIVES);
            Bundle bundle = new Bundle();
            bundle.putSerializable("response", data.getData());
            toActivity(AcademicRecordsViewPagerActivity.class, bundle);
        } else showErrorToast(data.msg);
    }

    @Override
    public void getArchivesCallBackError() {

    }

    @Override
    public void onResume() {
        super.onResume();
        initRed();

        // The flag is cleared before refreshView runs, so each account switch triggers exactly one
        // redraw.
        if(need_refresh_after_change_account){
            need_refresh_after_change_account = false;
            refreshView();
        }
    }

    @Subscribe
    public void subChangeAccountEvent(ChangeAccountSuccessEvent event) {
        // The record is reloaded right away, but the redraw is left to onResume by setting the
        // flag.
        mLoginInfo =  AppContext.getInstance().getLoginInfoFromDb();
        need_refresh_after_change_account= true;
    }
}
