/*
 * Wraps ItemFilesGridBinding.inflate as a function value so GridFileHolder's ViewBindingProperty
 * can inflate the grid layout; parent and attach flag pass through unchanged.
 */
package app.files

import android.view.LayoutInflater
import android.view.ViewGroup
import net.galvivik.helper.databinding.ItemFilesGridBinding

object GridInflater : (LayoutInflater, ViewGroup?, Boolean) -> ItemFilesGridBinding {

    override fun invoke(
        layoutInflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): ItemFilesGridBinding {
        return ItemFilesGridBinding.inflate(layoutInflater, parent, attachToParent)
    }
}
