/*
 * Stand-in for Luban's OnCompressListener, written for this app from its callers
 * (PublishGrawRecordActivity): Luban calls these on the main thread.
 */
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {

    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
