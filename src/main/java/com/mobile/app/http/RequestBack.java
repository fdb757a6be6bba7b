/*
 * Callback pair that reports either a result or a failure with a numeric code and message.
 */
package com.mobile.app.http;

public interface RequestBack<T> {

    void onSuccess(T data);

    void onFailure(int code, String error_message);
}
