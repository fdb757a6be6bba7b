package com.mobile.app.code.eventbus;

import android.view.View;

/**
 * Event object posted on the bus. Code 1 closes InvoiceManageActivity, 5 carries a SearchDetaBean
 * search, and 7 asks the apply list to reload from page 1.
 */
public class EventCenter<T> {

    /**
     * 事件类型
     */
    private int eventCode = -1;

    /**
     * 事件携带的数据
     */
    private T data;


    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    View view;

    /**
     * 事件的构造方法
     *
     * @param eventCode 事件类型
     * @param data      事件的携带数据
     */
    public EventCenter(int eventCode, T data) {
        this.eventCode = eventCode;
        this.data = data;
    }

    /**
     * 事件的构造方法
     *
     * @param data 事件的携带数据
     */
    public EventCenter(T data) {
        // The code stays -1 here, so it matches none of the handled codes.
        this.data = data;
    }

    /**
     * 事件的构造方法
     *
     * @param eventCode 事件类型
     */
    public EventCenter(int eventCode) {
        // Data is null, so receivers must not read it for code-only events such as 7.
        this(eventCode, null);
    }

    /**
     * 获取事件类型
     *
     * @return 获取事件类型
     */

    public int getEventCode() {
        return this.eventCode;
    }

    /**
     * 获取事件携带的数据
     *
     * @return 获取事件携带的数据
     */

    public T getData() {
        return this.data;
    }

}
