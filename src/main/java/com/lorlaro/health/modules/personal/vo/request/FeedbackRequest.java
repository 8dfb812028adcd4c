/*
 * Bundles feedback text with a client number, a student id, a device information string and a
 * version.
 */
package com.lorlaro.health.modules.personal.vo.request;

import com.lorlaro.health.base.BaseRequest;

public class FeedbackRequest extends BaseRequest {
    public int client;
    public String content;
    public int student_id;
    public String mobile_info;
    public String version;

    public FeedbackRequest(int client, String content, int student_id, String mobile_info, String version) {
        this.client = client;
        this.content = content;
        this.student_id = student_id;
        this.mobile_info = mobile_info;
        this.version = version;
    }

    /**
     * Leaves client and student_id at 0 and the strings null, so callers must fill the public
     * fields.
     */
    public FeedbackRequest() {
    }
}
