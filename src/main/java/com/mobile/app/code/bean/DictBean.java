package com.mobile.app.code.bean;

import java.util.List;

/**
 * Dictionary reply (sys/dict/select). list holds every entry; an entry is named by dtype and id.
 * Type 4 holds the charge item kinds (药品类, 耗材类, 服务类).
 */
public class DictBean {

    private int code;
    private List<ListBean> list;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class ListBean {

        /**
         * 字典类型
         */
        private int dtype;
        /**
         * 字典值
         */
        private String dvalue;
        private int id;

        public int getDtype() {
            return dtype;
        }

        public void setDtype(int dtype) {
            this.dtype = dtype;
        }

        public String getDvalue() {
            return dvalue;
        }

        public void setDvalue(String dvalue) {
            this.dvalue = dvalue;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
