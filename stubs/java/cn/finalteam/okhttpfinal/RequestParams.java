package cn.finalteam.okhttpfinal;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;

/**
 * A small replacement of okhttpfinal's RequestParams, written from this app's callers (RequestApi):
 * headers, form parts (text or file) and an optional raw body, read by HttpRequest.
 */
public class RequestParams {
    final Map<String, String> headers = new LinkedHashMap<>();
    final List<String[]> textParts = new ArrayList<>();
    final List<Object[]> fileParts = new ArrayList<>();
    MediaType bodyType;
    String bodyContent;

    public RequestParams() {
    }

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    public void addFormDataPart(String name, String value) {
        textParts.add(new String[]{name, value});
    }

    public void addFormDataPart(String name, int value) {
        textParts.add(new String[]{name, String.valueOf(value)});
    }

    public void addFormDataPart(String name, File file) {
        fileParts.add(new Object[]{name, file});
    }

    public void setRequestBody(MediaType mediaType, String content) {
        bodyType = mediaType;
        bodyContent = content;
    }
}
