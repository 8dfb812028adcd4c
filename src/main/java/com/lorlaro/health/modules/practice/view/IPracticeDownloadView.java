package com.lorlaro.health.modules.practice.view;

import com.lorlaro.health.base.IBaseView;
import com.lorlaro.health.modules.practice.beans.DownloadBean;

/**
 * Results of downloading practice audio and of looking it up in the local store; tag is the tag
 * the download or lookup was started with.
 */
public interface IPracticeDownloadView extends IBaseView {
    void downloadMp3Callback(String result, Object tag);

    void downloadMp3ErrorCallback(Object tag);

    void loadMp3Callback(DownloadBean bean, String tag);
}
