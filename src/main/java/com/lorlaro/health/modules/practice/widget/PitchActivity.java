/*
 * Plays an audio file through a bound service and scrolls a pitch chart in step with playback.
 * initData hands the file name and path to PitchPlayMusicService and starts and binds it. Once
 * connected, the handler builds the chart from the JSON extra and sizes the seek bar to the track
 * duration. A background loop started in onStart polls the binder while needShow is set and posts
 * UPDATE_SCO and UPDATE_END messages to the main-thread handler. The play button, the seek bar and
 * the end-of-track reset each recompute mCurrentSrcollX and startTime, which the handler and the
 * loop share.
 */
package com.lorlaro.health.modules.practice.widget;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextSwitcher;

import butterknife.BindView;

import com.lorlaro.health.R;
import com.lorlaro.health.base.BaseActivity;
import com.lorlaro.health.common.views.pitch.MusicPitchSystemBean;
import com.lorlaro.health.common.views.pitch.MusicPitchUserBean;
import com.lorlaro.health.common.views.pitch.MusicSystemBean;
import com.lorlaro.health.common.views.pitch.MusicSystemJBean;
import com.lorlaro.health.common.views.pitch.PitchPlayMusicService;
import com.lorlaro.health.common.views.pitch.PitchView;
import com.lorlaro.health.utils.JsonUtils;
import com.lorlaro.health.utils.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class PitchActivity extends BaseActivity implements Runnable, SeekBar.OnSeekBarChangeListener {
    @BindView(R.id.pv_view)
    PitchView mPitchView;
    @BindView(R.id.tv_music_duration)
    TextSwitcher mTextSwitcher;
    @BindView(R.id.iv_music_state)
    ImageView iv_music_state;
    @BindView(R.id.sb_proess)
    SeekBar mSeekBar;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    private String json;
    /**
     * 每个时间间隔移动的位移
     */
    private float itemSrcollenght = 0.4f;
    /**
     * 设置两次移动的时间间隔
     */
    private int timeUint = 2;
    private Intent mIntent;
    /**
     * Result of bindService; relese unbinds and stops the service only while this is true and then
     * clears it, so the back key, the back button and onDestroy can all call relese without
     * unbinding twice.
     */
    private boolean isBound;
    private MyConn mConn;
    private Thread mThread;
    /**
     * Loop flag for run(): set to true when the thread starts, and set to false by onStop and
     * relese to end the loop.
     */
    private boolean running;
    private PitchPlayMusicService.MusicBinder mMusicController;
    SimpleDateFormat timeFormat = new SimpleDateFormat("mm:ss");
    {
        // UTC keeps a millisecond count formatted as a Date free of any local offset, so 83000 ms
        // shows as 01:23.
        timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }
    /**
     * Scroll offset in pixels where the current stretch of playback began; UPDATE_SCO adds elapsed
     * time times itemSrcollenght to it.
     */
    private float mCurrentSrcollX;
    private long mMusicDuration;
    /**
     * Message codes handled by UIhandle on the main thread: build the chart, reach the end of the
     * track, scroll, or fail to initialise.
     */
    public static final int UPDATE_UI = 0x01;
    public static final int UPDATE_END = 0x02;
    public static final int UPDATE_SCO = 0x03;
    public static final int CREAT_ERROR = 0x04;

    public Handler UIhandle = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if(msg.what==UPDATE_UI) {
                updateUi();
            }
            else if(msg.what==UPDATE_SCO)
            {
                // Elapsed time since play was pressed; for example, from offset 400 after 1000 ms
                // the chart scrolls to 400 + 0.4 * 1000 = 800, and while needShow is false it
                // holds at the stored offset.
                long time=System.currentTimeMillis()-startTime;
                int intTime=(int)time;
                if(needShow)
                    mPitchView.scrollTo((int)(itemSrcollenght*intTime+mCurrentSrcollX),0);
                else
                    mPitchView.scrollTo((int)(mCurrentSrcollX),0);

            }
            else if(msg.what==UPDATE_END)
            {
                // End of track: the icon returns to play, the offset and start time are zeroed,
                // and the seek bar, the player position and the chart all rewind to the start.
                iv_music_state.setImageResource(R.mipmap.music_play);
                mCurrentSrcollX=0;
                startTime=0;
                mSeekBar.setProgress(0);
                mMusicController.setPosition(0);
                mPitchView.scrollTo(0, 0);
            }
            else if(msg.what==CREAT_ERROR)
            {
                // Shows the failure text, then finishes half a second later so the toast is shown
                // before the screen closes.
                Toast.makeText(PitchActivity.this,"初始化文件失败",0).show();
                UIhandle.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                },500);
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature and fullscreen flags are set before super.onCreate, because a window
        // feature must be requested before content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题

            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);//设置全屏

        Window _window = getWindow();
        _window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#000000")));
        WindowManager.LayoutParams lp = _window.getAttributes();
        // Hides the navigation bar; the immersive flag keeps it hidden until the user swipes it
        // back.
        lp.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE;
        _window.setAttributes(lp);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initData() {
        super.initData();
        // The launching intent must carry a Bundle under "bundle"; fileName and filePath go to the
        // service, and json is kept for updateUi.
        Bundle bundleExtra = getIntent().getBundleExtra("bundle");
        String fileName = bundleExtra.getString("fileName");
        String filePath = bundleExtra.getString("filePath");
        json = bundleExtra.getString("json");
        mConn = new MyConn();
        mIntent = new Intent(this, PitchPlayMusicService.class);
        mIntent.putExtra("fileName",fileName);
        mIntent.putExtra("filePath",filePath);
        // The service is both started and bound, so it runs apart from the binding until relese
        // stops it.
        startService(mIntent);
        isBound = bindService(mIntent, mConn, BIND_AUTO_CREATE);

    }

    @Override
    protected void initView() {
        super.initView();
        mTextSwitcher.setInAnimation(this, android.R.anim.fade_in);
        mTextSwitcher.setOutAnimation(this, android.R.anim.fade_out);
    }

    @Override
    protected void initEvent() {
        mSeekBar.setOnSeekBarChangeListener(this);
        iv_music_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggle: when playing, it pauses, stops scrolling and stores position *
                // itemSrcollenght as the new offset so scrolling resumes where playback stopped.
                // Otherwise it plays and stamps startTime, from which UPDATE_SCO measures elapsed
                // time.
                if (mMusicController!=null) {
                    if (mMusicController.playCanUse()) {
                        if (mMusicController.getPlayerState()) {
                            needShow = false;
                            iv_music_state.setImageResource(R.mipmap.music_play);
                            mMusicController.pause();
                            mCurrentSrcollX = mMusicController.getPosition()* itemSrcollenght;
                        } else {
                            needShow = true;
                            iv_music_state.setImageResource(R.mipmap.music_stop);
                            mMusicController.play();    //点击播放
                            startTime = System.currentTimeMillis();

                        }
                    }
                }
            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                relese();
                finish();
            }
        });
    }

    //连接服务
    private class MyConn implements ServiceConnection {


        //连接到服务的时候执行的
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Reads the duration and asks for the chart build only when the player is usable;
            // otherwise it posts the error message that closes the screen.
            mMusicController = (PitchPlayMusicService.MusicBinder) service;
            if(mMusicController.playCanUse()) {
                mMusicDuration = mMusicController.getMusicDuration();
                UIhandle.sendEmptyMessage(UPDATE_UI);        //发送更新界面的指令
            }
            else
            {
                UIhandle.sendEmptyMessage(CREAT_ERROR);
            }
        }

        //断开服务的时候执行的
        @Override
        public void onServiceDisconnected(ComponentName name) {
            mMusicController = null;
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        // A new polling thread is created on every onStart; run() sets running back to true
        // itself.
        mThread = new Thread(this);
        mThread.start();
    }

    /**
     * 刷新界面
     */
    private void updateUi() {

        // Builds the chart data. The seek bar max uses the same units as the duration, and the
        // seek bar progress is set from the player position.
        mSeekBar.setMax((int) mMusicDuration);
        MusicSystemBean musicSystemBean = JsonUtils.deserialize(json, MusicSystemBean.class);
        List<String> xySb = new ArrayList<>();
        // Y-axis labels: the seven note names from C to B.
        xySb.add("C");
        xySb.add("D");
        xySb.add("E");
        xySb.add("F");
        xySb.add("G");
        xySb.add("A");
        xySb.add("B");
        List<MusicPitchSystemBean> xmlBeans = musicSystemBean.xml;
        List<MusicPitchUserBean> soundBeans = musicSystemBean.user;
        List<MusicSystemJBean> musicSystemJBeans=new ArrayList<>();
        List<MusicPitchUserBean> musicPitchUserBeans=new ArrayList<>();
        int begin = 0;
        int now=1;
        int size=xmlBeans.size();
        // Splits the system entries into runs of consecutive equal j, held as subList views of
        // xmlBeans. With j values 1,1,2,2,2,3 it splits at i=2 and i=5, giving [0,2) and [2,5),
        // and the tail [5,6) is added below. Because now starts at 1, a first entry whose j is not
        // 1 produces an empty first group.
        for(int i=0;i<size;i++)
        {
            MusicPitchSystemBean musicPitchSystemBean=xmlBeans.get(i);
            if(musicPitchSystemBean.j!=now)
            {
                List<MusicPitchSystemBean> list=xmlBeans.subList(begin,i);
                now=musicPitchSystemBean.j;
                MusicSystemJBean systemJBean=new MusicSystemJBean();
                systemJBean.PList=list;
                musicSystemJBeans.add(systemJBean);
                begin=i;
            }
        }
        // Adds the last run; an empty xml list produces no group.
        if(begin<size)
        {
            MusicSystemJBean systemJBean=new MusicSystemJBean();
            systemJBean.PList=xmlBeans.subList(begin,size);
            musicSystemJBeans.add(systemJBean);
        }
        int uSize=soundBeans.size();
        // Keeps each user entry whose n equals a system entry's n and whose t lies within that
        // entry's ts..te, inclusive; a user entry matching several system entries is added once
        // per match, in system-entry order.
        for(int i=0;i<size;i++)
        {
            MusicPitchSystemBean musicPitchSystemBean=xmlBeans.get(i);
            for(int j=0;j<uSize;j++)
            {
                MusicPitchUserBean musicPitchUserBean=soundBeans.get(j);
                if(musicPitchSystemBean.n==musicPitchUserBean.n&&(musicPitchUserBean.t<=musicPitchSystemBean.te)&&(musicPitchUserBean.t>=musicPitchSystemBean.ts))
                {
                    musicPitchUserBeans.add(musicPitchUserBean);
                }
            }
        }
        mPitchView.setCanvasData(mMusicDuration, xySb, musicSystemJBeans, musicPitchUserBeans);

    }

    @Override
    protected void onStop() {
        //紧急回收线程,如果不这样销毁线程,将会有一个线程一直在运行
        running = false;
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        relese();
        super.onDestroy();
    }

    private void relese()
    {
        // Stops the polling loop and, only on the first call while bound, unbinds and stops the
        // service.
        running=false;
        if (isBound) {
            unbindService(mConn);
            stopService(mIntent);
            isBound = false;
        }
    }
    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_pitch);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Reacts only to user drags. It pauses playback if playing, then maps progress
        // proportionally onto the chart: with a canvas length of 10000, progress 30000 and max
        // 60000, the offset becomes 5000.
        if (fromUser && mMusicController != null) {
            if(mMusicController.getPlayerState()) {
                mMusicController.pause();
                needShow = false;
                iv_music_state.setImageResource(R.mipmap.music_play);
            }
            mCurrentSrcollX = mPitchView.getTotalCanvasLength() * progress / mSeekBar.getMax();
            mPitchView.scrollTo((int) (mCurrentSrcollX), 0);
            // The progress is a millisecond position, shown as mm:ss.
            Date date=new Date(progress);
            String timeStr=timeFormat.format(date);
            mTextSwitcher.setCurrentText(timeStr);

        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // When the drag ends, it recomputes the offset and seeks the player, but does not resume
        // playback.
        mCurrentSrcollX = mPitchView.getTotalCanvasLength() * seekBar.getProgress() / mSeekBar.getMax();
        if (mMusicController != null) {
            mMusicController.setPosition(seekBar.getProgress());
        }
    }

    /**
     * true 表示 应该滚动
     */
    boolean needShow = false;
    /**
     * Wall-clock milliseconds at the last press of play; reset to 0 at the end of the track.
     */
    long startTime=0;
    /**
     * Last polled player position, read later by the runnable posted to the text switcher.
     */
    long currentMediaPosition = 0;
    @Override
    public void run() {
        running = true;
        try {
            while (running) {
                if (mMusicController!=null) {

                    // Works only while scrolling is active: each pass polls the position, requests
                    // a scroll, checks for the end, moves the seek bar and posts the time text.
                    if (needShow) {
                        currentMediaPosition = mMusicController.getPosition();
                        UIhandle.sendEmptyMessage(UPDATE_SCO);
                        if(mMusicController.playFinish())
                        {
                            // Clearing needShow on finish stops further polling, so UPDATE_END is
                            // sent once per finished playback.
                            needShow=false;
                            UIhandle.sendEmptyMessage(UPDATE_END);
                        }
                        mSeekBar.setProgress((int) (currentMediaPosition));
                        mTextSwitcher.post(new Runnable() {
                            @Override
                            public void run() {
                                Date date = new Date(currentMediaPosition);
                                String timeStr = timeFormat.format(date);
                                mTextSwitcher.setCurrentText(timeStr);
                            }
                        });
                    }
                }
                // An interrupt ends the loop through the catch below.
                Thread.sleep(timeUint);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key releases the service before the default handling closes the activity.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            relese();
        }
        return super.onKeyDown(keyCode,event);
    }
}
