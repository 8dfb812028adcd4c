/*
 * Drives the app through its profile, Me and settings screens with AppDriver, then checks both
 * what the screen shows and what the server at health.api.host reports through a fresh login call.
 * Each test that changes an account's server data logs in as an account of its own. Helpers such
 * as me, openFrom and settingsTap wrap the usual steps: tap, wait for the next screen, return it.
 * Pictures are checked by drawing the loaded drawable and sampling pixel colours. List dialogs,
 * wheels and rows are found through Robolectric shadows or by walking the view tree.
 */
package com.lorlaro.health.modules.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.edu.zafu.coreprogress.listener.ProgressListener;

import com.easyrecyclerview.EasyRecyclerView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorlaro.health.AppContext;
import com.lorlaro.health.AppDriver;
import com.lorlaro.health.AppTestRunner;
import com.lorlaro.health.R;
import com.lorlaro.health.base.BaseApplication;
import com.lorlaro.health.common.constants.GJConstant;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.common.net.download.DownloadModelImpl;
import com.lorlaro.health.common.service.UdpService;
import com.lorlaro.health.common.views.VoiceLineView;
import com.lorlaro.health.modules.login.widget.LoginActivity;
import com.lorlaro.health.modules.main.widget.HomeRevisionFragment;
import com.lorlaro.health.modules.main.widget.PersonalFragment;
import com.lorlaro.health.modules.main.widget.RevisionMainActivity;
import com.lorlaro.health.modules.personal.widget.AboutActivity;
import com.lorlaro.health.modules.personal.widget.BindPhoneActivity;
import com.lorlaro.health.modules.personal.widget.CheckActivity;
import com.lorlaro.health.modules.personal.widget.CheckMicrophoneFragment;
import com.lorlaro.health.modules.personal.widget.ClearMemoryActivity;
import com.lorlaro.health.modules.personal.widget.DetailActivity;
import com.lorlaro.health.modules.personal.widget.FeedbackActivity;
import com.lorlaro.health.modules.personal.widget.ModifyNameActivity;
import com.lorlaro.health.modules.personal.widget.ModifyPasswordActivity;
import com.lorlaro.health.modules.personal.widget.ModifySchoolActivity;
import com.lorlaro.health.modules.personal.widget.SettingsActivity;
import com.lorlaro.health.modules.practice.widget.AccountManageActivity;
import com.lorlaro.health.utils.ClickUtil;
import com.lorlaro.health.utils.MD5;
import com.yongchun.library.view.ImageCropActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The profile (the avatar, gender, grade and semester) through to the feedback, from the login through the Me tab, its
 * profile and its settings, against the API stand-in; then the rules those paths rest on.
 */
@RunWith(AppTestRunner.class)
public class ProfileJobsTest {
    /**
     * The password of every account these tests use; login() sends its MD5 hash as passwd.
     */
    private static final String PASSWORD = "123456";
    /**
     * JUnit creates a new test instance for each test method, so each test gets its own driver.
     */
    private final AppDriver app = new AppDriver();

    // The profile's gender, grade and semester, changed, shown and kept.
    @Test
    public void profileChangesGenderGradeAndSemester() {
        View me = me("20230568");
        DetailActivity detail = openFrom(me, R.id.photo, DetailActivity.class);
        assertEquals("男", text(detail, R.id.tv_sex));
        // grade code 8 is the fifth school year
        assertEquals("五年级上学期", text(detail, R.id.tv_grade_term));

        // The sex row opens a list dialog; after pickItem clicks the entry, the label is polled,
        // because it may change only once the request returns.
        app.tap(R.id.tv_sex);
        pickItem("女");
        assertTrue(app.waitFor(() -> "女".equals(text(detail, R.id.tv_sex)), 10000));

        app.tap(R.id.rl_grade_term);
        // The grade and semester wheels sit in a PopupWindow rather than a dialog, so they are
        // reached through the application shadow's latest popup.
        PopupWindow wheels = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // find counts NumberPickers in depth-first view order, so index 0 is taken as the grade
        // wheel and index 1 as the semester wheel.
        NumberPicker grade = find(wheels.getContentView(), NumberPicker.class, 0);
        NumberPicker term = find(wheels.getContentView(), NumberPicker.class, 1);
        assertEquals("五年级", grade.getDisplayedValues()[grade.getValue()]);
        // Moving the grade wheel from index 4 (the fifth year, code 8) to index 5 is expected to
        // store grade 9, and semester index 1 to store semester 2, as the login check below
        // asserts.
        grade.setValue(5);
        term.setValue(1);
        // withText returns the first TextView in the popup, depth-first, whose text is the confirm
        // label.
        withText(wheels.getContentView(), "确定").performClick();
        assertTrue(app.waitFor(() -> AppDriver.toasts().contains("成功"), 10000));
        assertEquals("六年级下学期", text(detail, R.id.tv_grade_term));
        app.shoot("profile");

        // A fresh login reads what the server stored, independently of the app's local copy; sex
        // "0" is expected after the switch made above.
        JsonObject kept = login("20230568", PASSWORD);
        assertEquals("0", kept.get("sex").getAsString());
        assertEquals(9, kept.get("grade").getAsInt());
        assertEquals(2, kept.get("semester").getAsInt());
        app.back();
        // After going back, the app's local login record must hold the new grade as well.
        assertEquals(9, AppContext.getInstance().getLoginInfoFromDb().grade);
    }

    // A new avatar from the camera, cropped, uploaded and saved; shown on the profile, Me and the home.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the pictures are decoded and drawn for real
    public void newAvatarFromTheCamera() {
        // logInToMain is used instead of me() because the home tab of the same activity is checked
        // later.
        RevisionMainActivity main = (RevisionMainActivity) app.logInToMain("20230600", PASSWORD);
        View me = meOf(main);
        String old = address("/files/profile/head_old.png");
        // The Me avatar must first show the account's old picture, so the later match for the new
        // address cannot come from an earlier load.
        assertTrue(app.waitFor(() -> old.equals(loaded(me.findViewById(R.id.photo))), 10000));
        DetailActivity detail = openFrom(me, R.id.photo, DetailActivity.class);

        tapPhotoRow();
        pickItem("拍照");
        app.cameraTakesPhoto();
        String head = cropAndUpload();
        // The path itself is the failure message, so a mismatch shows what was saved.
        assertTrue(head, head.matches(".*/oss/crop_\\d+\\.jpg"));
        // the stand-in's copy is the middle of the camera's 640 by 480 picture, square
        Bitmap copy = BitmapFactory.decodeStream(open(head));
        // Both sides are 384, four fifths of the picture's 480-pixel shorter side; the gallery
        // test gets 480 from a 600-pixel side in the same way.
        assertEquals(384, copy.getWidth());
        assertEquals(384, copy.getHeight());
        ImageView photo = detail.findViewById(R.id.photo);
        // showsPicture checks both the loaded address and the colours, so an older picture or a
        // placeholder keeps the poll failing.
        assertTrue(app.waitFor(() -> showsPicture(photo, head, CAMERA_SKY, CAMERA_GROUND), 10000));
        app.shoot("avatar");

        app.back();
        assertTrue(app.waitFor(() -> showsPicture(me.findViewById(R.id.photo), head, CAMERA_SKY, CAMERA_GROUND), 10000));
        main.findViewById(R.id.ll_home).performClick();
        // Takes the first HomeRevisionFragment in the manager, with no added or hidden check;
        // get() throws if there is none.
        View home = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeRevisionFragment).findFirst().get().getView();
        assertTrue(app.waitFor(() -> showsPicture(home.findViewById(R.id.photo), head, CAMERA_SKY, CAMERA_GROUND), 10000));
        app.shoot("home");
        // The server's head_img must equal the exact path the app saved locally.
        assertEquals(head, login("20230600", PASSWORD).get("head_img").getAsString());
    }

    // The avatar from the gallery (the host's document picker), cropped, uploaded and shown.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the pictures are decoded and drawn for real
    public void newAvatarFromTheGallery() {
        View me = me("20230601");
        DetailActivity detail = openFrom(me, R.id.photo, DetailActivity.class);
        tapPhotoRow();
        pickItem("从相册选择");
        // Index 0 is the newest photo, described by the comment below.
        app.galleryPicks(0);
        String head = cropAndUpload();
        // the newest photo of the gallery, 800 by 600, blue sky over yellow ground
        assertEquals(480, BitmapFactory.decodeStream(open(head)).getWidth());
        // These are the gallery photo's colours, sampled at the same points as the camera
        // picture's.
        assertTrue(app.waitFor(() -> showsPicture(detail.findViewById(R.id.photo), head, 0xFF5B8DEF, 0xFFFFD166), 10000));
        assertEquals(head, login("20230601", PASSWORD).get("head_img").getAsString());
    }

    // The camera refused, then allowed but its photo cancelled: the avatar stays as it was.
    @Test
    public void refusedOrCancelledCameraKeepsTheAvatar() {
        View me = me("20230602");
        openFrom(me, R.id.photo, DetailActivity.class);
        // The refusal is set before the row is tapped, so the permission request that the tap
        // triggers is denied.
        app.refuse(Manifest.permission.CAMERA);
        tapPhotoRow();
        assertTrue(app.waitFor(() -> AppDriver.toasts().contains("没有读取文件权限,请到设置->应用管理 添加本应用的相关权限"), 5000));
        // No list dialog with the camera item may be open after the refusal.
        assertFalse(AppDriver.dialogText().contains("拍照"));

        // This second tap does reach the list dialog, since pickItem finds the camera item in it.
        tapPhotoRow();
        pickItem("拍照");
        app.hostCancels(MediaStore.ACTION_IMAGE_CAPTURE);
        // no crop screen follows (hostStarts finds no screen of the app started)
        app.hostStarts();
        assertTrue(app.current() instanceof DetailActivity);
        // An empty head_img from the server shows that neither attempt changed the avatar.
        assertEquals("", login("20230602", PASSWORD).get("head_img").getAsString());
    }

    // The name, then the student number, from the profile through ModifyNameActivity.
    @Test
    public void nameAndStudentNumberAreChanged() {
        View me = me("20230560");
        assertEquals("学号：未绑定", text(me, R.id.tv_account));
        DetailActivity detail = openFrom(me, R.id.photo, DetailActivity.class);

        app.tap(R.id.rl_name);
        ModifyNameActivity name = app.next(ModifyNameActivity.class, 5000);
        app.tap(R.id.tv_ensure);
        // An empty field is refused with a toast that is checked at once, with no wait.
        assertTrue(AppDriver.toasts().contains("输入的内容不能为空"));
        type(name, R.id.et_modify, "周小贝");
        app.tap(R.id.tv_ensure);
        app.returned(10000);
        assertEquals("周小贝", text(detail, R.id.tv_name));
        // The Me page's view, captured before the profile opened, must show the new name too after
        // the return.
        assertEquals("周小贝", text(me, R.id.tv_name));

        app.tap(R.id.rl_stu_number);
        ModifyNameActivity number = app.next(ModifyNameActivity.class, 5000);
        type(number, R.id.et_modify, "999999");
        app.tap(R.id.tv_ensure);
        // The server does not know this number; the screen stays open, so the next value is typed
        // into the same field.
        assertTrue(app.waitFor(() -> AppDriver.toasts().contains("学号不存在"), 10000));
        type(number, R.id.et_modify, "110560");
        app.tap(R.id.tv_ensure);
        app.returned(10000);
        // the school's record of that number brings the name, the class and the teachers
        assertEquals("110560", text(detail, R.id.tv_stu_number));
        // Binding the number replaces the name typed earlier with the name on the school's record.
        assertEquals("周晓北", text(detail, R.id.tv_name));
        assertEquals("二年级(1)班", text(detail, R.id.tv_classroom));
        assertEquals("王老师", text(detail, R.id.tv_teacher));
        assertEquals("周晓北", text(me, R.id.tv_name));
        assertEquals("二年级 二年级(1)班", text(me, R.id.tv_classroom));
        app.shoot("profile-name");

        // The account now logs in by its student number, and the server answers with the original
        // account.
        JsonObject kept = login("110560", PASSWORD);
        assertEquals("20230560", kept.get("account").getAsString());
        assertEquals("周晓北", kept.get("name").getAsString());
    }

    // Another school picked from getTopSchool's list, confirmed, kept and shown.
    @Test
    public void schoolIsChanged() {
        View me = me("20230561");
        openFrom(me, R.id.photo, DetailActivity.class);
        app.tap(R.id.rl_school);
        ModifySchoolActivity schools = app.next(ModifySchoolActivity.class, 5000);
        RecyclerView list = ((EasyRecyclerView) schools.findViewById(R.id.recyclerView)).getRecyclerView();
        // The list fills asynchronously, so the test waits for at least three rows before reading
        // the screen text.
        assertTrue(app.waitFor(() -> list.getAdapter().getItemCount() >= 3, 10000));
        // The three schools must appear in this order on consecutive lines, which makes item 1 the
        // second school.
        assertTrue(app.screenText().contains("阳光实验小学\n春晖小学\n明德中学"));
        app.tapItem(list, 1);
        assertTrue(AppDriver.dialogText().contains("更改学校后，您的学号、老师、班级将需要重新绑定"));
        app.tap(R.id.tv_right);
        Activity detail = app.returned(10000);
        assertEquals("春晖小学", text(detail, R.id.tv_school));
        // Changing the school clears the student number on the profile and leaves the teacher and
        // class unbound on the Me page.
        assertEquals("", text(detail, R.id.tv_stu_number));
        assertEquals("春晖小学", text(me, R.id.tv_school));
        assertEquals("未绑定", text(me, R.id.tv_teacher));
        assertEquals("未绑定", text(me, R.id.tv_classroom));
        app.shoot("profile-school");

        // the class teacher picked from the new school's teachers
        app.tap(R.id.rl_teacher);
        // The teacher wheel's popup is polled for, not read at once, since it appears only after
        // the tap is handled.
        assertTrue(app.waitFor(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null, 10000));
        PopupWindow wheel = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        NumberPicker teachers = find(wheel.getContentView(), NumberPicker.class, 0);
        // The index is looked up by displayed name, so the teachers' order does not matter;
        // indexOf gives -1 when the name is missing.
        teachers.setValue(java.util.Arrays.asList(teachers.getDisplayedValues()).indexOf("何老师"));
        withText(wheel.getContentView(), "确定").performClick();
        assertTrue(app.waitFor(() -> "何老师".equals(text(detail, R.id.tv_teacher)), 10000));

        // Read back from a fresh login after both the school change and the teacher pick.
        JsonObject kept = login("20230561", PASSWORD);
        assertEquals("12", kept.get("school_id").getAsString());
        assertEquals("0", kept.get("student_no").getAsString());
        assertEquals("8", kept.get("admin_id").getAsString());
    }

    // The phone bound with the code texted to it; a wrong code is refused first.
    @Test
    public void phoneIsBoundWithTheTextedCode() {
        View me = me("20230562");
        assertEquals("绑定手机", text(me, R.id.tv_tel));
        BindPhoneActivity bind = openFrom(me, R.id.rl_tel, BindPhoneActivity.class);
        type(bind, R.id.et_tel_number, "13800000562");
        app.tap(R.id.btn_getyzm);
        assertTrue(app.waitFor(() -> AppDriver.dialogText().contains("验证码已发送"), 10000));
        // The code the server sent to the phone is read from the server directly.
        String code = standIn("/operator/textedCode?phone=13800000562", null).get("data").getAsString();

        // The wrong code is any value that differs from the real one: 4321 when the code is 1234,
        // otherwise 1234.
        type(bind, R.id.et_yzm, code.equals("1234") ? "4321" : "1234");
        app.tap(R.id.tv_complete);
        assertTrue(app.waitFor(() -> AppDriver.dialogText().contains("验证码错误"), 10000));
        type(bind, R.id.et_yzm, code);
        app.tap(R.id.tv_complete);
        assertTrue(app.waitFor(() -> AppDriver.dialogText().contains("绑定成功"), 10000));
        app.returned(5000);
        assertEquals("13800000562", text(me, R.id.tv_tel));
        app.shoot("me");
        // Logging in with the bound phone number must return the same account.
        assertEquals("20230562", login("13800000562", PASSWORD).get("account").getAsString());
    }

    // The class's teachers from the login, in the teacher pop-up.
    @Test
    public void teachersAreShown() {
        View me = me("20230501");
        // grade code 5 is the second school year, the class's
        assertEquals("二年级 二年级(2)班", text(me, R.id.tv_classroom));
        app.tap(me, R.id.rl_teacher);
        assertTrue(app.waitFor(() -> AppDriver.dialogText().contains("王老师"), 5000));
        assertTrue(AppDriver.dialogText().contains("张老师"));
        app.shoot("teachers");
    }

    // The password changed in the settings; the new one logs in and the old one is refused.
    @Test
    public void passwordIsChanged() {
        View me = me("20230563");
        openFrom(me, R.id.iv_set, SettingsActivity.class);
        settingsTap(R.id.rl_mod_password);
        ModifyPasswordActivity modify = app.next(ModifyPasswordActivity.class, 5000);
        // The wrong cases come in order: a wrong old password, then a new one under six
        // characters, then a mismatched repeat; fields already right are left as typed.
        type(modify, R.id.et_password_old, "111111");
        type(modify, R.id.et_password_new, "654321");
        type(modify, R.id.et_password_re, "654321");
        app.tap(R.id.tv_unsure);
        assertTrue(AppDriver.toasts().contains("旧密码错误，请重新输入"));
        type(modify, R.id.et_password_old, PASSWORD);
        type(modify, R.id.et_password_new, "6543");
        app.tap(R.id.tv_unsure);
        // 6543 has four characters, below the six-character minimum in the toast.
        assertTrue(AppDriver.toasts().contains("请输入6位或以上新密码"));
        type(modify, R.id.et_password_new, "654321");
        type(modify, R.id.et_password_re, "654320");
        app.tap(R.id.tv_unsure);
        assertTrue(AppDriver.toasts().contains("两次输入的密码不一致"));
        type(modify, R.id.et_password_re, "654321");
        app.tap(R.id.tv_unsure);
        assertTrue(app.waitFor(() -> AppDriver.dialogText().contains("密码修改成功"), 10000));

        // After the change the app moves to the login screen.
        LoginActivity login = app.next(LoginActivity.class, 5000);
        app.logIn(login, "20230563", PASSWORD);
        // The old password is now refused by the server.
        assertTrue(app.waitFor(() -> AppDriver.dialogText().contains("帐号或者密码错误"), 10000));
        app.logIn(login, "20230563", "654321");
        assertTrue(app.next(15000) instanceof RevisionMainActivity);
    }

    // The accounts logged in on this app; switching to the other one, removing one.
    @Test
    public void accountsAreSwitchedAndRemoved() {
        View me = me("20230564");
        openFrom(me, R.id.iv_set, SettingsActivity.class);
        // Logging out and in as a second account leaves both accounts kept by the app.
        logOut();
        app.logIn((LoginActivity) app.current(), "20230565", PASSWORD);
        // me now holds the second activity's Me page.
        me = meOf(app.next(RevisionMainActivity.class, 15000));
        assertEquals("赵一鸣", text(me, R.id.tv_name));
        openFrom(me, R.id.iv_set, SettingsActivity.class);
        settingsTap(R.id.rl_change_account);
        AccountManageActivity accounts = app.next(AccountManageActivity.class, 5000);
        RecyclerView list = ((EasyRecyclerView) accounts.findViewById(R.id.recyclerView)).getRecyclerView();
        // Each account shows as its name, then its number, on consecutive lines of the screen
        // text.
        assertTrue(app.screenText().contains("赵一鸣\n20230565\n"));
        assertTrue(app.screenText().contains("钱思远\n20230564\n"));
        app.shoot("accounts");

        // position turns the on-screen row into its adapter position, which tapItem takes.
        app.tapItem(list, position(list, "钱思远"));
        assertTrue(app.waitFor(() -> AppDriver.dialogText().contains("登录成功"), 15000));
        assertEquals("钱思远", AppContext.getInstance().getLoginInfoFromDb().name);
        // the switch counts as a session made, which the message service logs in again after a timeout
        assertEquals("[2]", BaseApplication.loginMap.values().toString());

        app.tap(R.id.tv_edit);
        // The delete icon is polled until it shows after tv_edit is tapped.
        assertTrue(app.waitFor(() -> row(list, "赵一鸣").findViewById(R.id.iv_del).isShown(), 5000));
        app.tap(row(list, "赵一鸣"), R.id.iv_del);
        assertTrue(AppDriver.dialogText().contains("是否确定删除该帐号？"));
        app.tap(R.id.tv_right);
        assertFalse(app.screenText().contains("赵一鸣"));
        // Only the account in use remains in the local database.
        assertEquals(1, AppContext.getInstance().getAllUserInfoFromDb().size());

        app.back();
        app.back();
        // A separate copy of me is needed because the lambda below can capture only effectively
        // final locals, and me was reassigned.
        View shown = me;
        assertTrue(app.waitFor(() -> "钱思远".equals(text(shown, R.id.tv_name)), 5000));
    }

    // Logging out, then deleting the account, which is refused afterwards.
    @Test
    public void logOutThenDeleteTheAccount() {
        View me = me("20230566");
        openFrom(me, R.id.iv_set, SettingsActivity.class);
        logOut();
        // Logging out must have stopped UdpService; the shadow hands out stopped-service intents
        // one at a time, and this is the first.
        Intent stopped = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService();
        assertEquals(UdpService.class.getName(), stopped.getComponent().getClassName());

        app.logIn((LoginActivity) app.current(), "20230566", PASSWORD);
        me = meOf(app.next(RevisionMainActivity.class, 15000));
        openFrom(me, R.id.iv_set, SettingsActivity.class);
        // no student number: the row to delete the account shows
        app.shoot("settings");
        // This account has no student number, so the delete row is present; cacheIsCleared checks
        // that it is hidden for an account that has one.
        settingsTap(R.id.tv_logout_account);
        assertTrue(AppDriver.dialogText().contains("确定注销帐户？"));
        confirm();
        LoginActivity login = app.next(LoginActivity.class, 10000);
        app.logIn(login, "20230566", PASSWORD);
        assertTrue(app.waitFor(() -> AppDriver.dialogText().contains("帐号或者密码错误"), 10000));
        // login returns the whole answer only when code is not 0, so code 1 here is the server's
        // refusal.
        assertEquals(1, login("20230566", PASSWORD).get("code").getAsInt());
    }

    // The speaker page plays the test sound; the microphone page records and plays back.
    @Test
    public void speakerAndMicrophoneAreChecked() {
        View me = me("20230501");
        openFrom(me, R.id.iv_set, SettingsActivity.class);
        settingsTap(R.id.rl_check);
        CheckActivity check = app.next(CheckActivity.class, 5000);
        // no headset on this device: the check asks for one, then plays anyway
        assertTrue(app.waitFor(() -> AppDriver.dialogText().contains("请插入耳机后再检测"), 5000));
        // Answering the headset prompt lets the test sound play to its end.
        app.tap(R.id.tv_confirm);
        assertTrue(app.waitFor(() -> AppDriver.toasts().contains("音乐播放完"), 15000));
        app.tap(R.id.tv_cannot);
        // split yields more than two parts only when the finish message occurs at least twice,
        // that is, the sound played again after tv_cannot.
        assertTrue(app.waitFor(() -> AppDriver.toasts().split("音乐播放完").length > 2, 15000));
        app.tap(R.id.tv_can);
        assertTrue(app.waitFor(() -> shown(check) instanceof CheckMicrophoneFragment, 5000));
        CheckMicrophoneFragment mic = (CheckMicrophoneFragment) shown(check);

        app.tap(R.id.tv_start);
        app.hostStarts();
        assertTrue(app.waitFor(() -> "停止检测".equals(text(check, R.id.tv_start)), 5000));
        VoiceLineView line = check.findViewById(R.id.voiceLine);
        // The voice line's private target amplitude must rise above 0.5, showing that recorded
        // levels reach it.
        assertTrue(app.waitFor(() -> (float) ReflectionHelpers.getField(line, "mTargetAmplitude") > 0.5f, 5000));
        // the person speaks for over a second (44.1 kHz, 16 bit)
        File recording = new File(GJConstant.APP_RECORD, "check_microphone.wav");
        // 44 is the WAV header and 88200 bytes are one second at 44.1 kHz, 16 bit, one channel, so
        // 44 + 105840 bytes is 1.2 s of sound.
        assertTrue(app.waitFor(() -> recording.length() > 44 + 88200 * 6 / 5, 5000));
        app.tap(R.id.tv_start);
        assertEquals("正在播放录音", text(check, R.id.tv_start));
        // The player's duration, in milliseconds, shows the recording plays back for over a
        // second.
        int recorded = ((MediaPlayer) ReflectionHelpers.getField(mic, "mPlayer")).getDuration();
        assertTrue("recorded " + recorded + " ms", recorded > 1000);
        app.shoot("microphone");
        assertTrue(app.waitFor(() -> AppDriver.toasts().contains("录音播放完"), 15000));
        assertEquals("开始检测", text(check, R.id.tv_start));
    }

    // The speaker check with a headset plugged in plays the test sound at once, asking nothing.
    @Test
    public void withAHeadsetTheSpeakerCheckPlaysAtOnce() {
        View me = me("20230501");
        ((AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE)).setWiredHeadsetOn(true);
        // The headset flag is set on the audio manager before the check screen opens.
        openFrom(me, R.id.iv_set, SettingsActivity.class);
        settingsTap(R.id.rl_check);
        app.next(CheckActivity.class, 5000);
        assertTrue(app.waitFor(() -> AppDriver.toasts().contains("音乐播放完"), 15000));
        assertFalse(AppDriver.dialogText().contains("请插入耳机后再检测"));
    }

    // The cache of downloads is cleared; the settings of a student with a number offer no delete.
    @Test
    public void cacheIsCleared() {
        View me = me("20230501");
        download("/files/profile/practice_tone.wav", "practice_tone.wav");
        download("/files/landing.png", "landing.png");
        File music = new File(GJConstant.APP_MUSIC);
        // Exactly two files must be in the music folder, so nothing else is in it before clearing.
        assertEquals(2, music.list().length);

        openFrom(me, R.id.iv_set, SettingsActivity.class);
        assertFalse(app.view(R.id.tv_logout_account).isShown());
        settingsTap(R.id.rl_clear);
        ClearMemoryActivity clear = app.next(ClearMemoryActivity.class, 5000);
        assertTrue(clear.findViewById(R.id.tv_clear).isEnabled());
        app.shoot("cache");
        app.tap(R.id.tv_clear);
        assertTrue(app.waitFor(() -> AppDriver.toasts().contains("清理完成"), 10000));
        assertEquals(0, music.list().length);
        // After clearing, the button is disabled, and it stays disabled when the screen opens
        // again on an empty cache.
        assertFalse(clear.findViewById(R.id.tv_clear).isEnabled());

        app.back();
        // settingsTap waits out the one-second click limit, since the previous settings tap was
        // less than a second ago.
        settingsTap(R.id.rl_clear);
        assertFalse(app.next(ClearMemoryActivity.class, 5000).findViewById(R.id.tv_clear).isEnabled());
    }

    // The version, and the download link with the code image, served by the stand-in.
    @Test
    public void aboutShowsTheVersionAndSharesTheDownload() throws IOException {
        View me = me("20230501");
        AboutActivity about = openFrom(me, R.id.rl_about, AboutActivity.class);
        assertEquals("当前版本号：v1.2.6", text(about, R.id.tv_version));
        app.shoot("about");
        app.tap(R.id.share_btn);
        // The last intent started is the share chooser; the share intent travels inside it as
        // EXTRA_INTENT.
        Intent chooser = app.hostStarts().get(app.hostStarts().size() - 1).intent;
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The expected link comes from a system property of the test run, like the image address
        // below.
        String link = System.getProperty("health.about.download.url");
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(link));
        assertTrue(new String(fetch(link), StandardCharsets.UTF_8).contains("下载学生版"));
        byte[] image = fetch(System.getProperty("health.about.qrcode.url"));
        // Bytes 1 to 3 of a PNG file read PNG, after the leading 0x89 byte of its signature.
        assertEquals("PNG", new String(image, 1, 3, StandardCharsets.US_ASCII));
    }

    // Feedback sent and kept; an empty text is refused first.
    @Test
    public void feedbackIsSent() {
        View me = me("20230567");
        FeedbackActivity feedback = openFrom(me, R.id.rl_feedback, FeedbackActivity.class);
        app.tap(R.id.tv_done);
        assertTrue(AppDriver.toasts().contains("请填写反馈内容"));
        type(feedback, R.id.et_content, "希望增加更多民族乐器的练习曲目。");
        // 16/100 counts the 16 characters typed, punctuation included, against a limit of 100.
        assertEquals("16/100", text(feedback, R.id.tv_count));
        app.shoot("feedback");
        app.tap(R.id.tv_done);
        assertTrue(app.waitFor(() -> AppDriver.toasts().contains("提交成功"), 10000));
        app.returned(5000);
        String kept = standIn("/operator/feedbackIdeas", null).get("data").toString();
        // The server's stored feedback must hold this student id and client value with the text,
        // in this field order.
        assertTrue(kept, kept.contains("\"student_id\":\"1067\",\"client\":\"2\",\"content\":\"希望增加更多民族乐器的练习曲目。\""));
    }

    // The camera's picture: a light blue sky over a darker ground (AppTestRunner.cameraPicture).
    private static final int CAMERA_SKY = 0xFF8ECAE6;
    private static final int CAMERA_GROUND = 0xFF219EBC;

    /**
     * Taps the avatar row, once the storage permissions that the profile asked for on opening are
     * answered; the permissions the row asks for are answered in turn.
     */
    private void tapPhotoRow() {
        app.hostStarts();
        app.tap(R.id.rl_photo);
        app.hostStarts();
    }

    /** On the crop screen the person keeps the frame and taps 完成; the upload and the save follow. The new head image. */
    private String cropAndUpload() {
        app.next(ImageCropActivity.class, 5000);
        app.shoot("crop");
        app.tapText("完成");
        app.returned(5000);
        assertTrue(app.waitFor(() -> AppDriver.toasts().contains("修改头像成功"), 10000));
        // Read from the local login record after the success toast, so it is the path the app
        // saved.
        return AppContext.getInstance().getLoginInfoFromDb().head_img;
    }

    /** What the image loader loaded into this view last (its address). */
    private static Object loaded(ImageView view) {
        // Reads the private model field of whatever object the loader set as the view's tag; null
        // when the tag is unset.
        return view.getTag() == null ? null : ReflectionHelpers.getField(view.getTag(), "model");
    }

    /** Whether the view holds the picture loaded from this address: its top of the sky colour, its bottom of the ground's. */
    private static boolean showsPicture(ImageView view, String url, int sky, int ground) {
        Drawable shown = view.getDrawable();
        // A different address, no drawable or a drawable without size means the picture is not
        // shown yet, and false keeps the poll going.
        if (!url.equals(loaded(view)) || shown == null || shown.getIntrinsicWidth() <= 0) {
            return false;
        }
        // Drawing the drawable into a new bitmap at its own size lets any drawable type be
        // sampled.
        Bitmap bitmap = Bitmap.createBitmap(shown.getIntrinsicWidth(), shown.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        shown.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        shown.draw(new Canvas(bitmap));
        // The sky is sampled a tenth in from the top left, the ground a tenth up from the bottom
        // of the middle column; on a 384-pixel picture these are pixels (38, 38) and (192, 345).
        return near(sky, bitmap.getPixel(bitmap.getWidth() / 10, bitmap.getHeight() / 10))
                && near(ground, bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() * 9 / 10));
    }

    private static boolean near(int expected, int actual) {
        // Shifts 0, 8 and 16 compare blue, green and red, and alpha is ignored; each channel may
        // differ by at most 24, so 0x8E against 0xA0, a difference of 18, passes.
        for (int shift = 0; shift <= 16; shift += 8) {
            if (Math.abs((expected >> shift & 0xFF) - (actual >> shift & 0xFF)) > 24) {
                return false;
            }
        }
        return true;
    }

    private static String address(String path) {
        // With the property unset, the result begins with "null".
        return System.getProperty("health.api.host") + path;
    }

    private static InputStream open(String url) {
        try {
            // IOException becomes an AssertionError, so callers need no throws clause.
            return new URL(url).openStream();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Logs in as this student (password 123456) and opens the Me tab; its page's view. */
    private View me(String account) {
        return meOf(app.logInToMain(account, PASSWORD));
    }

    private View meOf(Activity main) {
        main.findViewById(R.id.ll_communication).performClick();
        // Waits until the fragment is added, unhidden and has a view.
        assertTrue(app.waitFor(() -> page(main) != null && page(main).getView() != null, 5000));
        return page(main).getView();
    }

    private static PersonalFragment page(Activity main) {
        // Only an added, unhidden PersonalFragment counts; null while the Me tab is not yet shown.
        for (Fragment f : ((RevisionMainActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof PersonalFragment && f.isAdded() && !f.isHidden()) {
                return (PersonalFragment) f;
            }
        }
        return null;
    }

    /** Taps the view with this id on the Me page and returns the screen it opens. */
    private <T extends Activity> T openFrom(View page, int id, Class<T> screen) {
        app.tap(page, id);
        return app.next(screen, 5000);
    }

    /** Taps a row of the settings, which take one tap a second (ClickUtil). */
    private void settingsTap(int id) {
        // Polls ClickUtil's private static lastClickTime until a second has passed since it; the
        // result is not checked, so after 5 s the tap goes ahead anyway.
        app.waitFor(() -> SystemClock.elapsedRealtime()
                - (long) ReflectionHelpers.getStaticField(ClickUtil.class, "lastClickTime") >= 1000, 5000);
        app.tap(id);
    }

    /** In the settings: 退出登录, confirmed; ends on the login screen. */
    private void logOut() {
        settingsTap(R.id.tv_logout);
        assertTrue(AppDriver.dialogText().contains("确定退出？"));
        confirm();
        app.next(LoginActivity.class, 10000);
    }

    /** Taps the positive button of the alert dialog shown. */
    private void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        app.waitFor(() -> true, 0);
    }

    /** Picks the item with this text in the list dialog shown. */
    private void pickItem(String item) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Items are matched by their String.valueOf text; the first match is clicked with a null
        // view and its index as both position and id.
        for (int i = 0; i < dialog.getListView().getCount(); i++) {
            if (item.equals(String.valueOf(dialog.getListView().getItemAtPosition(i)))) {
                dialog.getListView().performItemClick(null, i, i);
                app.waitFor(() -> true, 0);
                return;
            }
        }
        throw new AssertionError("no item " + item);
    }

    private static Fragment shown(CheckActivity check) {
        // Returns the fragment that the manager finds for fl_content, which decides whether the
        // speaker or microphone page is shown.
        return check.getSupportFragmentManager().findFragmentById(R.id.fl_content);
    }

    private static int position(RecyclerView list, String name) {
        return list.getChildAdapterPosition(row(list, name));
    }

    private static View row(RecyclerView list, String name) {
        // Only rows currently attached to the list are scanned, so an account scrolled out of view
        // is not found and the method throws.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView shown = list.getChildAt(i).findViewById(R.id.tv_name);
            // Rows without tv_name are skipped; contentEquals compares against the CharSequence as
            // it is.
            if (shown != null && name.contentEquals(shown.getText())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no account " + name + " in the list");
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static <T extends View> T find(View root, Class<T> type, int index) {
        List<T> found = new ArrayList<>();
        collect(root, type, found);
        // Throws IndexOutOfBoundsException when fewer than index + 1 views match.
        return found.get(index);
    }

    private static <T extends View> void collect(View view, Class<T> type, List<T> found) {
        // Depth-first, the parent before its children, in child order; the root itself counts.
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }

    private static View withText(View root, String text) {
        // Buttons also match, since Button extends TextView.
        for (TextView view : all(root)) {
            if (text.contentEquals(view.getText())) {
                return view;
            }
        }
        throw new AssertionError("no " + text);
    }

    private static List<TextView> all(View root) {
        List<TextView> found = new ArrayList<>();
        collect(root, TextView.class, found);
        return found;
    }

    /** Downloads a file of the stand-in into the app's music folder with the app's own download code. */
    private void download(String path, String name) {
        File file = new File(GJConstant.APP_MUSIC, name);
        // The download runs asynchronously and the listeners do nothing, so success is judged only
        // by the file growing past zero bytes within 10 s.
        new DownloadModelImpl().download(System.getProperty("health.api.host") + path, name, new ProgressListener() {
            @Override
            public void onProgress(long currentBytes, long contentLength, boolean done, Object tag) {
            }

            @Override
            public void failed() {
            }
        }, new TransactionListener() {
            @Override
            public void onSuccess(String result) {
            }
        });
        assertTrue(app.waitFor(() -> file.length() > 0, 10000));
    }

    /** What the stand-in's login answers for these credentials (its data, or its code and message). */
    private static JsonObject login(String account, String password) {
        // passwd carries the MD5 hash of the password; the account goes into the form as it is,
        // without URL encoding.
        JsonObject answer = standIn("/api2/appStudentLogin", "account=" + account + "&passwd=" + MD5.getMD5Code(password));
        // Code 0 gives the data object; any other code gives the whole answer, so callers can read
        // its code.
        return answer.get("code").getAsInt() == 0 ? answer.getAsJsonObject("data") : answer;
    }

    /** A call to the stand-in, as a GET or, with a form, a POST. */
    private static JsonObject standIn(String path, String form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("health.api.host") + path).openConnection();
            // With a form, setDoOutput makes HttpURLConnection send a POST with that body; without
            // one the request stays a GET.
            if (form != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(form.getBytes(StandardCharsets.UTF_8));
                }
            }
            // getInputStream throws IOException for an HTTP error status, which becomes an
            // AssertionError below.
            try (InputStream in = c.getInputStream()) {
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private static byte[] fetch(String url) throws IOException {
        // Unlike open, this reads the whole body and lets IOException propagate, which the about
        // test declares.
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }
}
