/*
 * Holds a package response as a plain object tree: a status code and message around one DataBean,
 * which carries the package's id, name, price, directions and user ids plus a list of
 * RelationListBean items. Each of those items describes one charge item with its finance type,
 * manifest details, unit and starting quantity and price. Nothing here validates or computes;
 * every value is whatever was set, and unset fields keep Java defaults (0, 0.0 or null).
 */
package com.mobile.app.code.bean;

import java.util.List;

public class TariffDetailBean {

    /**
     * Status code kept as given; no value of it is interpreted in this class.
     */
    private int code;
    /**
     * Null until set, for instance when a response carries no data, so callers reading getData()
     * need a null check before going deeper.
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

    /**
     * One package; its setmealId and setmealName share names and types with the fields of the same
     * names in PatientDrugDetailsBean.
     */
    public static class DataBean {

        private int createUserId;
        private String setmealDirections;
        private int setmealId;
        private String setmealName;
        /**
         * Package price as a double; it is not derived here from the related items' prices.
         */
        private double setmealPrice;
        private int updateUserId;
        /**
         * Related charge items; null until set and possibly empty, kept in the order given.
         */
        private List<RelationListBean> relationList;

        public int getCreateUserId() {
            return createUserId;
        }

        public void setCreateUserId(int createUserId) {
            this.createUserId = createUserId;
        }

        public String getSetmealDirections() {
            return setmealDirections;
        }

        public void setSetmealDirections(String setmealDirections) {
            this.setmealDirections = setmealDirections;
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

        public double getSetmealPrice() {
            return setmealPrice;
        }

        public void setSetmealPrice(double setmealPrice) {
            this.setmealPrice = setmealPrice;
        }

        public int getUpdateUserId() {
            return updateUserId;
        }

        public void setUpdateUserId(int updateUserId) {
            this.updateUserId = updateUserId;
        }

        /**
         * Returns the stored list itself, not a copy, so changes made through it show up in this
         * bean.
         */
        public List<RelationListBean> getRelationList() {
            return relationList;
        }

        public void setRelationList(List<RelationListBean> relationList) {
            this.relationList = relationList;
        }

        /**
         * One charge item; manifestId, manifestNumber, manifestType, manifestTypeName,
         * projectName, startDistance, startPrice and unitPrice match PatientDrugDetailsBean fields
         * in name and type, while the unit is carried as unitId text rather than a unitName.
         */
        public static class RelationListBean {

            /**
             * Finance type code, with its display name held separately in financeTypeName; the two
             * are not kept in step.
             */
            private int financeType;
            private String financeTypeName;
            private int manifestId;
            private int manifestNumber;
            private int manifestType;
            private String manifestTypeName;
            private String projectName;
            /**
             * Relation id, separate from manifestId; PatientDrugDetailsBean has no field for it.
             */
            private int relationId;
            /**
             * Starting quantity and, below, starting price are doubles and stay 0.0 when never
             * set.
             */
            private double startDistance;
            /**
             * Code paired with startLetterName, stored as given with no lookup between them.
             */
            private int startLetter;
            private String startLetterName;
            private double startPrice;
            /**
             * Unit held as a String, unlike the int ids around it.
             */
            private String unitId;
            /**
             * Unit price as a double; nothing in this class combines it with manifestNumber or the
             * starting values.
             */
            private double unitPrice;

            public int getFinanceType() {
                return financeType;
            }

            public void setFinanceType(int financeType) {
                this.financeType = financeType;
            }

            public String getFinanceTypeName() {
                return financeTypeName;
            }

            public void setFinanceTypeName(String financeTypeName) {
                this.financeTypeName = financeTypeName;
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

            public int getManifestType() {
                return manifestType;
            }

            public void setManifestType(int manifestType) {
                this.manifestType = manifestType;
            }

            public String getManifestTypeName() {
                return manifestTypeName;
            }

            public void setManifestTypeName(String manifestTypeName) {
                this.manifestTypeName = manifestTypeName;
            }

            public String getProjectName() {
                return projectName;
            }

            public void setProjectName(String projectName) {
                this.projectName = projectName;
            }

            public int getRelationId() {
                return relationId;
            }

            public void setRelationId(int relationId) {
                this.relationId = relationId;
            }

            public double getStartDistance() {
                return startDistance;
            }

            public void setStartDistance(double startDistance) {
                this.startDistance = startDistance;
            }

            public int getStartLetter() {
                return startLetter;
            }

            public void setStartLetter(int startLetter) {
                this.startLetter = startLetter;
            }

            public String getStartLetterName() {
                return startLetterName;
            }

            public void setStartLetterName(String startLetterName) {
                this.startLetterName = startLetterName;
            }

            public double getStartPrice() {
                return startPrice;
            }

            public void setStartPrice(double startPrice) {
                this.startPrice = startPrice;
            }

            public String getUnitId() {
                return unitId;
            }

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
}
