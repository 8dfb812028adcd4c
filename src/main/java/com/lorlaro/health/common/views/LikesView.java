/*
 * Builds the likes line from a stored list of beans as one spannable line: an image span sized to
 * the text, then one clickable name span per bean, joined by full-width commas. Nothing is shown
 * until notifyDataSetChanged runs, so callers set the list first and then call it. Each name span
 * captures its index and bean when it is built, but it reads the listener field only when tapped,
 * so setListener works before or after a rebuild.
 */
package com.lorlaro.health.common.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.lorlaro.health.R;
import com.lorlaro.health.modules.archive.beans.ZoneSupportBean;
import com.lorlaro.health.utils.StringUtils;

import java.util.List;

/**
 * The likes line of a growth record: a heart, then the names of everyone who liked it separated
 * by "，". Each name is tappable and reports its position and bean. Like CommentsView, setList
 * only stores the list; notifyDataSetChanged rebuilds the text.
 */
public class LikesView extends AppCompatTextView {

    private List<ZoneSupportBean> mList;
    private onItemClickListener listener;

    public LikesView(Context context) {
        this(context, null);
    }

    public LikesView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public LikesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setList(List<ZoneSupportBean> list) {
        this.mList = list;
    }

    public void setListener(onItemClickListener listener) {
        this.listener = listener;
    }

    public void notifyDataSetChanged() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // A null or empty list leaves the builder empty, so setText clears any earlier names and
        // no heart is shown.
        if (mList != null && mList.size() > 0) {
            builder.append(heartSpan());
            for (int i = 0; i < mList.size(); i++) {
                // The separator goes before every name except the first, so three likes give the
                // heart, then A，B，C with no trailing comma.
                if (i > 0) {
                    builder.append("，");
                }
                builder.append(nameSpan(i, mList.get(i)));
            }
        }
        setText(builder);
        // The transparent highlight stops a tapped name from being painted in the TextView's
        // highlight colour. The movement method is installed again after setText on every rebuild.
        int transparent = ContextCompat.getColor(getContext(), android.R.color.transparent);
        setHighlightColor(transparent);
        setMovementMethod(new CircleMovementMethod(Color.parseColor("#CCCCCC"), transparent));
    }

    private SpannableString heartSpan() {
        // The image covers only the first of the two spaces, and the second stays as a gap before
        // the first name. If the drawable can't be loaded, the heart is just two blank spaces.
        SpannableString heart = new SpannableString("  ");
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.mipmap.image_is_like);
        if (drawable != null) {
            // Bounds equal to the text size in pixels make the heart as tall as a line of names.
            int size = (int) getTextSize();
            drawable.setBounds(0, 0, size, size);
            heart.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return heart;
    }

    private SpannableString nameSpan(final int position, final ZoneSupportBean bean) {
        // A name that StringUtils.isEmpty rejects becomes an empty span, so that like leaves only
        // its separator in the line.
        String name = StringUtils.isEmpty(bean.getUser_name()) ? "" : bean.getUser_name();
        SpannableString span = new SpannableString(name);
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (listener != null) {
                    listener.onItemClick(position, bean);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#5882C1"));
                ds.setUnderlineText(false);
            }
        }, 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    public interface onItemClickListener {
        void onItemClick(int position, ZoneSupportBean bean);
    }
}
