package com.mobile.app.http;

/**
 * Reply that carries only a status: msg is "success" when the request went through, otherwise
 * the reason. The login reply also carries the token sent with every later request.
 */
public class BaseResultBean {

    public int code;
    public String msg;
    private String token;
    /**
     * Not part of the reply: RequestApi sets the address it called, so one callback can tell
     * replies apart.
     */
    private String url;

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

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
