/*
 * Tooltip-style popup window whose content view the caller supplies through setPopView; it is
 * 150dp wide by default and as tall as its content.
 */
package com.lorlaro.health.common.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.lorlaro.health.R;
import com.lorlaro.health.utils.DisplayUtil;

public class HaveTipsPop extends PopupWindow {

	private Context context;
	public HaveTipsPop( Context context) {
		super();

		this.context=context;

		this.setWidth(DisplayUtil.dp2px(context,150));
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// Not focusable and not dismissed by outside touches, so it stays up while the user keeps
		// working with the screen below; with clipping off it may extend past the screen edges.
		setFocusable(false);//不获取焦点
		setOutsideTouchable(false);
		setClippingEnabled(false);
		setAnimationStyle(R.style.AnimLeft);
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}

	public void setPopView(View popView) {
		setContentView(popView);

	}

	public void setParam(int width, int height) {
		setWidth(width);
		setHeight(height);
	}

	public int getMeasureHeight() {
		// Measuring with spec 0 (unspecified mode) yields the content's natural size; setPopView
		// must be called first.
		getContentView().measure(0, 0);
		return getContentView().getMeasuredHeight();
	}
	public int getMeasuredWidth(){
		getContentView().measure(0,0);
		return getContentView().getMeasuredWidth();
	}
	
}
