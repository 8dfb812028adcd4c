/*
 * Relays MP3 download and lookup work between a download model and the view. Network downloads
 * answer through TransactionListener callbacks that carry a tag. The existence check and the
 * insert instead hand the model a Handler, whose what == 1 messages deliver a DownloadBean and a
 * tag to the view. The synchronous existence check returns straight to the caller without touching
 * the view.
 */
package com.lorlaro.health.modules.practice.presenter;

import android.os.Handler;
import android.os.Message;

import com.lorlaro.health.base.BasePresenter;
import com.lorlaro.health.common.exception.NetWorkException;
import com.lorlaro.health.common.net.OkHttpNetCenter;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.modules.practice.beans.DownloadBean;
import com.lorlaro.health.modules.practice.model.IPracticeDownloadModel;
import com.lorlaro.health.modules.practice.model.PracticeDownloadModelImpl;
import com.lorlaro.health.modules.practice.view.IPracticeDownloadView;
import com.lorlaro.health.modules.practice.vo.request.LoadMp3Request;
import com.lorlaro.health.modules.practice.vo.request.PracticeDownloadRequest;

public class PracticeDownloadPresenterImpl extends BasePresenter<IPracticeDownloadView> implements IPracticeDownloadPresenter {

    private IPracticeDownloadModel iPracticeDownloadModel;

    /**
     * Built with the no-argument Handler constructor, so it is bound to the Looper of the thread
     * that creates the presenter, and handleMessage runs there. Only what == 1 is acted on: obj is
     * cast to DownloadBean and the tag is read from the data bundle under the key "tag". Other
     * codes are ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                final DownloadBean downloadBean = (DownloadBean) msg.obj;
                String tag = msg.getData().getString("tag");
                mView.loadMp3Callback(downloadBean, tag);
            }
        }
    };

    public PracticeDownloadPresenterImpl(IPracticeDownloadView view) {
        super(view);
    }

    @Override
    public void initModel() {
        iPracticeDownloadModel = new PracticeDownloadModelImpl();
    }

    @Override
    public void downloadMp3(final PracticeDownloadRequest downloadRequest, final Object tag) {
        iPracticeDownloadModel.downloadMp3(downloadRequest, new TransactionListener() {
            @Override
            public void onSuccess(String result, Object tag1) {
                super.onSuccess(result, tag1);
                switch (result) {
                    case "ok":
                        mView.downloadMp3Callback(downloadRequest.downloadUrl, tag1);
                        break;
                    case "error":
                        mView.downloadMp3ErrorCallback(tag1);
                        break;
                }
            }


        }, tag);
    }

    @Override
    public void mp3exists(LoadMp3Request downloadRequest, String tag) {
        // The shared handler is passed to the model. Any message it posts with what 1 ends up in
        // mView.loadMp3Callback.
        iPracticeDownloadModel.mp3exists(downloadRequest, handler, tag);
    }

    @Override
    public DownloadBean mp3existsSync(LoadMp3Request downloadRequest, String tag) {
       // Returns the model's DownloadBean directly on the calling thread, bypassing both the
       // handler and the view.
       return iPracticeDownloadModel.mp3existsSync(downloadRequest,  tag);
    }


    @Override
    public void mp3insert(DownloadBean downloadBean, int checkType) {
        // checkType passes through untouched. The model receives the same handler as mp3exists, so
        // replies from both arrive through one handleMessage.
        iPracticeDownloadModel.mp3insert(downloadBean, handler, checkType);
    }


    @Override
    public void downloadMp3New(String url, final Object tag) {
        // Unlike downloadMp3, the raw result string, not a request URL, becomes the first argument
        // of downloadMp3Callback. Failures call downloadMp3ErrorCallback with the tag the model
        // returns.
        iPracticeDownloadModel.downloadMp3New(url, new TransactionListener() {
            @Override
            public void onSuccess(String result, Object tag1) {
                super.onSuccess(result, tag1);
                mView.downloadMp3Callback(result, tag1);
            }

            @Override
            public void onFailure(NetWorkException e, Object tag1) {
                super.onFailure(e, tag1);
                mView.downloadMp3ErrorCallback(tag1);
            }
        }, tag);
    }

    @Override
    public void cancleTag(OkHttpNetCenter.OnTagCalcelListener onTagCalcelListener, Object tag) {
        iPracticeDownloadModel.cancleTag(onTagCalcelListener, tag);
    }
}
