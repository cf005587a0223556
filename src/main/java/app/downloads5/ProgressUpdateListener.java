package app.downloads5;

import net.galvivik.helper.lib.downloads.service.DownloadGateway;

public final class ProgressUpdateListener implements tc.l_2 {
  public final boolean isVideo;
  public final DownloadGateway gateway;

  public ProgressUpdateListener(boolean isVideo, DownloadGateway gateway) {
    super();
    this.isVideo = isVideo;
    this.gateway = gateway;
  }

  @Override
  public final void a(Object result) {
    kc.m_2 request = (kc.m_2) result;
    int id = request.k;
    // Video results set the gateway's lastId, others set currentId; DownloadTaskListener later
    // reads these ids.
    if(this.isVideo) {
      this.gateway.lastId = id;
      return;
    }

    this.gateway.currentId = id;
  }
}
