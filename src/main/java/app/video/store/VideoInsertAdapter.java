package app.video.store;

import j1.h_2;

import n1.f_2;

import net.galvivik.helper.feature.calnenor.database.YtVideoDatabase;

public final class VideoInsertAdapter extends h_2 {
   public VideoInsertAdapter(YtVideoDatabase database) {
      super(database, 1);
   }

   @Override
   public final String b() {
      // Parameters 1 to 9 follow this column list, so d() must bind the fields in the same order.
      // OR REPLACE makes a row that conflicts with an existing one replace it instead of failing.
      return "INSERT OR REPLACE INTO `yt_videos` (`video_id`,`title`,`channel_name`,`duration`,`category`,`view_count`,`channel_icon_url`,`background_image_url`,`date_added`) VALUES (?,?,?,?,?,?,?,?,?)";
   }

   @Override
   public final void d(f_2 statement, Object item) {
      YtVideoEntity video = (YtVideoEntity)item;
      String value = video.videoId;
      // Each text field takes a separate call when it is null. The index stays the column's
      // position in either case.
      if (value == null) {
         statement.i1(1);
      } else {
         statement.v0(1, value);
      }

      String nextValue = video.title;
      if (nextValue == null) {
         statement.i1(2);
      } else {
         statement.v0(2, nextValue);
      }

      value = video.channelName;
      if (value == null) {
         statement.i1(3);
      } else {
         statement.v0(3, value);
      }

      nextValue = video.duration;
      if (nextValue == null) {
         statement.i1(4);
      } else {
         statement.v0(4, nextValue);
      }

      value = video.category;
      if (value == null) {
         statement.i1(5);
      } else {
         statement.v0(5, value);
      }

      // viewCount is an int, widened here to long.
      statement.J0(6, (long)video.viewCount);
      nextValue = video.channelIconUrl;
      if (nextValue == null) {
         statement.i1(7);
      } else {
         statement.v0(7, nextValue);
      }

      value = video.backgroundImageUrl;
      if (value == null) {
         statement.i1(8);
      } else {
         statement.v0(8, value);
      }

      statement.J0(9, video.dateAdded);
   }
}
