/*
 * Supplies the inflate function for the linear file row binding, passing the inflater, optional
 * parent and attach flag straight to ItemFilesDownloadLinearNewBinding.inflate.
 */
package app.files3

import android.view.LayoutInflater
import android.view.ViewGroup
import net.galvivik.helper.feature.files.databinding.ItemFilesDownloadLinearNewBinding

object FileLinearBinder : (LayoutInflater, ViewGroup?, Boolean) -> ItemFilesDownloadLinearNewBinding {
    override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean): ItemFilesDownloadLinearNewBinding {
        return ItemFilesDownloadLinearNewBinding.inflate(p1, p2, p3)
    }
}
