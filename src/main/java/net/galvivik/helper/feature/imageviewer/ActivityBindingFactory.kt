package net.galvivik.helper.feature.imageviewer

import androidx.activity.ComponentActivity
import net.galvivik.helper.feature.imageviewer.databinding.ActivityImagesBinding

class ActivityBindingFactory : Function1<ComponentActivity, ActivityImagesBinding> {
    /**
     * The viewBinding delegate calls this lazily, on the first access of binding.
     */
    override fun invoke(activity: ComponentActivity): ActivityImagesBinding {
        val rootView = o2.a_2.a(activity)
        return ActivityImagesBinding.bind(rootView)
    }
}
