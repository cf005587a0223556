/*
 * Supplies the inflate function for the grid file cell binding, passing the inflater, optional
 * parent and attach flag straight to ItemFilesDownloadGridNewBinding.inflate.
 */
package app.files3

import android.view.LayoutInflater
import android.view.ViewGroup
import net.galvivik.helper.feature.files.databinding.ItemFilesDownloadGridNewBinding

object FileGridBinder : (LayoutInflater, ViewGroup?, Boolean) -> ItemFilesDownloadGridNewBinding {
    override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean): ItemFilesDownloadGridNewBinding {
        return ItemFilesDownloadGridNewBinding.inflate(p1, p2, p3)
    }
}
