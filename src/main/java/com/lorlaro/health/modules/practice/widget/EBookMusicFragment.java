/*
 * Shows one e-book music practice item. It deserializes the question's answer JSON into a
 * GJAccompanimentAnswer and shows the unit, analysis and related-article controls. It renders the
 * item's HTML body in a WebView and, when the activity type is 10, offers a horizontal list of
 * alternative background tracks. Picking a track rewrites mAnswer.background_file and posts an
 * EBookChangeEnjoyMusicEvent. Pressing replay stops current playback, restarts audio through the
 * activity, and reports the selected track as studied once through UploadBookPresenterImpl. The
 * WebView is paused and resumed with page visibility and the fragment lifecycle, and a full-screen
 * video container is added to and removed from the activity's content view.
 */
package com.lorlaro.health.modules.practice.widget;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lorlaro.health.R;
import com.lorlaro.health.base.BaseArtTestFragment;
import com.lorlaro.health.base.CallbackBaseResponse;
import com.lorlaro.health.common.NoDoubleClickListener;
import com.lorlaro.health.common.views.HorizontalListView;
import com.lorlaro.health.event.EBookChangeEnjoyMusicEvent;
import com.lorlaro.health.event.SubmitEvent;
import com.lorlaro.health.modules.practice.adapter.EBookEnjoyMusicAdapter;
import com.lorlaro.health.modules.practice.beans.DownloadBean;
import com.lorlaro.health.modules.practice.beans.EnjoyMusicBean;
import com.lorlaro.health.modules.practice.beans.GJAccompanimentAnswer;
import com.lorlaro.health.modules.practice.presenter.UploadBookPresenterImpl;
import com.lorlaro.health.modules.practice.view.UoloadBookView;
import com.lorlaro.health.modules.practice.vo.request.UploadBookRequest;
import com.lorlaro.health.utils.JsonUtils;
import com.lorlaro.health.utils.StringUtils;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class EBookMusicFragment extends BaseArtTestFragment<GJAccompanimentAnswer> implements UoloadBookView {


    @BindView(R.id.hlv_music)
    HorizontalListView hlv_music;
    @BindView(R.id.tv_e_book_unit)
    TextView tv_e_book_unit;
    @BindView(R.id.tv_e_book_analysis)
    TextView tv_e_book_analysis;
    @BindView(R.id.line11)
    View line11;
    @BindView(R.id.tv_e_book_analysis_title)
    TextView tv_e_book_analysis_title;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.tv_e_book_xiangguan)
    TextView tv_e_book_xiangguan;
    @BindView(R.id.ll_hlv_music)
    LinearLayout ll_hlv_music;

    /**
     * Tracks parsed from background_files, with the first one preselected. The list stays null
     * unless the activity type is 10, and it is built once per fragment instance.
     */
    List<EnjoyMusicBean> enjoyMusicBeans;

    EBookEnjoyMusicAdapter adapter;
    /**
     * Index of the selected track. It starts at 0 to match the preselected first entry, so a first
     * click on item 0 is ignored.
     */
    int selectPosition = 0;
    /**
     * Created in initData and used only to report studied tracks. Both of its callbacks below are
     * empty.
     */
    UploadBookPresenterImpl uploadBookPresenter;
    @Override
    protected String getDownloadUrl() {
        // This value changes when the user picks another track, because the item click listener
        // overwrites background_file.
        return  mAnswer.background_file;
    }

    @Override
    protected void generateDownloadBean(String path) {
        // Uses the same constant 7 that getPracticeTypeConstants returns.
        this.downloadBean = new DownloadBean(path,fileName,7);
    }

    @Override
    protected String getBanzouUrl() {
        return mAnswer.banzou_file;
    }


    @Override
    protected int getPracticeTypeConstants() {
        return 7;
    }

    @Override
    protected void initPerformanceBySubClass() {

    }

    @Override
    public void initData() {
        super.initData();
        // Type 5 reads question_answer; every other type reads answer. Both are parsed as
        // GJAccompanimentAnswer, and initView dereferences the result.
        if (mActivity.getType()==5){
            mAnswer= JsonUtils.deserialize(artPracticeBean.question_answer,GJAccompanimentAnswer.class);
        }else {
            mAnswer= JsonUtils.deserialize(artPracticeBean.answer,GJAccompanimentAnswer.class);
        }
        uploadBookPresenter = new UploadBookPresenterImpl(this);
    }

    public EBookMusicFragment() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_e_book;
    }
    /**
     * webview is null before the views are bound and after onDestroy, hence the check. When the
     * page is hidden, the WebView and its timers are paused. WebView.pauseTimers pauses JavaScript
     * timers for every WebView in the process, so resumeTimers on becoming visible is needed.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (webview!=null){
            if (isVisibleToUser){
                webview.resumeTimers();
                webview.onResume();
            }else {
                webview.onPause();
                webview.pauseTimers();
                if (fullScreenView != null) {//说明已经存在全屏的View了，所以要切换到小屏
                    // contentParentView is only set when full_content is non-empty, so the
                    // full-screen container is removed only in that case.
                    if (contentParentView!=null){
                        contentParentView.removeView(fullScreenView);
                        fullScreenView = null;
                    }
                }
            }
        }
    }
    @Override
    public void initView() {
        super.initView();
        line11.setVisibility(View.GONE);
        tv_index.setTextColor(getResources().getColor(R.color.black_text));
        tv_index.setVisibility(View.GONE);
        tb_time_remaining.setStaticText("点击播放");
        ib_replay.setBackgroundResource(R.mipmap.image_new_play);
        iv_rotate.setVisibility(View.GONE);
        ib_replay.setVisibility(View.VISIBLE);
        iv_rotate.setVisibility(View.GONE);
        // The music frame is shown only when a background track URL exists.
        if (!StringUtils.isEmpty(mAnswer.background_file)){
            fl_music.setVisibility(View.VISIBLE);
        }else {
            fl_music.setVisibility(View.GONE);
        }

        // When isAppreciation is 0, the unit label is built from unit_name; otherwise it is
        // hidden.
        if (mTActivity.isAppreciation==0){
            tv_e_book_unit.setText("第"+artPracticeBean.unit_name+"单元");
            tv_e_book_unit.setVisibility(View.VISIBLE);
        }else {
            tv_e_book_unit.setVisibility(View.GONE);
        }
        // When answer_parse is empty, the analysis views keep the visibility the layout gives
        // them.
        if (!StringUtils.isEmpty(artPracticeBean.answer_parse)){
            tv_e_book_analysis_title.setVisibility(View.VISIBLE);
            tv_e_book_analysis.setVisibility(View.VISIBLE);
            tv_e_book_analysis.setText(artPracticeBean.answer_parse);
        }

        // knowledge_article is compared as the string "1"; any other value, including null, hides
        // the link.
        if ("1".equals(artPracticeBean.knowledge_article)){
            tv_e_book_xiangguan.setVisibility(View.VISIBLE);
        }else {
            tv_e_book_xiangguan.setVisibility(View.GONE);
        }

        // Opens RepositoryActivity with this question's id and an isFromEB flag.
        tv_e_book_xiangguan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle =new Bundle();
                bundle.putString("qid",artPracticeBean.id);
                bundle.putBoolean("isFromEB",true);
                toActivity(RepositoryActivity.class,bundle);
            }
        });

        if (mTActivity.getType() == 10){
            // The list is built only once. A later initView on the same fragment reuses the list
            // and adapter, so the current selection and studyed flags survive.
            if (adapter==null||enjoyMusicBeans==null){
                enjoyMusicBeans = new ArrayList<>();
                try {
                    // Each array element needs name, audio, index and studyed. A missing key or
                    // wrong type throws JSONException, which is caught below and keeps the tracks
                    // parsed before it. For example, if the second of three elements lacks
                    // "index", the list holds only the first track.
                    if (!StringUtils.isEmpty(mAnswer.background_files)){
                        JSONArray jsonArray = new JSONArray(mAnswer.background_files);
                        for (int i = 0;i< jsonArray.length();i++){
                            EnjoyMusicBean enjoyMusicBean = new EnjoyMusicBean();
                            enjoyMusicBean.name = jsonArray.getJSONObject(i).getString("name");
                            enjoyMusicBean.audio = jsonArray.getJSONObject(i).getString("audio");
                            enjoyMusicBean.index = jsonArray.getJSONObject(i).getInt("index");
                            enjoyMusicBean.studyed = jsonArray.getJSONObject(i).getInt("studyed");
                            enjoyMusicBeans.add(enjoyMusicBean);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Marks the first track as selected, which matches selectPosition starting at 0.
                if (enjoyMusicBeans.size()>0){
                    enjoyMusicBeans.get(0).isSelect = true;
                }
                adapter = new EBookEnjoyMusicAdapter(enjoyMusicBeans,getContext());
            }

            // With zero or one track, the row is hidden and no adapter is attached, so there is
            // nothing to click.
            if (enjoyMusicBeans.size()<=1){
                ll_hlv_music.setVisibility(View.GONE);
            }else {
                ll_hlv_music.setVisibility(View.VISIBLE);
                hlv_music.setAdapter(adapter);
            }
        }

        if (StringUtils.isEmpty(artPracticeBean.full_content)){
            webview.setVisibility(View.GONE);
        }else {
            webview.setVisibility(View.VISIBLE);

            // The activity's android.R.id.content view, which serves as the parent for the
            // full-screen video container.
            contentParentView = (ViewGroup) mActivity.findViewById(android.R.id.content);
            WebSettings webSettings = webview.getSettings();
            //设置webview的一些属性，详情可以查阅文档
            webSettings.setDomStorageEnabled(true);
            webSettings.setAppCacheEnabled(true);
            //设置与Js交互的权限
            webSettings.setJavaScriptEnabled(true);
            //设置允许JS弹窗
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setDefaultTextEncodingName("UTF-8");
            // Lets the page's audio and video start without a tap.
            webSettings.setMediaPlaybackRequiresUserGesture(false);
            // Exposes the bridge as window.imagelistner, which the script injected in
            // onPageFinished calls.
            webview.addJavascriptInterface(new JavascriptInterface(getContext()), "imagelistner");
            // audioManager and listener are created only here, so when full_content is empty they
            // stay null and onPause skips the focus request.
            audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);

            listener = new AudioManager.OnAudioFocusChangeListener() {
                @Override
                public void onAudioFocusChange(int focusChange) {

                    Log.d(TAG, "onAudioFocusChange: " + focusChange);
                }
            };
            webview.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onShowCustomView(View view, CustomViewCallback callback) {
                    // Wraps the page's full-screen view in a black, match-parent layout on top of
                    // the activity content. The reference is kept so that onHideCustomView or
                    // setUserVisibleHint can remove it. The callback is not stored.
                    LinearLayout fullScreenLayout = new LinearLayout(mActivity);
                    fullScreenLayout.setOrientation(LinearLayout.VERTICAL);
                    fullScreenLayout.setBackgroundColor(getResources().getColor(R.color.black));
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    layoutParams.gravity = 17;
                    fullScreenLayout.setLayoutParams(layoutParams);
                    fullScreenLayout.addView(view);
                    contentParentView.addView(fullScreenLayout);
                    fullScreenView = fullScreenLayout;
                }

                @Override
                public void onHideCustomView() {
                    contentParentView.removeView(fullScreenView);
                    fullScreenView = null;
                }
            });

            // The prefixed style limits images and videos to the WebView's width and keeps their
            // aspect ratio. loadData reads the text as a URL, so '%' and '#' are escaped.
            webview.loadData(("<style>img{max-width:100%;height:auto}video{max-width:100%;height:auto}</style>" + artPracticeBean.full_content).replace("%", "%25").replace("#", "%23"), "text/html; charset=utf-8", "utf-8");
            webview.setWebViewClient(new WebViewClient(){
                @Override
                public void onPageFinished(WebView view, String url) {
                    // The injected script joins every img src into one comma-separated string with
                    // a trailing comma. It then makes each image call openImage with that string
                    // and its own src.
                    super.onPageFinished(view, url);
                    //解析html函数
                    webview.loadUrl("javascript:(function(){var objs = document.getElementsByTagName(\"img\");var imgurl=''; for(var i=0;i<objs.length;i++)  {imgurl+=objs[i].src+',';}for(var i=0;i<objs.length;i++)  {    objs[i].onclick=function()      {          window.imagelistner.openImage(imgurl,this.src);      }  }})()");
                }
            });
        }
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // Clicking the already selected track does nothing. Otherwise, only the clicked entry is
        // flagged, the adapter is refreshed, and the track's audio becomes background_file. For
        // example, with selectPosition 0, clicking 2 clears entries 0 and 1, selects 2, and sets
        // background_file to the audio of track 2.
        hlv_music.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (selectPosition==position){
                    return;
                }
                selectPosition = position;

                for (EnjoyMusicBean enjoyMusicBean : enjoyMusicBeans){
                    enjoyMusicBean.isSelect = false;
                }

                enjoyMusicBeans.get(position).isSelect = true;

                adapter.updateList(enjoyMusicBeans);

                mAnswer.background_file = enjoyMusicBeans.get(position).audio;
                sendEvent(new EBookChangeEnjoyMusicEvent());
            }
        });

        // Shows the spinner, then stops the activity's pending messages and media player, then
        // resets item and recording state, and only then restarts playback.
        ib_replay.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                iv_rotate.setVisibility(View.VISIBLE);
                isClickedReplay = true;
                ib_replay.setVisibility(View.GONE);
                mTActivity.removeCallbacksAndMessages();
                mTActivity.realseMediaPlayer();
                resetRecycleViewItemStatus();
                rb_record.setChecked(false);
                is_play_my_record = false;
                myRecordStatus();

                // A question type that parses to 3 goes through setCurrStateReplay; any other type
                // starts with firstPassAudio.
                if (3 == StringUtils.parseInt(artPracticeBean.type)) {
                    mTActivity.setCurrStateReplay();
                } else {
                    mTActivity.firstPassAudio();
                }

                // The bounds checks also cover enjoyMusicBeans being null for types other than 10.
                // studyed is set to 1 before the request, so repeated replays send at most one
                // request per track from this fragment, whether or not the upload succeeds.
                if (enjoyMusicBeans!=null&&enjoyMusicBeans.size()>0&&selectPosition>=0&&selectPosition<enjoyMusicBeans.size()&& enjoyMusicBeans.get(selectPosition).studyed==0){
                    enjoyMusicBeans.get(selectPosition).studyed=1;
                    UploadBookRequest uploadBookRequest = new UploadBookRequest();
                    uploadBookRequest.textbook_id = StringUtils.parseInt(artPracticeBean.textbook_id);
                    uploadBookRequest.textbook_item_id = StringUtils.parseInt(artPracticeBean.id);
                    uploadBookRequest.index = enjoyMusicBeans.get(selectPosition).index;
                    uploadBookPresenter.uploadTextbookStudyRecord(uploadBookRequest);
                }
            }
        });
    }
    @Override
    public void onResume() {
        super.onResume();
        // Resets the play label each time the fragment resumes.
        tb_time_remaining.setStaticText("点击播放");
        webview.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        webview.onPause();
        // On API level 7 and below, the audio-focus request is skipped.
        if (Build.VERSION.SDK_INT <= 7) {
            return;
        }
        // try up to 10 times to obtain transient audio focus
        if (audioManager!=null){
            // The loop stops at the first granted request. If all ten are refused, it ends without
            // focus. The listener only logs focus changes.
            for (int i = 0; i < 10; i++) {
                int audioFocus = audioManager.requestAudioFocus(listener,
                        AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                if (AudioManager.AUDIOFOCUS_REQUEST_GRANTED == audioFocus) {
                    Log.d(TAG, "I get Audio right: ");
                    return;
                }
            }
        }
    }

    /**
     * Created in initView only when the item has HTML content; used by onPause to request focus.
     */
    AudioManager audioManager;
    AudioManager.OnAudioFocusChangeListener listener;

    public class JavascriptInterface {
        private Context context;
        public JavascriptInterface(Context context) {
            this.context = context;
        }
        @android.webkit.JavascriptInterface
        public void openImage(String imgs,String img) {
            if (!StringUtils.isEmpty(imgs)){
                String[] split = imgs.split(",");
                ArrayList<String> strings = new ArrayList<>();
                for (int i = 0;i<split.length;i++){
                    strings.add(split[i]);
                }
                showPreviewDialog(strings,0,img);
            }
        }
    }
    /**
     * The activity content view; the full-screen video container is added to it.
     */
    private  ViewGroup contentParentView;
    /**
     * Non-null only while a full-screen video container is attached to contentParentView.
     */
    private View fullScreenView = null;
    @Override
    @Subscribe
    public void subscribeSubmitEvent(SubmitEvent submitEvent) {
        super.subscribeSubmitEvent(submitEvent);
    }

    @Override
    public void onDestroy() {
        // Destroys the WebView before the base teardown. Nulling the field makes
        // setUserVisibleHint skip it afterwards.
        webview.destroy();
        webview = null;
        super.onDestroy();
    }

    /**
     * The upload result is ignored. The track was already marked studied locally, so a failed
     * upload is not retried by this fragment.
     */
    @Override
    public void uploadBookCallback(CallbackBaseResponse object) {

    }

    @Override
    public void uploadBookError() {

    }
}
