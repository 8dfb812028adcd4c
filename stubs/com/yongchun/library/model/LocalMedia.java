/* Stand-in for the app's local ImageSelector module (com.yongchun.library), written for this app
 * from its callers: one picked media file, by path, with its type (1 image, 2 video). Passed back
 * by ImageSelectorActivity in a Serializable list. */
package com.yongchun.library.model;

import java.io.Serializable;

public class LocalMedia implements Serializable {

    private String path;
    private int mediaType = 1;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    /**
     * 1 for an image, 2 for a video.
     */
    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }
}
