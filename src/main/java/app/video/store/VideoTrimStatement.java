/*
 * Holds the reusable delete that keeps only rows whose date_added is among the newest N values,
 * with N bound when the statement runs.
 */
package app.video.store;

import androidx.room.SharedSQLiteStatement;

import net.galvivik.helper.feature.calnenor.database.YtVideoDatabase;

public final class VideoTrimStatement extends SharedSQLiteStatement {
   public VideoTrimStatement(YtVideoDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      // Rows that share a kept date_added value also survive, so more than N rows can remain.
      return "DELETE FROM yt_videos where date_added NOT IN (SELECT date_added from yt_videos ORDER BY date_added DESC LIMIT ?)";
   }
}
