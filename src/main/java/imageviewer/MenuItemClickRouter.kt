package imageviewer

import android.view.MenuItem
import net.galvivik.helper.feature.pdf.PdfViewerActivity

/** Toolbar menu clicks of the viewers; action 2 shares the open PDF (PdfViewerView.showFile). */
class MenuItemClickRouter(private val activity: PdfViewerActivity, private val action: Int) : MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (action == 2) activity.presenter.run { viewState.showFile(currentPath) }
        return true
    }
}
