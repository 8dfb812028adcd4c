/*
 * Saves a download response into a file under GJConstant.APP_MUSIC and reports the outcome on the
 * main thread as onSuccess("ok") or onSuccess("error"); the listener's onFailure is never called.
 * The file name comes from the Content-Disposition header when one is present, otherwise from the
 * constructor's name. Either way, the name must resolve inside the target directory.
 */
package com.lorlaro.health.common.net;

import android.os.Handler;
import android.os.Looper;

import com.lorlaro.health.common.constants.GJConstant;
import com.lorlaro.health.utils.StringUtils;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class TransactionOkHttpProgressDownloadHandler implements Callback {

    TransactionListener mTransactionListener;
    private Handler mDelivery;
    private String fileName;

    public TransactionOkHttpProgressDownloadHandler(TransactionListener listener, String fileName) {
        mDelivery = new Handler(Looper.getMainLooper());
        this.mTransactionListener = listener;
        this.fileName  = fileName;
    }

    void sendResponse(final String responseString) {
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                mTransactionListener.onSuccess(responseString);
            }
        });
    }

    @Override
    public void onFailure(Request request, IOException e) {
        // Transport failures reach the listener as the "error" string through onSuccess.
        sendResponse("error");
    }

    @Override
    public void onResponse(Response response) throws IOException {

        InputStream  is = null;
        BufferedOutputStream  bufferedOutputStream = null;
        try {
            is = response.body().byteStream();
            if (!response.isSuccessful()) {
                sendResponse("error");
                return;
            }

            File destDir = new File(GJConstant.APP_MUSIC);
            if (!destDir.exists()) {
                destDir.mkdirs();
            }

            String contentDisposition = response.header("Content-Disposition");
            if (!StringUtils.isEmpty(contentDisposition)){
                // Splits at the first = only. Example: attachment; filename="song.mp3" yields
                // "song.mp3", and stripping quotes and trimming gives song.mp3. getName then drops
                // any directory part, so a/b.mp3 becomes b.mp3. The field is overwritten, so a
                // reused handler keeps the last name.
                String[] s = contentDisposition.split("=", 2);
                if (s.length > 1) {
                    fileName = new File(s[1].replace("\"", "").trim()).getName();
                }
            }
            File downFile = new File(destDir + File.separator + fileName);
            String destPath = destDir.getCanonicalPath() + File.separator;
            // Rejects a name that resolves outside destDir; for example, ".." resolves to
            // destDir's parent, so an IOException is thrown and "error" is reported.
            if (!downFile.getCanonicalPath().startsWith(destPath)) {
                throw new IOException("Invalid file name: " + fileName);
            }
            if (!downFile.exists()) {
                downFile.createNewFile();
            }

            bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(downFile));;
            byte[] buffer = new byte[1024];
            int len;
            while ((len = is.read(buffer)) > 0) {
                bufferedOutputStream.write(buffer, 0, len);
            }
            bufferedOutputStream.flush();
            bufferedOutputStream.close();
            is.close();
        } catch (IOException e) {
            sendResponse("error");
            return;
        } finally {
            closeQuietly(bufferedOutputStream);
            closeQuietly(is);
        }

        // Reached only when the copy finished without error, since both failure paths return
        // early.
        sendResponse("ok");
    }

    private static void closeQuietly(Closeable c) {
        // Null-safe, and it swallows close errors so they do not change the reported result.
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }

}
