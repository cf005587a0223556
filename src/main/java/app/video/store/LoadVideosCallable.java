/*
 * Runs a prepared query against the DAO's database and maps each cursor row to a YtVideoEntity,
 * returning them as an ArrayList in cursor order. Column positions are looked up by name once,
 * before the loop, and then each row is read in turn. Both the cursor and the query are released
 * in finally, whether or not mapping succeeds. Since the query is given up at the end of call,
 * each instance is tied to a single run.
 */
package app.video.store;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class LoadVideosCallable implements Callable {
   public final VideoDaoImpl dao;
   public final RoomSQLiteQuery query;

   public LoadVideosCallable(VideoDaoImpl dao, RoomSQLiteQuery query) {
      this.dao = dao;
      this.query = query;
   }

   @Override
   public final Object call() {
      RoomDatabase database = this.dao.database;
      RoomSQLiteQuery query = this.query;
      // The false argument tells DBUtil not to copy the cursor into memory, and no cancellation
      // signal is passed here.
      Cursor cursor = DBUtil.query(database, query, false, null);
      ArrayList videos;

      try {
         // getColumnIndexOrThrow throws if the result has no column with this name, so a result
         // missing any of these nine columns fails before any row is read.
         int videoIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "video_id");
         int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
         int channelNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "channel_name");
         int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
         int categoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category");
         int viewCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "view_count");
         int channelIconUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "channel_icon_url");
         int backgroundImageUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "background_image_url");
         int dateAddedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date_added");
         // The list is presized to the row count; with no rows the loop never runs and an empty
         // list is returned.
         videos = new ArrayList(cursor.getCount());

         while(cursor.moveToNext()) {
            String videoId;
            // Each text column is checked with isNull first so that SQL NULL becomes a Java null.
            if (cursor.isNull(videoIdIndex)) {
               videoId = null;
            } else {
               videoId = cursor.getString(videoIdIndex);
            }

            String title;
            if (cursor.isNull(titleIndex)) {
               title = null;
            } else {
               title = cursor.getString(titleIndex);
            }

            String channelName;
            if (cursor.isNull(channelNameIndex)) {
               channelName = null;
            } else {
               channelName = cursor.getString(channelNameIndex);
            }

            String duration;
            if (cursor.isNull(durationIndex)) {
               duration = null;
            } else {
               duration = cursor.getString(durationIndex);
            }

            String category;
            if (cursor.isNull(categoryIndex)) {
               category = null;
            } else {
               category = cursor.getString(categoryIndex);
            }

            // view_count and date_added are read as numbers directly, with no null check.
            int viewCount = cursor.getInt(viewCountIndex);
            String channelIconUrl;
            if (cursor.isNull(channelIconUrlIndex)) {
               channelIconUrl = null;
            } else {
               channelIconUrl = cursor.getString(channelIconUrlIndex);
            }

            String backgroundImageUrl;
            if (cursor.isNull(backgroundImageUrlIndex)) {
               backgroundImageUrl = null;
            } else {
               backgroundImageUrl = cursor.getString(backgroundImageUrlIndex);
            }

            long dateAdded = cursor.getLong(dateAddedIndex);
            videos.add(new YtVideoEntity(videoId, title, channelName, duration, category, viewCount, channelIconUrl, backgroundImageUrl, dateAdded));
         }
      } finally {
         cursor.close();
         // release hands the query back to Room's shared pool, so it must not be touched after
         // this point.
         query.release();
      }

      return videos;
   }
}
