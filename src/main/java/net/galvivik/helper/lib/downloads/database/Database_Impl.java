package net.galvivik.helper.lib.downloads.database;

import android.content.Context;

import androidx.annotation.NonNull;

import com.vungle.warren.utility.e_2;

import download.DownloadDao;
import download.DownloadDaoImpl;

import eg.h_2;

import j1.f_2;
import j1.l_2;
import j1.s_2;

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
     * Volatile so the unlocked read in getDao sees a fully built instance once another thread
     * publishes it.
     */
    public volatile DownloadDaoImpl dao;

    @Override
    public final l_2 e() {
        HashMap localHashMap1 = new HashMap(0);
        HashMap localHashMap2 = new HashMap(0);
        // The table name here must match the `downloads` table created in the schema callback
        // below.
        return new l_2(this, localHashMap1, localHashMap2, "downloads");
    }

    @Override
    public final n1.c_2 f(f_2 configuration) {
        s_2 localRoomOpenHelper = new s_2(configuration, new s_2.a_2(12) {
            @Override
            public final void a(o1.b_2 database) {
                // Keep these columns in step with the expected map in g(); any difference makes
                // validation fail.
                database.u("CREATE TABLE IF NOT EXISTS `downloads` (`status` TEXT NOT NULL, `downloaded_size` INTEGER NOT NULL, `total_size` INTEGER NOT NULL, `remaining_time` INTEGER NOT NULL, `url` TEXT NOT NULL, `additional_url` TEXT NOT NULL, `domain` TEXT NOT NULL, `name` TEXT NOT NULL, `extension` TEXT NOT NULL, `action_after` TEXT NOT NULL, `file_path` TEXT NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                database.u("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This hash must equal the first hash passed to the helper constructor below;
                // change both together whenever the schema changes.
                database.u("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'aca66bf6a266f207d6133df4c2a8df5f')");
            }

            @Override
            public final void b(o1.b_2 database) {
                database.u("DROP TABLE IF EXISTS `downloads`");
                Object localObject = Database_Impl.this.g;
                if (localObject != null) {
                    int i = ((List) localObject).size();
                    for (int j = 0; j < i; j++) {
                        Database_Impl.this.g.get(j).getClass();
                    }
                }
            }

            @Override
            public final void c(o1.b_2 database) {
                Object localObject = Database_Impl.this.g;
                if (localObject != null) {
                    int i = ((List) localObject).size();
                    for (int j = 0; j < i; j++) {
                        Database_Impl.this.g.get(j).getClass();
                    }
                }
            }

            @Override
            public final void d(o1.b_2 database) {
                // The database is stored before m() and the per-element calls run, so both see it
                // already set.
                Database_Impl.this.a = database;
                Database_Impl.this.m(database);
                Object localObject = Database_Impl.this.g;
                if (localObject != null) {
                    int i = ((List) localObject).size();
                    for (int j = 0; j < i; j++) {
                        Database_Impl.this.g.get(j).a(database);
                    }
                }
            }

            @Override
            public final void e() {
            }

            @Override
            public final void f(o1.b_2 database) {
                e_2.r(database);
            }

            @Override
            public final s_2.b_2 g(o1.b_2 database) {
                // Capacity 12 is one entry per column of the CREATE statement above.
                HashMap localHashMap = new HashMap(12);
                localHashMap.put("status", new l1.a_2.a_3(0, 1, "status", "TEXT", null, true));
                localHashMap.put("downloaded_size", new l1.a_2.a_3(0, 1, "downloaded_size", "INTEGER", null, true));
                localHashMap.put("total_size", new l1.a_2.a_3(0, 1, "total_size", "INTEGER", null, true));
                localHashMap.put("remaining_time", new l1.a_2.a_3(0, 1, "remaining_time", "INTEGER", null, true));
                localHashMap.put("url", new l1.a_2.a_3(0, 1, "url", "TEXT", null, true));
                localHashMap.put("additional_url", new l1.a_2.a_3(0, 1, "additional_url", "TEXT", null, true));
                localHashMap.put("domain", new l1.a_2.a_3(0, 1, "domain", "TEXT", null, true));
                localHashMap.put("name", new l1.a_2.a_3(0, 1, "name", "TEXT", null, true));
                localHashMap.put("extension", new l1.a_2.a_3(0, 1, "extension", "TEXT", null, true));
                localHashMap.put("action_after", new l1.a_2.a_3(0, 1, "action_after", "TEXT", null, true));
                localHashMap.put("file_path", new l1.a_2.a_3(0, 1, "file_path", "TEXT", null, true));
                // Only _id has a first argument of 1, matching its PRIMARY KEY; the other eleven
                // columns pass 0.
                localHashMap.put("_id", new l1.a_2.a_3(1, 1, "_id", "INTEGER", null, true));
                l1.a_2 localTableInfo1 = new l1.a_2("downloads", localHashMap, new HashSet(0), new HashSet(0));
                l1.a_2 localTableInfo2 = l1.a_2.a(database, "downloads");
                // Compares the expected layout with the table actually on disk; on a mismatch,
                // both are printed in the failure message.
                if (!localTableInfo1.equals(localTableInfo2)) {
                    return new s_2.b_2(false, "downloads(net.galvivik.helper.lib.downloads.database.DownloadEntity).\n Expected:\n" + localTableInfo1 + "\n Found:\n" + localTableInfo2);
                }
                return new s_2.b_2(true, null);
            }
        }, "aca66bf6a266f207d6133df4c2a8df5f", "2b4b3fa7c24ed9feb598362b0a4a3caa");

        Context localContext = configuration.a;
        h_2.f(localContext, "context");

        String str = configuration.b;
        n1.c_2.b_2 configuration2 = new n1.c_2.b_2(localContext, str, localRoomOpenHelper, false, false);

        return configuration.c.b(configuration2);
    }

    @Override
    public final List g(@NonNull LinkedHashMap autoMigrationSpecs) {
        // Always an empty list, whatever specs are passed in.
        k1.a_2[] localAutoMigrationArr = new k1.a_2[0];
        return Arrays.asList(localAutoMigrationArr);
    }

    @Override
    public final Set<Class<? extends a.a_2>> i() {
        return new HashSet<>();
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> j() {
        HashMap localHashMap = new HashMap();
        // DownloadDao is registered with an empty list of extra types.
        localHashMap.put(DownloadDao.class, Collections.emptyList());
        return localHashMap;
    }

    @Override
    public final DownloadDao getDao() {
        // Fast path without locking; the volatile read makes an already built DAO visible.
        if (dao != null) {
            return dao;
        }

        // The re-check under the lock ensures that two racing threads never create two
        // DownloadDaoImpl instances.
        synchronized (this) {
            if (dao == null) {
                dao = new DownloadDaoImpl(this);
            }
            return dao;
        }
    }
}
