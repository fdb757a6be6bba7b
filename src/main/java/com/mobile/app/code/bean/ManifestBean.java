/*
 * Holds the reply for a single charge item: a code and message outside, and DataBean with the
 * item's name, kind, maker, dates, size, unit and unit price. Nothing is computed here. Dates stay
 * strings, and the unit in unitId is a String. No total or expiry check is kept.
 */
package com.mobile.app.code.bean;

/**
 * One charge item (manifest/info/{id}) in data.
 */
public class ManifestBean {

    private int code;
    /**
     * Null until set; check it before reading the item.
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
         * 失效日期
         */
        private String failureDate;
        /**
         * The item's kind as text, as received.
         */
        private String manifestTypeName;
        private String manufacturer;
        /**
         * productionDate and failureDate are strings as received; no parsing or ordering is done
         * here.
         */
        private String productionDate;
        private String projectName;
        /**
         * 规格型号
         */
        private String specifications;
        /**
         * 计量单位（文字）
         */
        private String unitId;
        /**
         * The price of one unit. A line total such as 12.5 × 3 = 37.5 is not kept in this class.
         */
        private double unitPrice;

        public String getFailureDate() {
            return failureDate;
        }

        public void setFailureDate(String failureDate) {
            this.failureDate = failureDate;
        }

        public String getManifestTypeName() {
            return manifestTypeName;
        }

        public void setManifestTypeName(String manifestTypeName) {
            this.manifestTypeName = manifestTypeName;
        }

        public String getManufacturer() {
            return manufacturer;
        }

        public void setManufacturer(String manufacturer) {
            this.manufacturer = manufacturer;
        }

        public String getProductionDate() {
            return productionDate;
        }

        public void setProductionDate(String productionDate) {
            this.productionDate = productionDate;
        }

        public String getProjectName() {
            return projectName;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public String getSpecifications() {
            return specifications;
        }

        public void setSpecifications(String specifications) {
            this.specifications = specifications;
        }

        public String getUnitId() {
            return unitId;
        }

        /**
         * Stores the unit text given, without checking it against any list.
         */
        public void setUnitId(String unitId) {
            this.unitId = unitId;
        }

        public double getUnitPrice() {
            return unitPrice;
        }

        public void setUnitPrice(double unitPrice) {
            this.unitPrice = unitPrice;
        }
    }
}
