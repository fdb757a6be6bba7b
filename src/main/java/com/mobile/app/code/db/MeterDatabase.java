/*
 * A Room database holding a single table of PatientDrugDetailsBean rows. It is reached through one
 * lazily built shared instance and its PatientDrugDao.
 */
package com.mobile.app.code.db;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.content.Context;

import com.mobile.app.code.bean.PatientDrugDetailsBean;

/**
 * 本地数据库，保存病人的收费清单。Room 生成的实现是 MeterDatabase_Impl。
 */
@Database(entities = {PatientDrugDetailsBean.class}, version = 2, exportSchema = false)
public abstract class MeterDatabase extends RoomDatabase {

    // Shared by every caller once it is built. getInstance is synchronized so that two threads
    // cannot build two copies.
    private static MeterDatabase instance;

    public static synchronized MeterDatabase getInstance(Context context) {
        if (instance == null) {
            // The application context keeps an activity from being held by the singleton.
            // Main-thread queries are allowed because the activity calls the DAO straight from UI
            // and bus callbacks.
            instance = Room.databaseBuilder(context.getApplicationContext(), MeterDatabase.class, "meter.db")
                    .allowMainThreadQueries()
                    .build();
        }
        return instance;
    }

    public abstract PatientDrugDao getPatientDrugDao();
}
