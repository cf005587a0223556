package updatedata

import app.media.source.MediaSourceProvider

/** Stops a running update download when the update screen goes away. */
class CleanupUseCase(private val repository: MediaSourceProvider) {
    fun clear() = repository.cancelDownloading()
}
