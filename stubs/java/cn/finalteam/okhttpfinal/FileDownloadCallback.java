package cn.finalteam.okhttpfinal;

/**
 * A small replacement of okhttpfinal's FileDownloadCallback, written from this app's caller
 * (RequestApi.downPic). HttpRequest.download calls one of them on the Android main thread.
 */
public class FileDownloadCallback {
    public void onDone() {
    }

    public void onFailure() {
    }
}
