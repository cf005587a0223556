package download;

import android.database.Cursor;

import androidx.activity.m_2;

import action.DownloadActions.ActionAfter;

import j1.t_2;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import status.DownloadStatus;

/**
 * Maps every downloads row to a DownloadItem. Like FilePathsQuery, it keeps its statement across
 * calls and releases it only in finalize.
 */
public final class AllDownloadsQuery implements Callable {
  public final t_2 statement;

  public final DownloadDaoImpl dao;

  public AllDownloadsQuery(final DownloadDaoImpl downloadDaoImpl, t_2 statement) {
    this.dao = downloadDaoImpl;
    this.statement = statement;
  }

  @Override
  public void finalize() {
    statement.release();
  }

  @Override
  public Object call() {
        final Cursor _cursor = com.vungle.warren.utility.e_2.B(this.dao.database, this.statement, false);
        try {
            // Indices are looked up by name because the query is SELECT *. Adding or reordering
            // table columns does not shift them.
            final int columnIndex = m_2.C(_cursor, "status");
            final int columnIndex2 = m_2.C(_cursor, "downloaded_size");
            final int columnIndex3 = m_2.C(_cursor, "total_size");
            final int columnIndex4 = m_2.C(_cursor, "remaining_time");
            final int columnIndex5 = m_2.C(_cursor, "url");
            final int columnIndex6 = m_2.C(_cursor, "additional_url");
            final int columnIndex7 = m_2.C(_cursor, "domain");
            final int columnIndex8 = m_2.C(_cursor, "name");
            final int columnIndex9 = m_2.C(_cursor, "extension");
            final int columnIndex10 = m_2.C(_cursor, "action_after");
            final int columnIndex11 = m_2.C(_cursor, "file_path");
            final int columnIndex12 = m_2.C(_cursor, "_id");
            // The list is presized to the row count. An empty table gives an empty list, never
            // null.
            final ArrayList list = new ArrayList<DownloadItem>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // status and action_after skip the isNull check, and the stringToEnum helpers map
                // null to null. Any unrecognised string throws, and the whole list is lost.
                final DownloadStatus statusFromString = DownloadDaoImpl.__DownloadStatus_stringToEnum(this.dao, _cursor.getString(columnIndex));
                final long long1 = _cursor.getLong(columnIndex2);
                final long long2 = _cursor.getLong(columnIndex3);
                final long long3 = _cursor.getLong(columnIndex4);
                String string;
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
                final ActionAfter actionAfterFromString = DownloadDaoImpl.__ActionAfter_stringToEnum(this.dao, _cursor.getString(columnIndex10));
                String string6;
                if (_cursor.isNull(columnIndex11)) {
                    string6 = null;
                }
                else {
                    string6 = _cursor.getString(columnIndex11);
                }
                final DownloadItem item = new DownloadItem(statusFromString, long1, long2, long3, string, string2, string3, string4, string5, actionAfterFromString, string6);
                // The constructor has no id parameter, so the id is assigned after construction.
                item.id = _cursor.getLong(columnIndex12);
                list.add(item);
            }
            return list;
        }
        finally {
            _cursor.close();
        }
  }
}
