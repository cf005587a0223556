/*
 * Runs the file-path query built by DownloadDaoImpl.getFilePathsByExtensions and returns the first
 * column of every row as a list of strings, keeping NULL cells as null entries. The bound query is
 * kept across runs of the flow and released in finalize.
 */
package download;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class FilePathsQuery implements Callable {
  public final RoomSQLiteQuery statement;

  public final DownloadDaoImpl dao;

  public FilePathsQuery(final DownloadDaoImpl downloadDaoImpl, RoomSQLiteQuery statement) {
    this.dao = downloadDaoImpl;
    this.statement = statement;
  }

  @Override
  public void finalize() {
    statement.release();
  }

  @Override
  public Object call() {
        final Cursor _cursor = DBUtil.query(this.dao.database, this.statement, false, null);
        try {
            final ArrayList list = new ArrayList<String>(_cursor.getCount());
            while (true) {
                while (_cursor.moveToNext()) {
                    String next;
                    // Index 0 is used because the query selects only file_path.
                    if (_cursor.isNull(0)) {
                        next = null;
                    }
                    else {
                        next = _cursor.getString(0);
                    }
                    list.add(next);
                }
                return list;
            }
        }
        finally {
            // Closed on every exit, including when the read throws.
            _cursor.close();
        }
  }
}
