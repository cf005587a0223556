/*
 * Stores the id of each request it receives in the shared DownloadGateway, as the last id when
 * built for video and as the current id otherwise; DownloadTaskListener later reads these ids
 * back.
 */
package app.downloads5;

import com.tonyodev.fetch2.Request;
import com.tonyodev.fetch2core.Func;

import net.galvivik.helper.lib.downloads.service.DownloadGateway;

public final class ProgressUpdateListener implements Func<Request> {
  public final boolean isVideo;
  public final DownloadGateway gateway;

  public ProgressUpdateListener(boolean isVideo, DownloadGateway gateway) {
    super();
    this.isVideo = isVideo;
    this.gateway = gateway;
  }

  @Override
  public final void call(Request request) {
    int id = request.getId();
    if(this.isVideo) {
      this.gateway.setLastId(id);
      return;
    }

    this.gateway.setCurrentId(id);
  }
}
