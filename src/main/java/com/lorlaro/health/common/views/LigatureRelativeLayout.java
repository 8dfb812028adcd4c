/*
 * Holds two vertical RecyclerViews in one horizontal row, one OptionAdapter per side, and paints
 * the lines itself in dispatchDraw over the cards. Card taps go through onCardClick, which keeps
 * at most one pending card and on a pair calls connect; connect, revokeLine and resetImageSrc
 * change mMap, keyList and rightkeyList together and then rebind both lists through refresh. Each
 * frame a line's option numbers are turned back into shown positions (positionOf) and then into
 * dot centres (pointOf). Sound state lives in each ItemWrapper (status, enalbe) and in mPlayLeft
 * and mPlayRight, both set by the page and shown by bindMusic.
 */
package com.lorlaro.health.common.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lorlaro.health.R;
import com.lorlaro.health.modules.practice.beans.ItemWrapper;
import com.lorlaro.health.modules.practice.beans.LigatureAnswer;
import com.lorlaro.health.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Board of the matching (连线) question: the left options in one column, the right options in
 * another, and the lines between them in the gap.
 *
 * <p>An option card shows its text (tap a cut-off text to read it whole), its picture (tap to
 * enlarge) and its sound (play button, download progress, reload after a failed download). A
 * line is drawn by tapping a card (or its dot) on one side and then one on the other; tapping the
 * same card again drops the choice. Lines are kept as original option numbers (1-based, before
 * the page shuffled the lists): the map goes from a left number to the right numbers joined to
 * it, and keyList / rightkeyList record the two ends of every line in drawing order so revokeLine
 * can take back the latest. Every change of lines is reported through OnLineDrawListener.
 *
 * <p>In analysis mode (setJieXi(true)) nothing can be drawn, and each line is green when "l-r"
 * is in the correct answer and red when not. For an unanswered question (setHasAnswer(1)) or a
 * collected one (setCollection(1)) the lines shown are the correct answer itself, all green.
 */
public class LigatureRelativeLayout extends RelativeLayout {

    /**
     * Side codes; the same values reach the page as the type argument of every listener.
     */
    private static final int TYPE_LEFT = 0;
    private static final int TYPE_RIGHT = 1;

    /**
     * pointOf reads view holders from these lists to find where lines end.
     */
    public RecyclerView mRecyclerViewLeft;
    public RecyclerView mRecyclerViewRight;
    /**
     * Left end (original option number) of every line, oldest first.
     */
    public List<Integer> keyList = new ArrayList<>();
    /**
     * Kept in step with keyList: same length and order, entry i of both being one line, which
     * revokeLine relies on.
     */
    private List<Integer> rightkeyList = new ArrayList<>();

    private List<ItemWrapper<LigatureAnswer.OptionsBean>> mListLeft;
    private List<ItemWrapper<LigatureAnswer.OptionsBean>> mListRight;
    /**
     * Keyed by left option number. A left card may join several right cards and a right card may
     * be joined from several left cards, but connect stores each pair once.
     */
    private Map<Integer, List<Integer>> mMap = new HashMap<>();
    /**
     * Held trimmed; dispatchDraw checks line colours by exact string match against "left-right".
     */
    private final Set<String> mAnswer = new HashSet<>();
    private boolean canDrawLine = true;
    /**
     * Together with canDrawLine decides editable(); it also picks the line colours in
     * dispatchDraw.
     */
    private boolean isJieXi = false;
    /**
     * Read only by showAnswerLines, together with collection.
     */
    private int hasAnswer = 0;
    private int collection = 0;

    /** Shown position of the chosen card waiting for its partner, -1 for none. */
    private int mSelectLeft = -1;
    private int mSelectRight = -1;
    /** Shown position of the card whose sound is playing, -1 for none. */
    private int mPlayLeft = -1;
    private int mPlayRight = -1;

    /**
     * Cards already reported through OnInitMusicItemListener since their list was set, as
     * "type:position", so a sound is checked once and not on every rebind.
     */
    private final Set<String> mMusicInitDone = new HashSet<>();

    private final OptionAdapter mLeftAdapter = new OptionAdapter(TYPE_LEFT);
    private final OptionAdapter mRightAdapter = new OptionAdapter(TYPE_RIGHT);

    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mTmpRect = new Rect();

    private OnLineDrawListener onLineDrawListener;
    private OnInitMusicItemListener onInitMusicItemListener;
    private OnMusicClickListener onMusicClickListener;
    private OnImageClickListener onImageClickListener;
    private OnTextViewClickListener onTextViewClickListener;

    public LigatureRelativeLayout(Context context) {
        this(context, null);
    }

    public LigatureRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LigatureRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        mLinePaint.setStyle(Paint.Style.STROKE);
        // Line width is 2dp whatever the colour.
        mLinePaint.setStrokeWidth(DisplayUtil.dp2px(context, 2));

        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        // The row wraps its height, so the board is as tall as the taller column.
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mRecyclerViewLeft = createList(context, mLeftAdapter);
        mRecyclerViewRight = createList(context, mRightAdapter);
        // Two columns of 2/5 each with a 1/5 gap for the lines.
        row.addView(mRecyclerViewLeft, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 2));
        row.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1));
        row.addView(mRecyclerViewRight, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 2));
    }

    private static RecyclerView createList(Context context, OptionAdapter adapter) {
        RecyclerView list = new RecyclerView(context);
        // The page scrolls; the lists show all their cards.
        list.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        list.setNestedScrollingEnabled(false);
        // No item animator: the frequent notifyDataSetChanged calls redraw cards at once without
        // change animations.
        list.setItemAnimator(null);
        list.setAdapter(adapter);
        return list;
    }

    // ---- data from the page ----

    public void setListLeft(List<ItemWrapper<LigatureAnswer.OptionsBean>> list) {
        mListLeft = list;
        // Only this side's first-shown marks are cleared, so its sound cards report to
        // OnInitMusicItemListener again while the other side's do not.
        clearMusicInit(TYPE_LEFT);
        mLeftAdapter.notifyDataSetChanged();
        // Line ends come from the lists, so the lines are redrawn as well.
        invalidate();
    }

    public void setListRight(List<ItemWrapper<LigatureAnswer.OptionsBean>> list) {
        mListRight = list;
        clearMusicInit(TYPE_RIGHT);
        mRightAdapter.notifyDataSetChanged();
        invalidate();
    }

    private void clearMusicInit(int type) {
        // Iterates a copy; removing from mMusicInitDone while iterating it would throw
        // ConcurrentModificationException.
        List<String> done = new ArrayList<>(mMusicInitDone);
        for (String key : done) {
            // The colon keeps side prefixes apart; example: for the left side "0:3" is removed and
            // "1:3" stays.
            if (key.startsWith(type + ":")) {
                mMusicInitDone.remove(key);
            }
        }
    }

    /**
     * Lines to show, from left option number to right option numbers. The map is kept and changed
     * in place by drawing; null starts an empty one.
     */
    public void setMap(Map<Integer, List<Integer>> map) {
        mMap = map == null ? new HashMap<Integer, List<Integer>>() : map;
        refresh();
    }

    public void setKeyList(List<Integer> keyList) {
        // Held as given; revokeLine pairs its last entry with the last entry of rightkeyList.
        this.keyList = keyList == null ? new ArrayList<Integer>() : keyList;
    }

    public void setRightkeyList(List<Integer> rightkeyList) {
        this.rightkeyList = rightkeyList == null ? new ArrayList<Integer>() : rightkeyList;
    }

    /**
     * The correct pairs, each "left-right" in original option numbers, for example "1-2".
     */
    public void setAnswer(List<String> answer) {
        mAnswer.clear();
        if (answer != null) {
            for (String pair : answer) {
                // Trimmed so " 1-2" still matches the "1-2" key built in dispatchDraw.
                mAnswer.add(pair.trim());
            }
        }
        invalidate();
    }

    public void setCanDrawLine(boolean canDrawLine) {
        this.canDrawLine = canDrawLine;
        if (!canDrawLine) {
            // Turning drawing off also drops a half-made line, so no card stays highlighted as
            // chosen.
            clearLastViewStatus();
        }
    }

    public void setJieXi(boolean isJieXi) {
        this.isJieXi = isJieXi;
        if (isJieXi) {
            // A chosen card is dropped before the answer colours are shown.
            clearLastViewStatus();
        }
        invalidate();
    }

    /**
     * 1 marks an unanswered question in the analysis view.
     */
    public void setHasAnswer(int hasAnswer) {
        this.hasAnswer = hasAnswer;
        invalidate();
    }

    public void setCollection(int collection) {
        this.collection = collection;
        invalidate();
    }

    // ---- line editing ----

    private boolean editable() {
        // Both must allow it: drawing switched on and not in analysis mode.
        return canDrawLine && !isJieXi;
    }

    private void onCardClick(int type, int position) {
        if (!editable()) {
            return;
        }
        if (type == TYPE_LEFT) {
            // A right card is waiting, so this left card completes the line and both choices end.
            // Example: tap right position 2, then left position 0, gives connect(0, 2).
            if (mSelectRight >= 0) {
                connect(position, mSelectRight);
                mSelectRight = -1;
                mSelectLeft = -1;
            } else {
                // Nothing waiting on the other side: tapping the chosen card again drops it,
                // another left card replaces it.
                mSelectLeft = mSelectLeft == position ? -1 : position;
            }
        } else {
            if (mSelectLeft >= 0) {
                connect(mSelectLeft, position);
                mSelectRight = -1;
                mSelectLeft = -1;
            } else {
                mSelectRight = mSelectRight == position ? -1 : position;
            }
        }
        // Rebinds even when no line was added, so highlights and dots follow the new choice.
        refresh();
    }

    private void connect(int leftPosition, int rightPosition) {
        if (mListLeft == null || mListRight == null) {
            return;
        }
        // Shown positions become original numbers; a wrapper with index 0 is option 1, wherever
        // the shuffle placed it.
        int leftNo = mListLeft.get(leftPosition).index + 1;
        int rightNo = mListRight.get(rightPosition).index + 1;
        List<Integer> rights = mMap.get(leftNo);
        if (rights == null) {
            rights = new ArrayList<>();
            mMap.put(leftNo, rights);
        }
        // A pair already drawn is ignored: no history entry and no listener call, though the
        // caller still clears both choices.
        if (rights.contains(rightNo)) {
            return;
        }
        rights.add(rightNo);
        // Both history lists grow together, so revokeLine can pair their last entries.
        keyList.add(leftNo);
        rightkeyList.add(rightNo);
        notifyLineDraw();
    }

    /**
     * Takes back the line drawn last.
     */
    public void revokeLine() {
        if (keyList.isEmpty() || rightkeyList.isEmpty()) {
            return;
        }
        // remove(int) by index returns the removed Integer, the last line's left number.
        Integer leftNo = keyList.remove(keyList.size() - 1);
        Integer rightNo = rightkeyList.remove(rightkeyList.size() - 1);
        List<Integer> rights = mMap.get(leftNo);
        if (rights != null) {
            // rightNo is an Integer, so remove(Object) drops that number, not the element at that
            // index; example: rights [3, 1] with rightNo 1 leaves [3].
            rights.remove(rightNo);
            if (rights.isEmpty()) {
                // An empty list is dropped so the map has no key for a left card without lines,
                // which keeps the listener's map and isConnected consistent.
                mMap.remove(leftNo);
            }
        }
        notifyLineDraw();
        refresh();
    }

    /**
     * Removes every line and choice, for the reset button.
     */
    public void resetImageSrc() {
        mMap.clear();
        keyList.clear();
        rightkeyList.clear();
        mSelectLeft = -1;
        mSelectRight = -1;
        // The listener gets the now empty map.
        notifyLineDraw();
        refresh();
    }

    /**
     * Drops a card chosen as the first end of a line.
     */
    public void clearLastViewStatus() {
        // Rebinds only when a choice was actually pending.
        if (mSelectLeft != -1 || mSelectRight != -1) {
            mSelectLeft = -1;
            mSelectRight = -1;
            refresh();
        }
    }

    /**
     * Before the analysis view after submitting: drops a half-made line and returns whether the
     * option lists are already on the board, so the page sets them again and the cards are
     * rebound for the analysis view.
     */
    public boolean resetLineByEBook() {
        clearLastViewStatus();
        return mListLeft != null && mListRight != null;
    }

    private void notifyLineDraw() {
        if (onLineDrawListener != null) {
            // Passes the live map, the same object this view keeps changing.
            onLineDrawListener.onLineDraw(mMap);
        }
    }

    private void refresh() {
        // Both sides rebind because a line changes highlights and dots on each side.
        mLeftAdapter.notifyDataSetChanged();
        mRightAdapter.notifyDataSetChanged();
        invalidate();
    }

    // ---- sound items ----

    /**
     * Marks the card whose sound plays (position -1: none) on side type (0 left, 1 right). Only
     * one card plays at a time, so a new one clears the other side.
     */
    public void setmPlayCheckPosition(int position, int type) {
        if (type == TYPE_LEFT) {
            mPlayLeft = position;
            // Clearing with -1 touches only this side; a real position also clears the other side,
            // e.g. left 2 playing after right 1 leaves mPlayRight -1.
            if (position != -1) {
                mPlayRight = -1;
            }
        } else {
            mPlayRight = position;
            if (position != -1) {
                mPlayLeft = -1;
            }
        }
        // Only rebinds the cards; the lines do not depend on play state, so no redraw is asked
        // for.
        mLeftAdapter.notifyDataSetChanged();
        mRightAdapter.notifyDataSetChanged();
    }

    /**
     * Download of a card's sound ended: status 1 ready (the card's sound can be played), 2 failed.
     */
    public void updateRecycleViewItemEnable(int position, int type, int status) {
        ItemWrapper<LigatureAnswer.OptionsBean> wrapper = getWrapper(position, type);
        if (wrapper == null) {
            return;
        }
        wrapper.status = status;
        // Only status 1 makes the card playable; bindMusic reads both fields.
        wrapper.enalbe = status == 1;
        // Rebinds just this card. The position is the shown one, the same one getWrapper used.
        adapterOf(type).notifyItemChanged(position);
    }

    /**
     * A card's sound is being (re)loaded: it cannot be played until updateRecycleViewItemEnable.
     */
    public void updateRecycleViewItemNotEnable(int position, int type, int status) {
        ItemWrapper<LigatureAnswer.OptionsBean> wrapper = getWrapper(position, type);
        if (wrapper == null) {
            return;
        }
        wrapper.status = status;
        // Playing stays blocked whatever the status until updateRecycleViewItemEnable is called.
        wrapper.enalbe = false;
        adapterOf(type).notifyItemChanged(position);
    }

    private List<ItemWrapper<LigatureAnswer.OptionsBean>> listOf(int type) {
        return type == TYPE_LEFT ? mListLeft : mListRight;
    }

    private OptionAdapter adapterOf(int type) {
        return type == TYPE_LEFT ? mLeftAdapter : mRightAdapter;
    }

    private ItemWrapper<LigatureAnswer.OptionsBean> getWrapper(int position, int type) {
        List<ItemWrapper<LigatureAnswer.OptionsBean>> list = listOf(type);
        // Out of range positions and unset lists are ignored, so late download callbacks after a
        // new list do nothing.
        if (list == null || position < 0 || position >= list.size()) {
            return null;
        }
        return list.get(position);
    }

    // ---- drawing the lines ----

    /**
     * Shown position of the option with this original number on side type, -1 when absent.
     */
    private int positionOf(int number, int type) {
        List<ItemWrapper<LigatureAnswer.OptionsBean>> list = listOf(type);
        if (list == null) {
            return -1;
        }
        // Linear search by original number; example: if option 3 was shuffled to the top, number 3
        // gives position 0.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).index + 1 == number) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Centre of a card's dot in this view's coordinates, or null when the card is not laid out.
     */
    private ConnectionPoint pointOf(int position, int type) {
        RecyclerView list = type == TYPE_LEFT ? mRecyclerViewLeft : mRecyclerViewRight;
        // Null for a card that is not laid out, so no line is drawn to it.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (!(holder instanceof ViewHolder)) {
            return null;
        }
        View dot = ((ViewHolder) holder).dot;
        dot.getDrawingRect(mTmpRect);
        // Moves the dot's rectangle from its own coordinates through card, list and row into this
        // layout's, where the canvas draws.
        offsetDescendantRectToMyCoords(dot, mTmpRect);
        return new ConnectionPoint(mTmpRect.exactCenterX(), mTmpRect.exactCenterY(), position);
    }

    private boolean showAnswerLines() {
        // Outside analysis mode the lines always come from mMap.
        return isJieXi && (hasAnswer == 1 || collection == 1);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children draw first, so the lines lie over the cards.
        super.dispatchDraw(canvas);
        int green = ContextCompat.getColor(getContext(), R.color.green);
        if (showAnswerLines()) {
            for (String pair : mAnswer) {
                // Example: "1-2" splits into "1" and "2"; "1-2-3" or "12" is skipped.
                String[] ends = pair.split("-");
                if (ends.length != 2) {
                    continue;
                }
                try {
                    drawLine(canvas, Integer.parseInt(ends[0].trim()), Integer.parseInt(ends[1].trim()), green);
                } catch (NumberFormatException e) {
                    // Not a pair of numbers: nothing to draw.
                }
            }
            // The drawn lines are not shown in this case; only the correct answer is.
            return;
        }
        int normal = ContextCompat.getColor(getContext(), R.color.theme_blue);
        int wrong = Color.parseColor("#FB5D5D");
        for (Map.Entry<Integer, List<Integer>> entry : mMap.entrySet()) {
            if (entry.getValue() == null) {
                continue;
            }
            for (Integer rightNo : entry.getValue()) {
                int color = normal;
                if (isJieXi) {
                    color = mAnswer.contains(entry.getKey() + "-" + rightNo) ? green : wrong;
                }
                drawLine(canvas, entry.getKey(), rightNo, color);
            }
        }
    }

    private void drawLine(Canvas canvas, int leftNo, int rightNo, int color) {
        int leftPosition = positionOf(leftNo, TYPE_LEFT);
        int rightPosition = positionOf(rightNo, TYPE_RIGHT);
        // A number with no option on its side draws nothing.
        if (leftPosition < 0 || rightPosition < 0) {
            return;
        }
        ConnectionPoint start = pointOf(leftPosition, TYPE_LEFT);
        ConnectionPoint end = pointOf(rightPosition, TYPE_RIGHT);
        if (start == null || end == null) {
            return;
        }
        mLinePaint.setColor(color);
        canvas.drawLine(start.x, start.y, end.x, end.y, mLinePaint);
    }

    private boolean isConnected(int position, int type) {
        List<ItemWrapper<LigatureAnswer.OptionsBean>> list = listOf(type);
        // A left card counts when its number has any right ends; a right card counts when any left
        // card's list holds its number.
        if (list == null || position >= list.size()) {
            return false;
        }
        int number = list.get(position).index + 1;
        if (type == TYPE_LEFT) {
            List<Integer> rights = mMap.get(number);
            return rights != null && !rights.isEmpty();
        }
        // Right numbers are not keys, so every list is scanned.
        for (List<Integer> rights : mMap.values()) {
            if (rights != null && rights.contains(number)) {
                return true;
            }
        }
        return false;
    }

    // ---- listeners ----

    public void setOnLineDrawListener(OnLineDrawListener onLineDrawListener) {
        this.onLineDrawListener = onLineDrawListener;
    }

    public void setOnInitMusicItemListener(OnInitMusicItemListener onInitMusicItemListener) {
        this.onInitMusicItemListener = onInitMusicItemListener;
    }

    public void setOnMusicClickListener(OnMusicClickListener onMusicClickListener) {
        this.onMusicClickListener = onMusicClickListener;
    }

    public void setOnImageClickListener(OnImageClickListener onImageClickListener) {
        this.onImageClickListener = onImageClickListener;
    }

    public void setOnTextViewClickListener(OnTextViewClickListener onTextViewClickListener) {
        this.onTextViewClickListener = onTextViewClickListener;
    }

    public interface OnLineDrawListener {
        void onLineDraw(Map<Integer, List<Integer>> map);
    }

    public interface OnInitMusicItemListener {
        /**
         * A card with a sound that is not ready yet was shown for the first time since its list
         * was set; rel_music holds its sound controls, the play button having the id rb.
         */
        void onInitMusicItem(int position, RelativeLayout rel_music, int type);
    }

    public interface OnMusicClickListener {
        /**
         * isPlaying is true to start this card's sound, false to stop it.
         */
        void onMusicClick(int position, boolean isPlaying, int type);
    }

    public interface OnImageClickListener {
        /**
         * tag is the picture's url.
         */
        void onImageClick(int position, ImageView imageView, int type, String tag);
    }

    public interface OnTextViewClickListener {
        void onTextViewClick(int position, TextView textView, int type);
    }

    /**
     * Where a line ends: the centre of a card's dot.
     */
    public static class ConnectionPoint {
        /**
         * Centre of the dot in this layout's coordinates.
         */
        public float x;
        public float y;
        /**
         * Shown position of the card, not its option number.
         */
        public int position;

        public ConnectionPoint(float x, float y, int position) {
            this.x = x;
            this.y = y;
            this.position = position;
        }
    }

    // ---- option cards ----

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Built in code by onCreateViewHolder; card and dot both take the selecting tap, and the
         * dot is where lines end.
         */
        LinearLayout card;
        View dot;
        TextView text;
        ImageView image;
        RelativeLayout rel_music;
        public ImageView rb_music;
        public ProgressBar progress_music;
        public TextView text_down;
        public ImageView image_reload;

        ViewHolder(View itemView) {
            super(itemView);
        }
    }

    private class OptionAdapter extends RecyclerView.Adapter<ViewHolder> {
        /**
         * Side this adapter serves; it picks the list, the selection and play fields, and the
         * dot's place.
         */
        private final int type;

        OptionAdapter(int type) {
            this.type = type;
        }

        @Override
        public int getItemCount() {
            List<ItemWrapper<LigatureAnswer.OptionsBean>> list = listOf(type);
            // No list set yet means no cards.
            return list == null ? 0 : list.size();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            int dp4 = DisplayUtil.dp2px(context, 4);
            int dp8 = DisplayUtil.dp2px(context, 8);

            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.HORIZONTAL);
            root.setGravity(Gravity.CENTER_VERTICAL);
            root.setPadding(0, dp4, 0, dp4);
            // RecyclerView.LayoutParams because root is added straight into the list.
            root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            ViewHolder holder = new ViewHolder(root);

            LinearLayout card = new LinearLayout(context);
            card.setOrientation(LinearLayout.VERTICAL);
            card.setPadding(dp8, dp8, dp8, dp8);
            card.setMinimumHeight(DisplayUtil.dp2px(context, 48));
            card.setGravity(Gravity.CENTER);
            holder.card = card;

            TextView text = new TextView(context);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            text.setTextColor(ContextCompat.getColor(context, R.color.black_text));
            // The text tap checks the last shown line for an ellipsis, which only happens past
            // these three lines.
            text.setMaxLines(3);
            text.setEllipsize(TextUtils.TruncateAt.END);
            text.setGravity(Gravity.CENTER);
            card.addView(text, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            holder.text = text;

            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            card.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    DisplayUtil.dp2px(context, 80)));
            holder.image = image;

            RelativeLayout music = new RelativeLayout(context);
            card.addView(music, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    DisplayUtil.dp2px(context, 36)));
            holder.rel_music = music;

            int iconSize = DisplayUtil.dp2px(context, 28);
            ImageView rb = new ImageView(context);
            // The id lets a listener that gets only rel_music find the play button.
            rb.setId(R.id.rb);
            RelativeLayout.LayoutParams rbParams = new RelativeLayout.LayoutParams(iconSize, iconSize);
            rbParams.addRule(RelativeLayout.CENTER_VERTICAL);
            rbParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            music.addView(rb, rbParams);
            holder.rb_music = rb;

            ImageView reload = new ImageView(context);
            // Reload sits on the same spot as the play button; bindMusic shows at most one of
            // them.
            reload.setImageResource(R.mipmap.image_main_music_reload);
            RelativeLayout.LayoutParams reloadParams = new RelativeLayout.LayoutParams(iconSize, iconSize);
            reloadParams.addRule(RelativeLayout.CENTER_VERTICAL);
            reloadParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            music.addView(reload, reloadParams);
            holder.image_reload = reload;

            ProgressBar progress = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
            progress.setMax(100);
            RelativeLayout.LayoutParams progressParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dp2px(context, 4));
            progressParams.addRule(RelativeLayout.CENTER_VERTICAL);
            // Progress bar and status text start right of the icon with an 8dp gap.
            progressParams.leftMargin = iconSize + dp8;
            music.addView(progress, progressParams);
            holder.progress_music = progress;

            TextView down = new TextView(context);
            down.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            down.setTextColor(ContextCompat.getColor(context, R.color.black_shallow));
            RelativeLayout.LayoutParams downParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            downParams.addRule(RelativeLayout.CENTER_VERTICAL);
            downParams.leftMargin = iconSize + dp8;
            music.addView(down, downParams);
            holder.text_down = down;

            View dot = new View(context);
            int dotSize = DisplayUtil.dp2px(context, 12);
            LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(dotSize, dotSize);
            dotParams.leftMargin = dp4;
            dotParams.rightMargin = dp4;
            // The dot is added below, on a side that depends on the list.
            holder.dot = dot;

            LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            // Left cards put the dot on their right edge, right cards on their left, so both dots
            // face the gap where lines run.
            if (type == TYPE_LEFT) {
                root.addView(card, cardParams);
                root.addView(dot, dotParams);
            } else {
                root.addView(dot, dotParams);
                root.addView(card, cardParams);
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            final ItemWrapper<LigatureAnswer.OptionsBean> wrapper = listOf(type).get(position);
            final LigatureAnswer.OptionsBean item = wrapper.item;
            Context context = holder.itemView.getContext();
            int blue = ContextCompat.getColor(context, R.color.theme_blue);

            // The card is chosen or playing when its shown position matches the side's field.
            boolean selected = type == TYPE_LEFT ? mSelectLeft == position : mSelectRight == position;
            boolean playing = type == TYPE_LEFT ? mPlayLeft == position : mPlayRight == position;
            GradientDrawable cardBg = new GradientDrawable();
            cardBg.setCornerRadius(DisplayUtil.dp2px(context, 6));
            cardBg.setColor(playing ? ContextCompat.getColor(context, R.color.theme_blue_shallow) : Color.WHITE);
            cardBg.setStroke(DisplayUtil.dp2px(context, selected ? 2 : 1), selected ? blue : Color.parseColor("#DDDDDD"));
            holder.card.setBackground(cardBg);

            GradientDrawable dotBg = new GradientDrawable();
            dotBg.setShape(GradientDrawable.OVAL);
            // Grey only for a card neither chosen nor on any line.
            dotBg.setColor(selected || isConnected(position, type) ? blue : Color.parseColor("#C8C8C8"));
            holder.dot.setBackground(dotBg);

            OnClickListener select = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time, since this holder may have been bound to
                    // another position since.
                    onCardClick(type, holder.getAdapterPosition());
                }
            };
            holder.card.setOnClickListener(select);
            holder.dot.setOnClickListener(select);

            // Text: a tap on text that does not fit opens the preview, otherwise it selects.
            if (TextUtils.isEmpty(item.text)) {
                holder.text.setVisibility(GONE);
            } else {
                holder.text.setVisibility(VISIBLE);
                holder.text.setText(item.text);
                ViewCompat.setTransitionName(holder.text, "text" + position);
                holder.text.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Layout layout = holder.text.getLayout();
                        boolean cut = layout != null && layout.getLineCount() > 0
                                && layout.getEllipsisCount(layout.getLineCount() - 1) > 0;
                        if (cut && onTextViewClickListener != null) {
                            onTextViewClickListener.onTextViewClick(holder.getAdapterPosition(), holder.text, type);
                        } else {
                            onCardClick(type, holder.getAdapterPosition());
                        }
                    }
                });
            }

            if (TextUtils.isEmpty(item.image)) {
                holder.image.setVisibility(GONE);
            } else {
                holder.image.setVisibility(VISIBLE);
                // Pictures load asynchronously; loading and failure pictures fill the slot
                // meanwhile.
                Glide.with(context).load(item.image).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.mipmap.image_loading_new).error(R.mipmap.image_load_failure_new)
                        .into(holder.image);
                holder.image.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onImageClickListener != null) {
                            // The picture's url goes along so the page can show it large.
                            onImageClickListener.onImageClick(holder.getAdapterPosition(), holder.image, type, item.image);
                        }
                    }
                });
            }

            if (TextUtils.isEmpty(item.audio)) {
                holder.rel_music.setVisibility(GONE);
            } else {
                holder.rel_music.setVisibility(VISIBLE);
                bindMusic(holder, wrapper, playing);
                OnClickListener musicClick = new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = holder.getAdapterPosition();
                        // Play state is read at tap time; example: tapping the card that is
                        // playing sends false, asking to stop.
                        boolean nowPlaying = type == TYPE_LEFT ? mPlayLeft == pos : mPlayRight == pos;
                        if (onMusicClickListener != null) {
                            onMusicClickListener.onMusicClick(pos, !nowPlaying, type);
                        }
                    }
                };
                holder.rel_music.setOnClickListener(musicClick);
                holder.rb_music.setOnClickListener(musicClick);
                holder.image_reload.setOnClickListener(musicClick);
                // add returns false for a key already there, so a card reports once until its list
                // is set again; it is only evaluated, and the key only stored, when the status is
                // not 1 and a listener is set.
                if (wrapper.status != 1 && onInitMusicItemListener != null
                        && mMusicInitDone.add(type + ":" + position)) {
                    onInitMusicItemListener.onInitMusicItem(position, holder.rel_music, type);
                }
            }
        }

        /**
         * status 1: play button (stop while playing, with the play progress); 0: download
         * percent; 2: reload button.
         */
        private void bindMusic(ViewHolder holder, ItemWrapper<LigatureAnswer.OptionsBean> wrapper, boolean playing) {
            // The area stays tappable after a failure so reload can be tapped; the play button
            // only works when the sound is ready.
            holder.rel_music.setEnabled(wrapper.enalbe || wrapper.status == 2);
            holder.rb_music.setEnabled(wrapper.enalbe);
            switch (wrapper.status) {
                case 1:
                    holder.rb_music.setVisibility(VISIBLE);
                    holder.rb_music.setImageResource(playing ? R.mipmap.music_stop : R.mipmap.music_play);
                    holder.image_reload.setVisibility(GONE);
                    holder.text_down.setVisibility(GONE);
                    // The progress bar shows only while playing and goes back to 0 otherwise.
                    holder.progress_music.setVisibility(playing ? VISIBLE : GONE);
                    if (!playing) {
                        holder.progress_music.setProgress(0);
                    }
                    break;
                case 2:
                    holder.rb_music.setVisibility(GONE);
                    holder.image_reload.setVisibility(VISIBLE);
                    holder.text_down.setVisibility(VISIBLE);
                    // The failure text shows beside the reload icon.
                    holder.text_down.setText("加载失败，点击重试");
                    holder.progress_music.setVisibility(GONE);
                    break;
                default:
                    holder.rb_music.setVisibility(GONE);
                    holder.image_reload.setVisibility(GONE);
                    holder.text_down.setVisibility(VISIBLE);
                    // Any other status, such as 0, shows the download percent, e.g. progerss 45
                    // gives "45%".
                    holder.text_down.setText(wrapper.item.progerss + "%");
                    holder.progress_music.setVisibility(GONE);
                    break;
            }
        }
    }
}
