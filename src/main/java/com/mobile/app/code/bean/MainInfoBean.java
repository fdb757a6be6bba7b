/*
 * Carries the driver profile reply: a code and message at the top, and DataBean with the driver's
 * own fields, the invoices left, a low-stock flag and a list of CarListBean cars. Every class only
 * stores values. invoiceStatus and invoiceNumber are kept apart, and neither is computed from the
 * other here.
 */
package com.mobile.app.code.bean;

import java.util.List;

/**
 * The signed-in driver (site/driver/info): name, site, hospital, invoices left and cars.
 */
public class MainInfoBean {

    private int code;
    /**
     * Null until set; check it before reading any driver field.
     */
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

        private String affiliatedHospital;
        /**
         * Text, since it travels as a String extra; it must still hold digits, because it is
         * saved and parsed as an int id later.
         */
        private String driverId;
        /**
         * 剩余发票数
         */
        private int invoiceNumber;
        /**
         * 1: few invoices left, the home screen offers to apply for more
         */
        private int invoiceStatus;
        private String mobile;
        private String name;
        /**
         * siteId is an int while driverId is text, so only driverId needs parsing before use as a
         * number.
         */
        private int siteId;
        private String siteName;
        private String username;
        /**
         * Null until set; check it before iterating.
         */
        private List<CarListBean> carList;

        public String getAffiliatedHospital() {
            return affiliatedHospital;
        }

        public void setAffiliatedHospital(String affiliatedHospital) {
            this.affiliatedHospital = affiliatedHospital;
        }

        public String getDriverId() {
            return driverId;
        }

        /**
         * Stores any text, including null or non-digits; the digit rule in the field comment is
         * not enforced here, so a later parse of text such as "12a" throws NumberFormatException.
         */
        public void setDriverId(String driverId) {
            this.driverId = driverId;
        }

        /**
         * No range check: a zero or negative count passes through unchanged.
         */
        public int getInvoiceNumber() {
            return invoiceNumber;
        }

        public void setInvoiceNumber(int invoiceNumber) {
            this.invoiceNumber = invoiceNumber;
        }

        public int getInvoiceStatus() {
            return invoiceStatus;
        }

        /**
         * Any int is accepted; only 1 has the meaning noted on the field.
         */
        public void setInvoiceStatus(int invoiceStatus) {
            this.invoiceStatus = invoiceStatus;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getSiteId() {
            return siteId;
        }

        public void setSiteId(int siteId) {
            this.siteId = siteId;
        }

        public String getSiteName() {
            return siteName;
        }

        public void setSiteName(String siteName) {
            this.siteName = siteName;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public List<CarListBean> getCarList() {
            return carList;
        }

        public void setCarList(List<CarListBean> carList) {
            this.carList = carList;
        }

        public static class CarListBean {

            /**
             * carId is the numeric key, and carNo is free text kept as received.
             */
            private int carId;
            private String carNo;

            public int getCarId() {
                return carId;
            }

            public void setCarId(int carId) {
                this.carId = carId;
            }

            public String getCarNo() {
                return carNo;
            }

            public void setCarNo(String carNo) {
                this.carNo = carNo;
            }
        }
    }
}
