package download;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Inserts all entities inside one transaction. If any insert throws, the transaction is not marked
 * successful, but endTransaction() still runs in the finally block. Elements must be DownloadItem,
 * because the adapter binds them as such.
 */
public final class InsertAllCallable implements Callable {
  public final List entities;

  public final DownloadDaoImpl dao;

  public InsertAllCallable(final DownloadDaoImpl downloadDaoImpl, List entities) {
    this.dao = downloadDaoImpl;
    this.entities = entities;
  }

  @Override
  public Object call() {
        this.dao.database.beginTransaction();
        Unit result;
        try {
            // One statement is bound and executed for every entity; each bind rewrites all 12
            // positions, so no value carries over from the previous entity.
            this.dao.insertionAdapter.insert((Iterable) this.entities);
            this.dao.database.setTransactionSuccessful();
            result = Unit.INSTANCE;
        }
        finally {
            this.dao.database.endTransaction();
        }
        return result;
  }
}
