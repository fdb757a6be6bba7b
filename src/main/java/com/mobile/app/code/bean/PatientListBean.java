/*
 * Carries one page of patient rows: a code and message, a PageBean, and an ArrayList of ListBean
 * rows. Each row holds the patient, trip, car, driver and site fields, a status and a reopen flag.
 * ListBean alone implements Serializable, which lets a row go into an Intent extra. The outer
 * classes are not Serializable. Nothing is checked or derived; every class only stores values.
 */
package com.mobile.app.code.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One page of the car's patients (patieninformation/page). A ListBean is also sent to save and
 * update, and travels to the billing screen as the "patientBean" extra.
 */
public class PatientListBean {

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
         * getList returns the stored list itself, so adding rows to it changes this object.
         */
        private ArrayList<ListBean> list;

        public ArrayList<ListBean> getList() {
            return list;
        }

        public void setList(ArrayList<ListBean> list) {
            this.list = list;
        }

        /**
         * Every field is a String or an int, so a whole row can be serialized. A field of a
         * non-Serializable type would make writing fail with NotSerializableException. No
         * serialVersionUID is declared, so the runtime derives one from the class shape, and
         * adding or removing a field changes it.
         */
        public static class ListBean implements Serializable {

            /**
             * 送达医院
             */
            private String arriveHospital;
            /**
             * carId and driverId are ints, as in PatientDetailsBean.DataBean, so a driver id taken
             * from MainInfoBean must be parsed before it is set here.
             */
            private int carId;
            private int driverId;
            /**
             * 主诉
             */
            private String illness;
            private String patientAge;
            /**
             * "0"男 "1"女
             */
            private String patientGender;
            /**
             * The numeric key of the patient; zero until set.
             */
            private int patientId;
            private String patientName;
            private String patientPhone;
            /**
             * -1待服务 0待开票 1已开票 2不开票
             */
            private int patientStatus;
            /**
             * 1: invoice again (再次开票)
             */
            private int reopen;
            /**
             * 现场地址
             */
            private String sceneAddress;
            private int siteId;
            /**
             * Kept as a String, so leading zeros or letters in the number are kept as is.
             */
            private String taskNumber;

            public String getArriveHospital() {
                return arriveHospital;
            }

            public void setArriveHospital(String arriveHospital) {
                this.arriveHospital = arriveHospital;
            }

            public int getCarId() {
                return carId;
            }

            public void setCarId(int carId) {
                this.carId = carId;
            }

            public int getDriverId() {
                return driverId;
            }

            public void setDriverId(int driverId) {
                this.driverId = driverId;
            }

            public String getIllness() {
                return illness;
            }

            public void setIllness(String illness) {
                this.illness = illness;
            }

            public String getPatientAge() {
                return patientAge;
            }

            public void setPatientAge(String patientAge) {
                this.patientAge = patientAge;
            }

            public String getPatientGender() {
                return patientGender;
            }

            public void setPatientGender(String patientGender) {
                this.patientGender = patientGender;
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

            public String getPatientPhone() {
                return patientPhone;
            }

            public void setPatientPhone(String patientPhone) {
                this.patientPhone = patientPhone;
            }

            public int getPatientStatus() {
                return patientStatus;
            }

            public void setPatientStatus(int patientStatus) {
                // Any int is accepted. A row created without this call reads 0, which the field
                // comment maps to 待开票.
                this.patientStatus = patientStatus;
            }

            public int getReopen() {
                return reopen;
            }

            /**
             * Any int is accepted; only 1 carries the meaning in the field comment, and an unset
             * flag reads as 0.
             */
            public void setReopen(int reopen) {
                this.reopen = reopen;
            }

            public String getSceneAddress() {
                return sceneAddress;
            }

            public void setSceneAddress(String sceneAddress) {
                this.sceneAddress = sceneAddress;
            }

            public int getSiteId() {
                return siteId;
            }

            public void setSiteId(int siteId) {
                this.siteId = siteId;
            }

            public String getTaskNumber() {
                return taskNumber;
            }

            public void setTaskNumber(String taskNumber) {
                this.taskNumber = taskNumber;
            }
        }
    }
}
