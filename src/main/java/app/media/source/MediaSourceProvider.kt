package app.media.source

import flow.ConstantFlow
import flow.DatabaseFlow
import flow.MediaFlow

/**
 * Supplies media, option and descriptor flows, either per source string or as defaults.
 */
interface MediaSourceProvider {
    fun resolveSource(
        source: String,
    ): MediaFlow

    fun defaultOptions(): DatabaseFlow
    fun resolveOptions(source: String): DatabaseFlow
    fun descriptor(): ConstantFlow
}
