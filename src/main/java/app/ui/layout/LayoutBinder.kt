/*
 * Contract for a binder that is set up with a context and attached to a layout and scope, either
 * of which may be null.
 */
package app.ui.layout

import android.content.Context
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleCoroutineScope

interface LayoutBinder {
    fun initialize(context: Context)
    fun attach(layout: FrameLayout?, scope: LifecycleCoroutineScope?)
}
