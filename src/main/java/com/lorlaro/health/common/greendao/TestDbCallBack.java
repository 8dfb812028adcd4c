package com.lorlaro.health.common.greendao;

import java.util.List;

/**
 * Base DBCallBack for TestBean lists; when built with a view, it hides that view's loading
 * indicator on success and on failure. Without a view, both handlers do nothing.
 */
public abstract class TestDbCallBack implements DBCallBack<List<TestBean>> {
    IDBView idbView;
    public TestDbCallBack() {
    }
    public TestDbCallBack(IDBView idbView) {
        this.idbView=idbView;
    }

    @Override
    public void onDBSuccessful(List<TestBean> list) {
        if (idbView!=null){
            idbView.hideLoding();
        }

    }

    @Override
    public void onDBFaild(String msg) {
        if (idbView!=null){
            idbView.hideLoding();
        }

    }
}
