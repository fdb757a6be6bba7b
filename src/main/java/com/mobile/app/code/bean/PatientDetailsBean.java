/*
 * Holds one patient's record with charge items attached. Outside are a code and message; DataBean
 * holds the patient, trip, car, driver and site fields, a status, the items as ManifestListBean,
 * and a total. Every class only stores values. totalAmount is not summed from the items, and no
 * item amount is recomputed, so whoever changes an item must set its amount and the total too.
 * Most fields match PatientListBean.ListBean by name, but this DataBean is not Serializable and
 * has no reopen. It adds the site name, the no-invoice reason, the total and the items.
 */
package com.mobile.app.code.bean;

import java.util.List;

/**
 * A patient with the chosen charge items (patieninformation/infoAll/{id}). The same DataBean
 * goes back to saveAll and updateAll with the items and total of the billing screen.
 */
public class PatientDetailsBean {

    private int code;
    /**
     * Null until set; check it before reading the patient.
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

        /**
         * 送达医院
         */
        private String arriveHospital;
        /**
         * carId and driverId are ints here, while MainInfoBean keeps driverId as text, so a driver
         * id taken from there must be parsed before it is set here.
         */
        private int carId;
        private int driverId;
        /**
         * 主诉
         */
        private String illness;
        /**
         * 不开票原因
         */
        private String noinvoicingReason;
        /**
         * Age as text, so it may hold non-digits; nothing here parses it.
         */
        private String patientAge;
        /**
         * "0"男 "1"女
         */
        private String patientGender;
        /**
         * The numeric key of the patient; zero until set, Java's default.
         */
        private int patientId;
        private String patientName;
        /**
         * Phone as text, so leading zeros and a plus sign are kept.
         */
        private String patientPhone;
        /**
         * -1待服务 0待开票 1已开票 2不开票
         */
        private int patientStatus;
        /**
         * 现场地址
         */
        private String sceneAddress;
        private int siteId;
        private String siteName;
        /**
         * 任务编号，也是本地清单表的 taskNumber
         */
        private String taskNumber;
        /**
         * 清单总金额
         */
        private double totalAmount;
        /**
         * Null until set. setManifestList does not touch totalAmount, so the caller keeps the two
         * in step: items of 20.0 and 35.5 need setTotalAmount(55.5).
         */
        private List<ManifestListBean> manifestList;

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

        public String getNoinvoicingReason() {
            return noinvoicingReason;
        }

        public void setNoinvoicingReason(String noinvoicingReason) {
            this.noinvoicingReason = noinvoicingReason;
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

        /**
         * Any int is accepted; values other than -1, 0, 1 and 2 are not rejected.
         */
        public void setPatientStatus(int patientStatus) {
            this.patientStatus = patientStatus;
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

        public String getSiteName() {
            return siteName;
        }

        public void setSiteName(String siteName) {
            this.siteName = siteName;
        }

        public String getTaskNumber() {
            return taskNumber;
        }

        public void setTaskNumber(String taskNumber) {
            this.taskNumber = taskNumber;
        }

        /**
         * Returns the stored figure, which differs from the items' sum if the items changed after
         * it was set.
         */
        public double getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(double totalAmount) {
            this.totalAmount = totalAmount;
        }

        public List<ManifestListBean> getManifestList() {
            return manifestList;
        }

        public void setManifestList(List<ManifestListBean> manifestList) {
            this.manifestList = manifestList;
        }

        /**
         * One chosen item, as kept in PatientDrugDetailsBean: amount follows from the count, the
         * unit price and the start distance and price.
         */
        public static class ManifestListBean {

            /**
             * The stored line amount. Setting manifestNumber, unitPrice, startDistance or
             * startPrice leaves it unchanged, so it must be set again after any of them changes.
             */
            private double amount;
            private int manifestId;
            /**
             * The count of units, an int, so fractional quantities cannot be stored.
             */
            private int manifestNumber;
            private String projectName;
            /**
             * 套餐id，0 when not picked through a package
             */
            private int setmealId;
            /**
             * The name that goes with setmealId; nothing here keeps the two in step.
             */
            private String setmealName;
            /**
             * startDistance and startPrice are kept per item, so two items can carry different
             * starting figures.
             */
            private double startDistance;
            private double startPrice;
            private String unitName;
            /**
             * A double, so repeated sums can drift, for example 0.1 × 3 gives 0.30000000000000004;
             * round to cents before showing.
             */
            private double unitPrice;

            public double getAmount() {
                return amount;
            }

            public void setAmount(double amount) {
                this.amount = amount;
            }

            public int getManifestId() {
                return manifestId;
            }

            public void setManifestId(int manifestId) {
                this.manifestId = manifestId;
            }

            public int getManifestNumber() {
                return manifestNumber;
            }

            public void setManifestNumber(int manifestNumber) {
                this.manifestNumber = manifestNumber;
            }

            public String getProjectName() {
                return projectName;
            }

            public void setProjectName(String projectName) {
                this.projectName = projectName;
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

            public double getStartDistance() {
                return startDistance;
            }

            public void setStartDistance(double startDistance) {
                this.startDistance = startDistance;
            }

            public double getStartPrice() {
                return startPrice;
            }

            public void setStartPrice(double startPrice) {
                this.startPrice = startPrice;
            }

            public String getUnitName() {
                return unitName;
            }

            public void setUnitName(String unitName) {
                this.unitName = unitName;
            }

            public double getUnitPrice() {
                return unitPrice;
            }

            public void setUnitPrice(double unitPrice) {
                this.unitPrice = unitPrice;
            }
        }
    }
}
