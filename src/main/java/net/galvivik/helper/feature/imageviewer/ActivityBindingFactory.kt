/*
 * Binds ActivityImagesBinding to the activity's root view; the viewBinding delegate calls it
 * lazily. The binding must therefore not be read before setContentView has inflated
 * R.layout.activity_images.
 */
package net.galvivik.helper.feature.imageviewer

import androidx.activity.ComponentActivity
import by.kirich1409.viewbindingdelegate.internal.findRootView
import net.galvivik.helper.feature.imageviewer.databinding.ActivityImagesBinding

class ActivityBindingFactory : Function1<ComponentActivity, ActivityImagesBinding> {
    override fun invoke(activity: ComponentActivity): ActivityImagesBinding {
        val rootView = findRootView(activity)
        return ActivityImagesBinding.bind(rootView)
    }
}
