package sharing

import android.net.Uri
import zalnovel.FileTypes
import java.io.File
import net.galvivik.helper.feature.sharing.SharingPresenter

/** The FileProvider Uri under which a file is shared. */
class FileItemMapper(
    private val presenter: SharingPresenter
) : (File) -> Uri {
    override fun invoke(p1: File) = FileTypes.getFileUri(presenter.context, "com.example.savefromNew", p1)
}
