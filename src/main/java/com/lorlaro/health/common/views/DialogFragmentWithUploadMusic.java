/*
 * Shows a list of Upload items in a dialog window. onCreateView sizes the window to a fixed 540dp
 * on wide screens and to the full width otherwise. Callers pass a map to initUploadData, which
 * creates the adapter and copies the map's values into uploadList, and initView then binds that
 * list to the recycler view. Later changes arrive in two ways: updateUI only rewrites uploadList,
 * while an Otto UploadMusicEvent rewrites the list, refills the adapter and dismisses the dialog
 * once no uploads remain.
 */
package com.lorlaro.health.common.views;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.easyrecyclerview.EasyRecyclerView;
import com.lorlaro.health.R;
import com.lorlaro.health.base.BaseFragment;
import com.lorlaro.health.event.UploadMusicEvent;
import com.lorlaro.health.modules.practice.adapter.UploadMusicAdapter;
import com.lorlaro.health.modules.practice.beans.Upload;
import com.lorlaro.health.utils.DisplayUtil;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DialogFragmentWithUploadMusic extends BaseFragment {

    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    UploadMusicAdapter adapter;
    /**
     * Holds the values of the last map received, in that map's iteration order. It stays null
     * until initUploadData runs, and the update methods use that null to ignore calls that come
     * too early.
     */
    public List<Upload> uploadList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // request a window without the title
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        // The dialogAnim style supplies the window's enter and exit animations.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.dialogAnim;

        Window window = getDialog().getWindow();

        // space_30 is set as left and right padding on the decor view, so a MATCH_PARENT width
        // still leaves a margin on each side.
        window.getDecorView().setPadding((int) getResources().getDimension(R.dimen.space_30), 0, (int) getResources().getDimension(R.dimen.space_30), 0);

        WindowManager.LayoutParams wlp = window.getAttributes();

        new DisplayUtil(getContext());
        // Wide screens (800dp or more) get a fixed width of 540dp. Narrower screens
        // fill the width, less the side padding set on the decor view above.
        if (DisplayUtil.getWidthInDp(getContext()) >= 800) {

            wlp.width = DisplayUtil.dp2px(getContext(), 540);
        } else {

            wlp.width = LinearLayout.LayoutParams.MATCH_PARENT;
        }
        wlp.height = LinearLayout.LayoutParams.WRAP_CONTENT;

        window.setAttributes(wlp);

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dialog_with_upload_music;
    }


    @Override
    public void initData() {

    }

    /**
     * Must run before initView, which binds adapter and reads uploadList. The map's keys are
     * dropped and only the Upload values are kept.
     */
    public void initUploadData(Map<Integer, Upload> uploadMap) {

        adapter = new UploadMusicAdapter(getContext());
        uploadList = new ArrayList<>();
        for (Map.Entry<Integer, Upload> entry : uploadMap.entrySet()) {

            Upload upload = entry.getValue();

            uploadList.add(upload);

        }
    }

    @Override
    public void initView() {

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        recyclerView.setAdapter(adapter);

        adapter.clear();
        adapter.addAll(uploadList);


    }

    @Subscribe
    public void subscribeUploadMusicEvent(UploadMusicEvent event) {

        // Skips events that arrive before initUploadData has built the list, or while the dialog
        // is not showing.
        if (uploadList == null || !isVisible()) {
            return;
        }

        uploadList.clear();

        for (Map.Entry<Integer, Upload> entry : event.uploadMap.entrySet()) {

            Upload upload = entry.getValue();

            uploadList.add(upload);

        }

        adapter.clear();
        adapter.addAll(uploadList);

        // An event with an empty map closes the dialog, and the state-loss variant lets this
        // happen even after the host has saved its state.
        if (uploadList.size() == 0) {
            dismissAllowingStateLoss();
        }
    }

    /**
     * Replaces only the contents of uploadList. The adapter shows the new items after it is next
     * refilled from the list, as initView and subscribeUploadMusicEvent do.
     */
    public void updateUI(Map<Integer, Upload> uploadMap) {

        if (uploadList == null) {
            return;
        }

        uploadList.clear();

        for (Map.Entry<Integer, Upload> entry : uploadMap.entrySet()) {

            Upload upload = entry.getValue();

            uploadList.add(upload);

        }

    }


    @Override
    public void initEvent() {

    }
}
