/* Stand-in for the app's local ImageSelector module (com.yongchun.library), written for this app
 * from its callers (PublishGrawRecordActivity, PaintExpressionFragment): a screen, built in code,
 * that lists the device's pictures (and videos, when asked) newest first, read from MediaStore,
 * or from the DCIM, Pictures and Movies folders when MediaStore lists none. It is started for
 * result with request code 66.
 * Multiple mode (1): the user ticks up to maxSelectNum - selectedNum items and taps done; the
 * result code is 66 with "outputList" = ArrayList<LocalMedia> in the order ticked. Items already
 * attached (the selects list) are shown dimmed and cannot be ticked again. With enablePreview a
 * preview button opens the ticked items in ImagePreviewActivity.
 * Single mode (2): a tap on an item returns it at once; the result code is 65 with
 * "outputList" = ArrayList<String> holding its path.
 * No camera cell is offered (every caller passes enableCamera false). */
package com.yongchun.library.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.yongchun.library.model.LocalMedia;
import com.yongchun.library.utils.GridSpacingItemDecoration;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class ImageSelectorActivity extends FragmentActivity {

    public static final int REQUEST_IMAGE = 66;
    public static final int RESULT_MEDIA = 66;
    public static final int RESULT_PATH = 65;
    public static final String REQUEST_OUTPUT = "outputList";

    public static final int MODE_MULTIPLE = 1;
    public static final int MODE_SINGLE = 2;

    private static final String EXTRA_MAX_SELECT_NUM = "maxSelectNum";
    private static final String EXTRA_SELECT_MODE = "selectMode";
    private static final String EXTRA_ENABLE_PREVIEW = "enablePreview";
    private static final String EXTRA_SHOW_VIDEO = "showVideo";
    private static final String EXTRA_SELECTS = "selects";
    private static final String EXTRA_SELECTED_NUM = "selectedNum";

    private static final String[] IMAGE_SUFFIXES = {".jpg", ".jpeg", ".png", ".gif", ".webp", ".bmp"};
    private static final String[] VIDEO_SUFFIXES = {".mp4", ".3gp", ".mkv", ".webm", ".mov"};

    private int maxSelectNum;
    private int selectMode;
    private boolean enablePreview;
    private boolean showVideo;
    private int selectedNum;
    private final Set<String> attachedPaths = new HashSet<>();

    private final List<LocalMedia> allMedia = new ArrayList<>();
    private final List<LocalMedia> checked = new ArrayList<>();
    private MediaAdapter adapter;
    private TextView doneButton;
    private TextView previewButton;

    public static void start(Activity activity, int maxSelectNum, int mode, boolean enableCamera, boolean enablePreview,
                             boolean showVideo, int selectedNum) {
        activity.startActivityForResult(buildIntent(activity, maxSelectNum, mode, enablePreview, showVideo, null, selectedNum), REQUEST_IMAGE);
    }

    public static void start(Activity activity, int maxSelectNum, int mode, boolean enableCamera, boolean enablePreview,
                             boolean showVideo, List<LocalMedia> selects, int selectedNum) {
        activity.startActivityForResult(buildIntent(activity, maxSelectNum, mode, enablePreview, showVideo, selects, selectedNum), REQUEST_IMAGE);
    }

    public static void start(Fragment fragment, int maxSelectNum, int mode, boolean enableCamera, boolean enablePreview,
                             boolean showVideo) {
        fragment.startActivityForResult(buildIntent(fragment.getContext(), maxSelectNum, mode, enablePreview, showVideo, null, 0), REQUEST_IMAGE);
    }

    private static Intent buildIntent(Context context, int maxSelectNum, int mode, boolean enablePreview, boolean showVideo,
                                      List<LocalMedia> selects, int selectedNum) {
        Intent intent = new Intent(context, ImageSelectorActivity.class);
        intent.putExtra(EXTRA_MAX_SELECT_NUM, maxSelectNum);
        intent.putExtra(EXTRA_SELECT_MODE, mode);
        intent.putExtra(EXTRA_ENABLE_PREVIEW, enablePreview);
        intent.putExtra(EXTRA_SHOW_VIDEO, showVideo);
        intent.putExtra(EXTRA_SELECTED_NUM, selectedNum);
        if (selects != null) {
            intent.putExtra(EXTRA_SELECTS, new ArrayList<>(selects));
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        maxSelectNum = intent.getIntExtra(EXTRA_MAX_SELECT_NUM, 9);
        selectMode = intent.getIntExtra(EXTRA_SELECT_MODE, MODE_MULTIPLE);
        enablePreview = intent.getBooleanExtra(EXTRA_ENABLE_PREVIEW, true);
        showVideo = intent.getBooleanExtra(EXTRA_SHOW_VIDEO, false);
        selectedNum = intent.getIntExtra(EXTRA_SELECTED_NUM, 0);
        Serializable selects = intent.getSerializableExtra(EXTRA_SELECTS);
        if (selects instanceof List) {
            for (Object o : (List<?>) selects) {
                if (o instanceof LocalMedia && ((LocalMedia) o).getPath() != null) {
                    attachedPaths.add(((LocalMedia) o).getPath());
                }
            }
        }
        setContentView(buildContent());
        updateButtons();
        loadMedia();
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * How many more items may be ticked.
     */
    private int getLimit() {
        return Math.max(0, maxSelectNum - selectedNum);
    }

    private View buildContent() {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.BLACK);

        LinearLayout bar = new LinearLayout(this);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0xFF2A2A2A);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));

        TextView back = makeBarText("返回");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        bar.addView(back, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

        TextView title = makeBarText(showVideo ? "图片和视频" : "图片");
        title.setGravity(Gravity.CENTER);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));

        doneButton = makeBarText("完成");
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checked.isEmpty()) {
                    Intent data = new Intent();
                    data.putExtra(REQUEST_OUTPUT, new ArrayList<>(checked));
                    setResult(RESULT_MEDIA, data);
                    finish();
                }
            }
        });
        bar.addView(doneButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

        RecyclerView grid = new RecyclerView(this);
        grid.setLayoutManager(new GridLayoutManager(this, 4));
        grid.addItemDecoration(new GridSpacingItemDecoration(4, dp(2), false));
        adapter = new MediaAdapter();
        grid.setAdapter(adapter);
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        if (selectMode == MODE_MULTIPLE && enablePreview) {
            LinearLayout bottom = new LinearLayout(this);
            bottom.setOrientation(LinearLayout.HORIZONTAL);
            bottom.setGravity(Gravity.CENTER_VERTICAL);
            bottom.setBackgroundColor(0xFF2A2A2A);
            root.addView(bottom, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));
            previewButton = makeBarText("预览");
            previewButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!checked.isEmpty()) {
                        ImagePreviewActivity.start(ImageSelectorActivity.this, new ArrayList<>(checked), 0);
                    }
                }
            });
            bottom.addView(previewButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return root;
    }

    private TextView makeBarText(String text) {
        TextView view = new TextView(this);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setPadding(dp(14), 0, dp(14), 0);
        return view;
    }

    private void updateButtons() {
        boolean multiple = selectMode == MODE_MULTIPLE;
        doneButton.setVisibility(multiple ? View.VISIBLE : View.GONE);
        doneButton.setEnabled(!checked.isEmpty());
        doneButton.setAlpha(checked.isEmpty() ? 0.5f : 1f);
        doneButton.setText(checked.isEmpty() ? "完成" : "完成(" + checked.size() + "/" + getLimit() + ")");
        if (previewButton != null) {
            previewButton.setEnabled(!checked.isEmpty());
            previewButton.setAlpha(checked.isEmpty() ? 0.5f : 1f);
            previewButton.setText(checked.isEmpty() ? "预览" : "预览(" + checked.size() + ")");
        }
    }

    // ---- loading ----

    private void loadMedia() {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<LocalMedia> found = queryMedia();
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing()) {
                            return;
                        }
                        allMedia.clear();
                        allMedia.addAll(found);
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        }, "ImageSelector").start();
    }

    private static class Found {
        final LocalMedia media;
        final long time;

        Found(LocalMedia media, long time) {
            this.media = media;
            this.time = time;
        }
    }

    /**
     * Pictures (and videos when asked), newest first.
     */
    private List<LocalMedia> queryMedia() {
        List<Found> found = new ArrayList<>();
        queryStore(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1, found);
        if (showVideo) {
            queryStore(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, 2, found);
        }
        if (found.isEmpty()) {
            scanFolder(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), found, 0);
            scanFolder(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), found, 0);
            if (showVideo) {
                scanFolder(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), found, 0);
            }
        }
        Collections.sort(found, new Comparator<Found>() {
            @Override
            public int compare(Found a, Found b) {
                return Long.compare(b.time, a.time);
            }
        });
        List<LocalMedia> result = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (Found f : found) {
            if (seen.add(f.media.getPath())) {
                result.add(f.media);
            }
        }
        return result;
    }

    /**
     * Adds the files of one MediaStore table that exist.
     */
    private void queryStore(android.net.Uri uri, int mediaType, List<Found> out) {
        String[] projection = {MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DATE_MODIFIED};
        Cursor cursor;
        try {
            cursor = getContentResolver().query(uri, projection, null, null, MediaStore.MediaColumns.DATE_MODIFIED + " DESC");
        } catch (RuntimeException e) {
            return;
        }
        if (cursor == null) {
            return;
        }
        try {
            int dataColumn = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
            int timeColumn = cursor.getColumnIndex(MediaStore.MediaColumns.DATE_MODIFIED);
            while (cursor.moveToNext()) {
                String path = dataColumn < 0 ? null : cursor.getString(dataColumn);
                if (path == null || !new File(path).isFile()) {
                    continue;
                }
                LocalMedia media = new LocalMedia(path);
                media.setMediaType(mediaType);
                long seconds = timeColumn < 0 ? 0 : cursor.getLong(timeColumn);
                out.add(new Found(media, seconds * 1000L));
            }
        } finally {
            cursor.close();
        }
    }

    private void scanFolder(File dir, List<Found> out, int depth) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null || depth > 4) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                if (!file.getName().startsWith(".")) {
                    scanFolder(file, out, depth + 1);
                }
                continue;
            }
            String name = file.getName().toLowerCase(Locale.ROOT);
            int type = endsWithAny(name, IMAGE_SUFFIXES) ? 1 : (showVideo && endsWithAny(name, VIDEO_SUFFIXES) ? 2 : 0);
            if (type != 0 && file.length() > 0) {
                LocalMedia media = new LocalMedia(file.getAbsolutePath());
                media.setMediaType(type);
                out.add(new Found(media, file.lastModified()));
            }
        }
    }

    private static boolean endsWithAny(String name, String[] suffixes) {
        for (String suffix : suffixes) {
            if (name.endsWith(suffix)) {
                return true;
            }
        }
        return false;
    }

    // ---- selection ----

    private int indexOfChecked(LocalMedia media) {
        for (int i = 0; i < checked.size(); i++) {
            if (checked.get(i).getPath().equals(media.getPath())) {
                return i;
            }
        }
        return -1;
    }

    private void onItemClick(LocalMedia media) {
        if (attachedPaths.contains(media.getPath())) {
            return;
        }
        if (selectMode == MODE_SINGLE) {
            if (getLimit() == 0) {
                Toast.makeText(this, "最多只能选择" + maxSelectNum + "个", Toast.LENGTH_SHORT).show();
                return;
            }
            ArrayList<String> paths = new ArrayList<>();
            paths.add(media.getPath());
            Intent data = new Intent();
            data.putExtra(REQUEST_OUTPUT, paths);
            setResult(RESULT_PATH, data);
            finish();
            return;
        }
        int index = indexOfChecked(media);
        if (index >= 0) {
            checked.remove(index);
        } else if (checked.size() >= getLimit()) {
            Toast.makeText(this, "最多只能选择" + maxSelectNum + "个", Toast.LENGTH_SHORT).show();
            return;
        } else {
            checked.add(media);
        }
        adapter.notifyDataSetChanged();
        updateButtons();
    }

    /**
     * A cell as tall as it is wide.
     */
    private static class SquareFrameLayout extends FrameLayout {
        SquareFrameLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }

    private class MediaHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView check;
        final TextView videoMark;

        MediaHolder(SquareFrameLayout cell, ImageView image, TextView check, TextView videoMark) {
            super(cell);
            this.image = image;
            this.check = check;
            this.videoMark = videoMark;
        }
    }

    private class MediaAdapter extends RecyclerView.Adapter<MediaHolder> {

        @Override
        public MediaHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            SquareFrameLayout cell = new SquareFrameLayout(context);
            cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setBackgroundColor(0xFF444444);
            cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            TextView check = new TextView(context);
            check.setGravity(Gravity.CENTER);
            check.setTextColor(Color.WHITE);
            check.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            FrameLayout.LayoutParams checkParams = new FrameLayout.LayoutParams(dp(22), dp(22), Gravity.TOP | Gravity.END);
            checkParams.topMargin = dp(4);
            checkParams.rightMargin = dp(4);
            cell.addView(check, checkParams);

            TextView videoMark = new TextView(context);
            videoMark.setText("视频");
            videoMark.setTextColor(Color.WHITE);
            videoMark.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            videoMark.setBackgroundColor(0x80000000);
            videoMark.setPadding(dp(4), dp(1), dp(4), dp(1));
            cell.addView(videoMark, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));

            return new MediaHolder(cell, image, check, videoMark);
        }

        @Override
        public void onBindViewHolder(MediaHolder holder, int position) {
            final LocalMedia media = allMedia.get(position);
            Glide.with(ImageSelectorActivity.this).load(new File(media.getPath())).centerCrop().into(holder.image);
            holder.videoMark.setVisibility(media.getMediaType() == 2 ? View.VISIBLE : View.GONE);

            boolean attached = attachedPaths.contains(media.getPath());
            holder.itemView.setAlpha(attached ? 0.4f : 1f);

            int index = indexOfChecked(media);
            if (selectMode == MODE_MULTIPLE && !attached) {
                GradientDrawable circle = new GradientDrawable();
                circle.setShape(GradientDrawable.OVAL);
                circle.setStroke(dp(1.5f), Color.WHITE);
                circle.setColor(index >= 0 ? 0xFF4CAF50 : 0x40000000);
                holder.check.setBackground(circle);
                holder.check.setText(index >= 0 ? String.valueOf(index + 1) : "");
                holder.check.setVisibility(View.VISIBLE);
            } else {
                holder.check.setVisibility(View.GONE);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(media);
                }
            });
        }

        @Override
        public int getItemCount() {
            return allMedia.size();
        }
    }
}
