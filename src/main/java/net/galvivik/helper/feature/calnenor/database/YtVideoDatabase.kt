/*
 * Room database base class that exposes one VideoStore through an abstract property.
 */
package net.galvivik.helper.feature.calnenor.database

import androidx.room.RoomDatabase
import app.video.store.VideoStore

abstract class YtVideoDatabase : RoomDatabase() {
	abstract val collections: VideoStore
}
