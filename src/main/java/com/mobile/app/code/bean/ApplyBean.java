package com.mobile.app.code.bean;

/**
 * Reply to an invoice application (applyapproval/save): status only.
 */
public class ApplyBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
