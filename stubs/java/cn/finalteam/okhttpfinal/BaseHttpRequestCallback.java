package cn.finalteam.okhttpfinal;

/**
 * A small replacement of okhttpfinal's BaseHttpRequestCallback, written from this app's callers
 * (RequestApi). HttpRequest calls it on the Android main thread: onSuccess with the response body
 * as a String (the JSON text), onFailure with the HTTP status code and message for a non-2xx
 * answer, or with -1 and the exception's message when the request could not be made.
 */
public class BaseHttpRequestCallback {
    protected void onSuccess(Object o) {
    }

    public void onFailure(int errorCode, String msg) {
    }
}
