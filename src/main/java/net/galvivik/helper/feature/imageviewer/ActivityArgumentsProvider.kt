/*
 * Builds Koin parameters from the activity's intent extras each time it is invoked, so the
 * presenter gets the launch arguments.
 */
package net.galvivik.helper.feature.imageviewer

import extensions.extrasOf
import org.koin.core.parameter.ParametersHolder

class ActivityArgumentsProvider(
    private val activity: ImageViewerActivity,
) : () -> ParametersHolder {
    override fun invoke(): ParametersHolder = extrasOf(activity)
}
