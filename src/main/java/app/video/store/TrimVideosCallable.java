package app.video.store;

import j1.r_2;
import j1.y_2;

import java.util.concurrent.Callable;

import n1.f_2;

import rf.w_2;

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
      y_2 trimStatement = dao.trimStatement;
      f_2 statement = trimStatement.a();
      // The limit fills the single ? in the trim query's LIMIT clause.
      statement.J0(1, (long)this.limit);
      r_2 database = dao.database;
      database.c();

      try {
         statement.w();
         database.q();
      } finally {
         // Both cleanup calls run in finally, so the statement goes back through c() even when w()
         // throws.
         database.l();
         trimStatement.c(statement);
      }

      return w_2.a;
   }
}
