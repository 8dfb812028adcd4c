/*
 * Starts audio downloads and keeps a local database of download records keyed by an MD5 of url,
 * type and music type. Lookups and inserts build the key the same way, so a record is found only
 * when all three values match. The asynchronous lookup and the insert each reply through a
 * Handler, using message what 1 and 2 so one handler can tell them apart.
 */
package com.lorlaro.health.modules.practice.model;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.lorlaro.health.AppManager;
import com.lorlaro.health.base.BaseModel;
import com.lorlaro.health.common.net.OkHttpNetCenter;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.modules.practice.beans.DownloadBean;
import com.lorlaro.health.modules.practice.db.PracticeDownloadDBImpl;
import com.lorlaro.health.modules.practice.vo.request.LoadMp3Request;
import com.lorlaro.health.modules.practice.vo.request.PracticeDownloadRequest;
import com.lorlaro.health.utils.MD5;
import com.lorlaro.utils.MyLogUtil;
import com.snappydb.SnappydbException;

public class PracticeDownloadModelImpl extends BaseModel implements IPracticeDownloadModel{

    /**
     * Replaced with a new instance on every lookup or insert, so it holds only the last database
     * opened.
     */
    private PracticeDownloadDBImpl practiceDownloadDB;

    @Override
    public void downloadMp3(PracticeDownloadRequest practiceDownloadRequest, TransactionListener transactionListener, Object tag) {
        downloadWithTag(practiceDownloadRequest.downloadUrl,practiceDownloadRequest.fileName,transactionListener,tag);
    }

    @Override
    public void mp3exists(LoadMp3Request loadMp3Request,Handler handler,String tag) {
        DownloadBean requestBean = new DownloadBean();
        // Must match the key built in mp3insert, whose type parameter takes the place of musicType
        // here.
        requestBean.key = MD5.getMD5Code(loadMp3Request.url+loadMp3Request.type+loadMp3Request.musicType);
        requestBean.url = loadMp3Request.url;
        // -1 means no side was given, so the bean keeps its default.
        if(loadMp3Request.leftOrRight!=-1){
            requestBean.leftOrRight = loadMp3Request.leftOrRight;
        }
        try {
            practiceDownloadDB = new PracticeDownloadDBImpl(loadMp3Request.context);
            DownloadBean responseBean =  practiceDownloadDB.query(requestBean);
            if(responseBean!=null){
                MyLogUtil.d("PracticeDownloadModelImpl","存在文件"+responseBean.fileName);
                // On a hit the stored bean, with its fileName, is sent; on a miss the caller gets
                // the bare request bean holding only key, url and maybe side.
                requestBean = responseBean;
            }else{
                MyLogUtil.d("PracticeDownloadModelImpl","不存在文件"+requestBean.url);
            }
        }catch (SnappydbException e){
            e.printStackTrace();
        }finally {
            // Runs in finally, so the handler gets a reply even when the database throws.
            Message msg = handler.obtainMessage();
            msg.obj = requestBean;
            Bundle bundle = new Bundle();
            bundle.putString("tag",tag);
            msg.setData(bundle);
            msg.what = 1;
            handler.sendMessage(msg);
        }
    }

    @Override
    public DownloadBean mp3existsSync(LoadMp3Request loadMp3Request,String tag) {
        DownloadBean requestBean = new DownloadBean();
        requestBean.key = MD5.getMD5Code(loadMp3Request.url+loadMp3Request.type+loadMp3Request.musicType);
        requestBean.url = loadMp3Request.url;
        try {
            practiceDownloadDB = new PracticeDownloadDBImpl(loadMp3Request.context);
            // Null means either no record or a failed read, because every Throwable is caught and
            // turned into null.
            return practiceDownloadDB.query(requestBean);
        }catch (SnappydbException e){
            e.printStackTrace();
            return null;
        }catch (Throwable e){
            return null;
        }
    }

    @Override
    public void mp3insert(DownloadBean downloadBean,Handler handler,int type) {
        MyLogUtil.d("存储文件:"+downloadBean.fileName);
        boolean saved = false;
        try {
            // Uses the current activity as the context, not one supplied by the caller.
            practiceDownloadDB = new PracticeDownloadDBImpl(AppManager.getAppManager().currentActivity());
            // Overwrites any key already set on the bean.
            downloadBean.key = MD5.getMD5Code(downloadBean.url+downloadBean.type+type);
            practiceDownloadDB.insert(downloadBean);
            saved = true;
        }catch (SnappydbException e){
            e.printStackTrace();
        }finally {
            Message msg = handler.obtainMessage();
            // A Boolean: true only if the insert returned without a database exception.
            msg.obj = saved;
            msg.what = 2;
            handler.sendMessage(msg);
        }
    }

    @Override
    public void downloadMp3New(final String url, TransactionListener transactionListener, Object tag) {
        // Unlike downloadMp3, passes no file name to the download helper.
        downloadWithTag(url,transactionListener,tag);
    }

    @Override
    public void cancleTag(OkHttpNetCenter.OnTagCalcelListener onTagCalcelListener,Object tag) {
        cancleSpecifiedRequestTag(onTagCalcelListener,tag);
    }

}
