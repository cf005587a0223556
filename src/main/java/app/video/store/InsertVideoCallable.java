/*
 * Inserts one video row through the DAO's insert adapter inside a database transaction, and
 * returns Unit to the coroutine that runs it.
 */
package app.video.store;

import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class InsertVideoCallable implements Callable {
   public final VideoDaoImpl dao;
   public final YtVideoEntity video;

   public InsertVideoCallable(VideoDaoImpl dao, YtVideoEntity video) {
      this.dao = dao;
      this.video = video;
   }

   @Override
   public final Object call() {
      VideoDaoImpl dao = this.dao;
      RoomDatabase database = dao.database;
      database.beginTransaction();

      try {
         dao.insertAdapter.insert(this.video);
         // If insert throws, this line is skipped and endTransaction rolls the insert back.
         database.setTransactionSuccessful();
      } finally {
         database.endTransaction();
      }

      return Unit.INSTANCE;
   }
}
