/*
 * Shows a full-screen popup where the user moves red lines over an image, and reports their
 * positions when it closes. The constructor loads the image from url with Glide, sizes the image
 * and the ClickLineView to the canvas height, and hands over the RedLine list. It starts with
 * nothing selected and all four direction controllers disabled. When a line is picked,
 * ClickLineView calls back with that line and the callback enables only the controllers that suit
 * its type; each controller tap passes its position to translateRedLine. Reset copies every line's
 * stored old coordinates back, and each dismissal posts a PaintDragLineEvent with index, the
 * view's lines and the canvas size.
 */
package com.lorlaro.health.modules.practice.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.lorlaro.health.R;
import com.lorlaro.health.common.views.ClickLineView;
import com.lorlaro.health.common.views.DialogFragmentWithConfirm;
import com.lorlaro.health.common.views.RedLine;
import com.lorlaro.health.common.views.RoundClickRelativeLayout;
import com.lorlaro.health.event.BusProvider;
import com.lorlaro.health.event.PaintDragLineEvent;
import com.lorlaro.health.interfaces.OnClickCancleListener;
import com.lorlaro.health.interfaces.OnClickOkListener;
import com.lorlaro.health.interfaces.OnCollectListener;
import com.lorlaro.health.interfaces.OnSetControllerListener;
import com.lorlaro.health.utils.DialogHelp;

import java.util.ArrayList;
import java.util.List;

public class PopupDragLine extends PopupWindow implements OnClickOkListener, OnClickCancleListener {
    /**
     * The caller's list, kept by reference, so reset writes into these same RedLine objects.
     */
    ArrayList<RedLine> redLines;
    ClickLineView click_line_view;
    ImageView image_drag_line,image_p;
    TextView tv_reback,tv_close;
    View view,v_collect;
    /**
     * Optional; while it is null, taps on v_collect do nothing.
     */
    private OnCollectListener OnCollectListener;

    public void setOnCollectListener(OnCollectListener OnCollectListener) {
        this.OnCollectListener = OnCollectListener;
    }

    Context mContext;
    private LayoutInflater mInflater;
    /**
     * Direction controllers. Their order in mControllerList fixes the position each one passes to
     * translateRedLine.
     */
    private RoundClickRelativeLayout rlLeft, rlTop, rlRight, rlBottom;
    private List<RoundClickRelativeLayout> mControllerList;
    private View mContentView;
    private DialogFragmentWithConfirm confirmResetDialogFragment;
    LinearLayout ll_reback;
    String url;
    /**
     * Sent first in the dismissal event; it stays 0 until setIndex is called.
     */
    private int index;
    /**
     * Canvas size given by the caller. It bounds the drag coordinates, sets both view heights and
     * is sent back in the dismissal event.
     */
    int canvasW, canvasH;

    public PopupDragLine(Context context, int canvasW, int canvasH, String url, ArrayList<RedLine> redLines) {
        super(context);
        this.mContext = context;
        this.redLines = redLines;
        this.canvasW = canvasW;
        this.canvasH = canvasH;
        this.url = url;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContentView = mInflater.inflate(R.layout.fragment_dialog_drag_line, null);
        ll_reback = mContentView.findViewById(R.id.ll_reback);
        tv_reback = mContentView.findViewById(R.id.tv_reback);
        tv_close = mContentView.findViewById(R.id.tv_close);
        click_line_view = mContentView.findViewById(R.id.click_line_view);
        image_drag_line = mContentView.findViewById(R.id.image_drag_line);
        view = mContentView.findViewById(R.id.view);
        v_collect = mContentView.findViewById(R.id.v_collect);
        image_p=mContentView.findViewById(R.id.image_p);

        rlLeft = (RoundClickRelativeLayout) mContentView.findViewById(R.id.rl_controller_left);
        rlTop = (RoundClickRelativeLayout) mContentView.findViewById(R.id.rl_controller_top);
        rlRight = (RoundClickRelativeLayout) mContentView.findViewById(R.id.rl_controller_right);
        rlBottom = (RoundClickRelativeLayout) mContentView.findViewById(R.id.rl_controller_bottom);
        // Order matters: left, top, right and bottom become positions 0, 1, 2 and 3 in
        // initListener.
        mControllerList = new ArrayList<>();
        mControllerList.add(rlLeft);
        mControllerList.add(rlTop);
        mControllerList.add(rlRight);
        mControllerList.add(rlBottom);

        setContentView(mContentView);

        // The load is asynchronous, so image_p stays visible until the bitmap arrives. On arrival
        // the image takes the canvas height and image_p is hidden.
        Glide.with(mContext).load(url).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                image_drag_line.getLayoutParams().height = canvasH;
                image_drag_line.setImageBitmap(resource);
                image_p.setVisibility(View.GONE);
            }
        });

        // Drag positions are capped at canvasW and canvasH, and the line view gets the same height
        // as the image.
        click_line_view.setCanDrag(true);
        click_line_view.setMaxXP(canvasW);
        click_line_view.setMaxYP(canvasH);
        click_line_view.getLayoutParams().height= canvasH;
        click_line_view.setRedLines(redLines);
        // Starts with no selection and every controller disabled, so no direction can be used
        // until a line is picked.
        setControllerEnable(false);
        click_line_view.resetSelect();

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Not focusable and not outside-touchable, so a tap outside does not dismiss this popup;
        // the shown listeners close it through view or tv_close.
        setFocusable(false);
        setOutsideTouchable(false);
        setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(mContext, R.color.transparent)));
        setTouchable(true);
        // Selection is cleared first, and only then are the lines read for the event together with
        // index and the canvas size.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                click_line_view.resetSelect();
                BusProvider.getBusInstance().post(new PaintDragLineEvent(index,click_line_view.getRedLines(),
                        canvasW,canvasH));
            }
        });

        initListener();

    }

    /**
     * Applies one enabled state to all four controllers.
     */
    private void setControllerEnable(boolean ability) {
        for (RelativeLayout relativeLayout : mControllerList) {
            relativeLayout.setEnabled(ability);
        }
    }
    @Override
    public void onClickCancle(String tag) {
        if (tag.equals("reset")) {
            confirmResetDialogFragment.dismiss();
        }
    }

    @Override
    public void onCLickOk(String tag) {
        // Each line returns to its old start and stop coordinates in place. The view then receives
        // the list again, selection is cleared and the controllers are disabled, which matches the
        // state right after construction.
        if (tag.equals("reset")) {
            for (RedLine redLine:redLines){
                redLine.startX=redLine.oldstartX;
                redLine.startY=redLine.oldstartY;
                redLine.stopX=redLine.oldstopX;
                redLine.stopY=redLine.oldstopY;
            }
            click_line_view.setRedLines(redLines);
            click_line_view.resetSelect();
            setControllerEnable(false);
        }
    }

    private void showResetDialog() {
        if (null == confirmResetDialogFragment) {
            confirmResetDialogFragment = new DialogFragmentWithConfirm();
            confirmResetDialogFragment.setOnClickCancleListener(this);
            confirmResetDialogFragment.setOnClickOkListener(this);
            confirmResetDialogFragment.setTag("reset");
            confirmResetDialogFragment.setCancelable(false);
        }
        confirmResetDialogFragment.setMessage("确认重置？");
        confirmResetDialogFragment.setOk("确定");
        confirmResetDialogFragment.setCancel("取消");
        DialogHelp.showSpecifiedFragmentDialog(confirmResetDialogFragment);
    }

    private void initListener() {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        v_collect.setOnClickListener(view->{
            if (OnCollectListener!=null){
                OnCollectListener.setOnCollectListener();
            }
        });
        ll_reback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showResetDialog();
            }
        });
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // position is a final copy of i, so each lambda keeps its own value; for example, tapping
        // the top controller passes 1.
        for (int i = 0; i < mControllerList.size(); i++) {
            final int position = i;
            mControllerList.get(position).setOnClickListener(view -> {
                click_line_view.translateRedLine(position);
            });
        }
        click_line_view.setOnSetControllerListener(new OnSetControllerListener() {
            @Override
            public void setOnSetControllerListener(RedLine lastRedLine) {
                // All controllers are disabled first, then re-enabled by type only when the line
                // is selected. Type 1 enables left and right, type 2 enables top and bottom, and
                // type 3 enables all four. A null line, an unselected line or any other type
                // leaves all four disabled.
                if (lastRedLine == null) {
                    setControllerEnable(false);
                } else {
                    setControllerEnable(false);
                    if (lastRedLine.isSelect) {
                        switch (lastRedLine.type) {
                            case 1:
                                rlLeft.setEnabled(true);
                                rlRight.setEnabled(true);
                                break;
                            case 2:
                                rlTop.setEnabled(true);
                                rlBottom.setEnabled(true);
                                break;
                            case 3:
                                setControllerEnable(true);
                                break;
                        }
                    }
                }
            }
        });
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * On API 24 and above view is shown, and below that it is hidden. showAtLocation is not
     * overridden and leaves view's visibility unchanged.
     */
    @Override
    public void showAsDropDown(View anchor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
        super.showAsDropDown(anchor);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
        super.showAsDropDown(anchor, xoff, yoff);
    }
}
