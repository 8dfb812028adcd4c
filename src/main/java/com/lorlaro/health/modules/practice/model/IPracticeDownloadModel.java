/*
 * Declares the download contract for practice audio: starting downloads, finding and storing
 * cached download records, and cancelling requests by tag.
 */
package com.lorlaro.health.modules.practice.model;

import android.os.Handler;

import com.lorlaro.health.common.net.OkHttpNetCenter;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.modules.practice.beans.DownloadBean;
import com.lorlaro.health.modules.practice.vo.request.LoadMp3Request;
import com.lorlaro.health.modules.practice.vo.request.PracticeDownloadRequest;

public interface IPracticeDownloadModel {
    void downloadMp3(PracticeDownloadRequest practiceDownloadRequest,TransactionListener transactionListener,Object tag);
    /**
     * Answers asynchronously on the given handler, carrying the tag back so the caller can match
     * the reply.
     */
    void mp3exists(LoadMp3Request loadMp3Request,Handler handler,String tag);
    /**
     * Returns the stored record directly, or null when there is none.
     */
    DownloadBean mp3existsSync(LoadMp3Request loadMp3Request,String tag);
    /**
     * The type value becomes part of the record's lookup key.
     */
    void mp3insert(DownloadBean downloadBean,Handler handler,int type);
    void downloadMp3New(String url,TransactionListener transactionListener,Object tag);
    void cancleTag(OkHttpNetCenter.OnTagCalcelListener onTagCalcelListener,Object tag);
}
