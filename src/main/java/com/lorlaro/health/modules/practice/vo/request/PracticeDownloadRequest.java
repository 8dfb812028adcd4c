package com.lorlaro.health.modules.practice.vo.request;

/**
 * A practice audio file to download and the file name to store it under.
 */
public class PracticeDownloadRequest {
    public String downloadUrl;
    public String fileName;
}
