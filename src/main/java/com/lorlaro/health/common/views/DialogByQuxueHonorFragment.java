/*
 * Shows a dialog announcing a newly earned honor and lets the user share it as an image. The
 * caller fills the public fields before the view is built, because newInstance puts nothing in the
 * arguments. initView writes the texts and starts loading the honor image from honor_url. The
 * share button works only once that image has loaded. It then posts an event, shows progress and
 * renders an off-screen share layout to a PNG on a worker thread. After that, handler shares the
 * file. If the image has not loaded, the share button retries the load instead.
 */
package com.lorlaro.health.common.views;

import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.lorlaro.health.AppContext;
import com.lorlaro.health.R;
import com.lorlaro.health.base.BaseFragment;
import com.lorlaro.health.common.constants.GJConstant;
import com.lorlaro.health.event.BusProvider;
import com.lorlaro.health.event.ShareNeedInfoEvent;
import com.lorlaro.health.utils.DisplayUtil;
import com.lorlaro.health.utils.ImageUtils;
import com.lorlaro.health.utils.ShareUtil;
import com.lorlaro.health.utils.StringUtils;

import java.io.IOException;

public class DialogByQuxueHonorFragment extends BaseFragment {
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;
    @BindView(R.id.tv_message)
    TextView tv_message;
    @BindView(R.id.tv_hint)
    TextView tv_hint;
    @BindView(R.id.tv_share)
    TextView tv_share;
    @BindView(R.id.image_honor)
    ImageView image_honor;
    /**
     * Read in initView and generateShareBitmap. A null or empty message, hint or confirm leaves
     * the layout's own text in place.
     */
    public String message;
    public String hint;
    public String confirm;
    public String honor_url;
    public Bitmap honor_bitmap;
    public String honor_sub_id;
    /**
     * Gates the share button: it is set only from the Glide callbacks in loadBitmap.
     */
    boolean load_bitmap_success=false;
    private OnSingleConfirmClickListener onSingleConfirmClickListener;

    /**
     * The varargs are ignored and the returned fragment has an empty argument bundle, so all
     * content must come from the public fields.
     */
    public static DialogByQuxueHonorFragment newInstance(String... message) {
        Bundle args = new Bundle();
        DialogByQuxueHonorFragment fragment = new DialogByQuxueHonorFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.dialogAnim;
        Window win = this.getDialog().getWindow();
        // Side insets of space_30 keep the dialog off the screen edges when its width is
        // MATCH_PARENT.
        win.getDecorView().setPadding((int) getResources().getDimension(R.dimen.space_30), 0, (int) getResources().getDimension(R.dimen.space_30), 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        DisplayUtil displayUtil=new DisplayUtil(getContext());
        if(DisplayUtil.getWidthInDp(getContext())>=800)//大于800dp的屏幕就是平板，所以要把平板上的对话框限制一下宽度
            lp.width = DisplayUtil.dp2px(getContext(), 540);
        else
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dialog_by_quxue_honor;
    }

    @Override
    public void initEvent() {
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(load_bitmap_success){
                    // honor_sub_id is parsed with StringUtils.parseInt before the event is posted,
                    // so it must hold a number string.
                    BusProvider.getBusInstance().post(new ShareNeedInfoEvent(StringUtils.parseInt(honor_sub_id),AppContext.getLoginUserId(),10));
                    showProgress("正在生成图片，请稍后...");
                    // The file name is chosen when this delayed task runs, from the current time.
                    // Each share therefore writes a new PNG under STORAGEPATH.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            fileName = GJConstant.STORAGEPATH +  System.currentTimeMillis() + ".png";
                            // Rendering and saving run off the main thread; generateShareBitmap
                            // reports back through handler.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    generateShareBitmap();
                                }
                            }).start();
                        }
                    }, 100);
                }else {
                    // A tap before the image is ready only restarts the load; the user must tap
                    // again to share.
                    loadBitmap();
                }

            }
        });
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        // The prefix is six characters, so the cyan span covers exactly message. For example, for
        // "Star" the span runs from 6 to 10.
        if (!TextUtils.isEmpty(message)) {
            SpannableString spannableString = new SpannableString("获得新荣誉："+message);
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.cyan)), 6, 6+message.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_message.setText(spannableString);
        }
        if (!TextUtils.isEmpty(hint)) {
            tv_hint.setText(hint);
        }
        if (!TextUtils.isEmpty(confirm)) {
            tv_confirm.setText(confirm);
        }
        loadBitmap();
    }
    /**
     * Glide decodes honor_url as a Bitmap and caches it on disk. On success the bitmap is kept in
     * honor_bitmap for the share image and shown in image_honor. On failure the flag stays false,
     * so share calls this method again.
     */
    private void loadBitmap(){
        Glide.with(getContext())
                .load(honor_url)
                .asBitmap()
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        load_bitmap_success=true;
                        honor_bitmap=resource;
                        image_honor.setImageBitmap(resource);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                     super.onLoadFailed(e,errorDrawable);
                      load_bitmap_success=false;
                    }
                });
    }
    public void setOnSingleConfirmClickListener(OnSingleConfirmClickListener onSingleConfirmClickListener) {
        this.onSingleConfirmClickListener= onSingleConfirmClickListener;
    }
    public interface OnSingleConfirmClickListener{
        void onConfirmClick(String tag);
    }
    /**
     * Set on the main thread by the delayed task, then read by the worker thread and by handler.
     */
    private String fileName;
    /**
     * Any message it receives ends the progress and shares the file at fileName; saveImageToSD is
     * given this handler.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            hideProgress();
            ShareUtil.shareNativeImageWithFriend(getContext(), fileName);
        }
    };
    /**
     * Inflates the share layout without a parent and fills it from message and honor_bitmap. It
     * measures the layout at exactly 667dp wide by 375dp high, lays it out and captures its
     * drawing cache. The result is saved to fileName at quality 100.
     */
    private void generateShareBitmap(){
        View view = getBaseActivity().getLayoutInflater().inflate(R.layout.layout_share_single_honor, null);
        TextView tv_title=(TextView) view.findViewById(R.id.tv_title);
        ImageView image_honor=(ImageView) view.findViewById(R.id.image_honor);
        String honor_name=message;
        String title="我在瑞儿美学生端中，趣学获得"+honor_name+"，快来和我一起学习吧！！";
        SpannableString spannableString = new SpannableString(title);
        // The first span colors indexes 2 to 8 of the fixed title. The honor name starts at index
        // 14, right after the 14-character lead-in.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.yellow)), 2, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // message must be non-null here, since its length sets the span end. For example, for
        // "Star" the span runs from 14 to 18.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.yellow)), 14, 14+honor_name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_title.setText(spannableString);
        image_honor.setImageBitmap(honor_bitmap);
        view.setDrawingCacheEnabled(true);
        view.measure(View.MeasureSpec.makeMeasureSpec(DisplayUtil.dp2px(getContext(), 667), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(DisplayUtil.dp2px(getContext(), 375), View.MeasureSpec.EXACTLY));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();
        try {
            ImageUtils.saveImageToSD(getContext(), fileName,bitmap, 100, handler);
        } catch (IOException e) {
            e.printStackTrace();
            // On a save error, progress is hidden via handler.post so the UI call leaves the
            // worker thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    hideProgress();
                }
            });
        }
        // Below API 21 the cached bitmap is recycled once the save call returns.
        if (Build.VERSION.SDK_INT < 21) {
            bitmap.recycle();
        }

    }

}
