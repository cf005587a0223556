package app.video.store;

import android.database.Cursor;

import androidx.activity.m_2;

import j1.r_2;
import j1.t_2;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Turns every row the query returns into a YtVideoEntity, keeping cursor order. For the query
 * VideoDaoImpl builds, that order is newest date_added first.
 */
public final class LoadVideosCallable implements Callable {
   public final VideoDaoImpl dao;
   public final t_2 query;

   public LoadVideosCallable(VideoDaoImpl dao, t_2 query) {
      this.dao = dao;
      this.query = query;
   }

   @Override
   public final Object call() {
      r_2 database = this.dao.database;
      t_2 query = this.query;
      Cursor cursor = com.vungle.warren.utility.e_2.B(database, query, false);
      ArrayList videos;

      try {
         // Each column position is looked up by name once, before the loop, not per row.
         int videoIdIndex = m_2.C(cursor, "video_id");
         int titleIndex = m_2.C(cursor, "title");
         int channelNameIndex = m_2.C(cursor, "channel_name");
         int durationIndex = m_2.C(cursor, "duration");
         int categoryIndex = m_2.C(cursor, "category");
         int viewCountIndex = m_2.C(cursor, "view_count");
         int channelIconUrlIndex = m_2.C(cursor, "channel_icon_url");
         int backgroundImageUrlIndex = m_2.C(cursor, "background_image_url");
         int dateAddedIndex = m_2.C(cursor, "date_added");
         // Capacity is the row count. An empty result gives an empty list, never null.
         videos = new ArrayList(cursor.getCount());

         while(cursor.moveToNext()) {
            String videoId;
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

            // The number columns are read without an isNull check, unlike the text columns,
            // because the entity holds them as int and long.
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
         // The cursor is closed and the query released whether reading finishes or throws.
         cursor.close();
         query.release();
      }

      return videos;
   }
}
