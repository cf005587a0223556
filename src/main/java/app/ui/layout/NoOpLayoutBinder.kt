/*
 * LayoutBinder whose initialize and attach ignore their arguments, so null layouts and scopes are
 * accepted.
 */
package app.ui.layout

import android.content.Context
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleCoroutineScope

class NoOpLayoutBinder : LayoutBinder {
    override fun initialize(context: Context) {}
    override fun attach(layout: FrameLayout?, scope: LifecycleCoroutineScope?) {}
}
