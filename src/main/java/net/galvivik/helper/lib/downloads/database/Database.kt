package net.galvivik.helper.lib.downloads.database

import androidx.room.RoomDatabase
import download.DownloadDao

abstract class Database() : RoomDatabase() {
    abstract fun downloadDao(): DownloadDao
}
