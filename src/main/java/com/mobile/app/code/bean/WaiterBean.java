/*
 * Holds one page of service records: status code and message, then PageBean, whose list holds, per
 * patient, the id, name, status, service time, task number and total amount. It has only getters
 * and setters, so an absent list stays null and nothing is checked or computed here.
 */
package com.mobile.app.code.bean;

import java.util.ArrayList;

/**
 * One page of service records (servicerecord/page).
 */
public class WaiterBean {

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
         * Null if the reply carried no list, because no default is assigned.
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
             * The id used to fetch the full record from servicerecord/info/{patientId} and to
             * address patient requests.
             */
            private int patientId;
            private String patientName;
            /**
             * -1待服务 0待开票 1已开票 2不开票
             */
            private int patientStatus;
            /**
             * Kept as received text; no parsing or time zone handling happens here.
             */
            private String serviceTime;
            /**
             * The key under which the activity keeps a patient's local charge rows, so it ties
             * this record to that list.
             */
            private String taskNumber;
            /**
             * A double total as sent by the server; this class does no rounding or summing.
             */
            private double totalAmount;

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

            public int getPatientStatus() {
                return patientStatus;
            }

            public void setPatientStatus(int patientStatus) {
                this.patientStatus = patientStatus;
            }

            public String getServiceTime() {
                return serviceTime;
            }

            public void setServiceTime(String serviceTime) {
                this.serviceTime = serviceTime;
            }

            public String getTaskNumber() {
                return taskNumber;
            }

            public void setTaskNumber(String taskNumber) {
                this.taskNumber = taskNumber;
            }

            public double getTotalAmount() {
                return totalAmount;
            }

            public void setTotalAmount(double totalAmount) {
                this.totalAmount = totalAmount;
            }
        }
    }
}
