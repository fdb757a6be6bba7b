/*
 * Holds one page of set meals: the reply's status code and message, then PageBean, whose list
 * carries each meal's id, name, description and price. Only getters and setters are here, with no
 * checks or defaults, so an absent list stays null. The activity turns an id that arrives as bus
 * event 2 into a getSetmealDetail request.
 */
package com.mobile.app.code.bean;

import java.util.ArrayList;

/**
 * One page of set meals (setmeal/page).
 */
public class TariffCoverBean {

    private int code;
    private String msg;
    private PageBean page;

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

    public PageBean getPage() {
        return page;
    }

    public void setPage(PageBean page) {
        this.page = page;
    }

    public static class PageBean {

        /**
         * An ArrayList rather than a List, so the type handed out is the concrete list that the
         * setter stored.
         */
        private ArrayList<ListBean> list;

        public ArrayList<ListBean> getList() {
            return list;
        }

        public void setList(ArrayList<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private String setmealDirections;
            /**
             * An int, matching the Integer that the activity casts out of an event 2 before it
             * asks for a meal's detail.
             */
            private int setmealId;
            private String setmealName;
            /**
             * A double with no rounding; formatting is left to whoever shows it.
             */
            private double setmealPrice;

            public String getSetmealDirections() {
                return setmealDirections;
            }

            public void setSetmealDirections(String setmealDirections) {
                this.setmealDirections = setmealDirections;
            }

            public int getSetmealId() {
                return setmealId;
            }

            public void setSetmealId(int setmealId) {
                this.setmealId = setmealId;
            }

            public String getSetmealName() {
                return setmealName;
            }

            public void setSetmealName(String setmealName) {
                this.setmealName = setmealName;
            }

            public double getSetmealPrice() {
                return setmealPrice;
            }

            public void setSetmealPrice(double setmealPrice) {
                this.setmealPrice = setmealPrice;
            }
        }
    }
}
