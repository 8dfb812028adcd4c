/*
 * Request for creating an archive entry. The five-argument constructor sets text, sub type, tag,
 * limit type and files. Location, height, video, e_type, type3 and activity_id stay at their
 * defaults unless assigned directly.
 */
package com.lorlaro.health.modules.archive.vo;

import com.lorlaro.health.base.BaseRequest;

public class CreateArchivesRequest extends BaseRequest {

    public String content;
    public String sub_type;
    public String tag_id;
    public int limit_type;
    public String files;
    public String longitude;
    public String latitude;
    public String location;
    public String height;
    public int type3;//影评，乐评
    public String video;
    public String e_type;
    public int activity_id;

    public CreateArchivesRequest() {

    }

    public CreateArchivesRequest(String content, String sub_type, String tag_id, int limit_type, String files) {
        this.content = content;
        this.sub_type = sub_type;
        this.tag_id = tag_id;
        this.limit_type = limit_type;
        this.files = files;
    }
}
