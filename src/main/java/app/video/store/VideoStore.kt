/*
 * Suspending store of YtVideoEntity records: load the list, save one, delete.
 */
package app.video.store

interface VideoStore {
    suspend fun load(): List<YtVideoEntity>
    suspend fun save(video: YtVideoEntity)
    suspend fun delete()
}
