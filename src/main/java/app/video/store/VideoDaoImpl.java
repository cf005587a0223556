/*
 * Implements VideoStore on Room: save inserts or replaces one video, load returns every video
 * newest first, and delete trims the table to its most recent entries. The insert adapter and trim
 * statement are built once here, and the callables read them through these fields.
 */
package app.video.store;

import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import kotlin.coroutines.Continuation;


import net.galvivik.helper.feature.calnenor.database.YtVideoDatabase;

/**
 * Each operation wraps its database work in a Callable and hands it to CoroutinesRoom together with the
 * caller's continuation.
 */
public final class VideoDaoImpl implements VideoStore {
   public final RoomDatabase database;
   public final VideoInsertAdapter insertAdapter;
   public final VideoTrimStatement trimStatement;

   public VideoDaoImpl(YtVideoDatabase database) {
      this.database = database;
      this.insertAdapter = new VideoInsertAdapter(database);
      this.trimStatement = new VideoTrimStatement(database);
   }

   @Override
   public final Object delete(Continuation continuation) {
      // The true flag makes CoroutinesRoom run the callable as a write in a transaction context;
      // the callable also opens its own transaction.
      return CoroutinesRoom.execute(this.database, true, new TrimVideosCallable(this), continuation);
   }

   @Override
   public final Object load(Continuation continuation) {
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM yt_videos ORDER BY date_added DESC", 0);
      CancellationSignal signal = new CancellationSignal();
      // The signal lets CoroutinesRoom cancel the read when the calling coroutine is cancelled.
      return CoroutinesRoom.execute(this.database, false, signal, new LoadVideosCallable(this, query), continuation);
   }

   @Override
   public final Object save(YtVideoEntity video, Continuation continuation) {
      return CoroutinesRoom.execute(this.database, true, new InsertVideoCallable(this, video), continuation);
   }
}
