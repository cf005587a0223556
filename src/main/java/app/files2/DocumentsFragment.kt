/*
 * Shows documents on the shared files screen, using a DocumentsPresenter that Moxy obtains from
 * Koin when it creates the presenter.
 */
package app.files2

import app.allfiles.AllFilesFragment2
import moxy.ktx.moxyPresenter
import net.galvivik.helper.files.children.documents.DocumentsPresenter
import org.koin.android.ext.android.get

public class DocumentsFragment : AllFilesFragment2() {

    override val presenter: DocumentsPresenter by moxyPresenter {
        get<DocumentsPresenter>()
    }
}
