/*
 * Extends Database with Room's machinery for a single downloads table. createOpenHelper pairs a
 * RoomOpenHelper delegate, which creates, drops and validates that table and relays lifecycle
 * events to registered callbacks, with the schema version and identity hashes, then wraps it in a
 * SupportSQLiteOpenHelper from the configured factory. The invalidation tracker watches only
 * downloads, and downloadDao creates its one DAO lazily and shares it across threads. The CREATE
 * statement, the validation column map and the hash stored in room_master_table describe the same
 * schema and must change together.
 */
package net.galvivik.helper.lib.downloads.database;

import android.content.Context;

import androidx.annotation.NonNull;

import download.DownloadDao;
import download.DownloadDaoImpl;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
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

public final class Database_Impl extends Database {
    /**
     * Volatile so a thread that reads dao outside the lock in downloadDao sees a fully constructed
     * DownloadDaoImpl.
     */
    public volatile DownloadDaoImpl dao;

    @Override
    protected final InvalidationTracker createInvalidationTracker() {
        HashMap localHashMap1 = new HashMap(0);
        HashMap localHashMap2 = new HashMap(0);
        // The two empty maps mean no shadow tables and no views are tracked; only changes to
        // downloads notify observers.
        return new InvalidationTracker(this, localHashMap1, localHashMap2, "downloads");
    }

    @Override
    protected final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // 12 is the schema version Room compares with the version stored in the database file.
        RoomOpenHelper localRoomOpenHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(12) {
            @Override
            public final void createAllTables(SupportSQLiteDatabase database) {
                database.execSQL("CREATE TABLE IF NOT EXISTS `downloads` (`status` TEXT NOT NULL, `downloaded_size` INTEGER NOT NULL, `total_size` INTEGER NOT NULL, `remaining_time` INTEGER NOT NULL, `url` TEXT NOT NULL, `additional_url` TEXT NOT NULL, `domain` TEXT NOT NULL, `name` TEXT NOT NULL, `extension` TEXT NOT NULL, `action_after` TEXT NOT NULL, `file_path` TEXT NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Stores the same hash passed as the first identity hash to RoomOpenHelper, which
                // Room compares on later opens.
                database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'aca66bf6a266f207d6133df4c2a8df5f')");
            }

            @Override
            public final void dropAllTables(SupportSQLiteDatabase database) {
                database.execSQL("DROP TABLE IF EXISTS `downloads`");
                // mCallbacks stays null when no callbacks were registered, so each relay loop
                // checks it first.
                Object localObject = Database_Impl.this.mCallbacks;
                if (localObject != null) {
                    int i = ((List) localObject).size();
                    for (int j = 0; j < i; j++) {
                        // Callbacks learn of the destructive migration only after downloads has
                        // been dropped.
                        Database_Impl.this.mCallbacks.get(j).onDestructiveMigration(database);
                    }
                }
            }

            @Override
            public final void onCreate(SupportSQLiteDatabase database) {
                Object localObject = Database_Impl.this.mCallbacks;
                if (localObject != null) {
                    int i = ((List) localObject).size();
                    for (int j = 0; j < i; j++) {
                        Database_Impl.this.mCallbacks.get(j).onCreate(database);
                    }
                }
            }

            @Override
            public final void onOpen(SupportSQLiteDatabase database) {
                // The database is stored before the invalidation tracker and the per-element calls run, so both see it
                // already set.
                Database_Impl.this.mDatabase = database;
                Database_Impl.this.internalInitInvalidationTracker(database);
                Object localObject = Database_Impl.this.mCallbacks;
                if (localObject != null) {
                    int i = ((List) localObject).size();
                    for (int j = 0; j < i; j++) {
                        Database_Impl.this.mCallbacks.get(j).onOpen(database);
                    }
                }
            }

            @Override
            public final void onPostMigrate(SupportSQLiteDatabase database) {
            }

            @Override
            public final void onPreMigrate(SupportSQLiteDatabase database) {
                DBUtil.dropFtsSyncTriggers(database);
            }

            @Override
            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase database) {
                // Expected columns, matching the CREATE statement one to one; only _id has a
                // primary key position, 1, all others 0, and every column is NOT NULL.
                HashMap localHashMap = new HashMap(12);
                localHashMap.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, 1));
                localHashMap.put("downloaded_size", new TableInfo.Column("downloaded_size", "INTEGER", true, 0, null, 1));
                localHashMap.put("total_size", new TableInfo.Column("total_size", "INTEGER", true, 0, null, 1));
                localHashMap.put("remaining_time", new TableInfo.Column("remaining_time", "INTEGER", true, 0, null, 1));
                localHashMap.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
                localHashMap.put("additional_url", new TableInfo.Column("additional_url", "TEXT", true, 0, null, 1));
                localHashMap.put("domain", new TableInfo.Column("domain", "TEXT", true, 0, null, 1));
                localHashMap.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                localHashMap.put("extension", new TableInfo.Column("extension", "TEXT", true, 0, null, 1));
                localHashMap.put("action_after", new TableInfo.Column("action_after", "TEXT", true, 0, null, 1));
                localHashMap.put("file_path", new TableInfo.Column("file_path", "TEXT", true, 0, null, 1));
                localHashMap.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
                // The two empty sets state that downloads has no foreign keys and no indices.
                TableInfo localTableInfo1 = new TableInfo("downloads", localHashMap, new HashSet(0), new HashSet(0));
                TableInfo localTableInfo2 = TableInfo.read(database, "downloads");
                // Any difference, such as an extra column or a changed type, fails validation with
                // a message listing the expected and found table.
                if (!localTableInfo1.equals(localTableInfo2)) {
                    return new RoomOpenHelper.ValidationResult(false, "downloads(net.galvivik.helper.lib.downloads.database.DownloadEntity).\n Expected:\n" + localTableInfo1 + "\n Found:\n" + localTableInfo2);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "aca66bf6a266f207d6133df4c2a8df5f", "2b4b3fa7c24ed9feb598362b0a4a3caa");

        Context localContext = configuration.context;

        String str = configuration.name;
        // The RoomOpenHelper is the callback, so the delegate hooks above run when the factory's
        // helper creates, upgrades or opens the file.
        SupportSQLiteOpenHelper.Configuration configuration2 = SupportSQLiteOpenHelper.Configuration.builder(localContext).name(str).callback(localRoomOpenHelper).build();

        return configuration.sqliteOpenHelperFactory.create(configuration2);
    }

    @Override
    public final List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        Migration[] localAutoMigrationArr = new Migration[0];
        return Arrays.asList(localAutoMigrationArr);
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    protected final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap localHashMap = new HashMap();
        // DownloadDao is listed with an empty list, so it requires no type converters.
        localHashMap.put(DownloadDao.class, Collections.emptyList());
        return localHashMap;
    }

    @Override
    public final void clearAllTables() {
        // Deletes rows but keeps the table; because _id is AUTOINCREMENT, SQLite does not reuse
        // ids, so if the last row had _id 7 the next insert gets 8 or more.
        getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `downloads`");
    }

    @Override
    public final DownloadDao downloadDao() {
        // Double-checked locking: the common path returns without synchronizing, and the second
        // null check inside the lock keeps two racing threads from creating two DAOs.
        if (dao != null) {
            return dao;
        }

        synchronized (this) {
            if (dao == null) {
                dao = new DownloadDaoImpl(this);
            }
            return dao;
        }
    }
}
