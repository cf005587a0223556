/*
 * Reads every row of the downloads query and turns each one into a DownloadItem for the flow that
 * DownloadDaoImpl.getAll builds. The dao supplies the database and the static string-to-enum
 * converters. The bound query object is kept between calls, so each change to the downloads table
 * can run call() again on the same statement. Each call opens a cursor, maps the rows in order and
 * closes the cursor before returning the list. The query itself is released only from finalize.
 */
package download;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

import app.content.Content.ActionAfter;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import status.DownloadStatus;

public final class AllDownloadsQuery implements Callable {
  /**
   * Every run of call() uses this statement, so it cannot be released after a single run; finalize
   * returns it instead.
   */
  public final RoomSQLiteQuery statement;

  /**
   * Gives call() the open database and is passed as the first argument to the static enum
   * converters.
   */
  public final DownloadDaoImpl dao;

  public AllDownloadsQuery(final DownloadDaoImpl downloadDaoImpl, RoomSQLiteQuery statement) {
    this.dao = downloadDaoImpl;
    this.statement = statement;
  }

  @Override
  public void finalize() {
    statement.release();
  }

  @Override
  public Object call() {
        // The false argument tells DBUtil not to copy the cursor into memory first, and the null
        // signal means the read cannot be cancelled partway through.
        final Cursor _cursor = DBUtil.query(this.dao.database, this.statement, false, null);
        try {
            // Indices are looked up once by name, so the order of columns in the table does not
            // matter. A missing column throws IllegalArgumentException before any row is read.
            final int columnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int columnIndex2 = CursorUtil.getColumnIndexOrThrow(_cursor, "downloaded_size");
            final int columnIndex3 = CursorUtil.getColumnIndexOrThrow(_cursor, "total_size");
            final int columnIndex4 = CursorUtil.getColumnIndexOrThrow(_cursor, "remaining_time");
            final int columnIndex5 = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int columnIndex6 = CursorUtil.getColumnIndexOrThrow(_cursor, "additional_url");
            final int columnIndex7 = CursorUtil.getColumnIndexOrThrow(_cursor, "domain");
            final int columnIndex8 = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int columnIndex9 = CursorUtil.getColumnIndexOrThrow(_cursor, "extension");
            final int columnIndex10 = CursorUtil.getColumnIndexOrThrow(_cursor, "action_after");
            final int columnIndex11 = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
            final int columnIndex12 = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            // Sized to the row count up front; an empty table gives an empty list, never null.
            final ArrayList list = new ArrayList<DownloadItem>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // Status has no isNull check. A NULL cell reaches the converter as null and comes
                // back as a null status, while text the converter does not know throws, and the
                // finally block still closes the cursor.
                final DownloadStatus statusFromString = DownloadDaoImpl.__DownloadStatus_stringToEnum(this.dao, _cursor.getString(columnIndex));
                final long long1 = _cursor.getLong(columnIndex2);
                final long long2 = _cursor.getLong(columnIndex3);
                final long long3 = _cursor.getLong(columnIndex4);
                String string;
                // Each nullable text column is tested first, so a NULL cell becomes a null field.
                if (_cursor.isNull(columnIndex5)) {
                    string = null;
                }
                else {
                    string = _cursor.getString(columnIndex5);
                }
                String string2;
                if (_cursor.isNull(columnIndex6)) {
                    string2 = null;
                }
                else {
                    string2 = _cursor.getString(columnIndex6);
                }
                String string3;
                if (_cursor.isNull(columnIndex7)) {
                    string3 = null;
                }
                else {
                    string3 = _cursor.getString(columnIndex7);
                }
                String string4;
                if (_cursor.isNull(columnIndex8)) {
                    string4 = null;
                }
                else {
                    string4 = _cursor.getString(columnIndex8);
                }
                String string5;
                if (_cursor.isNull(columnIndex9)) {
                    string5 = null;
                }
                else {
                    string5 = _cursor.getString(columnIndex9);
                }
                // Same handling as status: NULL becomes a null ActionAfter, and unknown text
                // throws.
                final ActionAfter actionAfterFromString = DownloadDaoImpl.__ActionAfter_stringToEnum(this.dao, _cursor.getString(columnIndex10));
                String string6;
                if (_cursor.isNull(columnIndex11)) {
                    string6 = null;
                }
                else {
                    string6 = _cursor.getString(columnIndex11);
                }
                final DownloadItem item = new DownloadItem(statusFromString, long1, long2, long3, string, string2, string3, string4, string5, actionAfterFromString, string6);
                // The id is not a constructor argument, so it is set after construction; without
                // this line every item would keep the constructor's value.
                item.id = _cursor.getLong(columnIndex12);
                list.add(item);
            }
            return list;
        }
        finally {
            // Runs both on success and when a conversion throws. The statement stays usable for
            // the next run of the flow.
            _cursor.close();
        }
  }
}
