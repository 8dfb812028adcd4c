/*
 * Lays out either the characters of a string (setText) or the items of a list (setTexts) in three
 * columns, drawn directly on the canvas. Each setter builds the paint, measures a glyph height and
 * a fixed label width, and requests layout and redraw. onMeasure then sizes the height by row
 * count. onDraw re-runs init for the current width and padding before placing each item by its
 * index.
 */
package com.lorlaro.health.common.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.lorlaro.health.R;

import java.util.List;

/**
 * 按三列绘制文字的文本框
 *
 */
public class LineTextView extends AppCompatTextView {

	private int viewHight;// 控件的高度
	private int viewWidth;// 控件的宽度

	/**
	 * Width of a fixed sample label, reserved for each column.
	 */
	private int prefixWidth = 0;
	private int innerSpace;// 两列文字之间的空隙

	private String str;
	private TextPaint textPaint;// 画笔

	private int oneWidth;// 一个汉字预估宽度
	private int oneHight;// 一个汉字预估高度

	private String[] texts;//文本
	private int num;//文本数量

	private Context context;

	private int lines;//行数

	public LineTextView(Context context) {
		super(context);
		this.context = context;
		init();
	}

	public LineTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		init();
		drawText(canvas);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Three items or fewer fit one row, so the default text view measurement is kept.
		if (num <= 3) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		} else {
			int measuredHeight = measure(heightMeasureSpec);
			int measuredWidth = View.MeasureSpec.getSize(widthMeasureSpec);
			setMeasuredDimension(measuredWidth, measuredHeight);
		}
	}

	/**
	 * 测量
	 *
	 * @param heightMeasureSpec
	 * @return
	 */
	private int measure(int heightMeasureSpec) {
		int h = 0;
		int specModeHeight = View.MeasureSpec.getMode(heightMeasureSpec);
		int specSizeHeight = View.MeasureSpec.getSize(heightMeasureSpec);

		// Row count is num / 3 rounded up, capped at 7: e.g. num 10 gives 4 rows and height 4 *
		// (oneHight + top padding + bottom padding); more than 21 items still gets 7 rows.
		if (num > 18) {//7行
			lines = 7;
			h = (oneHight + getPaddingTop() + getPaddingBottom()) * 7;
		} else if (num > 15) {//6行
			lines = 6;
			h = (oneHight + getPaddingTop() + getPaddingBottom()) * 6;
		} else if (num > 12) {//5行
			lines = 5;
			h = (oneHight + getPaddingTop() + getPaddingBottom()) * 5;
		} else if (num > 9) {//4行
			lines = 4;
			h = (oneHight + getPaddingTop() + getPaddingBottom()) * 4;
		} else if (num > 6) {//3行
			lines = 3;
			h = (oneHight + getPaddingTop() + getPaddingBottom()) * 3;
		} else if (num > 3) {
			lines = 2;
			h = (oneHight + getPaddingTop() + getPaddingBottom()) * 2;
		} else {
			lines = 1;
			h = oneHight + getPaddingTop() + getPaddingBottom();
		}
		return h;
	}

	/**
	 * 分三列绘制文字
	 *
	 * @param canvas
	 */
	private void drawText(Canvas canvas) {

		if (num == 0) {
			;
		} else {
			// The width left after three label widths is split into two gaps, e.g. width 600 and
			// prefixWidth 180 give innerSpace 30.
			innerSpace = (int) ((viewWidth  - prefixWidth * 3f) / (2));
			int y = viewHight - oneHight;		//行与行的间隔
			// Row pitch is oneHight plus half the vertical padding; row i / 3 has its baseline at
			// pitch * (row + 1), and i % 3 picks the column.
			y = y / 2 + oneHight;
			for (int i = 0; i < num; i++) {
				int interval = y * (i / 3 + 1);
				if (i % 3 == 0) {//获取余数
					canvas.drawText(texts[i], getPaddingLeft(), interval, textPaint);
				} else if (i % 3 == 1) {
					canvas.drawText(texts[i], getPaddingLeft() + innerSpace + prefixWidth, interval, textPaint);
				} else if (i % 3 == 2) {
					canvas.drawText(texts[i], getPaddingLeft() + innerSpace + prefixWidth + innerSpace + prefixWidth, interval, textPaint);
				}

			}
		}
	}

	/**
	 * 初始化
	 */
	private void init() {
		// Padding is reset to 10dp top and right on every call, which overrides any padding set
		// elsewhere.
		setPadding(0, dip2px(context,10),dip2px(context,10), 0);

		viewWidth = getWidth();
		//计算出viewHight的值
		viewHight = oneHight + getPaddingBottom() + getPaddingTop();
	}

	/**
	 * 设置text
	 *
	 * @param s
	 */
	public void setText(String s) {

		// Null returns early; an empty string leaves num 0, so nothing is drawn and oneHight keeps
		// its previous value.
		if (s == null) {
			return;
		}

		textPaint = new TextPaint();
		textPaint.setAntiAlias(true);
		textPaint.setColor(context.getResources().getColor(R.color.black_shallow));
		textPaint.setTextSize(getTextSize());
		str = s;
		num = str.length();
		//得到一个汉字的左、下...以方便得到textView的 （宽、高）
		Rect rect1 = ce("汉");// 一个汉字的矩形（中文）
		oneWidth = rect1.width();

		if (num > 0) {
			Rect rect2 = ce(str);// 首个文字的矩形
			oneHight = rect2.height();
		}

		//将文字转化为数组
		String[] s2 = new String[num];
		for (int i = 0; i < num; i++) {
			// Each character becomes its own cell.
			s2[i] = str.substring(i, i + 1);
		}

		texts = s2;
		prefixWidth= (int) textPaint.measureText("选择题：22题");

		// 通知系统重新调用onMeasure和onDraw
		requestLayout();
		invalidate();
	}

	/**
	 * 设置textList
	 *
	 * @param ts
	 */
	public void setTexts(List<String> ts) {

		// A null or empty list is ignored, keeping whatever was shown before.
		if (ts == null || ts.size() == 0) {
			return;
		}

		textPaint = new TextPaint();
		textPaint.setAntiAlias(true);
		textPaint.setColor(context.getResources().getColor(R.color.white));
		textPaint.setTextSize(getTextSize());
		num = ts.size();
		//得到一个汉字的左、下...以方便得到textView的 （宽、高）
		Rect rect1 = ce("汉");// 一个汉字的矩形（中文）
		oneWidth = rect1.width();

		Rect rect2 = ce(ts.get(0));// 首个文字的矩形
		oneHight = rect2.height();

		//将文字转化为数组
		String[] strings = new String[ts.size()];

		texts = ts.toArray(strings);

		prefixWidth= (int) textPaint.measureText("选择题：22题");

		// 通知系统重新调用onMeasure和onDraw
		requestLayout();
		invalidate();
	}


	/**
	 * 获取首个文字的矩形
	 *
	 * @param string
	 * @return
	 */
	public Rect ce(String string) {
		Rect bounds = new Rect();
		// Measures only the first character, so the string must be non-empty.
		textPaint.getTextBounds(string, 0, 1, bounds);
		return bounds;
	}

	/**
	 * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
	 */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds to the nearest pixel, e.g. 10dp at density 2.75
		// gives 27.5 + 0.5 = 28.
		return (int) (dpValue * scale + 0.5f);
	}

}
