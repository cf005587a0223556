/*
 * Enumerates three media categories: video, audio and image.
 */
package app.toolbar2

enum class MediaType {
    VIDEO, AUDIO, IMAGE
}
