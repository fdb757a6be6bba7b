/*
 * Stores, changes, deletes and reads `PatientDrugDetailsBean` rows in a Room database, one row per
 * bean, keyed by `id` and grouped by `taskNumber` and `projectName`. The constructor builds eight
 * reusable statement holders: two insert adapters (abort and replace), a delete-by-id adapter, a
 * whole-row update adapter, and four shared SQL statements for bulk changes by task. Each write
 * method opens a transaction and marks it successful only after the statement runs, so any
 * exception rolls the whole call back. Read methods bind their arguments, walk a cursor into beans
 * or a single number, and release the cursor and query in `finally`.
 */
package com.mobile.app.code.db;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.mobile.app.code.bean.PatientDrugDetailsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Each method is a fixed mapping between one `PatientDrugDao` call and one SQL statement. Because
 * every field holds a reusable statement for this database, one instance belongs to one
 * `RoomDatabase`.
 */
public class PatientDrugDao_Impl implements PatientDrugDao {
  /**
   * Every adapter and shared statement below is built on this database, and every method opens and
   * closes its transactions here.
   */
  private final RoomDatabase __db;

  /**
   * Insert adapter whose statement uses `OR ABORT`, so a key conflict raises an exception. The
   * array and list `insert` overloads use it.
   */
  private final EntityInsertionAdapter __insertionAdapterOfPatientDrugDetailsBean;

  /**
   * Second insert adapter whose statement uses `OR REPLACE`, so a conflicting row is overwritten
   * rather than rejected. Only the single-bean `insert` uses it.
   */
  private final EntityInsertionAdapter __insertionAdapterOfPatientDrugDetailsBean_1;

  /**
   * Deletes by `id` only; every other field of the bean passed in is ignored.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfPatientDrugDetailsBean;

  /**
   * Rewrites all seventeen columns of the row whose `id` matches the bean.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfPatientDrugDetailsBean;

  /**
   * Sets count, amount and upload tag on the rows for one task and project pair.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateUploadFlg;

  /**
   * Sets only the upload tag, on every row of one task.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateUploadFlgAll;

  /**
   * Deletes the rows for one task and project pair.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteDate;

  /**
   * Deletes every row of one task.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteDateAll;

  /**
   * Only builds the statement holders; no SQL runs here, since each holder compiles its query
   * later, when it is first used.
   */
  public PatientDrugDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The `bind` below fills the seventeen placeholders in the same order as the column list of
    // the query, so adding or reordering a column means changing both together.
    this.__insertionAdapterOfPatientDrugDetailsBean = new EntityInsertionAdapter<PatientDrugDetailsBean>(__db) {
      @Override
      public String createQuery() {
        // `nullif(?, 0)` stores an `id` of 0 as NULL, which lets SQLite assign the next rowid when
        // `id` is the integer primary key; for example a new bean with id 0 gets a fresh key,
        // while a bean with id 7 is inserted as 7.
        return "INSERT OR ABORT INTO `PatientDrugDetailsBean`(`id`,`taskNumber`,`manifestId`,`projectName`,`unitPrice`,`manifestNumber`,`amount`,`unitName`,`manifestType`,`manifestTypeName`,`setmealId`,`setmealName`,`patientId`,`patientName`,`startDistance`,`startPrice`,`upTag`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PatientDrugDetailsBean value) {
        // Primitive getters are bound directly, so a default int or double is stored as 0 or 0.0
        // rather than NULL.
        stmt.bindLong(1, value.getId());
        // Each String column binds NULL for a null value, since binding a null string to a
        // statement is not allowed.
        if (value.getTaskNumber() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTaskNumber());
        }
        stmt.bindLong(3, value.getManifestId());
        if (value.getProjectName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getProjectName());
        }
        // Prices, amounts and distances go in as doubles; the read methods read them back with
        // `getDouble`.
        stmt.bindDouble(5, value.getUnitPrice());
        stmt.bindLong(6, value.getManifestNumber());
        stmt.bindDouble(7, value.getAmount());
        if (value.getUnitName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUnitName());
        }
        stmt.bindLong(9, value.getManifestType());
        if (value.getManifestTypeName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getManifestTypeName());
        }
        stmt.bindLong(11, value.getSetmealId());
        if (value.getSetmealName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSetmealName());
        }
        stmt.bindLong(13, value.getPatientId());
        if (value.getPatientName() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getPatientName());
        }
        stmt.bindDouble(15, value.getStartDistance());
        stmt.bindDouble(16, value.getStartPrice());
        // Last placeholder; the count of bound values must match the seventeen `?` marks, or the
        // statement fails.
        stmt.bindLong(17, value.getUpTag());
      }
    };
    // Binds exactly like the adapter above; only the conflict clause of its query differs.
    this.__insertionAdapterOfPatientDrugDetailsBean_1 = new EntityInsertionAdapter<PatientDrugDetailsBean>(__db) {
      @Override
      public String createQuery() {
        // With `OR REPLACE`, a row whose `id` already exists is removed and the new one written in
        // its place, and an id of 0 still becomes a new row through `nullif`.
        return "INSERT OR REPLACE INTO `PatientDrugDetailsBean`(`id`,`taskNumber`,`manifestId`,`projectName`,`unitPrice`,`manifestNumber`,`amount`,`unitName`,`manifestType`,`manifestTypeName`,`setmealId`,`setmealName`,`patientId`,`patientName`,`startDistance`,`startPrice`,`upTag`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PatientDrugDetailsBean value) {
        stmt.bindLong(1, value.getId());
        if (value.getTaskNumber() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTaskNumber());
        }
        stmt.bindLong(3, value.getManifestId());
        if (value.getProjectName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getProjectName());
        }
        stmt.bindDouble(5, value.getUnitPrice());
        stmt.bindLong(6, value.getManifestNumber());
        stmt.bindDouble(7, value.getAmount());
        if (value.getUnitName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUnitName());
        }
        stmt.bindLong(9, value.getManifestType());
        if (value.getManifestTypeName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getManifestTypeName());
        }
        stmt.bindLong(11, value.getSetmealId());
        if (value.getSetmealName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSetmealName());
        }
        stmt.bindLong(13, value.getPatientId());
        if (value.getPatientName() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getPatientName());
        }
        stmt.bindDouble(15, value.getStartDistance());
        stmt.bindDouble(16, value.getStartPrice());
        stmt.bindLong(17, value.getUpTag());
      }
    };
    // `handle` and `handleMultiple` run this statement once per bean and add up the rows it
    // changed.
    this.__deletionAdapterOfPatientDrugDetailsBean = new EntityDeletionOrUpdateAdapter<PatientDrugDetailsBean>(__db) {
      @Override
      public String createQuery() {
        // A bean whose `id` matches no row changes nothing and raises no error.
        return "DELETE FROM `PatientDrugDetailsBean` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PatientDrugDetailsBean value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // Used by both `update` overloads; a bean with no matching row is skipped silently, as the
    // WHERE clause selects nothing.
    this.__updateAdapterOfPatientDrugDetailsBean = new EntityDeletionOrUpdateAdapter<PatientDrugDetailsBean>(__db) {
      @Override
      public String createQuery() {
        // `OR ABORT` makes a constraint conflict throw, which rolls back the calling method's
        // transaction, every earlier bean of a list included.
        return "UPDATE OR ABORT `PatientDrugDetailsBean` SET `id` = ?,`taskNumber` = ?,`manifestId` = ?,`projectName` = ?,`unitPrice` = ?,`manifestNumber` = ?,`amount` = ?,`unitName` = ?,`manifestType` = ?,`manifestTypeName` = ?,`setmealId` = ?,`setmealName` = ?,`patientId` = ?,`patientName` = ?,`startDistance` = ?,`startPrice` = ?,`upTag` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PatientDrugDetailsBean value) {
        // The first sixteen bindings match the insert adapters apart from the `nullif`; here an id
        // of 0 is written as 0.
        stmt.bindLong(1, value.getId());
        if (value.getTaskNumber() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTaskNumber());
        }
        stmt.bindLong(3, value.getManifestId());
        if (value.getProjectName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getProjectName());
        }
        stmt.bindDouble(5, value.getUnitPrice());
        stmt.bindLong(6, value.getManifestNumber());
        stmt.bindDouble(7, value.getAmount());
        if (value.getUnitName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUnitName());
        }
        stmt.bindLong(9, value.getManifestType());
        if (value.getManifestTypeName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getManifestTypeName());
        }
        stmt.bindLong(11, value.getSetmealId());
        if (value.getSetmealName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSetmealName());
        }
        stmt.bindLong(13, value.getPatientId());
        if (value.getPatientName() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getPatientName());
        }
        stmt.bindDouble(15, value.getStartDistance());
        stmt.bindDouble(16, value.getStartPrice());
        stmt.bindLong(17, value.getUpTag());
        // The 18th placeholder is the WHERE key and reuses the same `id` as the SET clause, so
        // this statement can change every column except which row it targets.
        stmt.bindLong(18, value.getId());
      }
    };
    // A `SharedSQLiteStatement` hands out one compiled statement at a time and makes a new one if
    // it is already in use, so each `acquire` needs a matching `release`.
    this.__preparedStmtOfUpdateUploadFlg = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The placeholders come in SET order first and then WHERE order: count, amount, tag, task,
        // project. `updateUploadFlg` binds its arguments in that order, not in the order of its
        // parameters.
        final String _query = "update PatientDrugDetailsBean set manifestNumber = ? ,amount = ? , upTag=? where taskNumber =? and projectName=?";
        return _query;
      }
    };
    // Marks every row of a task at once, whatever its project.
    this.__preparedStmtOfUpdateUploadFlgAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update PatientDrugDetailsBean set upTag=? where taskNumber =? ";
        return _query;
      }
    };
    // Only rows matching both task and project go; rows of the same task under other projects
    // stay.
    this.__preparedStmtOfDeleteDate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete FROM PatientDrugDetailsBean where taskNumber =? and projectName=?";
        return _query;
      }
    };
    // Clears a whole task across all projects in one statement.
    this.__preparedStmtOfDeleteDateAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete FROM PatientDrugDetailsBean where taskNumber =? ";
        return _query;
      }
    };
  }

  /**
   * Runs the abort-on-conflict adapter inside one transaction, so if any bean in the array
   * conflicts, none of them stay stored. An empty array inserts nothing and still commits.
   */
  @Override
  public void insert(PatientDrugDetailsBean... beans) {
    // The transaction opens before the insert so that the batch is committed as one unit.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPatientDrugDetailsBean.insert(beans);
      // Marking success must come after the last statement: if the insert throws, this line is
      // skipped, and `endTransaction` then rolls back.
      __db.setTransactionSuccessful();
    } finally {
      // Always runs, ending the transaction even after an exception so the connection is not left
      // inside it.
      __db.endTransaction();
    }
  }

  /**
   * Unlike the array and list overloads, this one uses the replace adapter, so passing a bean
   * whose id is already stored overwrites that row instead of throwing.
   */
  @Override
  public void insert(PatientDrugDetailsBean beans) {
    __db.beginTransaction();
    try {
      // A single statement; the transaction still wraps it, matching the other write methods.
      __insertionAdapterOfPatientDrugDetailsBean_1.insert(beans);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same abort-on-conflict path as the array overload, with the same all-or-nothing result for the
   * list.
   */
  @Override
  public void insert(List<PatientDrugDetailsBean> beans) {
    __db.beginTransaction();
    try {
      // `insert(List)` runs the statement once per element in list order.
      __insertionAdapterOfPatientDrugDetailsBean.insert(beans);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes at most one row, the one whose `id` equals the bean's.
   */
  @Override
  public void delete(PatientDrugDetailsBean bean) {
    __db.beginTransaction();
    try {
      // The count of deleted rows that `handle` returns is not passed on, so callers cannot tell
      // whether a row matched.
      __deletionAdapterOfPatientDrugDetailsBean.handle(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * All deletions commit together; beans with unknown ids are simply skipped.
   */
  @Override
  public void delete(List<PatientDrugDetailsBean> beans) {
    __db.beginTransaction();
    try {
      // `handleMultiple` walks the list and runs the delete for each bean.
      __deletionAdapterOfPatientDrugDetailsBean.handleMultiple(beans);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Varargs form of the list delete, with the same behaviour.
   */
  @Override
  public void delete(PatientDrugDetailsBean... beans) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfPatientDrugDetailsBean.handleMultiple(beans);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Overwrites every column of the stored row with the bean's values, so unset String fields
   * become NULL and unset numbers become 0.
   */
  @Override
  public void update(PatientDrugDetailsBean bean) {
    __db.beginTransaction();
    try {
      // A bean with no stored row leaves the table as it was.
      __updateAdapterOfPatientDrugDetailsBean.handle(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates each bean in turn inside one transaction; a conflict on any bean undoes the ones
   * already done.
   */
  @Override
  public void update(List<PatientDrugDetailsBean> beans) {
    __db.beginTransaction();
    try {
      // The count of changed rows is summed inside `handleMultiple` but not returned.
      __updateAdapterOfPatientDrugDetailsBean.handleMultiple(beans);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Sets `manifestNumber` to `num`, `amount` to `sum` and `upTag` to `upTax` on the rows matching
   * both `taskNumber` and `projectName`. A null task or project binds NULL, and `= NULL` matches
   * no row in SQL, so the call then changes nothing.
   */
  @Override
  public void updateUploadFlg(String taskNumber, String projectName, int num, double sum,
      int upTax) {
    // Acquired before the transaction starts and released in `finally`, so the shared statement
    // goes back to its holder even if binding or running throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUploadFlg.acquire();
    __db.beginTransaction();
    try {
      // Index 1 is `manifestNumber`, then 2 `amount`, 3 `upTag`, 4 `taskNumber`, 5 `projectName`,
      // matching the query text. For example (task "A", project "P", 2, 10.0, 1) sets count 2,
      // amount 10.0, tag 1 on every row with task "A" and project "P".
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, num);
      _argIndex = 2;
      _stmt.bindDouble(_argIndex, sum);
      _argIndex = 3;
      _stmt.bindLong(_argIndex, upTax);
      _argIndex = 4;
      if (taskNumber == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, taskNumber);
      }
      _argIndex = 5;
      if (projectName == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, projectName);
      }
      // Runs the statement; the number of rows affected is dropped.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after `endTransaction` so the statement stays held until the transaction is
      // closed.
      __preparedStmtOfUpdateUploadFlg.release(_stmt);
    }
  }

  /**
   * Index 1 is the new tag and index 2 the task; every row of that task gets the tag, whichever
   * project it belongs to.
   */
  @Override
  public void updateUploadFlgAll(String taskNumber, int upTax) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUploadFlgAll.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, upTax);
      _argIndex = 2;
      if (taskNumber == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, taskNumber);
      }
      // A task with no rows changes nothing and raises no error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateUploadFlgAll.release(_stmt);
    }
  }

  /**
   * Deletes the rows whose task and project both match. As in the updates, a null argument binds
   * NULL and deletes nothing.
   */
  @Override
  public void deleteDate(String taskNumber, String projectName) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDate.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (taskNumber == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, taskNumber);
      }
      _argIndex = 2;
      if (projectName == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, projectName);
      }
      // The count of deleted rows is not returned to the caller.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteDate.release(_stmt);
    }
  }

  /**
   * Deletes every row of the given task in one statement inside its own transaction.
   */
  @Override
  public void deleteDateAll(String taskNumber) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDateAll.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (taskNumber == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, taskNumber);
      }
      // Runs once; with no matching rows it is a no-op.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteDateAll.release(_stmt);
    }
  }

  /**
   * Adds up `amount` over the rows of one task in SQL and returns the total as a double.
   */
  @Override
  public double getTotalAmount(String taskNumber) {
    // An aggregate `sum` with no GROUP BY always yields one row; when no rows match, that row
    // holds NULL rather than a number.
    final String _sql = "select sum(amount) from PatientDrugDetailsBean where taskNumber =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (taskNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, taskNumber);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final double _result;
      // The else branch is a fallback for a cursor with no rows and returns 0.0.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getDouble(0);
      } else {
        // Keeps the result at zero so the method never fails for want of a row.
        _result = 0.0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every row of the task as a new bean, in the order the database returns them; no match
   * gives an empty list, not null.
   */
  @Override
  public List<PatientDrugDetailsBean> getTaskDrugList(String taskNumber) {
    final String _sql = "select * from PatientDrugDetailsBean where taskNumber =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (taskNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, taskNumber);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once by name before the loop; `getColumnIndexOrThrow`
      // throws if the table lacks any of the seventeen columns, so a schema change shows up here.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTaskNumber = _cursor.getColumnIndexOrThrow("taskNumber");
      final int _cursorIndexOfManifestId = _cursor.getColumnIndexOrThrow("manifestId");
      final int _cursorIndexOfProjectName = _cursor.getColumnIndexOrThrow("projectName");
      final int _cursorIndexOfUnitPrice = _cursor.getColumnIndexOrThrow("unitPrice");
      final int _cursorIndexOfManifestNumber = _cursor.getColumnIndexOrThrow("manifestNumber");
      final int _cursorIndexOfAmount = _cursor.getColumnIndexOrThrow("amount");
      final int _cursorIndexOfUnitName = _cursor.getColumnIndexOrThrow("unitName");
      final int _cursorIndexOfManifestType = _cursor.getColumnIndexOrThrow("manifestType");
      final int _cursorIndexOfManifestTypeName = _cursor.getColumnIndexOrThrow("manifestTypeName");
      final int _cursorIndexOfSetmealId = _cursor.getColumnIndexOrThrow("setmealId");
      final int _cursorIndexOfSetmealName = _cursor.getColumnIndexOrThrow("setmealName");
      final int _cursorIndexOfPatientId = _cursor.getColumnIndexOrThrow("patientId");
      final int _cursorIndexOfPatientName = _cursor.getColumnIndexOrThrow("patientName");
      final int _cursorIndexOfStartDistance = _cursor.getColumnIndexOrThrow("startDistance");
      final int _cursorIndexOfStartPrice = _cursor.getColumnIndexOrThrow("startPrice");
      final int _cursorIndexOfUpTag = _cursor.getColumnIndexOrThrow("upTag");
      // Presized to the cursor's row count so the list does not grow while it fills.
      final List<PatientDrugDetailsBean> _result = new ArrayList<PatientDrugDetailsBean>(_cursor.getCount());
      // A fresh cursor starts before the first row, so `moveToNext` visits every row, and none
      // when the result is empty.
      while(_cursor.moveToNext()) {
        final PatientDrugDetailsBean _item;
        _item = new PatientDrugDetailsBean();
        final int _tmpId;
        // Read with `getInt`, so the `long` bound on insert comes back as an int here.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpTaskNumber;
        // String columns read NULL back as a null String, mirroring the null bindings on write.
        _tmpTaskNumber = _cursor.getString(_cursorIndexOfTaskNumber);
        _item.setTaskNumber(_tmpTaskNumber);
        final int _tmpManifestId;
        _tmpManifestId = _cursor.getInt(_cursorIndexOfManifestId);
        _item.setManifestId(_tmpManifestId);
        final String _tmpProjectName;
        _tmpProjectName = _cursor.getString(_cursorIndexOfProjectName);
        _item.setProjectName(_tmpProjectName);
        final double _tmpUnitPrice;
        _tmpUnitPrice = _cursor.getDouble(_cursorIndexOfUnitPrice);
        _item.setUnitPrice(_tmpUnitPrice);
        final int _tmpManifestNumber;
        _tmpManifestNumber = _cursor.getInt(_cursorIndexOfManifestNumber);
        _item.setManifestNumber(_tmpManifestNumber);
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _item.setAmount(_tmpAmount);
        final String _tmpUnitName;
        _tmpUnitName = _cursor.getString(_cursorIndexOfUnitName);
        _item.setUnitName(_tmpUnitName);
        final int _tmpManifestType;
        _tmpManifestType = _cursor.getInt(_cursorIndexOfManifestType);
        _item.setManifestType(_tmpManifestType);
        final String _tmpManifestTypeName;
        _tmpManifestTypeName = _cursor.getString(_cursorIndexOfManifestTypeName);
        _item.setManifestTypeName(_tmpManifestTypeName);
        final int _tmpSetmealId;
        _tmpSetmealId = _cursor.getInt(_cursorIndexOfSetmealId);
        _item.setSetmealId(_tmpSetmealId);
        final String _tmpSetmealName;
        _tmpSetmealName = _cursor.getString(_cursorIndexOfSetmealName);
        _item.setSetmealName(_tmpSetmealName);
        final int _tmpPatientId;
        _tmpPatientId = _cursor.getInt(_cursorIndexOfPatientId);
        _item.setPatientId(_tmpPatientId);
        final String _tmpPatientName;
        _tmpPatientName = _cursor.getString(_cursorIndexOfPatientName);
        _item.setPatientName(_tmpPatientName);
        final double _tmpStartDistance;
        _tmpStartDistance = _cursor.getDouble(_cursorIndexOfStartDistance);
        _item.setStartDistance(_tmpStartDistance);
        final double _tmpStartPrice;
        _tmpStartPrice = _cursor.getDouble(_cursorIndexOfStartPrice);
        _item.setStartPrice(_tmpStartPrice);
        final int _tmpUpTag;
        _tmpUpTag = _cursor.getInt(_cursorIndexOfUpTag);
        _item.setUpTag(_tmpUpTag);
        _result.add(_item);
      }
      // Callers get a new list they own; later changes to the table do not reach it.
      return _result;
    } finally {
      // Closing the cursor and releasing the query happen even if a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the rows of one task whose `upTag` is 0. For example, with three rows of task "A"
   * tagged 0, 1 and 0, it returns the two tagged 0.
   */
  @Override
  public List<PatientDrugDetailsBean> getUpList(String taskNumber) {
    // Only the task is a placeholder; the tag value 0 is fixed in the query text, which is why a
    // single argument is acquired.
    final String _sql = "select * from PatientDrugDetailsBean where taskNumber =? and upTag=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (taskNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, taskNumber);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTaskNumber = _cursor.getColumnIndexOrThrow("taskNumber");
      final int _cursorIndexOfManifestId = _cursor.getColumnIndexOrThrow("manifestId");
      final int _cursorIndexOfProjectName = _cursor.getColumnIndexOrThrow("projectName");
      final int _cursorIndexOfUnitPrice = _cursor.getColumnIndexOrThrow("unitPrice");
      final int _cursorIndexOfManifestNumber = _cursor.getColumnIndexOrThrow("manifestNumber");
      final int _cursorIndexOfAmount = _cursor.getColumnIndexOrThrow("amount");
      final int _cursorIndexOfUnitName = _cursor.getColumnIndexOrThrow("unitName");
      final int _cursorIndexOfManifestType = _cursor.getColumnIndexOrThrow("manifestType");
      final int _cursorIndexOfManifestTypeName = _cursor.getColumnIndexOrThrow("manifestTypeName");
      final int _cursorIndexOfSetmealId = _cursor.getColumnIndexOrThrow("setmealId");
      final int _cursorIndexOfSetmealName = _cursor.getColumnIndexOrThrow("setmealName");
      final int _cursorIndexOfPatientId = _cursor.getColumnIndexOrThrow("patientId");
      final int _cursorIndexOfPatientName = _cursor.getColumnIndexOrThrow("patientName");
      final int _cursorIndexOfStartDistance = _cursor.getColumnIndexOrThrow("startDistance");
      final int _cursorIndexOfStartPrice = _cursor.getColumnIndexOrThrow("startPrice");
      final int _cursorIndexOfUpTag = _cursor.getColumnIndexOrThrow("upTag");
      final List<PatientDrugDetailsBean> _result = new ArrayList<PatientDrugDetailsBean>(_cursor.getCount());
      // Builds each bean the same way as `getTaskDrugList`, one per matching row.
      while(_cursor.moveToNext()) {
        final PatientDrugDetailsBean _item;
        _item = new PatientDrugDetailsBean();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpTaskNumber;
        _tmpTaskNumber = _cursor.getString(_cursorIndexOfTaskNumber);
        _item.setTaskNumber(_tmpTaskNumber);
        final int _tmpManifestId;
        _tmpManifestId = _cursor.getInt(_cursorIndexOfManifestId);
        _item.setManifestId(_tmpManifestId);
        final String _tmpProjectName;
        _tmpProjectName = _cursor.getString(_cursorIndexOfProjectName);
        _item.setProjectName(_tmpProjectName);
        final double _tmpUnitPrice;
        _tmpUnitPrice = _cursor.getDouble(_cursorIndexOfUnitPrice);
        _item.setUnitPrice(_tmpUnitPrice);
        final int _tmpManifestNumber;
        _tmpManifestNumber = _cursor.getInt(_cursorIndexOfManifestNumber);
        _item.setManifestNumber(_tmpManifestNumber);
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _item.setAmount(_tmpAmount);
        final String _tmpUnitName;
        _tmpUnitName = _cursor.getString(_cursorIndexOfUnitName);
        _item.setUnitName(_tmpUnitName);
        final int _tmpManifestType;
        _tmpManifestType = _cursor.getInt(_cursorIndexOfManifestType);
        _item.setManifestType(_tmpManifestType);
        final String _tmpManifestTypeName;
        _tmpManifestTypeName = _cursor.getString(_cursorIndexOfManifestTypeName);
        _item.setManifestTypeName(_tmpManifestTypeName);
        final int _tmpSetmealId;
        _tmpSetmealId = _cursor.getInt(_cursorIndexOfSetmealId);
        _item.setSetmealId(_tmpSetmealId);
        final String _tmpSetmealName;
        _tmpSetmealName = _cursor.getString(_cursorIndexOfSetmealName);
        _item.setSetmealName(_tmpSetmealName);
        final int _tmpPatientId;
        _tmpPatientId = _cursor.getInt(_cursorIndexOfPatientId);
        _item.setPatientId(_tmpPatientId);
        final String _tmpPatientName;
        _tmpPatientName = _cursor.getString(_cursorIndexOfPatientName);
        _item.setPatientName(_tmpPatientName);
        final double _tmpStartDistance;
        _tmpStartDistance = _cursor.getDouble(_cursorIndexOfStartDistance);
        _item.setStartDistance(_tmpStartDistance);
        final double _tmpStartPrice;
        _tmpStartPrice = _cursor.getDouble(_cursorIndexOfStartPrice);
        _item.setStartPrice(_tmpStartPrice);
        final int _tmpUpTag;
        _tmpUpTag = _cursor.getInt(_cursorIndexOfUpTag);
        _item.setUpTag(_tmpUpTag);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Narrows `getTaskDrugList` to one project: rows must match both the task and the project name.
   */
  @Override
  public List<PatientDrugDetailsBean> getProjectDrugList(String taskNumber, String projectName) {
    final String _sql = "select * from PatientDrugDetailsBean where taskNumber =? and projectName = ?";
    // Two arguments are reserved, matching the two placeholders of the query; the task binds at
    // index 1 and the project at index 2.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (taskNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, taskNumber);
    }
    _argIndex = 2;
    if (projectName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, projectName);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTaskNumber = _cursor.getColumnIndexOrThrow("taskNumber");
      final int _cursorIndexOfManifestId = _cursor.getColumnIndexOrThrow("manifestId");
      final int _cursorIndexOfProjectName = _cursor.getColumnIndexOrThrow("projectName");
      final int _cursorIndexOfUnitPrice = _cursor.getColumnIndexOrThrow("unitPrice");
      final int _cursorIndexOfManifestNumber = _cursor.getColumnIndexOrThrow("manifestNumber");
      final int _cursorIndexOfAmount = _cursor.getColumnIndexOrThrow("amount");
      final int _cursorIndexOfUnitName = _cursor.getColumnIndexOrThrow("unitName");
      final int _cursorIndexOfManifestType = _cursor.getColumnIndexOrThrow("manifestType");
      final int _cursorIndexOfManifestTypeName = _cursor.getColumnIndexOrThrow("manifestTypeName");
      final int _cursorIndexOfSetmealId = _cursor.getColumnIndexOrThrow("setmealId");
      final int _cursorIndexOfSetmealName = _cursor.getColumnIndexOrThrow("setmealName");
      final int _cursorIndexOfPatientId = _cursor.getColumnIndexOrThrow("patientId");
      final int _cursorIndexOfPatientName = _cursor.getColumnIndexOrThrow("patientName");
      final int _cursorIndexOfStartDistance = _cursor.getColumnIndexOrThrow("startDistance");
      final int _cursorIndexOfStartPrice = _cursor.getColumnIndexOrThrow("startPrice");
      final int _cursorIndexOfUpTag = _cursor.getColumnIndexOrThrow("upTag");
      // The mapping loop below is identical to the other list queries, so a new column must be
      // added to all three readers.
      final List<PatientDrugDetailsBean> _result = new ArrayList<PatientDrugDetailsBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PatientDrugDetailsBean _item;
        _item = new PatientDrugDetailsBean();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpTaskNumber;
        _tmpTaskNumber = _cursor.getString(_cursorIndexOfTaskNumber);
        _item.setTaskNumber(_tmpTaskNumber);
        final int _tmpManifestId;
        _tmpManifestId = _cursor.getInt(_cursorIndexOfManifestId);
        _item.setManifestId(_tmpManifestId);
        final String _tmpProjectName;
        _tmpProjectName = _cursor.getString(_cursorIndexOfProjectName);
        _item.setProjectName(_tmpProjectName);
        final double _tmpUnitPrice;
        _tmpUnitPrice = _cursor.getDouble(_cursorIndexOfUnitPrice);
        _item.setUnitPrice(_tmpUnitPrice);
        final int _tmpManifestNumber;
        _tmpManifestNumber = _cursor.getInt(_cursorIndexOfManifestNumber);
        _item.setManifestNumber(_tmpManifestNumber);
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _item.setAmount(_tmpAmount);
        final String _tmpUnitName;
        _tmpUnitName = _cursor.getString(_cursorIndexOfUnitName);
        _item.setUnitName(_tmpUnitName);
        final int _tmpManifestType;
        _tmpManifestType = _cursor.getInt(_cursorIndexOfManifestType);
        _item.setManifestType(_tmpManifestType);
        final String _tmpManifestTypeName;
        _tmpManifestTypeName = _cursor.getString(_cursorIndexOfManifestTypeName);
        _item.setManifestTypeName(_tmpManifestTypeName);
        final int _tmpSetmealId;
        _tmpSetmealId = _cursor.getInt(_cursorIndexOfSetmealId);
        _item.setSetmealId(_tmpSetmealId);
        final String _tmpSetmealName;
        _tmpSetmealName = _cursor.getString(_cursorIndexOfSetmealName);
        _item.setSetmealName(_tmpSetmealName);
        final int _tmpPatientId;
        _tmpPatientId = _cursor.getInt(_cursorIndexOfPatientId);
        _item.setPatientId(_tmpPatientId);
        final String _tmpPatientName;
        _tmpPatientName = _cursor.getString(_cursorIndexOfPatientName);
        _item.setPatientName(_tmpPatientName);
        final double _tmpStartDistance;
        _tmpStartDistance = _cursor.getDouble(_cursorIndexOfStartDistance);
        _item.setStartDistance(_tmpStartDistance);
        final double _tmpStartPrice;
        _tmpStartPrice = _cursor.getDouble(_cursorIndexOfStartPrice);
        _item.setStartPrice(_tmpStartPrice);
        final int _tmpUpTag;
        _tmpUpTag = _cursor.getInt(_cursorIndexOfUpTag);
        _item.setUpTag(_tmpUpTag);
        _result.add(_item);
      }
      // Empty when nothing matches both values, including when either argument is null.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
