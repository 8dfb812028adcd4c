/*
 * Request body carrying a tid and sort, set either through the two-argument constructor or
 * directly on the public fields.
 */
package com.lorlaro.health.modules.breakThrough.vo;

import com.lorlaro.health.base.BaseRequest;

public class UnLockChuanguanRequest extends BaseRequest {
    public UnLockChuanguanRequest(int tid,int sort){
        this.tid = tid;
        this.sort =sort;
    }
    public UnLockChuanguanRequest(){

    }
    public int tid ;
    public int sort;
}
