/*
 * Queries and updates the local charge rows of one task, keyed by task number and optionally
 * project name, on top of the generic inserts, deletes and updates of BaseDao.
 */
package com.mobile.app.code.db;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Query;

import com.mobile.app.code.bean.PatientDrugDetailsBean;

import java.util.List;

@Dao
public interface PatientDrugDao extends BaseDao<PatientDrugDetailsBean> {

    @Query("select * from PatientDrugDetailsBean where taskNumber =:taskNumber")
    List<PatientDrugDetailsBean> getTaskDrugList(String taskNumber);

    @Query("select * from PatientDrugDetailsBean where taskNumber =:taskNumber and projectName = :projectName")
    List<PatientDrugDetailsBean> getProjectDrugList(String taskNumber, String projectName);

    /**
     * Pending rows are those with upTag 0; the update methods below are what change the flag.
     */
    @Query("select * from PatientDrugDetailsBean where taskNumber =:taskNumber and upTag=0")
    List<PatientDrugDetailsBean> getUpList(String taskNumber);

    /**
     * Sets the same count, amount and flag on every row matching both task and project, so
     * duplicate project rows all get identical values.
     */
    @Query("update PatientDrugDetailsBean set manifestNumber = :count ,amount = :money , upTag=:isUp where taskNumber =:taskNumber and projectName=:projectName")
    void updateUploadFlg(String taskNumber, String projectName, int count, double money, int isUp);

    @Query("update PatientDrugDetailsBean set upTag=:isUp where taskNumber =:taskNumber ")
    void updateUploadFlgAll(String taskNumber, int isUp);

    @Query("delete FROM PatientDrugDetailsBean where taskNumber =:taskNumber and projectName=:projectName")
    void deleteDate(String taskNumber, String projectName);

    @Query("delete FROM PatientDrugDetailsBean where taskNumber =:taskNumber ")
    void deleteDateAll(String taskNumber);

    /**
     * Adds amount over all rows of the task regardless of upTag; with no matching rows SQL SUM
     * yields NULL.
     */
    @Query("select sum(amount) from PatientDrugDetailsBean where taskNumber =:taskNumber")
    double getTotalAmount(String taskNumber);
}
