/*
 * Stand-in for the CoreProgress ProgressListener (the variant this app uses, with a tag and a failure
 * call), written for this app from its callers: ProgressHelper and the upload and download code report
 * bytes moved so far through it.
 */
package cn.edu.zafu.coreprogress.listener;

public interface ProgressListener {

    /**
     * @param currentBytes  bytes written or read so far
     * @param contentLength the total, or -1 when it is not known
     * @param done          true once the body has been moved completely
     * @param tag           the tag the transfer was started with, or null
     */
    void onProgress(long currentBytes, long contentLength, boolean done, Object tag);

    /** The transfer failed. */
    void failed();
}
