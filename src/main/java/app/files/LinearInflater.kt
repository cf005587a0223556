/*
 * Wraps ItemFilesLinearBinding.inflate as a function value so LinearFileHolder's
 * ViewBindingProperty can inflate the row layout; parent and attach flag pass through unchanged.
 */
package app.files

import android.view.LayoutInflater
import android.view.ViewGroup
import net.galvivik.helper.databinding.ItemFilesLinearBinding

object LinearInflater : (LayoutInflater, ViewGroup?, Boolean) -> ItemFilesLinearBinding {

    override fun invoke(
        layoutInflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): ItemFilesLinearBinding {
        return ItemFilesLinearBinding.inflate(layoutInflater, parent, attachToParent)
    }
}
