/*
 * Deletes all but the newest yt_videos rows by binding a row limit into the DAO's shared trim
 * statement and running it inside a transaction.
 */
package app.video.store;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import java.util.concurrent.Callable;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

public final class TrimVideosCallable implements Callable {
   public final VideoDaoImpl dao;
   public final int limit;

   public TrimVideosCallable(VideoDaoImpl dao) {
      this.dao = dao;
      // Only the most recently added videos up to this count are kept.
      this.limit = 20;
   }

   @Override
   public final Object call() {
      VideoDaoImpl dao = this.dao;
      SharedSQLiteStatement trimStatement = dao.trimStatement;
      // acquire hands out the shared compiled statement, and the release in finally returns it
      // even if the delete throws.
      SupportSQLiteStatement statement = trimStatement.acquire();
      // Fills the LIMIT placeholder; for example, with 25 rows of distinct date_added values, the
      // 5 oldest are deleted.
      statement.bindLong(1, (long)this.limit);
      RoomDatabase database = dao.database;
      database.beginTransaction();

      try {
         statement.executeUpdateDelete();
         database.setTransactionSuccessful();
      } finally {
         database.endTransaction();
         trimStatement.release(statement);
      }

      return Unit.INSTANCE;
   }
}
