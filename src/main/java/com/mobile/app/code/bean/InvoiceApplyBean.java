/*
 * Wraps one page of application rows: the reply's code and message, then a PageBean holding the
 * ListBean rows. Each row pairs the count asked for with the count held at that time, plus who
 * asked, when, and the review state. Nothing is checked or derived; the classes only store values.
 */
package com.mobile.app.code.bean;

import java.util.ArrayList;

/**
 * One page of invoice applications (applyapproval/page).
 */
public class InvoiceApplyBean {

    private int code;
    private String msg;
    /**
     * Null until set; check both page and page.getList() before reading rows.
     */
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
         * The setter keeps the given list itself, so later changes to that list show through
         * getList.
         */
        private ArrayList<ListBean> list;

        public ArrayList<ListBean> getList() {
            return list;
        }

        public void setList(ArrayList<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            /**
             * 申请张数
             */
            private int applyNumber;
            /**
             * Text as received, with no parsing.
             */
            private String createTime;
            /**
             * 申请时剩余发票数
             */
            private int invoiceNumber;
            /**
             * 申请人
             */
            private String realName;
            /**
             * 0审核中 1申请成功 2已驳回
             */
            private int status;

            public int getApplyNumber() {
                return applyNumber;
            }

            public void setApplyNumber(int applyNumber) {
                this.applyNumber = applyNumber;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public int getInvoiceNumber() {
                return invoiceNumber;
            }

            public void setInvoiceNumber(int invoiceNumber) {
                this.invoiceNumber = invoiceNumber;
            }

            public String getRealName() {
                return realName;
            }

            public void setRealName(String realName) {
                this.realName = realName;
            }

            /**
             * Returned unchecked; a status outside 0, 1 and 2 passes through, and an unset status
             * reads as 0.
             */
            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}
