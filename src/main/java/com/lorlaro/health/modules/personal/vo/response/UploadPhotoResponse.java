/*
 * Plain holder for an img_path string; unlike the other responses, it extends no base class.
 */
package com.lorlaro.health.modules.personal.vo.response;

public class UploadPhotoResponse {
    public String img_path;

    public UploadPhotoResponse(String img_path) {
        this.img_path = img_path;
    }

    public UploadPhotoResponse() {
    }
}
