/*
 * get, post and put each build a Request and pass it to execute. execute adds the params' headers,
 * derives a client from the shared CLIENT with the given timeout, and enqueues the call. download
 * enqueues on CLIENT itself, with no timeout of its own. OkHttp answers on its own thread, where
 * the body is read or the file is written, and only then is the outcome posted through a Handler
 * on the main looper.
 */
package cn.finalteam.okhttpfinal;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.SocketTimeoutException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * A small replacement of okhttpfinal's HttpRequest, written from this app's callers (RequestApi):
 * real HTTP over OkHttp 3. GET sends the form parts as query parameters; POST and PUT send the raw
 * body when setRequestBody was called, else multipart/form-data when a file part exists, else a
 * url-encoded form. The timeout (ms) applies to connect, read and write. Callbacks are posted to
 * the Android main thread.
 */
public class HttpRequest {
    /**
     * Code passed to onFailure when no HTTP answer was read (connect failure, timeout, ...).
     */
    private static final int NETWORK_ERROR = -1;
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static void get(String url, RequestParams params, int timeout, BaseHttpRequestCallback callback) {
        HttpUrl.Builder urlBuilder = HttpUrl.parse(url).newBuilder();
        for (String[] part : params.textParts) {
            urlBuilder.addQueryParameter(part[0], part[1]);
        }
        Request.Builder builder = new Request.Builder().url(urlBuilder.build()).get();
        execute(builder, params, timeout, callback);
    }

    public static void post(String url, RequestParams params, int timeout, BaseHttpRequestCallback callback) {
        Request.Builder builder = new Request.Builder().url(url).post(body(params));
        execute(builder, params, timeout, callback);
    }

    public static void put(String url, RequestParams params, int timeout, BaseHttpRequestCallback callback) {
        Request.Builder builder = new Request.Builder().url(url).put(body(params));
        execute(builder, params, timeout, callback);
    }

    public static void download(String url, final File target, final FileDownloadCallback callback) {
        CLIENT.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postToMain(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                boolean done = false;
                try {
                    if (response.isSuccessful()) {
                        InputStream in = response.body().byteStream();
                        OutputStream out = new FileOutputStream(target);
                        try {
                            byte[] buffer = new byte[8192];
                            int n;
                            while ((n = in.read(buffer)) != -1) {
                                out.write(buffer, 0, n);
                            }
                        } finally {
                            out.close();
                        }
                        done = true;
                    }
                } catch (IOException e) {
                    done = false;
                } finally {
                    response.close();
                }
                final boolean ok = done;
                postToMain(new Runnable() {
                    @Override
                    public void run() {
                        if (ok) {
                            callback.onDone();
                        } else {
                            callback.onFailure();
                        }
                    }
                });
            }
        });
    }

    private static RequestBody body(RequestParams params) {
        if (params.bodyContent != null) {
            return RequestBody.create(params.bodyType, params.bodyContent);
        }
        if (!params.fileParts.isEmpty()) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (String[] part : params.textParts) {
                multipart.addFormDataPart(part[0], part[1]);
            }
            for (Object[] part : params.fileParts) {
                File file = (File) part[1];
                multipart.addFormDataPart((String) part[0], file.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file));
            }
            return multipart.build();
        }
        FormBody.Builder form = new FormBody.Builder();
        for (String[] part : params.textParts) {
            form.add(part[0], part[1]);
        }
        return form.build();
    }

    private static void execute(Request.Builder builder, RequestParams params, int timeout,
                                final BaseHttpRequestCallback callback) {
        for (Map.Entry<String, String> header : params.headers.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        OkHttpClient client = CLIENT.newBuilder()
                .connectTimeout(timeout, TimeUnit.MILLISECONDS)
                .readTimeout(timeout, TimeUnit.MILLISECONDS)
                .writeTimeout(timeout, TimeUnit.MILLISECONDS)
                .build();
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postFailure(callback, NETWORK_ERROR, message(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        postFailure(callback, response.code(), response.message());
                        return;
                    }
                    final String body = response.body().string();
                    postToMain(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(body);
                        }
                    });
                } catch (IOException e) {
                    postFailure(callback, NETWORK_ERROR, message(e));
                } finally {
                    response.close();
                }
            }
        });
    }

    /**
     * A timeout surfaces from OkHttp as "timeout" or as the socket's "Read timed out" / "failed to
     * connect ... after N ms", whichever fires first; callers look for the word "timeout", so every
     * timeout is reported as "timeout".
     */
    private static String message(IOException e) {
        if (e instanceof SocketTimeoutException) {
            return "timeout";
        }
        return e.getMessage() != null ? e.getMessage() : e.toString();
    }

    private static void postFailure(final BaseHttpRequestCallback callback, final int code, final String msg) {
        postToMain(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(code, msg);
            }
        });
    }

    private static void postToMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
