/*
 * Request for another user's archives identified by fid. last_id and last_time are sent as given,
 * and type filters by media as the field comment lists.
 */
package com.lorlaro.health.modules.archive.vo;

import com.lorlaro.health.base.BaseRequest;

public class GetFriendArchivesRequest extends BaseRequest {
    public int fid;
    public int last_id;
    public int last_time;
    public int type;//0全部 1视频 2图片 3文字

    public GetFriendArchivesRequest() {

    }

    public GetFriendArchivesRequest(int fid, int last_id, int last_time, int type) {
        this.fid = fid;
        this.last_id = last_id;
        this.last_time = last_time;
        this.type = type;
    }
}
