package app.files.downloads

import app.allfiles.AllFilesFragment2
import moxy.ktx.MoxyKtxDelegate
import net.galvivik.helper.files.children.allfiles.BaseFilesPresenter
import net.galvivik.helper.files.children.downloads.FilesDownloadsPresenter
import org.koin.android.ext.android.get

internal class FilesDownloadsFragment : AllFilesFragment2() {

    // Presenter is resolved through Koin and kept by Moxy under its class-based tag
    override val presenter: BaseFilesPresenter by MoxyKtxDelegate(
        mvpDelegate,
        FilesDownloadsPresenter::class.java.name + ".presenter"
    ) { get<FilesDownloadsPresenter>() }
}
