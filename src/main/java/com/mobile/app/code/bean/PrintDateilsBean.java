/*
 * A reply holder with only getters and setters: the status code and message at the top, and the
 * printed invoice's fields in the nested DataBean. PatientInfoDetailsActivity.onSuccess checks
 * only that a reply is of this class and reads none of its fields. That check alone marks the
 * task's local list as uploaded and closes the screen.
 */
package com.mobile.app.code.bean;

/**
 * The invoice drawn for a patient (patieninformation/invoicePrinting, invoiceNotPrinting) in data.
 */
public class PrintDateilsBean {

    /**
     * Status number of the reply. Nothing in this class checks it; callers decide what a value
     * means.
     */
    private int code;
    private DataBean data;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class DataBean {

        /**
         * Invoice total as a double. No rounding is done here.
         */
        private double amount;
        private String invoiceCode;
        /**
         * 开票人
         */
        private String invoiceDriver;
        /**
         * Kept as the text received; nothing in this class parses it into a date.
         */
        private String invoiceTime;
        private String patientName;
        private String siteName;

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public String getInvoiceCode() {
            return invoiceCode;
        }

        public void setInvoiceCode(String invoiceCode) {
            this.invoiceCode = invoiceCode;
        }

        public String getInvoiceDriver() {
            return invoiceDriver;
        }

        public void setInvoiceDriver(String invoiceDriver) {
            this.invoiceDriver = invoiceDriver;
        }

        public String getInvoiceTime() {
            return invoiceTime;
        }

        public void setInvoiceTime(String invoiceTime) {
            this.invoiceTime = invoiceTime;
        }

        public String getPatientName() {
            return patientName;
        }

        public void setPatientName(String patientName) {
            this.patientName = patientName;
        }

        public String getSiteName() {
            return siteName;
        }

        public void setSiteName(String siteName) {
            this.siteName = siteName;
        }
    }
}
