package net.galvivik.helper.feature.imageviewer

import extensions.extrasOf

class ActivityArgumentsProvider(
    private val activity: ImageViewerActivity,
) : () -> Any? {
    /**
     * Runs on each invocation, so it reads the activity's extras at that moment.
     */
    override fun invoke(): Any? = extrasOf(activity)
}
