package app.downloads5;

import net.galvivik.helper.lib.downloads.service.DownloadGateway;

public final class DownloadTaskListener implements tc.k_2 {
  public final int kind;
  public final DownloadGateway gateway;

  public DownloadTaskListener(DownloadGateway gateway, int kind) {
    super();
    this.kind = kind;
    this.gateway = gateway;
  }

  @Override
  public final void a(kc.b_2 download) {
    // Kind 0 adds currentId and other kinds add lastId when Z0() returns 2; otherwise the
    // download's own id goes to downloadsInternal. A null download does nothing.
    switch (this.kind) {
      case 0:
        if(download != null) {
          if(download.Z0() == 2) {
            this.gateway.viewHolderProgressIds.add(this.gateway.currentId);
          } else {
            this.gateway.downloadsInternal.m(download.getId());
          }
        }
        return;
      default:
        if(download != null) {
          if(download.Z0() == 2) {
            this.gateway.viewHolderProgressIds.add(this.gateway.lastId);
          } else {
            this.gateway.downloadsInternal.m(download.getId());
          }
        }
        return;
    }
  }
}
