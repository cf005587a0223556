package app.video.store;

import j1.r_2;

import java.util.concurrent.Callable;

import rf.w_2;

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
      r_2 database = dao.database;
      database.c();

      // l() sits in finally, so it runs even when the insert throws. q() is reached only after g()
      // returns normally.
      try {
         dao.insertAdapter.g(this.video);
         database.q();
      } finally {
         database.l();
      }

      return w_2.a;
   }
}
