/*
 * Defines one locally stored line of a task's charge list: the task and patient it belongs to, the
 * manifest item with its type, quantity, unit price and total, the package it came from, a
 * starting quantity and price, and an upload flag. Room maps each field to a column of a table
 * named after the class, and PatientDrugDao reads and writes these rows by task number and project
 * name.
 */
package com.mobile.app.code.bean;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

/**
 * Room builds the table from these fields, so renaming, adding or retyping one changes the schema
 * that MeterDatabase_Impl checks; int and double fields become NOT NULL columns, String fields
 * nullable TEXT.
 */
@Entity
public class PatientDrugDetailsBean {
    /**
     * With autoGenerate, an id of 0 on insert counts as unset and SQLite assigns the next row id;
     * a nonzero id is stored as given.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    /**
     * 任务编号
     */
    private String taskNumber;
    /**
     * 总价（清单金额）
     */
    private double amount;
    /**
     * 清单id
     */
    private int manifestId;
    /**
     * 清单名称
     */
    private String projectName;
    /**
     * 清单类别
     */
    private int manifestType;
    /**
     * 清单类别（中文描述）
     */
    private String manifestTypeName;
    /**
     * 清单数量
     */
    private int manifestNumber;

    /**
     * 套餐id
     */
    private int setmealId;

    /**
     * 套餐名称
     */
    private String setmealName;

    /**
     * 单价
     */
    private double unitPrice;

    /**
     * 计量单位
     */
    private String unitName;
    /**
     * 起步数量
     */
    private double startDistance;
    /**
     * 起步金额
     */
    private double startPrice;
    /**
     * 上传标志，0为未上传
     */
    private int upTag;
    /**
     * 病人id
     */
    private int patientId;

    /**
     * Stored apart from patientId as nullable TEXT; nothing here keeps the two consistent.
     */
    private String patientName;

    /**
     * Room reads and writes private fields through these getter and setter pairs, so each column
     * needs both.
     */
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

    /**
     * PatientDrugDao treats rows with this flag at 0 as pending and sets it per task or per task
     * and project.
     */
    public int getUpTag() {
        return upTag;
    }

    public void setUpTag(int upTag) {
        this.upTag = upTag;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getTaskNumber() {
        return taskNumber;
    }

    public void setTaskNumber(String taskNumber) {
        this.taskNumber = taskNumber;
    }

    public int getManifestId() {
        return manifestId;
    }

    public void setManifestId(int manifestId) {
        this.manifestId = manifestId;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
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

    public int getManifestNumber() {
        return manifestNumber;
    }

    public void setManifestNumber(int manifestNumber) {
        this.manifestNumber = manifestNumber;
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

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
    }
}
