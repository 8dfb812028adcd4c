/*
 * Declares the contract for MP3 work: downloading by request or by URL, checking whether a file
 * exists either asynchronously or synchronously, inserting a DownloadBean with a check type, and
 * cancelling work by tag through a listener.
 */
package com.lorlaro.health.modules.practice.presenter;

import com.lorlaro.health.common.net.OkHttpNetCenter;
import com.lorlaro.health.modules.practice.beans.DownloadBean;
import com.lorlaro.health.modules.practice.vo.request.LoadMp3Request;
import com.lorlaro.health.modules.practice.vo.request.PracticeDownloadRequest;

public interface IPracticeDownloadPresenter {
    void downloadMp3(PracticeDownloadRequest request, Object tag);

    void mp3exists(LoadMp3Request request, String tag);

    DownloadBean mp3existsSync(LoadMp3Request request, String tag);

    void mp3insert(DownloadBean fileUrl, int checkType);

    void downloadMp3New(String url, Object tag);

    void cancleTag(OkHttpNetCenter.OnTagCalcelListener onTagCalcelListener, Object tag);
}
