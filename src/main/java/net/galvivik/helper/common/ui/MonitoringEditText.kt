/*
 * An AppCompatEditText that tells one optional listener about paste actions from the text context
 * menu; setPasteListener replaces any previous listener.
 */
package net.galvivik.helper.common.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

class MonitoringEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    AppCompatEditText(context, attrs) {

    private var pasteListener: ((String) -> Unit)? = null

    override fun onTextContextMenuItem(id: Int): Boolean {
        return super.onTextContextMenuItem(id).also {
            if (id == android.R.id.paste) {
                // This runs after super has pasted, so the listener gets the whole field text, not
                // only the pasted part.
                pasteListener?.invoke(text?.toString() ?: "")
            }
        }
    }

    fun setPasteListener(listener: (String) -> Unit) {
        pasteListener = listener
    }
}
