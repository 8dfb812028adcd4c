/*
 * Shows a drawing-expression practice question and lets the student answer it by uploading a photo
 * or a picked image. initData builds the submit request and parses the answer, initView chooses
 * between the upload state and the display state, and initEvent wires the image and upload
 * buttons. An upload runs in this order: permission request, source dialog, camera or picker,
 * onActivityResult, then upLoadFile, which compresses and uploads the file. After that,
 * uploadCallback submits the returned path through reviewSubmit, and upLoadPaintExpressCallback
 * refreshes the view. The request object and the imageUrls list are shared by these steps, so both
 * must exist before any click or callback uses them.
 */
package com.lorlaro.health.modules.practice.widget;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;

import cn.edu.zafu.coreprogress.listener.ProgressListener;

import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lorlaro.health.R;
import com.lorlaro.health.base.BaseArtTestFragment;
import com.lorlaro.health.common.net.upload.UploadPresenterImpl;
import com.lorlaro.health.common.views.HomeWorkTakePhotoDialog;
import com.lorlaro.health.interfaces.IUploadPresenter;
import com.lorlaro.health.interfaces.IUploadView;
import com.lorlaro.health.modules.archive.beans.ImageBean;
import com.lorlaro.health.modules.personal.vo.response.UploadPhotoResponse;
import com.lorlaro.health.modules.practice.beans.PaintExpressionAnswer;
import com.lorlaro.health.modules.practice.presenter.ExpressPaintAnswerPresenterImpl;
import com.lorlaro.health.modules.practice.view.IUploadPaintExpressView;
import com.lorlaro.health.modules.practice.vo.request.UploadPaintExpressAnswerRequest;
import com.lorlaro.health.modules.practice.vo.response.ExpressPaintAnswerResponse;
import com.lorlaro.health.utils.ArtTestUtil;
import com.lorlaro.health.utils.CommonUtils;
import com.lorlaro.health.utils.ImageLoaderUtils;
import com.lorlaro.health.utils.ImageUtils;
import com.lorlaro.health.utils.StringUtils;
import com.lorlaro.health.utils.UIHelper;
import com.yongchun.library.model.LocalMedia;
import com.yongchun.library.view.ImageSelectorActivity;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileCallback;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Serves as the view for both presenters created in initData. One presenter returns the
 * file-upload result through uploadCallback, and the other returns the answer-submit result
 * through upLoadPaintExpressCallback.
 */
public class PaintExpressionFragment extends BaseArtTestFragment<PaintExpressionAnswer> implements IUploadView, IUploadPaintExpressView {
    private IUploadPresenter iUploadPresenter;
    private ExpressPaintAnswerPresenterImpl paintAnswerPresenter;


    @BindView(R.id.ll_sing_answer)
    LinearLayout ll_sing_answer;
    //绘画表达题
    @BindView(R.id.fl_paint_expression)
    FrameLayout fl_paint_expression;

    @BindView(R.id.ll_up_load)
    LinearLayout ll_up_load;

    @BindView(R.id.image_paint_expression)
    ImageView image_paint_expression;

    @BindView(R.id.image_up_load)
    ImageView image_up_load;

    @BindView(R.id.image_teacher_paint_expression)
    ImageView image_teacher_paint_expression;

    @BindView(R.id.tv_pingyu)
    TextView tv_pingyu;

    @BindView(R.id.tv_evaluate)
    TextView tv_evaluate;

    @BindView(R.id.tv_re_upload)
    TextView tv_re_upload;

    private UploadPaintExpressAnswerRequest request;

    @Override
    protected int getPracticeTypeConstants() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_paint_expression;
    }

    @Override
    protected void initPerformanceBySubClass() {

    }


    @Override
    protected String getDownloadUrl() {
        return null;
    }

    @Override
    protected String getBanzouUrl() {
        return null;
    }

    @Override
    public void checkIfBackGroundFileExist() {

    }

    @Override
    protected void generateDownloadBean(String practiceId) {

    }


    @Override
    public void initData() {
        super.initData();
        iUploadPresenter = new UploadPresenterImpl(this);
        paintAnswerPresenter = new ExpressPaintAnswerPresenterImpl(this);
        request = new UploadPaintExpressAnswerRequest();

        // paper_id and qid are set once here, and later uploads only change upload_answer, so
        // every submit from this fragment targets the same paper and question.
        request.paper_id = mTActivity.getData().practice_id;
        request.qid = artPracticeBean.qid;
        // Activity type 5 reads the answer JSON from question_answer; every other type reads it
        // from answer.
        if (mActivity.getType() == 5) {
            mAnswer = CommonUtils.getGson().fromJson(artPracticeBean.question_answer, PaintExpressionAnswer.class);
        } else {
            mAnswer = CommonUtils.getGson().fromJson(artPracticeBean.answer, PaintExpressionAnswer.class);
        }
    }

    /**
     * URLs for the preview dialog: the option images parsed from the question content, with the
     * student's uploaded image kept at the end once it is added.
     */
    private ArrayList<String> imageUrls;

    @Override
    public void initView() {
        super.initView();
        fl_paint_expression.setVisibility(View.VISIBLE);

        ll_sing_answer.setVisibility(View.GONE);

        imageUrls = ArtTestUtil.getPaintOptionImage(artPracticeBean.content);


        // An empty upload_answer and the literal "-1" both count as not uploaded. In that case the
        // upload button and the status label show, while the re-upload link and both result images
        // are hidden.
        if (StringUtils.isEmpty(artPracticeBean.upload_answer) || "-1".equals(artPracticeBean.upload_answer)){
            tv_re_upload.setVisibility(View.GONE);
            tv_right_wrong.setText("未上传");
            tv_right_wrong.setVisibility(View.VISIBLE);
            image_paint_expression.setVisibility(View.GONE);
            image_teacher_paint_expression.setVisibility(View.GONE);
            ll_up_load.setVisibility(View.VISIBLE);
        }else {
            ll_up_load.setVisibility(View.GONE);
            tv_re_upload.setVisibility(View.VISIBLE);

            tv_right_wrong.setVisibility(View.GONE);
            image_paint_expression.setVisibility(View.VISIBLE);
            // The click handler previews only when the tag is "1", so with "0" a tap reloads the
            // uploaded image into this view instead of opening the preview.
            image_paint_expression.setTag("0");
            ImageLoaderUtils.displayPHeaderByGlide(mActivity,  artPracticeBean.upload_answer,image_paint_expression);

            // The teacher's marked image is shown only when a URL is present; Glide caches it on
            // disk with DiskCacheStrategy.ALL.
            if (!StringUtils.isEmpty(artPracticeBean.teacher_image_remark)){
                image_teacher_paint_expression.setVisibility(View.VISIBLE);
                Glide.with(mActivity).load(artPracticeBean.teacher_image_remark).diskCacheStrategy(DiskCacheStrategy.ALL).into(image_teacher_paint_expression);
            }else {
                image_teacher_paint_expression.setVisibility(View.GONE);
            }
        }

        // offline_type "1" overrides both branches above and hides both upload entry points, so an
        // offline question can be viewed but not answered here.
        if (!StringUtils.isEmpty(artPracticeBean.offline_type) && "1".equals(artPracticeBean.offline_type)){
            ll_up_load.setVisibility(View.GONE);
            tv_re_upload.setVisibility(View.GONE);
        }

        // The remark label and text are only ever made visible, never hidden, so when there is no
        // remark their visibility is whatever the layout gives them.
        if (!StringUtils.isEmpty(artPracticeBean.teacher_remark)){
            tv_pingyu.setVisibility(View.VISIBLE);
            tv_evaluate.setVisibility(View.VISIBLE);
            tv_evaluate.setText(artPracticeBean.teacher_remark);
        }
    }

    @Override
    public void initEvent() {
        super.initEvent();
        image_paint_expression.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With tag "1", the uploaded URL is appended if missing and the preview opens at
                // the last index. For example, two option images plus the upload give size 3, so
                // the preview starts at index 2.
                if (image_paint_expression.getTag() != null && image_paint_expression.getTag().toString().equals("1")) {
                    if (!imageUrls.contains(artPracticeBean.upload_answer)) {
                        imageUrls.add(artPracticeBean.upload_answer);
                    }
                    showPreviewDialog(image_paint_expression,imageUrls, imageUrls.size() - 1);
                }else {
                    ImageLoaderUtils.displayPHeaderByGlide(mActivity, artPracticeBean.upload_answer,image_paint_expression);
                }
            }
        });

        // The upload button and the re-upload link start the same permission-then-pick flow.
        image_up_load.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                readLocationImage();
            }
        });

        tv_re_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                readLocationImage();
            }
        });
    }

    /**
     * Asks for storage and camera permissions and then opens the source dialog. Both outcomes are
     * ignored while isPaused is set, so no dialog or toast appears over a paused fragment.
     */
    private void readLocationImage(){
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(getBaseActivity(),
                new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
        }, new PermissionsResultAction() {
            @Override
            public void onGranted() {
                if (isPaused) return;
                handleSelectPicture();
            }
            @Override
            public void onDenied(String permission) {
                if (isPaused) return;
                showToast("没有读取文件权限,请到设置->应用管理 添加本应用的相关权限");
            }
        });
    }

    /**
     * 权限系统回调方法
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
        // Passes the system result to PermissionsManager, which is how the pending
        // PermissionsResultAction from readLocationImage receives onGranted or onDenied.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    private void handleSelectPicture(){

        HomeWorkTakePhotoDialog.Builder takePhotoDialog = new HomeWorkTakePhotoDialog.Builder(getContext());
        takePhotoDialog.setTakePhotoClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Dialog choice 1 leads to the camera (goToSelectPicture(1)) and choice 2 to the
                // gallery picker (goToSelectPicture(0)). Any other value only dismisses the
                // dialog.
                switch (which){
                    case 1:
                        goToSelectPicture(1);
                        break;
                    case 2:
                        goToSelectPicture(0);
                        break;
                }
                dialog.dismiss();
            }
        });
        takePhotoDialog.create().show();
    }

    List<ImageBean> imageBeanList = new ArrayList<ImageBean>();

    /**
     * 选择图片
     * @param type
     */
    private void goToSelectPicture(int type) {
        if (type == 0) {//选择图片
            List<LocalMedia> selectImageList = new ArrayList<>();
            int size = imageBeanList.size();
            for (int i = 0; i < imageBeanList.size(); i++) {
                if (i < size - 1) {
                    selectImageList.add(new LocalMedia(imageBeanList.get(i).image_path));
                }
            }
            // Launches the library's image selector from this fragment, so its result arrives in
            // this fragment's onActivityResult.
            ImageSelectorActivity.start(this, 1, 1, false, true, true);
        } else if (type == 1) {//拍照
            File file2;
            String fileName = "";
            File filePath = null;
            String filePathStrNew = "";
            // The photo target directory is zhixue/Camera under external storage, created if
            // absent. When storage is not mounted, filePathStrNew stays empty and the method
            // returns after a toast.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                String SDPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/zhixue/Camera/";
                filePathStrNew = SDPath;
                filePath = new File(SDPath);
                if (!filePath.exists()) {
                    filePath.mkdirs();
                }
            }

            if (StringUtils.isEmpty(filePathStrNew)){
                UIHelper.showToast(getContext(), "无法保存照片，请检查SD卡是否挂载");
                return;
            }
            // The file name carries a yyyyMMddHHmmss timestamp, so its precision is one second.
            fileName = "zhixue_" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date())
                    + ".jpg";
            file2 = new File(filePathStrNew, fileName);
            Uri uriForFile;
            if (Build.VERSION.SDK_INT < 24) {
                uriForFile = Uri.fromFile(file2);
            } else {
                uriForFile = FileProvider.getUriForFile(getContext(), "com.lorlaro.health.fileprovider", file2);
            }
            // Stores the target path because a camera intent given EXTRA_OUTPUT writes to that
            // file rather than returning the path; onActivityResult reads it back for request code
            // 1.
            theLarge = filePathStrNew + fileName;
            Intent imageCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uriForFile);
            startActivityForResult(imageCaptureIntent, 1);
        }
    }

    /**
     * theLarge holds the pending camera file path between the camera launch and its result.
     */
    private String theLarge, theThumbnail;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 takes the image path from the Uri in data, and request code 1 takes it
        // from theLarge; both then share the upload path. A result other than RESULT_OK ends
        // without uploading.
        switch (requestCode) {
            case 0:
            case 1://拍照
                if (resultCode != Activity.RESULT_OK){
                    return;
                }
                String path = "";
                if (requestCode == 0) {//相册
                    Uri selectedImage = data.getData();
                    path = ImageUtils.getImagePath(selectedImage, getBaseActivity());
                } else if (requestCode == 1){//拍照
                    path = theLarge;
                }
                showProgress("正在上传图片...");
                local_image = path;
                upLoadFile(path);
                break;
            // Request code 66 is handled only when the result code is also 66 and data is
            // non-null; the first entry of outputList is the one uploaded.
            case 66:
                if (resultCode == 66){
                    if (data != null) {
                        List<LocalMedia> outputList = (List<LocalMedia>) data.getSerializableExtra("outputList");
                        showProgress("正在上传图片...");
                        local_image = outputList.get(0).getPath();
                        upLoadFile(outputList.get(0).getPath());
                    }
                }
                break;
        }

    }


    private String local_image;
    /**
     * A no-argument Handler binds to the looper of the thread that constructs the fragment.
     * failed() posts message 1 to it after 500 ms, and only that value shows the failure toast.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1){//上传失败
                showErrorToast("上传失败");
            }
        }
    };

    /**
     * The chain is compress, then upload, then uploadCallback submits the answer. A failed
     * compression ends the progress as failed; otherwise each step runs only if the file it needs
     * exists, and else nothing further happens.
     */
    private void upLoadFile(String local_image){
        File file = new File(local_image);
        if (file.exists()) {
            Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
            // Tiny compresses the image with default options into a new output file, and that
            // compressed file, not the original, is what gets uploaded.
            Tiny.getInstance().source(local_image).asFile().withOptions(options).compress(new FileCallback() {
                @Override
                public void callback(boolean isSuccess, String outfile) {
                    if (!isSuccess || outfile == null) {
                        hideProgressFailure("上传失败");
                        return;
                    }
                    File temp = new File(outfile);
                    if (temp.exists()){
                        // Upload progress is ignored here; success reaches this fragment
                        // separately through uploadCallback.
                        iUploadPresenter.upload(temp, new ProgressListener() {
                            @Override
                            public void onProgress(long currentBytes, long contentLength, boolean done, Object tag) {

                            }

                            @Override
                            public void failed() {
                                handler.sendEmptyMessageDelayed(1,500);
                            }
                        });
                    }
                }
            });

        }
    }

    @Override
    public void uploadCallback(UploadPhotoResponse response) {
        // A null response ends the chain. Otherwise the server path becomes request.upload_answer
        // before reviewSubmit, while artPracticeBean.upload_answer changes only after that submit
        // succeeds.
        if (response != null){
            String img_path = response.img_path;
            request.upload_answer = img_path;
            paintAnswerPresenter.reviewSubmit(request);
        }
    }

    /**
     * The tagged callbacks are unused because upLoadFile calls upload without a tag.
     */
    @Override
    public void uploadWithTagCallback(UploadPhotoResponse response, Object tag) {

    }

    @Override
    public void uploadWithTagCallbackError(Object tag) {

    }

    @Override
    public void upLoadPaintExpressCallback(ExpressPaintAnswerResponse response) {
        if (response != null){
            // Only code 0 counts as success, and any other code shows the server message. On
            // success the old uploaded URL is removed from imageUrls and the new one appended, so
            // the list holds at most one upload, at its end.
            if (response.code == 0){
                if (!StringUtils.isEmpty(artPracticeBean.upload_answer) && imageUrls.contains(artPracticeBean.upload_answer)){
                    imageUrls.remove(artPracticeBean.upload_answer);
                }
                artPracticeBean.upload_answer = request.upload_answer;
                imageUrls.add( artPracticeBean.upload_answer);

                // Switches the view to the uploaded state: loading placeholder, teacher image
                // hidden, upload button and status label hidden, re-upload link shown. The tag is
                // then reset to "0" before loading the new URL.
                image_paint_expression.setVisibility(View.VISIBLE);
                image_teacher_paint_expression.setVisibility(View.GONE);
                image_paint_expression.setImageResource(R.mipmap.image_loading_new);
                ll_up_load.setVisibility(View.GONE);
                tv_re_upload.setVisibility(View.VISIBLE);
                tv_right_wrong.setVisibility(View.GONE);
                image_paint_expression.setTag("0");
                ImageLoaderUtils.displayPHeaderByGlide(mActivity,  artPracticeBean.upload_answer,image_paint_expression);
            }else {
                showErrorToast(response.msg);
            }
        }
    }

    @Override
    public void upLoadPaintExpressError() {

    }
}
