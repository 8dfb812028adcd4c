/* Stand-in for the app's local ImageSelector module (com.yongchun.library), written for this app
 * from its callers (ImagePreviewFragment, which is in the tree, and ImageSelectorActivity): a
 * screen, built in code, that pages through media full screen, one ImagePreviewFragment per item
 * (videos play in place), with a top bar showing back and "n/total". A tap on the media
 * (switchBarVisibility) shows or hides the bar. */
package com.yongchun.library.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.yongchun.library.model.LocalMedia;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ImagePreviewActivity extends FragmentActivity {

    private static final String EXTRA_PREVIEW_LIST = "previewList";
    private static final String EXTRA_POSITION = "position";

    // Fixed id of the pager (below the resource id range), so pages restored after the activity
    // is recreated find their place.
    private static final int PAGER_ID = 0x00A70002;

    private final List<LocalMedia> mediaList = new ArrayList<>();
    private LinearLayout barLayout;
    private TextView titleView;

    public static void start(Context context, ArrayList<LocalMedia> mediaList, int position) {
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        intent.putExtra(EXTRA_PREVIEW_LIST, mediaList);
        intent.putExtra(EXTRA_POSITION, position);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        Serializable list = getIntent().getSerializableExtra(EXTRA_PREVIEW_LIST);
        if (list instanceof List) {
            for (Object o : (List<?>) list) {
                if (o instanceof LocalMedia) {
                    mediaList.add((LocalMedia) o);
                }
            }
        }
        int position = getIntent().getIntExtra(EXTRA_POSITION, 0);

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);

        ViewPager pager = new ViewPager(this);
        pager.setId(PAGER_ID);
        pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int i) {
                LocalMedia media = mediaList.get(i);
                return ImagePreviewFragment.getInstance(media.getPath(), media.getMediaType());
            }

            @Override
            public int getCount() {
                return mediaList.size();
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                setTitleNumber(i);
            }
        });
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        barLayout = new LinearLayout(this);
        barLayout.setOrientation(LinearLayout.HORIZONTAL);
        barLayout.setGravity(Gravity.CENTER_VERTICAL);
        barLayout.setBackgroundColor(0xCC2A2A2A);
        root.addView(barLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48), Gravity.TOP));

        TextView back = new TextView(this);
        back.setText("返回");
        back.setTextColor(Color.WHITE);
        back.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        back.setGravity(Gravity.CENTER_VERTICAL);
        back.setPadding(dp(14), 0, dp(14), 0);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        barLayout.addView(back, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

        titleView = new TextView(this);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleView.setGravity(Gravity.CENTER);
        barLayout.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        // Balances the back button so the title stays centred.
        barLayout.addView(new View(this), new LinearLayout.LayoutParams(dp(60), ViewGroup.LayoutParams.MATCH_PARENT));

        setContentView(root);
        if (!mediaList.isEmpty()) {
            int start = Math.min(Math.max(position, 0), mediaList.size() - 1);
            pager.setCurrentItem(start, false);
            setTitleNumber(start);
        }
    }

    private void setTitleNumber(int position) {
        titleView.setText((position + 1) + "/" + mediaList.size());
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Shows the top bar if hidden, hides it if shown.
     */
    public void switchBarVisibility() {
        barLayout.setVisibility(barLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
