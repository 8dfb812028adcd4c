/*
 * Binds one upload entry to a list row: the entry's state sets the question label, whether the
 * progress bar and the retry button show, and the progress percentage. Tapping the retry button
 * posts a reupload or recheck event on the shared bus. Whichever subscriber handles that event
 * does the actual retry.
 */
package com.lorlaro.health.modules.practice.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.lorlaro.health.R;
import com.lorlaro.health.event.BusProvider;
import com.lorlaro.health.event.RecheckMusicEvent;
import com.lorlaro.health.event.ReuploadMusicEvent;
import com.lorlaro.health.modules.practice.beans.Upload;
import com.lorlaro.health.modules.practice.beans.UploadState;

public class UploadMusicViewHolder extends BaseViewHolder<Upload> {
	TextView tv_index_state,tv_re_upload;
	ProgressBar progress;

	public UploadMusicViewHolder(ViewGroup parent, int res) {
		super(parent, res);
		tv_index_state=$(R.id.tv_index_state);
		tv_re_upload=$(R.id.tv_re_upload);
		progress=$(R.id.progress);
	}

	@Override
	public void setData(final Upload data) {
		super.setData(data);
		// Each of the four branches sets the label and the visibility of both the progress bar and
		// the button, so a recycled row drops the previous entry's look. A state other than these
		// four changes nothing.
		if (data.state.value== UploadState.UPLOADING.value){
			tv_index_state.setText("第"+(data.index+1)+"题   上传中");
			progress.setVisibility(View.VISIBLE);
			// Multiplying by 1.0f makes the division float, so 512 of 2048 bytes gives 0.25 and
			// then 25, not integer 0. A zero contentLength does not throw.
			int progress2=(int)((data.currentBytes/(data.contentLength*1.0f))*100);
			progress.setProgress(progress2);
			tv_re_upload.setVisibility(View.GONE);

		}
		if (data.state.value== UploadState.UPLOADFAILED.value){
			tv_index_state.setText("第"+(data.index+1)+"题   上传失败");
			tv_re_upload.setVisibility(View.VISIBLE);
			tv_re_upload.setText("重新上传");
			progress.setVisibility(View.GONE);
		}
		if (data.state.value== UploadState.CHECKING.value){
			tv_index_state.setText("第"+(data.index+1)+"题   检测中");
			tv_re_upload.setVisibility(View.GONE);
			progress.setVisibility(View.GONE);
		}
		if (data.state.value== UploadState.CHECKFAILED.value){
			tv_index_state.setText("第"+(data.index+1)+"题   检测失败");
			tv_re_upload.setVisibility(View.VISIBLE);
			tv_re_upload.setText("重新检测");
			progress.setVisibility(View.GONE);
		}
		tv_re_upload.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The state is read at tap time, not bind time, so a later change to the same
				// entry decides which event is posted.
				if (data.state.value== UploadState.UPLOADFAILED.value){
					BusProvider.getBusInstance().post(new ReuploadMusicEvent(data));
				}
				if (data.state.value== UploadState.CHECKFAILED.value){
					BusProvider.getBusInstance().post(new RecheckMusicEvent(data));
				}
			}
		});
	}
}
