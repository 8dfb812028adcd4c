/*
 * Lets the user crop a photo, set the crop on a colored backdrop, rotate it, and save the framed
 * result as an image. onCreate finds the views, fills the color picker and decodes the image named
 * by the "path" entry of the intent's "bundle" extra, at reduced size, into the crop view. The OK
 * button runs a two-step flow keyed on cur_step. The first press crops and swaps in the preview.
 * The second press names a file and starts ImageAsyn, which saves the framing area with the
 * accumulated rotate angle, posts a CropSuccessEvent and closes the screen.
 */
package com.lorlaro.health.crop;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lorlaro.health.R;
import com.lorlaro.health.base.BaseActivity;
import com.lorlaro.health.common.NoDoubleClickListener;
import com.lorlaro.health.modules.health.adapter.XiangkuangAdapter;
import com.lorlaro.health.modules.health.bean.XuangkuangBean;
import com.lorlaro.health.utils.DisplayUtil;
import com.lorlaro.health.utils.SdCardUtil;
import com.lorlaro.utils.ScreenShotHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.pqpo.smartcropperlib.view.CropImageView;

public class CropActivity extends BaseActivity {
    private static final int REQUEST_CODE_TAKE_PHOTO = 100;
    private static final int REQUEST_CODE_SELECT_ALBUM = 200;
    private static final String EXTRA_CROPPED_FILE = "extra_cropped_file";
    private static final String EXTRA_FROM_ALBUM = "extra_from_album";

    XiangkuangAdapter adapter;
    CropImageView ivCrop;
    ImageView iv_back;
    ImageView iv_rotate;
    View view_status;
    LinearLayout ll_step_2;
    TextView btnOk;

    RecyclerView recyclerView;
    FrameLayout fl_jietuquyu, fl_bg, fl_bg_1;
    /**
     * Set just before ImageAsyn starts, and read both in doInBackground and in onPostExecute, so
     * the saved file and the path in the event use the same name.
     */
    String fileName;
    ImageView iv_zhanshi;

    /**
     * 1 while the crop frame is shown, 2 after a successful crop; the OK button branches on this
     * value.
     */
    int cur_step = 1;
    /**
     * Running rotation in degrees for fl_jietuquyu; it only grows, by 90 per tap, and the same
     * value is handed to the screenshot helper.
     */
    int rotate = 0;

    /**
     * Stores the album flag and the file under EXTRA_FROM_ALBUM and EXTRA_CROPPED_FILE; the File
     * goes in as a Serializable extra.
     */
    public static Intent getJumpIntent(Context context, boolean fromAlbum, File croppedFile) {
        Intent intent = new Intent(context, CropActivity.class);
        intent.putExtra(EXTRA_FROM_ALBUM, fromAlbum);
        intent.putExtra(EXTRA_CROPPED_FILE, croppedFile);
        return intent;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initContentView() {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);
        fl_jietuquyu = (FrameLayout) findViewById(R.id.fl_jietuquyu);
        fl_bg = (FrameLayout) findViewById(R.id.fl_bg);
        fl_bg_1 = (FrameLayout) findViewById(R.id.fl_bg_1);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        ivCrop = (CropImageView) findViewById(R.id.iv_crop);
        view_status = findViewById(R.id.view_status);
        ll_step_2 = (LinearLayout) findViewById(R.id.ll_step_2);
        iv_rotate = (ImageView) findViewById(R.id.iv_rotate);

        // The status-bar spacer is resized only on API 18 and above; on older versions it keeps
        // its layout height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            view_status.getLayoutParams().height = DisplayUtil.getStatusHeight(this);
        }

        iv_zhanshi = findViewById(R.id.iv_zhanshi);
        iv_back = findViewById(R.id.iv_back);
        btnOk = findViewById(R.id.btn_ok);
        fl_bg_1.getLayoutParams().height = DisplayUtil.getWidthInPx(this);

        adapter = new XiangkuangAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        // Six backdrop choices; only the first starts checked.
        List<XuangkuangBean> list = new ArrayList<>();
        list.add(new XuangkuangBean(Color.parseColor("#B1DAA0"), true));
        list.add(new XuangkuangBean(Color.parseColor("#8CB07D"), false));
        list.add(new XuangkuangBean(Color.parseColor("#FFE58E"), false));
        list.add(new XuangkuangBean(Color.parseColor("#89E7DC"), false));
        list.add(new XuangkuangBean(Color.parseColor("#AEC5FF"), false));
        list.add(new XuangkuangBean(Color.parseColor("#FFAEAE"), false, true));
        adapter.addAll(list);

        // A tap paints all three frame layers with the item's color and moves the single checked
        // flag: every item is cleared first, then the tapped one is set, and a full refresh
        // redraws the selection.
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                fl_bg.setBackgroundColor(adapter.getItem(position).color);
                fl_bg_1.setBackgroundColor(adapter.getItem(position).color);
                fl_jietuquyu.setBackgroundColor(adapter.getItem(position).color);
                for (XuangkuangBean xuangkuangBean : adapter.getAllData()) {
                    xuangkuangBean.checked = false;
                }
                adapter.getItem(position).checked = true;
                adapter.notifyDataSetChanged();
            }
        });

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Each tap that reaches onNoDoubleClick adds 90 degrees through objectrotationAnim.
        iv_rotate.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                objectrotationAnim();
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In step 1 a crop is taken only when canRightCrop accepts the selection, and only
                // a non-null bitmap moves cur_step to 2 and shows the preview and rotate control,
                // so a failed crop leaves the user in step 1 to retry.
                if (cur_step == 1) {
                    if (!ivCrop.canRightCrop()) {
                        showToast("请选取正确的区域");
                    } else {
                        Bitmap cropBitmap = ivCrop.crop();
                        if (cropBitmap != null) {
                            cur_step = 2;
                            iv_zhanshi.setImageBitmap(cropBitmap);
                            ivCrop.setVisibility(View.GONE);
                            ll_step_2.setVisibility(View.VISIBLE);
                            btnOk.setText("确认调整");
                            iv_rotate.setVisibility(View.VISIBLE);
                        } else {
                            showToast("截图失败，请重试");
                        }
                    }
                } else {
                    // The pattern gives fourteen digits plus ".png", so two saves within the same
                    // second get the same name.
                    fileName = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".png";
                    // The progress shown here is hidden in ImageAsyn.onPostExecute.
                    showProgress("正在生成图片");
                    new ImageAsyn().execute();
                }
            }
        });

        // The app folder under external storage is created only when storage is mounted.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String file = Environment.getExternalStorageDirectory().getAbsolutePath() + "/lorlaro_health/Camera/";
            File path = new File(file);
            if (!path.exists()) {
                path.mkdirs();
            }
        }
        // The launching intent must carry a Bundle under "bundle"; if it doesn't, getBundleExtra
        // returns null and getString throws a NullPointerException.
        String path = getIntent().getBundleExtra("bundle").getString("path");
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The bounds pass only fills outWidth and outHeight. inSampleSize is then computed from
        // them, so the second decode loads a scaled-down image.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inJustDecodeBounds = false;
        // BitmapFactory treats inSampleSize as a power of two and rounds it down, so a computed 3
        // decodes at half size.
        options.inSampleSize = calculateSampleSize(options);
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        ivCrop.setImageToCrop(bitmap);
    }

    private void objectrotationAnim() {
        // The arguments are evaluated left to right, so the animation runs from the old angle to
        // the old angle plus 90 and the field is updated in the same expression: the first tap
        // goes 0 to 90, the second 90 to 180.
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(fl_jietuquyu, "rotation", rotate, rotate += 90);
        animator2.setDuration(500);
        animator2.start();
    }

    @Override
    protected void initEvent() {

    }

    /**
     * Saves the framing area on AsyncTask's background thread, then finishes on the main thread.
     * doInBackground always returns null, so onPostExecute gets null and builds the event path
     * from fileName instead.
     */
    class ImageAsyn extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... strings) {
            ScreenShotHelper.saveScreenShotInEye(fl_bg_1, rotate, fileName);
            return null;
        }

        @Override
        protected void onPostExecute(String pah) {
            super.onPostExecute(pah);
            hideProgress();
            // The event path is SdCardUtil's normal SD card path joined with fileName by the
            // platform separator.
            CropActivity.this.sendEvent(new CropSuccessEvent(
                    SdCardUtil.getNormalSDCardPath() + File.separator + fileName
            ));
            finish();
        }
    }

    private void saveImage(Bitmap bitmap, File cropImageFile) {
        try {
            FileOutputStream os = new FileOutputStream(cropImageFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
            os.flush();
            os.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Scales by the longer side divided by 1000 in whole numbers, only once a side exceeds 1000
     * pixels: 4000x3000 gives 4, 2500x900 gives 2, and 1999x1500 gives 1. Sides of 1000 or less,
     * including the -1 set when a decode fails, keep the scale at 1.
     */
    private int calculateSampleSize(BitmapFactory.Options options) {
        int scale = 1;

        if (options.outHeight > 1000 || options.outWidth > 1000) {
            if (options.outHeight > options.outWidth) {
                scale = options.outHeight / 1000;
            } else {
                scale = options.outWidth / 1000;
            }
        }

        // Keeps the result at 1 or more, so the decode never gets a zero sample size.
        if (scale < 1) {
            scale = 1;
        }
        return scale;
    }
}
