/*
 * Room database storing DownloadItem rows at schema version 12, reached through DownloadDao.
 */
package net.galvivik.helper.lib.downloads.database

import androidx.room.RoomDatabase
import download.DownloadDao
import download.DownloadItem

@androidx.room.Database(entities = [DownloadItem::class], version = 12)
abstract class Database() : RoomDatabase() {
    abstract fun downloadDao(): DownloadDao
}
