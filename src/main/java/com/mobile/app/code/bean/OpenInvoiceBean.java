/*
 * Wraps one page of invoice rows: a code and message, a PageBean, and ListBean rows. Each row has
 * the invoice's id and code, the patient's id and name, the amount, the time and the status. One
 * row type fits both lists, and status is the only field that tells a normal row from a voided
 * one.
 */
package com.mobile.app.code.bean;

import java.util.ArrayList;

/**
 * One page of issued or voided invoices (invoicerecord/page, invoicerecord/invalidPage).
 */
public class OpenInvoiceBean {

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

            private String createTime;
            /**
             * A double, so adding rows can drift, for example 0.1 + 0.2 gives 0.30000000000000004;
             * round to cents before showing a sum.
             */
            private double invoiceAmount;
            private String invoiceCode;
            /**
             * The numeric key of the invoice; invoiceCode is its separate text code.
             */
            private int invoiceId;
            /**
             * Links the row to a patient by number, next to the patient's name.
             */
            private int patientId;
            private String patientName;
            /**
             * 0正常 1作废申请中 2已作废
             */
            private int status;

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public double getInvoiceAmount() {
                return invoiceAmount;
            }

            public void setInvoiceAmount(double invoiceAmount) {
                this.invoiceAmount = invoiceAmount;
            }

            public String getInvoiceCode() {
                return invoiceCode;
            }

            public void setInvoiceCode(String invoiceCode) {
                this.invoiceCode = invoiceCode;
            }

            public int getInvoiceId() {
                return invoiceId;
            }

            public void setInvoiceId(int invoiceId) {
                this.invoiceId = invoiceId;
            }

            public int getPatientId() {
                return patientId;
            }

            public void setPatientId(int patientId) {
                this.patientId = patientId;
            }

            public String getPatientName() {
                return patientName;
            }

            public void setPatientName(String patientName) {
                this.patientName = patientName;
            }

            /**
             * Returned unchecked; an unset status reads as 0.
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
