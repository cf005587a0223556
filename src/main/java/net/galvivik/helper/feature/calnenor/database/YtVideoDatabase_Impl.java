/*
 * Room database implementation backed by one table, yt_videos, keyed by video_id. createOpenHelper
 * builds a RoomOpenHelper whose delegate creates, drops and validates that table and passes
 * lifecycle events on to any registered callbacks. onOpen stores the opened connection and starts
 * invalidation tracking before callbacks run. getCollections lazily builds a single VideoDaoImpl
 * per database instance using double-checked locking. clearAllTables empties the rows but keeps
 * the table.
 */
package net.galvivik.helper.feature.calnenor.database;

import android.content.Context;

import androidx.annotation.NonNull;

import app.video.store.VideoDaoImpl;
import app.video.store.VideoStore;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;



import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class YtVideoDatabase_Impl extends YtVideoDatabase {

    /**
     * Stays null until the first getCollections call; volatile so the unlocked first check there
     * sees a fully built instance.
     */
    public volatile VideoDaoImpl videoDao;

    /**
     * Both maps are empty, so the tracker is given only the yt_videos table name and no extra
     * table mappings.
     */
    @Override
    protected final InvalidationTracker createInvalidationTracker() {
        HashMap columns = new HashMap<>(0);
        HashMap foreignKeys = new HashMap<>(0);
        return new InvalidationTracker(this, columns, foreignKeys, "yt_videos");
    }

    @Override
    protected final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The delegate declares schema version 1; the two strings passed after it are the identity
        // hashes RoomOpenHelper checks against the stored one.
        RoomOpenHelper _openCallback = new RoomOpenHelper(config,
                new RoomOpenHelper.Delegate(1) {
                    @Override
                    public final void createAllTables(SupportSQLiteDatabase db) {
                        // Columns, types, NOT NULL flags and the primary key must match the
                        // expected TableInfo in onValidateSchema exactly, or the open fails
                        // validation.
                        db.execSQL("CREATE TABLE IF NOT EXISTS `yt_videos` (`video_id` TEXT NOT NULL, `title` TEXT NOT NULL, `channel_name` TEXT NOT NULL, `duration` TEXT NOT NULL, `category` TEXT NOT NULL, `view_count` INTEGER NOT NULL, `channel_icon_url` TEXT NOT NULL, `background_image_url` TEXT NOT NULL, `date_added` INTEGER NOT NULL, PRIMARY KEY(`video_id`))");
                        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                        // Row id 42 holds the identity hash; it must equal the first hash given to
                        // RoomOpenHelper, so any schema change needs both updated together.
                        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '10412bc742d68745127158a71e989c99')");
                    }

                    @Override
                    public final void dropAllTables(SupportSQLiteDatabase db) {
                        // After the table is dropped, each registered callback is told of the
                        // destructive migration; a null callback list is skipped.
                        db.execSQL("DROP TABLE IF EXISTS `yt_videos`");
                        // The list is null when no callbacks were registered; the loop caches its
                        // size once before iterating.
                        List callbacks = YtVideoDatabase_Impl.this.mCallbacks;
                        if (callbacks != null) {
                            int i = 0;
                            for (int size = callbacks.size(); i < size; i++) {
                                YtVideoDatabase_Impl.this.mCallbacks.get(i).onDestructiveMigration(db);
                            }
                        }
                    }

                    @Override
                    public final void onCreate(SupportSQLiteDatabase db) {
                        List callbacks = YtVideoDatabase_Impl.this.mCallbacks;
                        if (callbacks != null) {
                            int i = 0;
                            for (int size = callbacks.size(); i < size; i++) {
                                YtVideoDatabase_Impl.this.mCallbacks.get(i).onCreate(db);
                            }
                        }
                    }

                    @Override
                    public final void onOpen(SupportSQLiteDatabase db) {
                        // Set before the tracker is initialised and before callbacks run, so both
                        // see the open connection in mDatabase.
                        YtVideoDatabase_Impl.this.mDatabase = db;
                        YtVideoDatabase_Impl.this.internalInitInvalidationTracker(db);
                        List callbacks = YtVideoDatabase_Impl.this.mCallbacks;
                        if (callbacks != null) {
                            int i = 0;
                            for (int size = callbacks.size(); i < size; i++) {
                                YtVideoDatabase_Impl.this.mCallbacks.get(i).onOpen(db);
                            }
                        }
                    }

                    @Override
                    public final void onPostMigrate(SupportSQLiteDatabase db) {
                    }

                    @Override
                    public final void onPreMigrate(SupportSQLiteDatabase db) {
                        // Removes any FTS sync triggers before a migration touches the schema.
                        DBUtil.dropFtsSyncTriggers(db);
                    }

                    @Override
                    public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                        // Expected columns: every one is NOT NULL; primary key position is 1 for
                        // video_id and 0 for all others, e.g. title has ("TEXT", true, 0).
                        HashMap hashMap = new HashMap<>(9);
                        hashMap.put("video_id", new TableInfo.Column("video_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                        hashMap.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        hashMap.put("channel_name", new TableInfo.Column("channel_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        hashMap.put("duration", new TableInfo.Column("duration", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        hashMap.put("category", new TableInfo.Column("category", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        hashMap.put("view_count", new TableInfo.Column("view_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        hashMap.put("channel_icon_url", new TableInfo.Column("channel_icon_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        hashMap.put("background_image_url", new TableInfo.Column("background_image_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        hashMap.put("date_added", new TableInfo.Column("date_added", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        // Empty foreign key and index sets, so a live table carrying either would
                        // fail the equality check.
                        HashSet hashSet = new HashSet<>(0);
                        HashSet hashSet2 = new HashSet<>(0);
                        TableInfo _infoExpected = new TableInfo("yt_videos", hashMap, hashSet, hashSet2);
                        // Reads the table's real schema from the database file for comparison.
                        TableInfo _infoCurrent = TableInfo.read(db, "yt_videos");
                        // On mismatch the result carries both expected and found descriptions,
                        // which makes RoomOpenHelper reject the open.
                        if (!_infoExpected.equals(_infoCurrent)) {
                            return new RoomOpenHelper.ValidationResult(false, "yt_videos(net.galvivik.helper.feature.calnenor.database.YtVideoEntity).\n Expected:\n" + _infoExpected + "\n Found:\n" + _infoCurrent);
                        } else {
                            return new RoomOpenHelper.ValidationResult(true, null);
                        }
                    }
                }, "10412bc742d68745127158a71e989c99", "6d3cac727bb49d8a55dc56136441f70c");
        Context context = config.context;
        String name = config.name;
        // Binds the database file name from the Room configuration to the delegate callback
        // defined above.
        SupportSQLiteOpenHelper.Configuration configuration = SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(_openCallback).build();
        // The helper comes from the configured factory, so the SQLite implementation underneath
        // can be swapped without changing this class.
        return config.sqliteOpenHelperFactory.create(configuration);
    }

    @Override
    public final void clearAllTables() {
        // Deletes rows only; the yt_videos table and room_master_table with its hash remain.
        getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `yt_videos`");
    }

    @Override
    public final VideoStore getCollections() {
        // Fast path without locking once the DAO already exists.
        if (videoDao != null) {
            return videoDao;
        } else {
            synchronized (this) {
                // Rechecked under the lock so two threads that both passed the first check still
                // create only one VideoDaoImpl.
                if (videoDao == null) {
                    videoDao = new VideoDaoImpl(this);
                }

                return videoDao;
            }
        }
    }
}
