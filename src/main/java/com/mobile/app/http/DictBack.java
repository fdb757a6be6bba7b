/*
 * Callback pair that reports either a loaded value or a failure with a numeric code and message.
 */
package com.mobile.app.http;

public interface DictBack<T> {

    void onGetDicSuccess(T data);

    void onGetDicFailure(int code, String error_message);
}
