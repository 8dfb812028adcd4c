/*
 * Mutable progress record for one recording upload: its index, byte counts, current UploadState,
 * and the recorded and mixed audio paths, all held in public fields that default to 0, null and
 * false.
 */
package com.lorlaro.health.modules.practice.beans;

public class Upload {

    public int index;
    public long contentLength;
    public long currentBytes;
    public UploadState state;
    public String musicUrl;//合成后的音频路径
    public String wavPath;//录制的音频路径
    public boolean isUploaded;//是否上传合成的音频成功（跟唱），是否上传录制的音频成功(齐唱)

    public Upload() {

    }

}
