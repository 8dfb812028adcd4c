/*
 * Shows the logged-in student's profile and lets them change avatar, sex, grade and term, school,
 * student number, name and head teacher. Values are read from the shared mLoginInfo in initData.
 * Each edit either opens another activity or sends a ModifyInfo through iModifyInfoPresenter,
 * tagged with a number held in the single field type, and modifyCallback reads that field to
 * decide what to keep. The avatar goes through a permission check, an album or camera pick,
 * cropping and an upload by iUploadPresenter; uploadCallback then stores the new path and sends a
 * type 3 modify. Bus events posted by other screens (school, student number, name, UDP message)
 * refresh the views and sometimes mLoginInfo.
 */
package com.lorlaro.health.modules.personal.widget;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import cn.edu.zafu.coreprogress.listener.impl.UIProgressListener;

import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;
import com.lorlaro.health.AppContext;
import com.lorlaro.health.R;
import com.lorlaro.health.base.StuBaseActivity;
import com.lorlaro.health.common.UDPMessage;
import com.lorlaro.health.common.net.upload.UploadPresenterImpl;
import com.lorlaro.health.common.views.CircleImageView;
import com.lorlaro.health.common.views.SelectPopupWindow1;
import com.lorlaro.health.event.ModifyGradeSemesterEvent;
import com.lorlaro.health.event.ModifyNameEvent;
import com.lorlaro.health.event.ModifyPhotoEvent;
import com.lorlaro.health.event.ModifySchoolEvent;
import com.lorlaro.health.event.ModifyStudentNoEvent;
import com.lorlaro.health.event.SexChangeEvent;
import com.lorlaro.health.event.UDPEvent;
import com.lorlaro.health.interfaces.IUploadPresenter;
import com.lorlaro.health.interfaces.IUploadView;
import com.lorlaro.health.modules.personal.presenter.GetCfgPresenterImpl;
import com.lorlaro.health.modules.personal.presenter.IGetCfgPresenter;
import com.lorlaro.health.modules.personal.presenter.IModifyInfoPresenter;
import com.lorlaro.health.modules.personal.presenter.ModifyInfoPresenterImpl;
import com.lorlaro.health.modules.personal.view.IGetCfgView;
import com.lorlaro.health.modules.personal.view.IModifyInfoView;
import com.lorlaro.health.modules.personal.vo.request.GetCfgRequest;
import com.lorlaro.health.modules.personal.vo.request.ModifyInfo;
import com.lorlaro.health.modules.personal.vo.response.GetCfgResponse;
import com.lorlaro.health.modules.personal.vo.response.ModifyInfoResponse;
import com.lorlaro.health.modules.personal.vo.response.UploadPhotoResponse;
import com.lorlaro.health.utils.DialogHelp;
import com.lorlaro.health.utils.ImageLoaderUtils;
import com.lorlaro.health.utils.ImageUtils;
import com.lorlaro.health.utils.SharedPreferencesUtils;
import com.lorlaro.health.utils.StringUtils;
import com.lorlaro.health.utils.UIHelper;
import com.lorlaro.utils.MyLogUtil;
import com.google.android.material.appbar.AppBarLayout;
import com.squareup.otto.Subscribe;
import com.yongchun.library.view.ImageCropActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DetailActivity extends StuBaseActivity implements IModifyInfoView, IUploadView, IGetCfgView {

    /**
     * These two values serve both as the row index of the choose_picture dialog and as request
     * codes checked in onActivityResult: 0 is the album and 1 is the camera.
     */
    public static final int ACTION_TYPE_ALBUM = 0;
    public static final int ACTION_TYPE_PHOTO = 1;
    /**
     * Value put under "flag" when opening ModifyNameActivity, so that one screen can edit either
     * the name or the student number.
     */
    private static final int NAME = 1;
    private static final int STUDENT_NO = 2;
    @BindView(R.id.photo)
    CircleImageView photo;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_stu_number)
    TextView tv_stu_number;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.tv_account)
    TextView tv_account;
    @BindView(R.id.tv_school)
    TextView tv_school;
    @BindView(R.id.tv_grade_term)
    TextView tv_grade_term;
    @BindView(R.id.tv_teacher)
    TextView tv_teacher;
    @BindView(R.id.tv_classroom)
    TextView tv_classroom;
    @BindView(R.id.tv_school_red)
    TextView tv_school_red;
    @BindView(R.id.tv_stu_no_red)
    TextView tv_stu_no_red;
    @BindView(R.id.tv_teacher_red)
    TextView tv_teacher_red;
    @BindView(R.id.al_main)
    AppBarLayout al_main;
    private IModifyInfoPresenter iModifyInfoPresenter;
    private IUploadPresenter iUploadPresenter;
    private SelectPopupWindow1 selectPopupWindow;
    /**
     * Output URI handed to the camera. It is kept so the crop step can reuse it on Android Q and
     * later.
     */
    private Uri local_uri;
    /**
     * File path of the camera shot, built before the camera opens; the camera result is cropped
     * from this path.
     */
    private String theLarge;
    private String theThumbnail;
    private File imgFile;
    private Bitmap bitmapPhoto;
    /**
     * Kind of the last modify request: 2 sex, 3 avatar, 6 grade and term, 7 teacher.
     * modifyCallback branches on it, so whichever request was sent last decides how a reply is
     * read.
     */
    private int type;

    /**
     * Sex value, 0 or 1. It doubles as the index into arrayOfString.
     */
    private int index = 1;
    /**
     * Order matches the sex codes sent to the server: index 0 is 女 and index 1 is 男.
     */
    private final String[] arrayOfString = {"女", "男"};
    private boolean isModifyStuNo = false;//是否修改过学号
    private String selectedTeacherId;//班主任id
    private String[] gradeDatas, termDatas;
    /**
     * Holds a map from teacher id to teacher name. It is filled by getCfgCallback or by the school
     * screen's result and read by showSelectTeacher.
     */
    private ModifyInfoResponse.Data teacher_data;
    /**
     * Pending grade, semester and paper range sent with a type 6 request. They are copied into
     * mLoginInfo only when the reply code is 0.
     */
    private int currentSemester, currentGrade,currentPaper;
    private IGetCfgPresenter iGetCfgPresenter;

    @Override
    protected void initData() {
        super.initData();
        // The grade array is not ordered by grade number, so dealGradeIndex and dealSelectedGrade
        // translate between grade values and wheel rows.
        gradeDatas = getResources().getStringArray(R.array.choose_grade_personal);
        termDatas = getResources().getStringArray(R.array.choose_term_personal);

        currentGrade = mLoginInfo.grade;
        currentSemester = mLoginInfo.semester;
        currentPaper = mLoginInfo.paper_range;

        tv_name.setText(mLoginInfo.name);

        tv_account.setText(mLoginInfo.account);
        tv_school.setText(mLoginInfo.school_name);
        // sex must be a numeric string; 1 shows the male label and any other number shows the
        // female label.
        tv_sex.setText(Integer.parseInt(mLoginInfo.sex)==1?getResources().getString(R.string.male):getResources().getString(R.string.female));
        tv_stu_number.setText(mLoginInfo.student_no);
        tv_grade_term.setText(StringUtils.getGradeStr(mLoginInfo.grade) + StringUtils.getTermStr((mLoginInfo.semester)));
        // Seeds index from the stored sex. The sex dialog overwrites it before any request uses
        // it.
        index = Integer.parseInt(mLoginInfo.sex);

        // A teacher or class id that parses to 0 means nothing is bound, so the stored name is
        // left off the screen.
        tv_teacher.setText(StringUtils.parseInt(mLoginInfo.admin_id)==0?"":mLoginInfo.teacher_name);
        tv_classroom.setText(StringUtils.parseInt(mLoginInfo.room_id)==0?"":mLoginInfo.room_name);

    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_detail);
    }

    @Override
    public void initPresenter() {
        iModifyInfoPresenter = new ModifyInfoPresenterImpl(this);
        iUploadPresenter = new UploadPresenterImpl(this);
        iGetCfgPresenter = new GetCfgPresenterImpl(this);
    }

    /**
     * initRed runs on every resume, so the red markers follow mLoginInfo changes made while
     * another screen was on top.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initRed();
    }

    @Override
    protected void initView() {
        super.initView();
        al_main.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBackground));
        ImageLoaderUtils.displayFriendHeaderByGlide(this,mLoginInfo.head_img,mLoginInfo.sex, photo);
        //申请读权限与写权限
        //android 6.0以上需要进行运行时权限检查,报错就需要进行动态申请权限
        if (Build.VERSION.SDK_INT >= 23) {
            // Storage permissions are checked only from API 23, where runtime grants exist.
            String[] permissions = new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };
            //权限没有通过
            for (int i = 0; i < permissions.length; i++) {
                // At the first permission not granted, the whole array is requested with code 100
                // and the loop stops. The result arrives in onRequestPermissionsResult.
                if (checkSelfPermission(permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(permissions, 100);
                    return;
                }
            }
        }
    }

    /**
     * Each red marker stays visible while its field in mLoginInfo is empty or "0": school, student
     * number and head teacher.
     */
    private void initRed(){
        if(StringUtils.isEmpty(mLoginInfo.school_id) || "0".equals(mLoginInfo.school_id)){
            tv_school_red.setVisibility(View.VISIBLE);
        }else{
            tv_school_red.setVisibility(View.GONE);
        }
        if(StringUtils.isEmpty(mLoginInfo.student_no)||"0".equals(mLoginInfo.student_no)) {
            tv_stu_no_red.setVisibility(View.VISIBLE);
        }else{
            tv_stu_no_red.setVisibility(View.GONE);
        }
        if(StringUtils.isEmpty(mLoginInfo.admin_id)||"0".equals(mLoginInfo.admin_id)) {
            tv_teacher_red.setVisibility(View.VISIBLE);
        }else{
            tv_teacher_red.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initEvent() {

    }

    /**
     * 动态申请权限结果的回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, @NonNull int[] grantResults) {
        // Forwards every permission result to PermissionsManager so a pending
        // PermissionsResultAction, such as the one in readLocationImage, gets onGranted or
        // onDenied.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    /**
     * Needs both storage read and camera permission before the picture choice dialog opens,
     * because either the album or the camera may be picked.
     */
    private void readLocationImage() {
        //动态申请权限
        PermissionsManager.getInstance()
                .requestPermissionsIfNecessaryForResult(this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                        new PermissionsResultAction() {
                            @Override
                            public void onGranted() {
                                // While isPaused is set the callback does nothing, so no dialog or
                                // toast opens over a screen that is not in front.
                                if (isPaused) {
                                    return;
                                }

                                handleSelectPicture();
                            }

                            @Override
                            public void onDenied(String permission) {
                                if (isPaused) {
                                    return;
                                }
                                Toast.makeText(DetailActivity.this, "没有读取文件权限,请到设置->应用管理 添加本应用的相关权限", Toast.LENGTH_SHORT).show();
                            }
                        });
    }

    @OnClick({R.id.rl_stu_number,R.id.rl_name, R.id.rl_photo, R.id.tv_sex, R.id.rl_school, R.id.rl_grade_term, R.id.rl_teacher, R.id.rl_classroom})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.rl_photo:
                readLocationImage();
                break;
            case R.id.rl_stu_number:
                //先判断有没有绑定学校，如果没有绑定学校，则不能设置学号
                if(StringUtils.isEmpty(mLoginInfo.school_id) || Integer.parseInt(mLoginInfo.school_id)==0){
                    showToast("必须先绑定学校才能设置学号");
                    return;
                }
                Bundle bundle2 = new Bundle();
                bundle2.putInt("flag", STUDENT_NO);
                toActivity(ModifyNameActivity.class, bundle2);
                break;
            case R.id.rl_name:
                // The name can be edited only while no student number is bound. After binding, a
                // tap on the name row does nothing.
                if("0".equals(mLoginInfo.student_no)||StringUtils.isEmpty(mLoginInfo.student_no)){
                    Bundle bundle = new Bundle();
                    bundle.putInt("flag", NAME);
                    toActivity(ModifyNameActivity.class, bundle);
                }

                break;
            case R.id.tv_sex:
                // The row picked is the sex sent (0 女, 1 男); modifyCallback shows and keeps it.
                DialogHelp.getSelectDialog(this, arrayOfString, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the tapped row, 0 or 1. It is sent as the sex value and applied
                        // only in modifyCallback, after a reply with code 0.
                        index = which;
                        type = 2;
                        iModifyInfoPresenter.modify(new ModifyInfo(Integer.parseInt(mLoginInfo.uid), type, String.valueOf(index)));
                    }
                }).show();
                break;
            case R.id.rl_grade_term:
                showSelectedGrade(tv_grade_term);
                break;
            case R.id.rl_school:
                // Result code 100 is handled in onActivityResult, where the returned teacher map
                // is stored. The chosen school itself is applied in subscribeSchool.
                toActivityForResult(ModifySchoolActivity.class, 100);
                break;
            case R.id.rl_teacher:
                // getCfgCallback shows the school's teachers to pick from
                iGetCfgPresenter.getCfg(new GetCfgRequest(StringUtils.parseInt(mLoginInfo.school_id)));
                break;
        }
    }

    /**
     * Lists teacher names from teacher_data in one wheel, then maps the picked row back to the
     * teacher id.
     */
    private void showSelectTeacher(final TextView view) {
        selectPopupWindow = new SelectPopupWindow1(this);
        selectPopupWindow.setType(R.string.bound_teacher);
        // values() and keySet() of the same unchanged map iterate in the same entry order, so one
        // row position names and identifies the same teacher.
        String[] mValues = teacher_data.teacher_data.values().toArray(new String[0]);
        selectPopupWindow.addWheelView("", mValues, 0);
        selectPopupWindow.showAtLocation((View) findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        selectPopupWindow.setOnClickOk(new SelectPopupWindow1.OnClickOk() {
            @Override
            public void dismiss() {
                type = 7;
                // getValues is keyed by wheel label; this wheel was added with the empty label.
                int val_yw = (Integer) selectPopupWindow.getValues().get("");
                // The name is shown before the server replies. modifyCallback clears it if the
                // type 7 reply has a code above 0.
                tv_teacher.setText(teacher_data.teacher_data.values().toArray(new String[0])[val_yw]);
                selectedTeacherId = teacher_data.teacher_data.keySet().toArray(new String[0])[val_yw];

                iModifyInfoPresenter.modify(new ModifyInfo(StringUtils.parseInt(mLoginInfo.uid), type, selectedTeacherId));
                selectPopupWindow.dismiss();
            }
        });
        selectPopupWindow.setOnClickCancel(new SelectPopupWindow1.OnClickCancel() {

            @Override
            public void dismiss() {
                selectPopupWindow.dismiss();
            }
        });
    }

    private void showSelectedGrade(final TextView view) {
        selectPopupWindow = new SelectPopupWindow1(this);
        selectPopupWindow.setType("选择年级");
        // The wheel opens on the stored grade, converted to its row. For example, grade 5 opens on
        // row 1 and grade 1 on row 6.
        selectPopupWindow.addWheelView("年级", gradeDatas, dealGradeIndex(currentGrade));
        // Stored semesters count from 1 and wheel rows from 0, so semester 2 opens on row 1.
        selectPopupWindow.addWheelView("学期", termDatas, currentSemester - 1);
        selectPopupWindow.showAtLocation((View) findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        selectPopupWindow.setOnClickOk(new SelectPopupWindow1.OnClickOk() {
            @Override
            public void dismiss() {
                int val_term = (Integer) selectPopupWindow.getValues().get("学期");
                int val_grade = (Integer) selectPopupWindow.getValues().get("年级");
                // The label comes from the picked row. A negative row falls back to row 0, and the
                // term text uses row plus 1.
                view.setText(gradeDatas[(val_grade > 0 ? (val_grade) : 0)] + StringUtils.getTermStr(val_term + 1));

                type = 6;
                // The 0-based row is shifted to 1-based before mapping. For example, row 0 becomes
                // 1, which maps to grade 4, and row 6 becomes 7, which maps to grade 1.
                currentGrade = dealSelectedGrade(val_grade + 1);
                currentSemester = val_term + 1;
                // The value is sent as "grade:semester:paper", for example grade 7, term 2 and the
                // unchanged paper range give "7:2:" followed by currentPaper.
                iModifyInfoPresenter.modify(new ModifyInfo(Integer.parseInt(mLoginInfo.uid), type, currentGrade + ":" + currentSemester + ":"+currentPaper));
                selectPopupWindow.dismiss();
            }
        });
        selectPopupWindow.setOnClickCancel(new SelectPopupWindow1.OnClickCancel() {

            @Override
            public void dismiss() {
                selectPopupWindow.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so a closed picker or camera changes nothing.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case ACTION_TYPE_ALBUM:
            case ACTION_TYPE_PHOTO:
                // An album result carries a content URI. On Q and later the URI goes to the crop
                // screen with an empty path; older versions resolve it to a file path first.
                if (requestCode == 0) {
                    Uri uri = data.getData();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        //适配 AndroidQ
                        ImageCropActivity.startCrop(this, "", uri);
                    } else {
                        ImageCropActivity.startCrop(this, ImageUtils.getRealPathFromUri(this, uri));
                    }
                } else if (requestCode == 1) {
                    // A camera result is not read from data. The shot is found at theLarge, or at
                    // local_uri on Q and later, both saved before the camera opened.
                    String ImgPath = theLarge;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        //适配 AndroidQ
                        ImageCropActivity.startCrop(this, ImgPath, local_uri);
                    } else {
                        ImageCropActivity.startCrop(this, ImgPath);
                    }
                }
                break;
            case 69:
                // 裁剪完成，上传裁剪后的图片
                String path = data.getStringExtra("outputPath");
                // The crop result names the output file in the outputPath extra. Only an existing
                // file is uploaded; otherwise a failure toast is shown.
                imgFile = new File(path);
                if (imgFile != null && imgFile.exists()) {
                    // onFailed is the only callback here without the UI prefix, so its view work
                    // is posted to the main thread. On success the presenter calls uploadCallback.
                    iUploadPresenter.upload(imgFile, new UIProgressListener() {
                        @Override
                        public void onFailed(Object oo) {
                            DetailActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    hideProgress();
                                    showToast("上传图片失败");
                                }
                            });
                        }

                        @Override
                        public void onUIStart(long currentBytes, long contentLength, boolean done) {
                            super.onUIStart(currentBytes, contentLength, done);
                            showProgress("上传中");
                        }

                        @Override
                        public void onUIFinish(long currentBytes, long contentLength, boolean done) {
                            super.onUIFinish(currentBytes, contentLength, done);
                            hideProgress();
                            MyLogUtil.e("上传完成");
                        }

                        @Override
                        public void onUIProgress(long currentBytes, long contentLength, boolean done, Object tag) {

                        }

                    });
                } else {
                    showToast("选择图片失败");
                }
                break;
            case 100:
                // The school screen's result carries the teacher map as a parcelable under
                // "teacher_data".
                ModifyInfoResponse.Data item = data.getParcelableExtra("teacher_data");
                teacher_data = item;
                break;
        }
    }


    /**
     * 处理选择照片的方法
     */
    private void handleSelectPicture() {
        //选择照片的选项框
        DialogHelp.getSelectDialog(this, getResources().getStringArray(R.array.choose_picture),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the dialog row, matched against ACTION_TYPE_ALBUM and
                        // ACTION_TYPE_PHOTO.
                        goToSelectPicture(which);
                    }
                }).show();
    }

    /**
     * 选择照片
     *
     * @param which 0 相册，1 拍照
     */
    private void goToSelectPicture(int which) {
        // The album intent depends on the API level: ACTION_OPEN_DOCUMENT on Q and later,
        // ACTION_GET_CONTENT below 19, and ACTION_PICK on MediaStore images in between.
        switch (which) {
            case ACTION_TYPE_ALBUM:
                Intent intent;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    //适配 AndroidQ
                    intent = new Intent();
                    intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
                    intent.setType("image/*");
                    startActivityForResult(intent, ACTION_TYPE_ALBUM);
                } else {
                    if (Build.VERSION.SDK_INT < 19) {
                        intent = new Intent();
                        intent.setAction(Intent.ACTION_GET_CONTENT);
                        intent.setType("image/*");
                        startActivityForResult(Intent.createChooser(intent, "选择图片"), ACTION_TYPE_ALBUM);
                    } else {
                        intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        intent.setType("image/*");
                        startActivityForResult(Intent.createChooser(intent, "选择图片"), ACTION_TYPE_ALBUM);
                    }
                }
                break;
            case ACTION_TYPE_PHOTO:
                // savePath stays empty when external storage is not mounted. That empty value
                // triggers the toast and early return below.
                String savePath = "";
                // 判断存储卡是否可以用
                if (Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED)) {
                    savePath = Environment.getExternalStorageDirectory()
                            .getAbsolutePath()
                            + "/lorlaro_health/Camera/";
                    File savedir = new File(savePath);
                    if (!savedir.exists()) {
                        savedir.mkdirs();
                    }
                }

                if (StringUtils.isEmpty(savePath)) {
                    UIHelper.showToast(DetailActivity.this, "无法保存照片，请检查SD卡是否挂载");
                    return;
                }
                // The file name is stamped to the second, so two shots taken within the same
                // second get the same name.
                String photoName = "music_"
                        + new SimpleDateFormat("yyyyMMddHHmmss")
                        .format(new Date()) + ".jpg";
                File imgPath = new File(savePath, photoName);
                Uri uri;
                // The output URI depends on the API level: a file URI below 24, a FileProvider URI
                // with this authority from 24 up to Q, and a new MediaStore row on Q and later.
                if (Build.VERSION.SDK_INT < 24) {
                    uri = Uri.fromFile(imgPath);
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        //适配 AndroidQ
                        uri = createImageUri();

                    } else {
                        uri = FileProvider.getUriForFile(this, "com.lorlaro.health.fileprovider", imgPath);
                    }
                }
                // Both values are saved before launch because onActivityResult needs them to find
                // the shot.
                local_uri = uri;
                theLarge = savePath + photoName;
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                // Lets the camera app write into the given URI.
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                startActivityForResult(intent, ACTION_TYPE_PHOTO);
                break;

        }
    }

    /**
     * Inserts an empty image row into MediaStore, in external storage when it is mounted and in
     * internal storage otherwise, and returns its content URI. ContentResolver.insert returns null
     * when no row is created.
     */
    private Uri createImageUri() {
        ContentResolver resolver = getContentResolver();
        Uri outUri = null;
        ContentValues contentValues = new ContentValues();
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            outUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        } else {
            outUri = resolver.insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, contentValues);
        }
        return outUri;
    }

    /**
     * Message 1 redraws the avatar from mLoginInfo.head_img on the main thread. msg.obj is not
     * read here.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    //设置用户头像
                    ImageLoaderUtils.displayFriendHeaderByGlide(DetailActivity.this, mLoginInfo.head_img, mLoginInfo.sex, photo);
                    break;
            }
        }
    };
    @Subscribe
    public void subscribeSchool( ModifySchoolEvent event){
        mLoginInfo.school_name = event.currSchool.name;
        tv_school.setText(event.currSchool.name);
        mLoginInfo.school_id = String.valueOf(event.currSchool.id);
        mLoginInfo.student_no ="0";
        tv_stu_number.setText("");
        tv_teacher.setText("");
        tv_classroom.setText("");
        mLoginInfo.teacher_name ="";
        mLoginInfo.admin_id = "0";
        mLoginInfo.room_id ="0";
        mLoginInfo.room_name = "";
        AppContext.getInstance().updateLoginInfo(mLoginInfo);
        // Lets the name be edited again, since no student number is bound any more.
        tv_name.setEnabled(true);
    }
    @Subscribe
    public void subscribeStudentNo(ModifyStudentNoEvent event){
        tv_stu_number.setText(event.student_no);
        tv_classroom.setText(event.room_name);
        tv_teacher.setText(event.teacher_name);
        tv_name.setText(event.name);
        tv_name.setEnabled(false);
        isModifyStuNo = true;

    }

    @Subscribe
    public void subscribeName(ModifyNameEvent event){
        tv_name.setText(event.name);
    }


    @Override
    public void modifyCallback(ModifyInfoResponse modifyInfoResponse) {
        hideProgress();
        // On success the chosen sex is kept, saved, and used to redraw the avatar. Other screens
        // learn of it through SexChangeEvent.
        if (modifyInfoResponse.code == 0 && type == 2) {
            tv_sex.setText(arrayOfString[index]);
            mLoginInfo.sex = String.valueOf(index);
            AppContext.getInstance().updateLoginInfo(mLoginInfo);
            ImageLoaderUtils.displayFriendHeaderByGlide(DetailActivity.this, mLoginInfo.head_img, mLoginInfo.sex, photo);
            sendEvent(new SexChangeEvent(index));
        } else if (modifyInfoResponse.code == 0 && type == 3) {
            showToast("修改头像成功");
        } else if (type == 6) {
            if (!TextUtils.isEmpty(modifyInfoResponse.msg)) {
                showToast(modifyInfoResponse.msg);
            }

            if (modifyInfoResponse.code == 0) {
                mLoginInfo.grade = currentGrade;
                mLoginInfo.semester = currentSemester;
                mLoginInfo.paper_range = currentPaper;
                AppContext.getInstance().updateLoginInfo(mLoginInfo);
                sendEvent(new ModifyGradeSemesterEvent(currentGrade, currentSemester,currentPaper));
            }
        }
        // For the teacher, a code above 0 clears the name shown early. A code of 0 or below stores
        // the picked id and name and hides the teacher marker.
        if (type == 7) {
            if (modifyInfoResponse.code > 0) {
                tv_teacher.setText("");
            }else{
                mLoginInfo.admin_id = selectedTeacherId;
                mLoginInfo.teacher_name = tv_teacher.getText().toString();
                AppContext.getInstance().updateLoginInfo(mLoginInfo);
                tv_teacher_red.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void uploadCallback(UploadPhotoResponse uploadPhotoResponse) {
        type = 3;
        Message message = Message.obtain();
        message.obj = uploadPhotoResponse.img_path;
        message.what = 1;
        handler.sendMessage(message);
        mLoginInfo.head_img = uploadPhotoResponse.img_path;
        AppContext.getInstance().updateLoginInfo(mLoginInfo);
        sendEvent(new ModifyPhotoEvent((String) message.obj));
        //修改头像
        iModifyInfoPresenter.modify(new ModifyInfo(Integer.parseInt(mLoginInfo.uid), type, uploadPhotoResponse.img_path));
    }

    @Override
    public void uploadWithTagCallback(UploadPhotoResponse uploadPhotoResponse, Object tag) {

    }

    @Override
    public void uploadWithTagCallbackError(Object tag) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the bitmap's pixels if one was ever kept.
        if (bitmapPhoto != null) bitmapPhoto.recycle();
    }

    @Override
    public void getCfgCallback(GetCfgResponse getCfgResponse) {
        // Wraps the school's teacher list in the same Data shape the school screen returns, so
        // showSelectTeacher reads one source either way.
        ModifyInfoResponse.Data item = new ModifyInfoResponse.Data();
        item.teacher_data = getCfgResponse.data.teacher_arr;
        teacher_data = item;
        showSelectTeacher(tv_teacher);
    }

    @Subscribe
    public void subscribeUDPEvent(UDPEvent event){
        // On the student-info UDP message, the name falls back to the saved account preference
        // when it is empty. The student number and class are refreshed from mLoginInfo.
        if(event.udpMessage.code==UDPMessage.CODE_MODIFY_SUTDENT_INFO){
            String userName = mLoginInfo.name;
            if (StringUtils.isEmpty(userName)) {
                tv_name.setText((String) SharedPreferencesUtils.getParam(this, "account", ""));
            } else {
                tv_name.setText(userName);
            }
            tv_stu_number.setText(mLoginInfo.student_no);
            tv_classroom.setText(mLoginInfo.room_name);
        }
    }

    /**
     * 这里用它来处理显示年级-修改年级的顺序不同引起的下标变化
     *
     * @param index 年级
     * @return 年级在选择列表中的下标
     */
    private int dealGradeIndex(int index) {
        // Grades 5 to 9 map to rows 1 to 5 and grades 1 to 3 to rows 6 to 8. Grade 4, and any
        // value not listed, gives row 0.
        int result = 0;
        switch (index) {
            case 1:
                result = 6;
                break;
            case 2:
                result = 7;
                break;
            case 3:
                result = 8;
                break;
            case 5:
                result = 1;
                break;
            case 6:
                result = 2;
                break;
            case 7:
                result = 3;
                break;

            case 8:
                result = 4;
                break;
            case 9:
                result = 5;
                break;
        }

        return result;
    }

    private int dealSelectedGrade(int index) {
        // Inverse of dealGradeIndex, taking a 1-based row: 1 to 6 give grades 4 to 9 and 7 to 9
        // give grades 1 to 3. For example, 3 gives grade 6. Any other input gives 0.
        int result = 0;
        switch (index) {
            case 1:
                result = 4;
                break;
            case 2:
                result = 5;
                break;
            case 3:
                result = 6;
                break;
            case 4:
                result = 7;
                break;
            case 5:
                result = 8;
                break;
            case 6:
                result = 9;
                break;
            case 7:
                result = 1;
                break;

            case 8:
                result = 2;
                break;
            case 9:
                result = 3;
                break;
        }

        return result;
    }

}
