/*
 * Holds one page of charge items of one kind: the status code and message, then PageBean, whose
 * list holds ListBean rows. When a row is picked, the activity copies its id, name, type, unit,
 * prices and start distance into a new PatientDrugDetailsBean with quantity 1. It stores unitId as
 * that row's unit name.
 */
package com.mobile.app.code.bean;

import java.util.ArrayList;

/**
 * One page of charge items of one kind (manifest/page). A ListBean picked on the billing screen
 * becomes a PatientDrugDetailsBean row, so it carries the same item fields.
 */
public class TariffListTypeBean {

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

        private ArrayList<ListBean> list;

        public ArrayList<ListBean> getList() {
            return list;
        }

        public void setList(ArrayList<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            /**
             * Copied to the local row and later sent back in the saved list, so it must be the
             * server's id for the item.
             */
            private int manifestId;
            /**
             * The numeric type and its display name travel together. The activity copies both
             * without checking that they agree.
             */
            private int manifestType;
            private String manifestTypeName;
            /**
             * The activity merges rows within one task by this name. Picking two items with the
             * same name adds their quantities in one row instead of inserting a second one.
             */
            private String projectName;
            /**
             * Passed on with startPrice and unitPrice so that DialgoMainListAdapter.getAmount can
             * work out the row's amount from them.
             */
            private double startDistance;
            private double startPrice;
            /**
             * 计量单位（文字）
             */
            private String unitId;
            /**
             * Price per unit. The stored amount is recomputed from it whenever the quantity of the
             * local row changes.
             */
            private double unitPrice;

            public int getManifestId() {
                return manifestId;
            }

            public void setManifestId(int manifestId) {
                this.manifestId = manifestId;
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
