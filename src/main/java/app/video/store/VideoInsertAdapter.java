/*
 * Supplies Room with the insert SQL for yt_videos and binds each YtVideoEntity field to its
 * placeholder. Because the statement is INSERT OR REPLACE, a row that conflicts with an existing
 * key replaces that row instead of failing.
 */
package app.video.store;

import androidx.room.EntityInsertionAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

import net.galvivik.helper.feature.calnenor.database.YtVideoDatabase;

public final class VideoInsertAdapter extends EntityInsertionAdapter<YtVideoEntity> {
   public VideoInsertAdapter(YtVideoDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      return "INSERT OR REPLACE INTO `yt_videos` (`video_id`,`title`,`channel_name`,`duration`,`category`,`view_count`,`channel_icon_url`,`background_image_url`,`date_added`) VALUES (?,?,?,?,?,?,?,?,?)";
   }

   @Override
   public final void bind(SupportSQLiteStatement statement, YtVideoEntity item) {
      // Parameter indexes start at 1 and follow the column order in createQuery. Reordering one
      // side without the other stores values in the wrong columns.
      YtVideoEntity video = (YtVideoEntity)item;
      String value = video.getVideoId();
      // Each nullable text field is bound with bindNull when absent, because bindString rejects
      // null.
      if (value == null) {
         statement.bindNull(1);
      } else {
         statement.bindString(1, value);
      }

      String nextValue = video.getTitle();
      if (nextValue == null) {
         statement.bindNull(2);
      } else {
         statement.bindString(2, nextValue);
      }

      value = video.getChannelName();
      if (value == null) {
         statement.bindNull(3);
      } else {
         statement.bindString(3, value);
      }

      nextValue = video.getDuration();
      if (nextValue == null) {
         statement.bindNull(4);
      } else {
         statement.bindString(4, nextValue);
      }

      value = video.getCategory();
      if (value == null) {
         statement.bindNull(5);
      } else {
         statement.bindString(5, value);
      }

      // viewCount is widened from int to long because statements bind integers only as long.
      statement.bindLong(6, (long)video.getViewCount());
      nextValue = video.getChannelIconUrl();
      if (nextValue == null) {
         statement.bindNull(7);
      } else {
         statement.bindString(7, nextValue);
      }

      value = video.getBackgroundImageUrl();
      if (value == null) {
         statement.bindNull(8);
      } else {
         statement.bindString(8, value);
      }

      // dateAdded is the value the trim statement sorts on to decide which rows to keep.
      statement.bindLong(9, video.getDateAdded());
   }
}
