package startflow

import android.app.Activity
import android.content.Intent
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController

/** The activities a start-flow test opens; [closeAll] (in @After) takes each to destroyed, so none is left for a later test. */
internal class Opened {
    private val all = mutableListOf<ActivityController<*>>()
    fun <T : Activity> start(type: Class<T>, intent: Intent? = null): ActivityController<T> =
        Robolectric.buildActivity(type, intent).setup().also { all += it }
    fun closeAll() = all.forEach { it.close() }
}
