/*
 * Shows a vertical list of comments, one TextView per CommentsBean, rebuilt from the list passed
 * to setList each time notifyDataSetChanged runs. Each row shows the author name, or author " 回复 "
 * target for type "3" replies, then " : " and the text. Every part is a clickable span that
 * reports to onItemClickListener. Text wider than about two screen-width lines is cut and ends
 * with "..." and a "全文" link that passes the full text to onAllTextClick. A long press reports the
 * comment for deletion only when it belongs to the logged-in user.
 */
package com.lorlaro.health.common.views;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorlaro.health.modules.archive.beans.CommentsBean;
import com.lorlaro.health.utils.DisplayUtil;
import com.lorlaro.health.utils.StringUtils;

import java.util.List;

public class CommentsView extends LinearLayout {
    private Context mContext;
    private List<CommentsBean> mDatas;
    private onItemClickListener listener;

    private final int ARROW_WIDTH = 15;
    private final int ARROW_HEIGHT = 7;
    /**
     * Width budget in pixels for two lines: the screen width less 55 dp, doubled. Example: a 1080
     * px screen where 55 dp is 165 px gives (1080 − 165) × 2 = 1830.
     */
    float two_row_width;

    private PopupWindow popupWindow;
    private LinearLayout popView;
    private LinearLayout ll_delete;
    private LinearLayout ll_copy;
    private LinearLayout ll_forward;
    private LinearLayout ll_collect_expression;

    public CommentsView(Context context) {
        this(context, null);
    }

    public CommentsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        this.mContext = context;
        two_row_width = (DisplayUtil.getWidthInPx(getContext()) - DisplayUtil.dp2px(getContext(), 55)) * 2;
    }

    /**
     * Only stores the list; nothing appears until notifyDataSetChanged is called.
     */
    public void setList(List<CommentsBean> commentsBeans) {
        this.mDatas = commentsBeans;
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        this.listener = listener;
    }

    public void notifyDataSetChanged() {
        // Drops every row and builds all of them again; a null or empty list leaves the layout
        // empty.
        this.removeAllViews();
        if (mDatas != null && mDatas.size() > 0) {
            // A single LayoutParams instance, with a 5 px bottom margin, is shared by every row.
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 0, 0, 5);
            for (int i = 0; i < mDatas.size(); i++) {
                View itemView = getView(i);
                if (itemView == null) {
                    throw new NullPointerException("listview item layout is null, please check getView()...");
                }
                addView(itemView, i, layoutParams);
            }
        }

    }

    /**
     * 创建list的item的View
     */
    private View getView(int position) {

        final CommentsBean commentItem = mDatas.get(position);
        String type = commentItem.getType();
        boolean isReply = false;
        if (type != null && type.equals("2")) {

        }
        // Only type "3" gets the reply form with two names; every other type shows one name.
        if (type != null && type.equals("3")) {
            isReply = true;
        }

        final TextView textView = new TextView(mContext);
        textView.setTextSize(13);
        // State "3" rows use a different text color, and the content span reuses this color when
        // it draws.
        if (commentItem.getState() != null && commentItem.getState().equals("3")) {
            textView.setTextColor(Color.parseColor("#808080"));
        } else {
            textView.setTextColor(Color.parseColor("#000000"));
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (isReply) {
            builder.append(setClickableSpan(commentItem.getUser_name(), position, commentItem, textView));
            builder.append(" 回复 ");
            builder.append(setClickableSpan(commentItem.getTo_user_name(), position, commentItem, textView));
        } else {
            builder.append(setClickableSpan(commentItem.getUser_name(), position, commentItem, textView));

        }

        //加个：
        builder.append(" : ");
        //判断文字数，主要合理的显示完整or折叠显示
        TextPaint paint = textView.getPaint();
        // Measures the plain prefix plus the content as drawn, to decide whether the row must be
        // folded.
        StringBuilder stringBuilder = new StringBuilder(builder.toString());
        stringBuilder.append(commentItem.getContext());
        float length = paint.measureText(stringBuilder.toString());
        //单个汉字的宽度，用来估算两行能放下的字数
        float singlePlace = paint.measureText("回");
        // showLength is a character count estimated from the width of one CJK character. Example:
        // a budget of 1830 px with a 39 px character gives 46 − 3 = 43 characters, prefix
        // included.
        if (length > two_row_width) {
            //显示折叠时，可以少显示点
            int showLength = (int) (two_row_width / singlePlace) - 3;
            // Narrow characters can push the estimate past the text's length; then three fewer
            // than the total is used.
            if (showLength > stringBuilder.length()) {
                //判断截取的位置不能比总长度还多
                showLength = stringBuilder.length() - 3;
            }

            //截取位置不能小于0
            if (showLength < 0) {
                showLength = 0;
            }
            //从名字之后截取到应该显示文字的末尾
            String finalContent = stringBuilder.subSequence(builder.toString().length(), showLength).toString();
            // Keeps the characters from the end of the prefix up to showLength. Example: a
            // 6-character prefix with showLength 43 keeps characters 6 to 42, which is 37
            // characters of content.
            SpannableString finalText = setClickableSpanContent(finalContent, position, commentItem, textView);
            builder.append(finalText).append("...");

            // The link passes the full, uncut content, not the shortened part.
            builder.append(setClickableAllSpan("全文", commentItem.getContext()));
        } else {
            builder.append(setClickableSpanContent(commentItem.getContext(), position, commentItem, textView));
            builder.append(" ");
        }

        textView.setText(builder);
        // A transparent highlight means a pressed span gets no colored background; the movement
        // method gets the same color for both of its arguments.
        int colorId = getResources().getColor(android.R.color.transparent);
        textView.setHighlightColor(colorId);
        textView.setMovementMethod(new CircleMovementMethod(colorId, colorId));
        // A long press on one's own comment deletes it.
        textView.setOnLongClickListener(v -> {
            // The numeric login id is turned into text so it can be compared with the bean's
            // string id. The long press is consumed even when the listener is not called.
            if (listener != null && String.valueOf(com.lorlaro.health.AppContext.getLoginUserId()).equals(commentItem.getM_student_id())) {
                listener.onItemDelClick(commentItem);
            }
            return true;
        });


        if (commentItem.getState() != null && commentItem.getState().equals("3")) {

        }

        return textView;
    }


    /**
     * 设置内容点击事件
     *
     * @param name
     * @param position
     * @return
     */
    public SpannableString setClickableSpanContent(String name, final int position, final CommentsBean commentItem, final TextView textView) {
        // The whole content becomes one span that reports onItemClick. It is drawn in the row's
        // text color without underline, so it looks like plain text.
        SpannableString spanString = new SpannableString(name);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (listener != null) {
                    listener.onItemClick(position, commentItem, textView);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(textView.getCurrentTextColor());  //设置文件颜色
                ds.setUnderlineText(false);
            }
        };
        spanString.setSpan(clickableSpan, 0, spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //设置要设置为可点击的文本位置以及点击事件
        return spanString;
    }

    /**
     * 设置名字可点击事件
     */
    public SpannableString setClickableSpan(String name, final int position, final CommentsBean commentItem, final TextView textView) {
        // An empty name is shown as the text "null". The span reports onItemClick with the same
        // arguments as the content span, in a fixed link color.
        if (StringUtils.isEmpty(name)) {
            name = "null";
        }
        SpannableString spanString = new SpannableString(name);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (listener != null) {
                    listener.onItemClick(position, commentItem, textView);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#5882C1"));  //设置文件颜色
                ds.setUnderlineText(false);
            }
        };
        spanString.setSpan(clickableSpan, 0, spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //设置要设置为可点击的文本位置以及点击事件
        return spanString;
    }


    /**
     * 设置全文点击事件
     *
     * @param name
     * @param content
     * @return
     */
    public SpannableString setClickableAllSpan(String name, final String content) {
        // Reports onAllTextClick with the full content captured when the row was built.
        if (StringUtils.isEmpty(name)) {
            name = "null";
        }
        SpannableString spanString = new SpannableString(name);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                //点击全文执行的回调
                if (listener != null) {
                    listener.onAllTextClick(content);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#5882C1"));  //设置文件颜色
                ds.setUnderlineText(false);
            }
        };
        spanString.setSpan(clickableSpan, 0, spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //设置要设置为可点击的文本位置以及点击事件
        return spanString;
    }

    private void showPopWindow(View rootView, View popView, CommentsBean commentItem) {

    }


    /**
     * Row callbacks; onItemClick receives the row's TextView as well as the bean.
     */
    public interface onItemClickListener {
        void onItemClick(int position, CommentsBean ImComment, TextView tv_comments_content);

        void onAllTextClick(String content);

        void onItemDelClick(CommentsBean ImComment);

        void onNameClick(CommentsBean ImComment, int position);
    }
}
