/*
 * Shows a line-dragging question: the answer JSON gives a background picture and correct segments
 * or points on a 600×400 reference grid, which are scaled to a canvas sized from the screen width.
 * initData parses the answer and, outside type 5, scatters each shape at random so the user must
 * drag it back. initView and loadImage then fill the views, and tv_answer stays disabled until the
 * picture loads. Editing happens in a PopupDragLine opened from tv_answer, and a
 * PaintDragLineEvent for this index replaces redLines. A SubmitEvent or the review path rebuilds
 * the correct lines and draws them, not draggable, on the analysis board.
 */
package com.lorlaro.health.modules.practice.widget;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.lorlaro.health.AppManager;
import com.lorlaro.health.R;
import com.lorlaro.health.base.BaseArtTestFragment;
import com.lorlaro.health.common.NoDoubleClickListener;
import com.lorlaro.health.common.views.ClickLineView;
import com.lorlaro.health.common.views.RedLine;
import com.lorlaro.health.common.views.RoundTextView;
import com.lorlaro.health.event.ChuangGuanPlayAgainEvent;
import com.lorlaro.health.event.PaintDragLineEvent;
import com.lorlaro.health.event.SubmitEvent;
import com.lorlaro.health.interfaces.OnCollectListener;
import com.lorlaro.health.modules.practice.beans.PaintDragLineAnswer;
import com.lorlaro.health.modules.practice.beans.UploadDragBean;
import com.lorlaro.health.modules.practice.beans.UploadDragLineBean;
import com.lorlaro.health.modules.practice.beans.UploadDragPointBean;
import com.lorlaro.health.utils.CommonUtils;
import com.lorlaro.health.utils.DisplayUtil;
import com.lorlaro.health.utils.StringUtils;
import com.google.gson.Gson;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Random;

/**
 * 连线题
 */
public class PaintDragLineFragment extends BaseArtTestFragment<PaintDragLineAnswer> {

    @BindView(R.id.image_drag_line)
    ImageView image_drag_line;
    @BindView(R.id.tv_answer)
    RoundTextView tv_answer;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.image_p)
    ImageView image_p;
    /**
     * Board that shows the user's lines; its height and bounds are set from canvasH and canvasW at
     * runtime, and dragging is turned off in review and after submit.
     */
    @BindView(R.id.click_line_view)
    ClickLineView click_line_view;
    @BindView(R.id.fl_drag_line)
    FrameLayout fl_drag_line;
    @BindView(R.id.fl_drag_line1)
    FrameLayout fl_drag_line1;
    @BindView(R.id.analusis_image_p)
    ImageView analusis_image_p;
    @BindView(R.id.analusis_image_drag_line)
    ImageView analusis_image_drag_line;
    /**
     * Read-only board that draws the correct lines from setRightAnswer after submit or in review.
     */
    @BindView(R.id.analusis_click_line_view)
    ClickLineView analusis_click_line_view;

    int canvasW;//用户画的板子尺寸
    /**
     * Height keeps the 600:400 reference ratio and is derived from canvasW in initData.
     */
    int canvasH;
    /**
     * Shapes in canvas pixels. They are built by setRightAnswer, scattered in initData, and
     * replaced by PaintDragLineEvent or by setRightAnswer again on submit. The list stays null
     * until the first initData.
     */
    ArrayList<RedLine> redLines;
    /**
     * Set only when the picture bitmap arrives; the frame click handlers use it to choose between
     * preview and retry.
     */
    boolean loadImageSuccess = false;
    /**
     * Single-entry list holding the picture URL, passed to the preview dialog.
     */
    ArrayList<String> urls;

    /**
     * The user's uploaded lines and points, built only for type 5 and drawn on click_line_view by
     * initPerformanceBySubClass.
     */
    ArrayList<RedLine> myAnswerRedLines;

    @Override
    protected int getPracticeTypeConstants() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_drag_line;
    }

    @Override
    public void initData() {
        super.initData();

        // Type 5 reads question_answer, other types read answer; both are parsed into the same
        // PaintDragLineAnswer class.
        if (mActivity.getType() == 5){
            mAnswer = CommonUtils.getGson().fromJson(artPracticeBean.question_answer,PaintDragLineAnswer.class);
        }else {
            mAnswer = CommonUtils.getGson().fromJson(artPracticeBean.answer,PaintDragLineAnswer.class);
        }
        // The canvas is the screen width less 56dp, and its height is 2/3 of that to match the
        // 600×400 grid. For example, a width of 1000px gives canvasH 666 after the int cast.
        canvasW = DisplayUtil.getWidthInPx(getContext()) - DisplayUtil.dp2px(getContext(),56);
        canvasH = (int)( canvasW*400/600f );

        urls = new ArrayList<>();
        urls.add(mAnswer.getArt_pic());

        // This guard builds the shapes only once, so a later initData with redLines already set
        // does not reshuffle them.
        if ( redLines == null ){
            setRightAnswer();
            // For type 5 there is no shuffle; the uploaded answer is parsed into myAnswerRedLines
            // and shown next to the correct lines.
            if (mActivity.getType() == 5){
                myAnswerRedLines = new ArrayList<>();
                // An empty upload or "-1" leaves myAnswerRedLines empty.
                if (StringUtils.isEmpty(artPracticeBean.upload_answer) || "-1".equals(artPracticeBean.upload_answer)){

                }else {
                    Gson gson = new Gson();
                    UploadDragBean uploadDragBean = null;

                    // A malformed upload is swallowed here and leaves uploadDragBean null, so no
                    // user lines are built.
                    try {
                        uploadDragBean = gson.fromJson(
                                artPracticeBean.upload_answer,
                                UploadDragBean.class);
                    }catch (Exception e){}

                    if ( uploadDragBean != null ){
                        if ( uploadDragBean.getLine() != null ){
                            // Each uploaded line has beginPt and endPt as "x,y" on the 600×400
                            // grid and is scaled like setRightAnswer; for example, "300,200" on a
                            // 1000×666 canvas gives 500,333. A line is kept only when its end
                            // point splits into two parts.
                            for (int i = 0; i < uploadDragBean.getLine().size(); i++) {
                                UploadDragLineBean bean = uploadDragBean.getLine().get(i);
                                RedLine redLine = new RedLine();
                                redLine.type = 1;
                                if ( bean.getBeginPt() != null ){
                                    String[] xs = bean.getBeginPt().split(",");
                                    if ( xs != null && xs.length == 2 ){
                                        redLine.startX = (StringUtils.parseFloat(xs[0])*canvasW)/600f;
                                        redLine.startY = (StringUtils.parseFloat(xs[1])*canvasH)/400f;
                                    }
                                }
                                if ( bean.getEndPt() != null ){
                                    String[] xs = bean.getEndPt().split(",");
                                    if ( xs != null && xs.length == 2 ){
                                        redLine.stopX = (StringUtils.parseFloat(xs[0])*canvasW)/600f;
                                        redLine.stopY = (StringUtils.parseFloat(xs[1])*canvasH)/400f;
                                        myAnswerRedLines.add(redLine);
                                    }
                                }
                            }
                        }
                        // Single points (type 3) need only pt; points that do not split into two
                        // parts are dropped.
                        if ( uploadDragBean.getPoint() != null ){
                            for (int i = 0; i < uploadDragBean.getPoint().size(); i++) {
                                UploadDragPointBean bean = uploadDragBean.getPoint().get(i);
                                RedLine redLine = new RedLine();
                                redLine.type = 3;
                                if ( bean.getPt() != null ){
                                    String[] xs = bean.getPt().split(",");
                                    if ( xs != null && xs.length == 2 ){
                                        redLine.startX = (StringUtils.parseFloat(xs[0])*canvasW)/600f;
                                        redLine.startY = (StringUtils.parseFloat(xs[1])*canvasH)/400f;
                                        myAnswerRedLines.add(redLine);
                                    }
                                }
                            }
                        }
                    }
                }
            }else {
                // Outside type 5, each correct shape is scattered so the user must drag it back;
                // setRightAnswer recomputes the correct coordinates on submit.
                Random random = new Random();
                for (int i = 0; i < redLines.size(); i++) {
                    RedLine redLine = redLines.get(i);
                    // Type 1 moves only along X, toward the wider margin, so the segment stays
                    // inside the canvas. With canvasW 1000 and X from 200 to 500, the right margin
                    // of 500 is at least the left margin of 200, so the shift is right by 0..499
                    // and maxX stays below 1000.
                    if (redLine.type == 1){
                        float maxX = Math.max(redLine.startX,redLine.stopX);
                        float minX = Math.min(redLine.startX,redLine.stopX);
                        float cha = canvasW-maxX;
                        if ( cha >= minX ){
                            // Math.max(1, ...) keeps the bound positive because nextInt throws on
                            // 0; a margin under 1 then always gives a shift of 0.
                            int randomSpace = random.nextInt( Math.max(1,(int)cha) );
                            redLine.startX = redLine.startX+randomSpace;
                            redLine.stopX = redLine.stopX+randomSpace;
                        }else {
                            int randomSpace = random.nextInt( Math.max(1,(int)minX) );
                            redLine.startX = redLine.startX-randomSpace;
                            redLine.stopX = redLine.stopX-randomSpace;
                        }
                    }
                    // Type 2 does the same along Y against canvasH.
                    if (redLine.type == 2){
                        float maxY = Math.max(redLine.startY,redLine.stopY);
                        float minY = Math.min(redLine.startY,redLine.stopY);
                        float cha = canvasH-maxY;
                        if ( cha >= minY ){
                            int randomSpace = random.nextInt( Math.max(1,(int)cha) );
                            redLine.startY = redLine.startY+randomSpace;
                            redLine.stopY = redLine.stopY+randomSpace;
                        }else {
                            int randomSpace = random.nextInt( Math.max(1,(int)minY) );
                            redLine.startY = redLine.startY-randomSpace;
                            redLine.stopY = redLine.stopY-randomSpace;
                        }
                    }
                    // Type 3 is a point placed anywhere on the canvas; its stop coordinates stay
                    // as parsed.
                    if (redLine.type == 3){
                        redLine.startX = random.nextInt(canvasW);
                        redLine.startY = random.nextInt(canvasH);
                    }
                    // The scattered position is copied into the old* fields.
                    redLine.oldstartX = redLine.startX;
                    redLine.oldstartY = redLine.startY;
                    redLine.oldstopX = redLine.stopX;
                    redLine.oldstopY = redLine.stopY;
                }
            }
        }
    }

    /**
     * Rebuilds redLines from the correct list. Each entry's move value becomes the shape type, and
     * its points string holds "x-y" pairs split by commas: the first pair is the start, the second
     * the stop, and later pairs are ignored. A pair without exactly two parts leaves those
     * coordinates unset. Values are scaled from 600×400, so canvasW and canvasH must already be
     * set. For example, "60-40,540-40" on a 1000×666 canvas gives a line from 100,66.6 to
     * 900,66.6.
     */
    private void setRightAnswer() {
        redLines = new ArrayList<>();
        for (int i = 0; i < ((PaintDragLineAnswer)mAnswer).getCorrect().size(); i++) {
            PaintDragLineAnswer.CorrectBean correctBean = ((PaintDragLineAnswer) mAnswer).getCorrect().get(i);
            RedLine redLine = new RedLine();
            redLine.type = correctBean.getMove();
            String[] points = correctBean.getPoints().split(",");
            for (int j = 0; j < points.length; j++) {
                String point = points[j];
                String[] xys = point.split("-");
                if ( xys != null && xys.length == 2 ){
                    if ( j == 0 ){
                        redLine.startX = (StringUtils.parseFloat(xys[0])*canvasW)/600f;
                        redLine.startY = (StringUtils.parseFloat(xys[1])*canvasH)/400f;
                    }
                    if ( j == 1 ){
                        redLine.stopX = (StringUtils.parseFloat(xys[0])*canvasW)/600f;
                        redLine.stopY = (StringUtils.parseFloat(xys[1])*canvasH)/400f;
                    }
                }
            }
            redLines.add(redLine);
        }
    }

    /**
     * The answer button starts disabled, and loadImage enables it on success. Outside type 5 the
     * board gets its bounds, its height and the scattered lines; for type 5 nothing is set on the
     * board here.
     */
    @Override
    public void initView() {
        super.initView();
        tv_answer.setEnabled( false );
        loadImage();
        if (mActivity.getType() != 5){
            click_line_view.setMaxXP(canvasW);
            click_line_view.setMaxYP(canvasH);
            click_line_view.getLayoutParams().height = canvasH;
            click_line_view.setRedLines(redLines);
        }
    }

    /**
     * Shows a loading placeholder, then fetches the picture as a bitmap through Glide with full
     * disk caching. On success it sizes the picture to canvasH, hides the placeholder and enables
     * answering; for types 5, 3, 4 and 11 it also fills the analysis picture. On failure it
     * disables answering and shows a reload image, and a tap on either frame then retries the
     * load.
     */
    private void loadImage(){
        loadImageSuccess = false;
        image_p.setImageResource(R.mipmap.image_loading_new);
        analusis_image_p.setImageResource(R.mipmap.image_loading_new);
        Glide.with(getContext()).load(mAnswer.getArt_pic()).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                loadImageSuccess = true;
                tv_answer.setEnabled(true);
                image_drag_line.getLayoutParams().height = canvasH;
                image_drag_line.setImageBitmap(resource);
                image_p.setVisibility(View.GONE);
                if (mActivity.getType() == 5 || mActivity.getType() == 3
                        || mActivity.getType() == 4||
                        mActivity.getType() == 11){
                    analusis_image_drag_line.getLayoutParams().height = canvasH;
                    analusis_image_drag_line.setImageBitmap(resource);
                    analusis_image_p.setVisibility(View.GONE);
                }
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                super.onLoadFailed(e, errorDrawable);

                tv_answer.setEnabled(false);
                loadImageSuccess = false;

                image_p.setVisibility(View.VISIBLE);
                analusis_image_p.setVisibility(View.VISIBLE);

                image_p.setImageResource(R.mipmap.image_practice_reload);
                analusis_image_p.setImageResource(R.mipmap.image_practice_reload);
            }
        });
    }

    @Override
    public void initEvent() {
        super.initEvent();
        tv_answer.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The popup receives the canvas size, the picture URL and the current redLines
                // list, and opens under the toolbar.
                PopupDragLine popupSelectColor = new PopupDragLine( getContext(),canvasW,canvasH,((PaintDragLineAnswer)mAnswer).getArt_pic(),redLines );
                popupSelectColor.setIndex( index );
                popupSelectColor.setOnCollectListener(new OnCollectListener() {
                    @Override
                    public void setOnCollectListener() {
                        // Collect is forwarded only when the foreground activity's simple class
                        // name is ArtTestActivity.
                        if(AppManager.getAppManager().currentActivity().getClass().getSimpleName().equals("ArtTestActivity")) {
                            ((ArtTestActivity) mActivity).collect();
                        }
                    }
                });
                popupSelectColor.showAsDropDown( mActivity.mToolbar,0,0 );
            }
        });
        fl_drag_line1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both picture frames open the preview once the picture has loaded, and otherwise
                // start the load again.
                if (loadImageSuccess)
                showPreviewDialog(image_p,urls,0);
                else loadImage();
            }
        });
        fl_drag_line.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loadImageSuccess)
                showPreviewDialog(analusis_image_p,urls,0);
                else loadImage();
            }
        });
    }

    /**
     * The download and accompaniment hooks below are empty or return null; this fragment only
     * fetches its picture, through loadImage.
     */
    @Override
    public void checkIfBackGroundFileExist() {
        
    }

    @Override
    protected void generateDownloadBean(String url) {
        
    }

    @Override
    protected String getBanzouUrl() {
        return null;
    }

    @Override
    protected String getDownloadUrl() {
        return null;
    }

    /**
     * Review display: the user's uploaded lines go on click_line_view and the correct ones on the
     * analysis board, both with dragging off. The score shows real_score rounded when present, so
     * "87.6" shows 88分; otherwise it shows the accuracy percentage. An answer of "0" replaces both
     * with the unanswered text in orange.
     */
    @Override
    protected void initPerformanceBySubClass() {
        fl_drag_line.setVisibility(View.VISIBLE);
        tv_answer.setVisibility(View.GONE);
        rl_record.setVisibility(View.GONE);
        tv_result.setVisibility(View.VISIBLE);
        if(mTActivity.collection==1){
            tv_right_wrong.setVisibility(View.GONE);
        }else {
            tv_right_wrong.setVisibility(View.VISIBLE);
        }
        if (!StringUtils.isEmpty(artPracticeBean.real_score)) {
            float score = Float.parseFloat(artPracticeBean.real_score);
            tv_right_wrong.setText(Math.round(score) + "分");
        }else{
            tv_right_wrong.setText("正确率:  " + artPracticeBean.accuracy + "%");
        }
        if (artPracticeBean.answer.equals("0")){
            tv_right_wrong.setText("未答题");
            tv_right_wrong.setTextColor(getContext().getResources().getColor(R.color.orange));
        }else {
            tv_right_wrong.setTextColor(getContext().getResources().getColor(R.color.black_text));
        }
        tv_result.setText("正确答案:" );
        click_line_view.setMaxXP(canvasW);
        click_line_view.setMaxYP(canvasH);
        click_line_view.getLayoutParams().height = canvasH;
        click_line_view.setCanDrag(false);
        click_line_view.setRedLines(myAnswerRedLines);
        analusis_click_line_view.setMaxXP(canvasW);
        analusis_click_line_view.setMaxYP(canvasH);
        analusis_click_line_view.getLayoutParams().height = canvasH;
        analusis_click_line_view.setCanDrag(false);
        analusis_click_line_view.setRedLines(redLines);
    }

    @Subscribe
    public void subscribeChuangGuanPlayAgainEvent(ChuangGuanPlayAgainEvent event){
        // Clears both pause flags so that PaintDragLineEvent updates are handled again after a
        // replay.
        isPaused = false;
        isPause = false;
    }

    @Subscribe
    public void subscribePaintDragLineEvent(PaintDragLineEvent event){
        // Ignored while paused. Otherwise only the event for this question's index replaces
        // redLines and redraws the board, so the next popup opens with the edited lines.
        if (isPaused) {
            return;
        }
        if ( event.test_index == index ){
            this.redLines = event.redLines;
            click_line_view.setRedLines(event.redLines);
        }
    }

    @Override
    @Subscribe
    public void subscribeSubmitEvent(SubmitEvent event){
        // The super call runs for every submit, and the rest applies only to this question.
        // setRightAnswer replaces the user's redLines with the unscattered correct ones, which the
        // read-only analysis board then draws.
        super.subscribeSubmitEvent(event);
        if (event.index != this.index){
            return;
        }
        tv_answer.setVisibility(View.GONE);
        fl_drag_line.setVisibility(View.VISIBLE);
        tv_right.setVisibility(View.VISIBLE);
        setRightAnswer();
        analusis_click_line_view.setMaxXP(canvasW);
        analusis_click_line_view.setMaxYP(canvasH);
        analusis_click_line_view.getLayoutParams().height = canvasH;
        analusis_click_line_view.setCanDrag(false);
        analusis_click_line_view.setRedLines(redLines);
    }
}
