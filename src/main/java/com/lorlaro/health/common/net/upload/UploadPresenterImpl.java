/*
 * Presenter that runs photo uploads through UploadModelImpl and reports the outcome to its
 * IUploadView. initModel must run before upload or uploadWithTag, which use the model it creates.
 * On success the JSON reply is parsed into an UploadPhotoResponse, its image path is moved from
 * the storage host prefix to the static-file host, and the result goes to the view. On failure it
 * calls the view's error callback: a fixed message for plain uploads, and the tag for tagged ones.
 */
package com.lorlaro.health.common.net.upload;

import cn.edu.zafu.coreprogress.listener.ProgressListener;

import com.lorlaro.health.base.BasePresenter;
import com.lorlaro.health.common.exception.NetWorkException;
import com.lorlaro.health.common.net.OkHttpNetCenter;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.interfaces.IUploadModel;
import com.lorlaro.health.interfaces.IUploadPresenter;
import com.lorlaro.health.interfaces.IUploadView;
import com.lorlaro.health.modules.personal.vo.response.UploadPhotoResponse;
import com.lorlaro.health.utils.JsonUtils;
import com.lorlaro.health.utils.StringUtils;
import com.lorlaro.utils.MyLogUtil;

import java.io.File;

public class UploadPresenterImpl extends BasePresenter<IUploadView> implements IUploadPresenter
{
    /**
     * Stays null until initModel runs.
     */
    private IUploadModel iUploadModel;

    public UploadPresenterImpl(IUploadView mView)
    {
        super(mView);
    }

    @Override
    public void initModel()
    {
        iUploadModel = new UploadModelImpl();
    }

    @Override
    public void upload(File file, ProgressListener progressListener)
    {
        iUploadModel.upload(file, progressListener, new TransactionListener(mView)
        {
            @Override
            public void onSuccess(String tag)
            {
                MyLogUtil.e(tag);
                // Both the view and the deserialized response may receive null here, because a
                // null result is passed straight to uploadCallback.
                UploadPhotoResponse response = JsonUtils.deserialize(tag, UploadPhotoResponse.class);
                if (response != null)
                {
                    if (response.img_path != null)
                    {
                        // Only a path that starts with the storage host prefix changes; any other
                        // path is left as it is.
                        String path = response.img_path.replace("http://bucket.oss.example", "http://static.files.example");
                        // Leaves img_path untouched if the rewrite produces an empty string.
                        if (!StringUtils.isEmpty(path))
                            response.img_path = path;
                    }
                }
                UploadPresenterImpl.this.mView.uploadCallback(response);
            }

            @Override
            public void onFailure(NetWorkException e)
            {
                UploadPresenterImpl.this.mView.hideProgressFailure("上传失败");
            }
        });

    }

    @Override
    public void uploadWithTag(File file, ProgressListener progressListener, Object tag)
    {
        // This listener is built without the view and overrides the tag-aware callbacks, so each
        // result comes back with the tag it was sent under.
        iUploadModel.uploadWithTag(file, progressListener, new TransactionListener()
        {
            @Override
            public void onSuccess(String result, Object tag)
            {
                // Runs the base listener's handling first, then parses the result and applies the
                // same host rewrite as upload.
                super.onSuccess(result, tag);
                UploadPhotoResponse response = JsonUtils.deserialize(result, UploadPhotoResponse.class);
                if (response != null)
                {
                    if (response.img_path != null)
                    {
                        String path = response.img_path.replace("http://bucket.oss.example", "http://static.files.example");
                        if (!StringUtils.isEmpty(path))
                            response.img_path = path;
                    }
                }
                UploadPresenterImpl.this.mView.uploadWithTagCallback(response, tag);
            }

            @Override
            public void onFailure(NetWorkException e, Object tag)
            {
                super.onFailure(e, tag);
                // Sends only the tag to the view, so the view can tell which upload failed.
                UploadPresenterImpl.this.mView.uploadWithTagCallbackError(tag);
            }
        }, tag);
    }

    @Override
    public void cancleUploadTag(OkHttpNetCenter.OnTagCalcelListener listener, Object tag)
    {
        // Delegates to the model, which cancels by the same tag used in uploadWithTag.
        iUploadModel.cancleTag(listener, tag);
    }
}
