/*
 * Holds the reply for one invoice: a code and message at the top, with the invoice nested in
 * InvoiceRecordBean. Both classes only store and return values and check or convert nothing. Until
 * set, invoiceRecord is null and the numbers are zero, Java's defaults.
 */
package com.mobile.app.code.bean;

/**
 * Details of one invoice (invoicerecord/info/{id}), in invoiceRecord.
 */
public class InvaliDetailsBean {

    private int code;
    /**
     * Null until set; check it before reading any invoice field.
     */
    private InvoiceRecordBean invoiceRecord;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public InvoiceRecordBean getInvoiceRecord() {
        return invoiceRecord;
    }

    public void setInvoiceRecord(InvoiceRecordBean invoiceRecord) {
        this.invoiceRecord = invoiceRecord;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class InvoiceRecordBean {

        /**
         * A double, so sums can drift, for example 0.1 + 0.2 gives 0.30000000000000004; round to
         * cents before showing or comparing.
         */
        private double amount;
        private String invoiceCode;
        /**
         * 开票人
         */
        private String invoiceDriver;
        /**
         * 0正常 1作废申请中 2已作废
         */
        private int invoiceStatus;
        /**
         * Text exactly as received; no date parsing happens here.
         */
        private String invoiceTime;
        /**
         * 清单明细，每项之间用全角逗号“，”分隔
         */
        private String manifestInfo;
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

        /**
         * Returned as stored; values outside 0, 1 and 2 are not rejected.
         */
        public int getInvoiceStatus() {
            return invoiceStatus;
        }

        /**
         * Any int is accepted; a record whose status is never set reads as 0.
         */
        public void setInvoiceStatus(int invoiceStatus) {
            this.invoiceStatus = invoiceStatus;
        }

        public String getInvoiceTime() {
            return invoiceTime;
        }

        public void setInvoiceTime(String invoiceTime) {
            this.invoiceTime = invoiceTime;
        }

        public String getManifestInfo() {
            return manifestInfo;
        }

        public void setManifestInfo(String manifestInfo) {
            this.manifestInfo = manifestInfo;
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
