/*
 * Declares the generic Room insert, delete and update operations that entity DAOs inherit.
 */
package com.mobile.app.code.db;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Update;

import java.util.List;

@Dao
public interface BaseDao<T> {
    @Insert
    void insert(List<T> entity);

    @Insert
    void insert(T... entity);

    /**
     * Only this single-entity insert replaces a row with the same key; list and varargs inserts
     * keep Room's default abort. A one-argument call resolves here.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(T entity);

    @Delete
    void delete(List<T> entity);

    @Delete
    void delete(T entity);

    @Delete
    void delete(T... entity);

    @Update
    void update(List<T> entity);

    @Update
    void update(T entity);
}
