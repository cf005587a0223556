/*
 * Implements DownloadDao over one RoomDatabase. Every write goes through CoroutinesRoom.execute
 * inside its own transaction. Reads either suspend once, as getById does, or return a Flow that
 * runs its query again whenever the downloads table changes. Both enums are stored as the text of
 * their constant names and converted back by the static helpers at the bottom, which
 * AllDownloadsQuery also calls. Inserts and full updates go through entity adapters that bind
 * every column, while status updates and deletes acquire a shared statement, bind it, run it and
 * release it on each call.
 */
package download;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.util.CursorUtil;

import androidx.room.util.StringUtil;

import app.content.Content.ActionAfter;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;

import status.DownloadStatus;

import kotlin.coroutines.Continuation;

public final class DownloadDaoImpl implements DownloadDao {
  /**
   * Public because AllDownloadsQuery, FilePathsQuery and InsertAllCallable read it directly.
   */
  public final RoomDatabase database;

  /**
   * InsertAllCallable reaches this adapter through the dao to insert a whole list.
   */
  public final EntityInsertionAdapter<DownloadItem> insertionAdapter;

  /**
   * Used by update(); rows are matched by _id.
   */
  public final EntityDeletionOrUpdateAdapter<DownloadItem> updateAdapter;

  /**
   * Created once; each acquire() must be paired with release() after the statement runs.
   */
  public final UpdateStatusQuery updateStatusQuery;

  public final DeleteByIdQuery deleteByIdQuery;

  public DownloadDaoImpl(RoomDatabase __db) {
    this.database = __db;
    this.insertionAdapter = new EntityInsertionAdapter<DownloadItem>(__db) {
      @Override
      public String createQuery() {
        // The column list and the twelve placeholders share one order, and bind() must follow it.
        // nullif(?, 0) turns an id of 0 into NULL, so a new item with id 0 leaves _id to the
        // database instead of writing 0, while an id of 7 is written as 7. OR ABORT makes a
        // conflict fail the statement.
        return "INSERT OR ABORT INTO `downloads` (`status`,`downloaded_size`,`total_size`,`remaining_time`,`url`,`additional_url`,`domain`,`name`,`extension`,`action_after`,`file_path`,`_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, DownloadItem o) {
        DownloadItem entity = (DownloadItem) o;
        // Positions start at 1. Null objects are bound with bindNull because bindString does not
        // accept null.
        if (entity.status == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, __DownloadStatus_enumToString(DownloadDaoImpl.this, entity.status));
        }
        // These three fields are primitive longs, so they need no NULL branch.
        statement.bindLong(2, entity.downloadedSize);
        statement.bindLong(3, entity.totalSize);
        statement.bindLong(4, entity.remainingTime);
        if (entity.url == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.url);
        }
        if (entity.additionalUrl == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.additionalUrl);
        }
        if (entity.domain == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.domain);
        }
        if (entity.name == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.name);
        }
        if (entity.extension == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.extension);
        }
        if (entity.actionAfter == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, __ActionAfter_enumToString(DownloadDaoImpl.this, entity.actionAfter));
        }
        if (entity.filePath == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.filePath);
        }
        // Bound last, to match the nullif placeholder at position 12.
        statement.bindLong(12, entity.id);
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<DownloadItem>(__db) {
      @Override
      public String createQuery() {
        // Thirteen placeholders: the first twelve set every column, and the last one picks the
        // row.
        return "UPDATE OR ABORT `downloads` SET `status` = ?,`downloaded_size` = ?,`total_size` = ?,`remaining_time` = ?,`url` = ?,`additional_url` = ?,`domain` = ?,`name` = ?,`extension` = ?,`action_after` = ?,`file_path` = ?,`_id` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, DownloadItem o) {
        DownloadItem entity = (DownloadItem) o;
        if (entity.status == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, __DownloadStatus_enumToString(DownloadDaoImpl.this, entity.status));
        }
        statement.bindLong(2, entity.downloadedSize);
        statement.bindLong(3, entity.totalSize);
        statement.bindLong(4, entity.remainingTime);
        if (entity.url == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.url);
        }
        if (entity.additionalUrl == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.additionalUrl);
        }
        if (entity.domain == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.domain);
        }
        if (entity.name == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.name);
        }
        if (entity.extension == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.extension);
        }
        if (entity.actionAfter == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, __ActionAfter_enumToString(DownloadDaoImpl.this, entity.actionAfter));
        }
        if (entity.filePath == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.filePath);
        }
        // Positions 12 and 13 both come from the same id, so _id is rewritten with its own value.
        // An item with id 5 changes only the row whose _id is 5, and an id with no row changes
        // nothing.
        statement.bindLong(12, entity.id);
        statement.bindLong(13, entity.id);
      }
    };
    this.updateStatusQuery = new UpdateStatusQuery(__db);
    this.deleteByIdQuery = new DeleteByIdQuery(__db);
  }

  @Override
  public Object insertAll(final List<DownloadItem> entities, Continuation<? super Unit> continuation) {
    // The true flag runs the insert on Room's transaction dispatcher. InsertAllCallable wraps the
    // whole list in one transaction, so one failing row rolls back the entire list.
    return CoroutinesRoom.execute(database, true, new InsertAllCallable(this, entities), continuation);
  }

  @Override
  public Object update(final DownloadItem item,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, (Callable<Unit>)(() -> {
      // handle() binds the item and runs the UPDATE. setTransactionSuccessful must come before
      // endTransaction for the change to commit; if handle() throws, that call is skipped and
      // endTransaction rolls back.
      database.beginTransaction();
      try {
        updateAdapter.handle(item);
        database.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        database.endTransaction();
      }
    }), continuation);
  }

  @Override
  public Object updateStatus(final long id, final DownloadStatus status, final long downloadedSize,
      final long totalSize, final long remainingTime, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, (Callable<Unit>)(() -> {
      // The statement is acquired inside the callable, so it is bound and run on the database
      // thread. It is released in finally so that later calls can reuse the compiled statement
      // instead of building a new one.
      final SupportSQLiteStatement _stmt = updateStatusQuery.acquire();
      if (status == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, __DownloadStatus_enumToString(this, status));
      }
      // Binding order follows the UPDATE text: status, the three sizes and times, then the id for
      // the WHERE clause at position 5.
      int _argIndex = 2;
      _stmt.bindLong(_argIndex, downloadedSize);
      _argIndex = 3;
      _stmt.bindLong(_argIndex, totalSize);
      _argIndex = 4;
      _stmt.bindLong(_argIndex, remainingTime);
      _argIndex = 5;
      _stmt.bindLong(_argIndex, id);
      database.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        database.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        database.endTransaction();
        // Released only after the transaction has ended, whether it succeeded or failed.
        updateStatusQuery.release(_stmt);
      }
    }), continuation);
  }

  @Override
  public Object deleteById(long id, Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(database, true, (Callable<Unit>)(() -> {
          // Only the id is bound. An id with no matching row deletes nothing, and the transaction
          // still commits.
          final SupportSQLiteStatement statement = this.deleteByIdQuery.acquire();
          int argIndex = 1;
          statement.bindLong(argIndex, id);
          this.database.beginTransaction();
          try {
              statement.executeUpdateDelete();
              this.database.setTransactionSuccessful();
              Unit result = Unit.INSTANCE;
              return result;
          }
          finally {
              this.database.endTransaction();
              this.deleteByIdQuery.release(statement);
          }
      }), continuation);
  }

  @Override
  public Object getById(long id, Continuation<? super DownloadItem> continuation) {
      String sql = "SELECT * FROM downloads WHERE _id=?";
      // acquire takes the argument count, here 1, which sizes the bindings. The query is released
      // in the callable's finally block once the row has been read.
      RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);
      int argIndex = 1;
      statement.bindLong(argIndex, id);
      // Lets Room cancel the running query if the calling coroutine is cancelled.
      CancellationSignal cancellationSignal = new CancellationSignal();
      // false: a plain read that runs outside a transaction.
      return CoroutinesRoom.execute(database, false, cancellationSignal, (Callable<DownloadItem>)(() -> {
          final Cursor _cursor = DBUtil.query(this.database, statement, false, null);
          try {
              int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
              int _cursorIndexOfDownloadedSize = CursorUtil.getColumnIndexOrThrow(_cursor, "downloaded_size");
              int _cursorIndexOfTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "total_size");
              int _cursorIndexOfRemainingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "remaining_time");
              int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
              int _cursorIndexOfAdditionalUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "additional_url");
              int _cursorIndexOfDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "domain");
              int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
              int _cursorIndexOfExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "extension");
              int _cursorIndexOfActionAfter = CursorUtil.getColumnIndexOrThrow(_cursor, "action_after");
              int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
              int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
              final DownloadItem _result;
              // Only the first row is read; when no row has that id, the result is null.
              if (_cursor.moveToFirst()) {
                  final DownloadStatus _tmpStatus;
                  final String _tmp;
                  _tmp = _cursor.getString(_cursorIndexOfStatus);
                  // Status and action_after are read without an isNull check. NULL comes through
                  // as a null enum, while unknown text throws IllegalArgumentException.
                  _tmpStatus = __DownloadStatus_stringToEnum(this, _tmp);
                  final long _tmpDownloadedSize;
                  _tmpDownloadedSize = _cursor.getLong(_cursorIndexOfDownloadedSize);
                  final long _tmpTotalSize;
                  _tmpTotalSize = _cursor.getLong(_cursorIndexOfTotalSize);
                  final long _tmpRemainingTime;
                  _tmpRemainingTime = _cursor.getLong(_cursorIndexOfRemainingTime);
                  final String _tmpUrl;
                  if (_cursor.isNull(_cursorIndexOfUrl)) {
                      _tmpUrl = null;
                  }
                  else {
                      _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                  }
                  final String _tmpAdditionalUrl;
                  if (_cursor.isNull(_cursorIndexOfAdditionalUrl)) {
                      _tmpAdditionalUrl = null;
                  }
                  else {
                      _tmpAdditionalUrl = _cursor.getString(_cursorIndexOfAdditionalUrl);
                  }
                  final String _tmpDomain;
                  if (_cursor.isNull(_cursorIndexOfDomain)) {
                      _tmpDomain = null;
                  }
                  else {
                      _tmpDomain = _cursor.getString(_cursorIndexOfDomain);
                  }
                  final String _tmpName;
                  if (_cursor.isNull(_cursorIndexOfName)) {
                      _tmpName = null;
                  }
                  else {
                      _tmpName = _cursor.getString(_cursorIndexOfName);
                  }
                  final String _tmpExtension;
                  if (_cursor.isNull(_cursorIndexOfExtension)) {
                      _tmpExtension = null;
                  }
                  else {
                      _tmpExtension = _cursor.getString(_cursorIndexOfExtension);
                  }
                  final ActionAfter _tmpActionAfter;
                  final String _tmp_1;
                  _tmp_1 = _cursor.getString(_cursorIndexOfActionAfter);
                  _tmpActionAfter = __ActionAfter_stringToEnum(this, _tmp_1);
                  final String _tmpFilePath;
                  if (_cursor.isNull(_cursorIndexOfFilePath)) {
                      _tmpFilePath = null;
                  }
                  else {
                      _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
                  }
                  _result = new DownloadItem(_tmpStatus, _tmpDownloadedSize, _tmpTotalSize, _tmpRemainingTime, _tmpUrl, _tmpAdditionalUrl, _tmpDomain, _tmpName, _tmpExtension, _tmpActionAfter, _tmpFilePath);
                  final long _tmpId;
                  _tmpId = _cursor.getLong(_cursorIndexOfId);
                  // The id is set apart from the constructor, just as in AllDownloadsQuery.
                  _result.id = _tmpId;
              }
              else {
                  _result = null;
              }
              final DownloadItem downloadItem = _result;
              return downloadItem;
          }
          finally {
              _cursor.close();
              // This query is used for a single read, so it is released right after the cursor is
              // closed, unlike the flow queries.
              statement.release();
          }
      }), continuation);
  }

  @Override
  public Object deleteCompletedByPaths(final Set<String> filePaths,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, (Callable<Unit>)(() -> {
      // Only rows whose status text is 'SUCCESS' are deleted. That is the text
      // __DownloadStatus_enumToString writes for SUCCESS, so the literal and the converter must
      // stay in step.
      final StringBuilder _stringBuilder = StringUtil.newStringBuilder().append("DELETE FROM downloads WHERE status == 'SUCCESS' AND file_path IN (");
      final int _inputSize = filePaths.size();
      // The placeholder count follows the set size: three paths give "... file_path IN (?,?,?)".
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
      _stringBuilder.append(")");
      final String _sql = _stringBuilder.toString();
      // thread checks, then compile the statement on the writable database
      database.assertNotMainThread();
      database.assertNotSuspendingTransaction();
      // Compiled on every call because the SQL text changes with the number of paths.
      final SupportSQLiteStatement _stmt = database.getOpenHelper().getWritableDatabase().compileStatement(_sql);
      int _argIndex = 1;
      // The set's iteration order decides the binding order. The index starts at 1 and moves up
      // once per element, so n paths fill exactly the n placeholders.
      for (String _item : filePaths) {
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
      database.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        database.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        database.endTransaction();
      }
    }), continuation);
  }

  @Override
  public Flow getAll() {
    final String _sql = "SELECT * FROM downloads";
    // No arguments to bind. The statement passes to AllDownloadsQuery, which keeps it across runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table list tells Room that changes to downloads must run the query again and send a new
    // list to collectors.
    return CoroutinesRoom.createFlow(database, false, new String[] {"downloads"}, new AllDownloadsQuery(this, _statement));
  }

  @Override
  public Flow getFilePathsByExtensions(final List extensions) {
    // Built at call time because the placeholder count equals the list size; two extensions give
    // "extension IN (?,?)".
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder().append("SELECT file_path FROM downloads WHERE extension IN (");
    final int _inputSize = extensions.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // No fixed arguments, plus one per extension.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0 + _inputSize);
    int _argIndex = 1;
    // The raw list is cast to strings. A null entry binds as NULL, which an SQL IN never matches.
    for (String _item : (List<String>) extensions) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // FilePathsQuery takes the bound statement and runs it again each time the downloads table
    // changes.
    return CoroutinesRoom.createFlow(database, false, new String[] {"downloads"}, new FilePathsQuery(this, _statement));
  }

  /**
   * Stores the enum constant's name as text. A null value gives null, which the adapters never
   * reach because they test for null first; a constant missing from the switch throws
   * IllegalArgumentException.
   */
  public static String __DownloadStatus_enumToString(final DownloadDaoImpl dao, final DownloadStatus _value) {
    if (_value == null) {
      return null;
    } else {
      switch (_value) {
        case PREPARING: return "PREPARING";
        case PENDING: return "PENDING";
        case RUNNING: return "RUNNING";
        case PAUSED: return "PAUSED";
        case SUCCESS: return "SUCCESS";
        case ERROR: return "ERROR";
        case CONVERTING: return "CONVERTING";
        default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
      }
    }
  }

  /**
   * Reverses the mapping above and requires an exact match, case included: "SUCCESS" maps to
   * SUCCESS, but "success" throws. Null gives null.
   */
  public static DownloadStatus __DownloadStatus_stringToEnum(final DownloadDaoImpl dao, final String _value) {
    if (_value == null) {
      return null;
    } else {
      switch (_value) {
        case "PREPARING": return DownloadStatus.PREPARING;
        case "PENDING": return DownloadStatus.PENDING;
        case "RUNNING": return DownloadStatus.RUNNING;
        case "PAUSED": return DownloadStatus.PAUSED;
        case "SUCCESS": return DownloadStatus.SUCCESS;
        case "ERROR": return DownloadStatus.ERROR;
        case "CONVERTING": return DownloadStatus.CONVERTING;
        default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
      }
    }
  }

  /**
   * Same scheme for ActionAfter: each constant is written as its own name, and an unlisted
   * constant throws.
   */
  public static String __ActionAfter_enumToString(final DownloadDaoImpl dao, final ActionAfter _value) {
    if (_value == null) {
      return null;
    } else {
      switch (_value) {
        case NONE: return "NONE";
        case MERGE: return "MERGE";
        case CONVERT: return "CONVERT";
        default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
      }
    }
  }

  /**
   * Reverses the ActionAfter mapping with an exact, case-sensitive match; null gives null, and
   * unknown text throws.
   */
  public static ActionAfter __ActionAfter_stringToEnum(final DownloadDaoImpl dao, final String _value) {
    if (_value == null) {
      return null;
    } else {
      switch (_value) {
        case "NONE": return ActionAfter.NONE;
        case "MERGE": return ActionAfter.MERGE;
        case "CONVERT": return ActionAfter.CONVERT;
        default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
      }
    }
  }
}
