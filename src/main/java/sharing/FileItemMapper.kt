package sharing

import zalnovel.FileTypes
import java.io.File
import net.galvivik.helper.feature.sharing.SharingPresenter

class FileItemMapper(
    private val presenter: SharingPresenter
) : (File) -> SharingFileViewObject {
    /**
     * Converts the file using the presenter's context and cache directory.
     */
    override fun invoke(p1: File) = FileTypes
        .toSharingFile(
            context = presenter.context,
            cacheDirectory = presenter.cache.cacheDir,
            p1
        )
}
