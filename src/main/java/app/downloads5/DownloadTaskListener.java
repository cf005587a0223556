package app.downloads5;

import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.Status;
import com.tonyodev.fetch2core.Func2;

import net.galvivik.helper.lib.downloads.service.DownloadGateway;

public final class DownloadTaskListener implements Func2<Download> {
  public final int kind;
  public final DownloadGateway gateway;

  public DownloadTaskListener(DownloadGateway gateway, int kind) {
    super();
    this.kind = kind;
    this.gateway = gateway;
  }

  @Override
  public final void call(Download download) {
    // Kind 0 adds currentId and other kinds add lastId while the download is still QUEUED; otherwise the
    // download is deleted from the downloader. A null download does nothing.
    switch (this.kind) {
      case 0:
        if(download != null) {
          if(download.getStatus() == Status.QUEUED) {
            this.gateway.getPendingIds().add(this.gateway.getCurrentId());
          } else {
            this.gateway.getDownloader().delete(download.getId());
          }
        }
        return;
      default:
        if(download != null) {
          if(download.getStatus() == Status.QUEUED) {
            this.gateway.getPendingIds().add(this.gateway.getLastId());
          } else {
            this.gateway.getDownloader().delete(download.getId());
          }
        }
        return;
    }
  }
}
