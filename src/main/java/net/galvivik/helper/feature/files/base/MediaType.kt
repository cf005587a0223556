package net.galvivik.helper.feature.files.base

/** The kind of media a page of the 4-tab Files screen lists. */
enum class MediaType { VIDEO, AUDIO, IMAGES }
