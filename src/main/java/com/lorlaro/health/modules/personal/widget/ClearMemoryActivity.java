/*
 * Shows a button that empties the folder at GJConstant.APP_MUSIC in the background. initData reads
 * the folder's size once and splits the returned text into a number and a two-character unit. A
 * zero or unreadable size leaves the button grey and disabled. A tap runs CleanTask off the main
 * thread. Its completion posts a message to myHandler, which shows a toast and disables the button
 * again, so the button is spent after one cleaning.
 */
package com.lorlaro.health.modules.personal.widget;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.lorlaro.health.R;
import com.lorlaro.health.base.StuBaseActivity;
import com.lorlaro.health.common.constants.GJConstant;
import com.lorlaro.health.utils.DataCleanManager;
import com.lorlaro.utils.MyLogUtil;
import com.google.android.material.appbar.AppBarLayout;

import java.io.File;

public class ClearMemoryActivity extends StuBaseActivity implements View.OnClickListener {
    @BindView(2131296395)
    AppBarLayout al_main;
    @BindView(R.id.tv_clear)
    TextView      tv_clear;
    private float percent         = 0;
    private float first_percent   = 0;
    private float memorySize      = 0f;
    private float nowMemorySize   = 0f;   //当前显示占用内存大小
    private float decreasing_size = 0f;   //减去的值
    private String unit;
    private File   musicFile;

    /**
     * Handles only what 0, which CleanTask sends when deletion ends.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                showToast("清理完成");
                tv_clear.setBackgroundResource(R.drawable.bg_grey_angle_25);
                tv_clear.setEnabled(false);
            }

        }
    };

    @Override
    protected void initEvent() {
        tv_clear.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        musicFile = new File(GJConstant.APP_MUSIC);
        try {
            String fileSize = DataCleanManager.getCacheSize(musicFile);
            // For a string like "3.5MB", everything but the last two characters parses to 3.5, and
            // the unit becomes "MB". A string shorter than two characters, or a non-numeric
            // prefix, throws and is caught below, leaving memorySize at 0.
            memorySize = Float.parseFloat(fileSize.substring(0, fileSize.length() - 2));
            unit = fileSize.substring(fileSize.length() - 2, fileSize.length());
            percent = memorySize / 10f;
            // Worked values: a size of 25 gives 2.5, clamped to 1; 0.4 gives 0.04, raised to 0.1;
            // 5 keeps 0.5.
            if (percent > 1) {   //第一次确定百分比并不更改
                percent = 1;
            } else if (memorySize < 1f && memorySize > 0f) {
                percent = 0.1f;
            } else if (memorySize <= 0f) {
                percent = 0.0f;
            }
            first_percent = percent;
            if (memorySize>0f){
                decreasing_size = memorySize/(first_percent*100);
            }
        } catch (Exception e) {
            MyLogUtil.e(e.toString());
        }
    }

    @Override
    protected void initView() {
        super.initView();
        al_main.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        if (memorySize <= 0f) {
            tv_clear.setBackgroundResource(R.drawable.bg_grey_angle_25);
            tv_clear.setEnabled(false);
        }
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_clear_memory);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_clear:
                // Re-checks the size, so a tap with nothing to delete only shows the toast.
                if (memorySize <= 0f) {
                    showToast("清理完成");
                    return;
                }
                tv_clear.setEnabled(false);
                new CleanTask().execute();
                testSize();
                break;
        }
    }

    private void testSize() {

    }

    private class CleanTask extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... params) {
            DataCleanManager.deleteFolderFile(GJConstant.APP_MUSIC, false);
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // The button is enabled here only for the queued handler message to disable it again
            // with the grey style right after.
            tv_clear.setEnabled(true);
            myHandler.sendEmptyMessage(0);

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
        }
    }
}
