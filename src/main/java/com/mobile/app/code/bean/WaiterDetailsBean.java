/*
 * Holds one full service record: status code and message, and in DataBean the patient's name,
 * phone, gender, complaint, scene address, task number, status and no-invoice reason. It has only
 * getters and setters, with no defaults, so any field the reply leaves out stays null or 0.
 */
package com.mobile.app.code.bean;

/**
 * One service record (servicerecord/info/{patientId}) in data.
 */
public class WaiterDetailsBean {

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
         * 主诉
         */
        private String illness;
        /**
         * 不开票原因
         */
        private String noinvoicingReason;
        /**
         * "0"男 "1"女
         */
        private String patientGender;
        private String patientName;
        /**
         * Kept as a string, so leading zeros or a plus sign survive.
         */
        private String patientPhone;
        /**
         * 0待开票 1已开票 2不开票
         */
        private int patientStatus;
        private String sceneAddress;
        /**
         * Same task number that keys the local charge rows in the activity.
         */
        private String taskNumber;

        public String getIllness() {
            return illness;
        }

        public void setIllness(String illness) {
            this.illness = illness;
        }

        public String getNoinvoicingReason() {
            return noinvoicingReason;
        }

        public void setNoinvoicingReason(String noinvoicingReason) {
            this.noinvoicingReason = noinvoicingReason;
        }

        public String getPatientGender() {
            return patientGender;
        }

        public void setPatientGender(String patientGender) {
            this.patientGender = patientGender;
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
            this.patientStatus = patientStatus;
        }

        public String getSceneAddress() {
            return sceneAddress;
        }

        public void setSceneAddress(String sceneAddress) {
            this.sceneAddress = sceneAddress;
        }

        public String getTaskNumber() {
            return taskNumber;
        }

        public void setTaskNumber(String taskNumber) {
            this.taskNumber = taskNumber;
        }
    }
}
