package app.video.store;

import android.os.CancellationSignal;

import j1.r_2;
import j1.t_2;

import app.calnenor.GetCalneNorFromDatabaseContinuation;
import app.calnenor.SavePersonalYtCollectionFlowLambda;

import net.galvivik.helper.feature.calnenor.database.YtVideoDatabase;

/**
 * Each operation wraps its database work in a Callable and hands it to ho.b_2 together with the
 * caller's continuation.
 */
public final class VideoDaoImpl implements VideoStore {
   public final r_2 database;
   public final VideoInsertAdapter insertAdapter;
   public final VideoTrimStatement trimStatement;

   public VideoDaoImpl(YtVideoDatabase database) {
      this.database = database;
      this.insertAdapter = new VideoInsertAdapter(database);
      this.trimStatement = new VideoTrimStatement(database);
   }

   @Override
   public final Object delete(GetCalneNorFromDatabaseContinuation continuation) {
      // delete removes no single video. It trims the table down to the 20 newest by date_added.
      return ho.b_2.d(this.database, new TrimVideosCallable(this), continuation);
   }

   @Override
   public final Object load(GetCalneNorFromDatabaseContinuation continuation) {
      // Newest first, the same ordering the trim statement uses to decide what to keep.
      t_2 query = t_2.d(0, "SELECT * FROM yt_videos ORDER BY date_added DESC");
      // Only load builds a CancellationSignal; a new one is made for each call.
      CancellationSignal signal = new CancellationSignal();
      return ho.b_2.c(this.database, signal, new LoadVideosCallable(this, query), continuation);
   }

   @Override
   public final Object save(YtVideoEntity video, SavePersonalYtCollectionFlowLambda continuation) {
      return ho.b_2.d(this.database, new InsertVideoCallable(this, video), continuation);
   }
}
