package app.files.downloads

import app.allfiles.AllFilesFragment2
import moxy.ktx.MoxyKtxDelegate
import net.galvivik.helper.files.children.allfiles.BaseFilesPresenter
import net.galvivik.helper.files.children.downloads.FilesDownloadsPresenter
import org.koin.android.ext.android.get

internal class FilesDownloadsFragment : AllFilesFragment2() {

    // Presenter is resolved through Koin and kept by Moxy under its class-based tag
    private val presenter: FilesDownloadsPresenter by MoxyKtxDelegate(
        mvpDelegate,
        FilesDownloadsPresenter::class.java.name + ".presenter"
    ) { get<FilesDownloadsPresenter>() }

    /**
     * Exposes the downloads presenter to the base fragment through its shared BaseFilesPresenter
     * type.
     */
    override fun getFilesPresenter(): BaseFilesPresenter = presenter
}
