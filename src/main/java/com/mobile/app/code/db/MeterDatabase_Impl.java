/*
 * Implements the Room database holding the single PatientDrugDetailsBean table at schema version
 * 2. createOpenHelper supplies SQL to create or drop the table, a check that the table after a
 * migration has the expected columns, and hooks that record the open database and forward create
 * and open events to registered callbacks. The invalidation tracker watches that table,
 * clearAllTables empties it, and getPatientDrugDao lazily creates one shared DAO bound to this
 * database.
 */
package com.mobile.app.code.db;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

public class MeterDatabase_Impl extends MeterDatabase {
    /**
     * Volatile so a DAO published inside the synchronized block is seen fully built by threads
     * that read it without the lock.
     */
    private volatile PatientDrugDao _patientDrugDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 2 is the schema version; the two hash strings after the delegate are what Room
        // compares on open with the hash stored in room_master_table.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Column types follow field types: int becomes INTEGER NOT NULL, double REAL NOT
                // NULL, String nullable TEXT; only id is AUTOINCREMENT.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `PatientDrugDetailsBean` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `taskNumber` TEXT, `manifestId` INTEGER NOT NULL, `projectName` TEXT, `unitPrice` REAL NOT NULL, `manifestNumber` INTEGER NOT NULL, `amount` REAL NOT NULL, `unitName` TEXT, `manifestType` INTEGER NOT NULL, `manifestTypeName` TEXT, `setmealId` INTEGER NOT NULL, `setmealName` TEXT, `patientId` INTEGER NOT NULL, `patientName` TEXT, `startDistance` REAL NOT NULL, `startPrice` REAL NOT NULL, `upTag` INTEGER NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Stores the schema hash, replacing any earlier row with the same id, so a later
                // open can tell whether the schema changed.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"b09016b7ae43d7c732dcb2f8d13e25a0\")");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Drops only the entity table; room_master_table is left in place.
                _db.execSQL("DROP TABLE IF EXISTS `PatientDrugDetailsBean`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                // mCallbacks is checked for null before looping; registered callbacks run in list
                // order.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The database is stored before the invalidation tracker is set up and before
                // callbacks run, so both see an opened database.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            protected void validateMigration(SupportSQLiteDatabase _db) {
                // Expected shape: 17 columns, no foreign keys, no indices. Each Column gives name,
                // type, NOT NULL flag and primary key position, e.g. id is INTEGER, not null,
                // position 1, while taskNumber is TEXT, nullable, position 0.
                final HashMap<String, TableInfo.Column> _columnsPatientDrugDetailsBean = new HashMap<String, TableInfo.Column>(17);
                _columnsPatientDrugDetailsBean.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsPatientDrugDetailsBean.put("taskNumber", new TableInfo.Column("taskNumber", "TEXT", false, 0));
                _columnsPatientDrugDetailsBean.put("manifestId", new TableInfo.Column("manifestId", "INTEGER", true, 0));
                _columnsPatientDrugDetailsBean.put("projectName", new TableInfo.Column("projectName", "TEXT", false, 0));
                _columnsPatientDrugDetailsBean.put("unitPrice", new TableInfo.Column("unitPrice", "REAL", true, 0));
                _columnsPatientDrugDetailsBean.put("manifestNumber", new TableInfo.Column("manifestNumber", "INTEGER", true, 0));
                _columnsPatientDrugDetailsBean.put("amount", new TableInfo.Column("amount", "REAL", true, 0));
                _columnsPatientDrugDetailsBean.put("unitName", new TableInfo.Column("unitName", "TEXT", false, 0));
                _columnsPatientDrugDetailsBean.put("manifestType", new TableInfo.Column("manifestType", "INTEGER", true, 0));
                _columnsPatientDrugDetailsBean.put("manifestTypeName", new TableInfo.Column("manifestTypeName", "TEXT", false, 0));
                _columnsPatientDrugDetailsBean.put("setmealId", new TableInfo.Column("setmealId", "INTEGER", true, 0));
                _columnsPatientDrugDetailsBean.put("setmealName", new TableInfo.Column("setmealName", "TEXT", false, 0));
                _columnsPatientDrugDetailsBean.put("patientId", new TableInfo.Column("patientId", "INTEGER", true, 0));
                _columnsPatientDrugDetailsBean.put("patientName", new TableInfo.Column("patientName", "TEXT", false, 0));
                _columnsPatientDrugDetailsBean.put("startDistance", new TableInfo.Column("startDistance", "REAL", true, 0));
                _columnsPatientDrugDetailsBean.put("startPrice", new TableInfo.Column("startPrice", "REAL", true, 0));
                _columnsPatientDrugDetailsBean.put("upTag", new TableInfo.Column("upTag", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPatientDrugDetailsBean = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPatientDrugDetailsBean = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPatientDrugDetailsBean = new TableInfo("PatientDrugDetailsBean", _columnsPatientDrugDetailsBean, _foreignKeysPatientDrugDetailsBean, _indicesPatientDrugDetailsBean);
                // Reads the live table's columns, keys and indices; any difference, such as a
                // missing upTag column or one allowing null, throws and stops the open.
                final TableInfo _existingPatientDrugDetailsBean = TableInfo.read(_db, "PatientDrugDetailsBean");
                if (!_infoPatientDrugDetailsBean.equals(_existingPatientDrugDetailsBean)) {
                    throw new IllegalStateException("Migration didn't properly handle PatientDrugDetailsBean(com.mobile.app.code.bean.PatientDrugDetailsBean).\n"
                            + " Expected:\n" + _infoPatientDrugDetailsBean + "\n"
                            + " Found:\n" + _existingPatientDrugDetailsBean);
                }
            }
        }, "b09016b7ae43d7c732dcb2f8d13e25a0", "1e95eb564afedd2677793f185b60ab61");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        // The configuration's factory builds the actual SQLite helper, using the configured
        // database name and the callback above.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Only this table is tracked, so observers hear of changes to its rows.
        return new InvalidationTracker(this, "PatientDrugDetailsBean");
    }

    @Override
    public void clearAllTables() {
        // Rejects calls on the main thread, since the delete and VACUUM below block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `PatientDrugDetailsBean`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the transaction ends, a full WAL checkpoint runs, and VACUUM only when no
            // outer transaction is open, since SQLite refuses VACUUM inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public PatientDrugDao getPatientDrugDao() {
        // Double-checked creation: the unlocked read returns an existing DAO, and the locked
        // re-check ensures only one instance is made.
        if (_patientDrugDao != null) {
            return _patientDrugDao;
        } else {
            synchronized(this) {
                if(_patientDrugDao == null) {
                    _patientDrugDao = new PatientDrugDao_Impl(this);
                }
                return _patientDrugDao;
            }
        }
    }
}
