package com.lorlaro.health.common.net.download;

import cn.edu.zafu.coreprogress.listener.ProgressListener;

import com.lorlaro.health.base.BasePresenter;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.interfaces.IDownloadModel;
import com.lorlaro.health.interfaces.IDownloadPersenter;
import com.lorlaro.health.interfaces.IDownloadView;

/**
 * Presenter for a single download with progress, such as the update APK. Progress goes to the
 * caller's listener; the end of the download goes to the view.
 */
public class DownloadPresenterImpl extends BasePresenter<IDownloadView> implements IDownloadPersenter {

    private IDownloadModel iDownloadModel;

    public DownloadPresenterImpl(IDownloadView view) {
        super(view);
    }

    @Override
    public void initModel() {
        iDownloadModel = new DownloadModelImpl();
    }

    /**
     * destFileDir is the name the file is saved under in GJConstant.APP_MUSIC.
     */
    @Override
    public void download(String url, String destFileDir, ProgressListener downloadProgressListener) {
        // The download handler reports the end as onSuccess with "ok", or with "error" when the
        // request failed; a failure also goes to the caller's listener (failed).
        iDownloadModel.download(url, destFileDir, downloadProgressListener, new TransactionListener(mView) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                switch (result) {
                    case "ok":
                        mView.downlaodCallback();
                        break;
                    case "error":
                        downloadProgressListener.failed();
                        mView.hideProgressFailure("下载失败");
                        break;
                }
            }
        });
    }
}
