/*
 * Stand-in for the CoreProgress ProgressHelper, written for this app from its callers
 * (OkHttpNetCenter): wraps OkHttp 2 request bodies and response bodies so that writing or reading
 * them reports progress to a ProgressListener.
 */
package cn.edu.zafu.coreprogress.helper;

import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;

import java.io.IOException;

import cn.edu.zafu.coreprogress.listener.ProgressListener;
import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.ForwardingSink;
import okio.ForwardingSource;
import okio.Okio;

public class ProgressHelper {

    private ProgressHelper() {
    }

    /** A body that reports each write of requestBody to listener. */
    public static RequestBody addProgressRequestListener(RequestBody requestBody, ProgressListener listener) {
        return new ProgressRequestBody(requestBody, listener, null);
    }

    public static RequestBody addProgressRequestListener(RequestBody requestBody, ProgressListener listener, Object tag) {
        return new ProgressRequestBody(requestBody, listener, tag);
    }

    /** A copy of client whose response bodies report each read to listener. */
    public static OkHttpClient addProgressResponseListener(OkHttpClient client, ProgressListener listener) {
        return withResponseListener(client, listener, null);
    }

    public static OkHttpClient addProgressResponseListenerWithTag(OkHttpClient client, ProgressListener listener, Object tag) {
        return withResponseListener(client, listener, tag);
    }

    private static OkHttpClient withResponseListener(OkHttpClient client, final ProgressListener listener, final Object tag) {
        OkHttpClient copy = client.clone();
        copy.networkInterceptors().add(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Response response = chain.proceed(chain.request());
                return response.newBuilder()
                        .body(new ProgressResponseBody(response.body(), listener, tag))
                        .build();
            }
        });
        return copy;
    }

    private static final class ProgressRequestBody extends RequestBody {
        private final RequestBody body;
        private final ProgressListener listener;
        private final Object tag;

        ProgressRequestBody(RequestBody body, ProgressListener listener, Object tag) {
            this.body = body;
            this.listener = listener;
            this.tag = tag;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return body.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = contentLength();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                long written;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    if (listener != null) {
                        listener.onProgress(written, total, total >= 0 && written >= total, tag);
                    }
                }
            });
            body.writeTo(counting);
            counting.flush();
        }
    }

    private static final class ProgressResponseBody extends ResponseBody {
        private final ResponseBody body;
        private final ProgressListener listener;
        private final Object tag;
        private BufferedSource source;

        ProgressResponseBody(ResponseBody body, ProgressListener listener, Object tag) {
            this.body = body;
            this.listener = listener;
            this.tag = tag;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return body.contentLength();
        }

        @Override
        public BufferedSource source() throws IOException {
            if (source == null) {
                final long total = contentLength();
                source = Okio.buffer(new ForwardingSource(body.source()) {
                    long read;
                    boolean done;

                    @Override
                    public long read(Buffer sink, long byteCount) throws IOException {
                        long count = super.read(sink, byteCount);
                        if (done) {
                            // The end was reported already.
                            return count;
                        }
                        read += count != -1 ? count : 0;
                        done = count == -1;
                        if (listener != null) {
                            listener.onProgress(read, total, count == -1, tag);
                        }
                        return count;
                    }
                });
            }
            return source;
        }

        @Override
        public void close() throws IOException {
            body.close();
        }
    }
}
