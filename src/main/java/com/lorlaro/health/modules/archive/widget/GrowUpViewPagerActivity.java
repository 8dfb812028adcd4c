package com.lorlaro.health.modules.archive.widget;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.lorlaro.health.R;
import com.lorlaro.health.base.StuBaseActivity;
import com.lorlaro.health.event.ShowOrHideTabHost;
import com.lorlaro.health.utils.DisplayUtil;

/**
 * 成长: the growth feed of the main screen's growth tab (GrowUpViewPagerFragment) as a page of its
 * own. Like the main screen, it tells the feed pages when the soft keyboard opens or closes
 * (ShowOrHideTabHost), so their comment bar can sit above it; there is no bottom tab bar here.
 */
public class GrowUpViewPagerActivity extends StuBaseActivity {

    @BindView(R.id.fl_content)
    FrameLayout fl_content;

    private boolean wasOpened = false;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_grow_up_view_pager);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView() {
        super.initView();
        fragmentManager.beginTransaction().replace(R.id.fl_content, new GrowUpViewPagerFragment()).commit();
    }

    @Override
    protected void initEvent() {
        final View decorView = getWindow().getDecorView();
        fl_content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                fl_content.getWindowVisibleDisplayFrame(r);
                int height = decorView.getRootView().getHeight();
                // What the visible frame lacks below is the keyboard (plus the status bar above).
                int heightDifference = height - r.bottom;
                boolean isOpen = height - r.height() > DisplayUtil.dp2px(GrowUpViewPagerActivity.this, 100);
                if (isOpen == wasOpened) {
                    return;
                }
                wasOpened = isOpen;
                // No bottom tabs: the distance of the tab bar from the screen bottom is 0.
                sendEvent(new ShowOrHideTabHost(isOpen, heightDifference, 0));
            }
        });
    }
}
