/*
 * Holds the notice reply: a code and message, plus a NoticeBean with the text, its time, its id
 * and a remind flag. All of the notice's fields are strings.
 */
package com.mobile.app.code.bean;

/**
 * The current notice (notice/content); notice is null when there is none.
 */
public class MessageBean {

    private int code;
    private String msg;
    /**
     * Check this for null before reading content or remind.
     */
    private NoticeBean notice;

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

    public NoticeBean getNotice() {
        return notice;
    }

    public void setNotice(NoticeBean notice) {
        this.notice = notice;
    }

    public static class NoticeBean {

        private String content;
        private String createTime;
        /**
         * A String here, although other beans use int ids; compare it as text.
         */
        private String id;
        /**
         * "0": show the notice
         */
        private String remind;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Compare with "0".equals(remind) so that a null value gives false instead of throwing.
         */
        public String getRemind() {
            return remind;
        }

        public void setRemind(String remind) {
            this.remind = remind;
        }
    }
}
