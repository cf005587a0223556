/*
 * Holds the shared SQL that rewrites a row's status, sizes and remaining time by _id;
 * DownloadDaoImpl.updateStatus binds positions 1 to 5 in that order.
 */
package download;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateStatusQuery extends SharedSQLiteStatement {
    public UpdateStatusQuery(final RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        return "UPDATE downloads SET status=?, downloaded_size=?, total_size=?, remaining_time=? WHERE _id=?";
    }
}
