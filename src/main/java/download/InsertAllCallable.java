package download;

import j1.h_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import rf.Unit;

/**
 * Inserts all entities inside one c()/q()/l() bracket. If any insert throws, q() is skipped, but
 * adapter.c() and l() still run in their finally blocks. Elements must be DownloadItem, because
 * the adapter casts them.
 */
public final class InsertAllCallable implements Callable {
  public final List entities;

  public final DownloadDaoImpl dao;

  public InsertAllCallable(final DownloadDaoImpl downloadDaoImpl, ArrayList entities) {
    this.dao = downloadDaoImpl;
    this.entities = entities;
  }

  @Override
  public Object call() {
        this.dao.database.c();
        Unit result;
        try {
            // one statement is bound and executed for every entity
            final h_2 adapter = this.dao.insertionAdapter;
            final n1.f_2 statement = adapter.a();
            try {
                for (Object entity : this.entities) {
                    // Each call rebinds all 12 positions, so no value carries over from the
                    // previous entity.
                    adapter.d(statement, entity);
                    statement.r0();
                }
            }
            finally {
                adapter.c(statement);
            }
            this.dao.database.q();
            result = Unit.a;
        }
        finally {
            this.dao.database.l();
        }
        return result;
  }
}
