/*
 * Holds the shared, reusable SQL that deletes one downloads row by _id; DownloadDaoImpl.deleteById
 * binds the id at position 1.
 */
package download;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteByIdQuery extends SharedSQLiteStatement {
    public DeleteByIdQuery(final RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM downloads WHERE _id == ?";
    }
}
