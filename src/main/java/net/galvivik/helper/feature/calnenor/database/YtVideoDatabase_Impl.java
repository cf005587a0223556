package net.galvivik.helper.feature.calnenor.database;

import android.content.Context;

import androidx.annotation.NonNull;

import app.video.store.VideoDaoImpl;
import app.video.store.VideoStore;

import com.vungle.warren.utility.e_2;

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

/**
 * Database with a single table, yt_videos, and one lazily created video store.
 */
public final class YtVideoDatabase_Impl extends YtVideoDatabase {

    /**
     * Volatile so the unlocked read in getCollections sees a fully built instance.
     */
    public volatile VideoDaoImpl videoDao;

    @Override
    public final l_2 e() {
        HashMap columns = new HashMap<>(0);
        HashMap foreignKeys = new HashMap<>(0);
        // Only yt_videos is tracked; both maps stay empty.
        return new l_2(this, columns, foreignKeys, "yt_videos");
    }

    @Override
    public final n1.c_2 f(f_2 config) {
        // Schema version 1. The first hash must equal the one inserted into room_master_table, or
        // the open check rejects the file.
        s_2 _openCallback = new s_2(config,
                new s_2.a_2(1) {
                    @Override
                    public final void a(o1.b_2 db) {
                        // Every column is NOT NULL, so inserts with a null field fail; video_id is
                        // the primary key.
                        db.u("CREATE TABLE IF NOT EXISTS `yt_videos` (`video_id` TEXT NOT NULL, `title` TEXT NOT NULL, `channel_name` TEXT NOT NULL, `duration` TEXT NOT NULL, `category` TEXT NOT NULL, `view_count` INTEGER NOT NULL, `channel_icon_url` TEXT NOT NULL, `background_image_url` TEXT NOT NULL, `date_added` INTEGER NOT NULL, PRIMARY KEY(`video_id`))");
                        db.u("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                        // Row id 42 with INSERT OR REPLACE keeps a single identity row.
                        db.u("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '10412bc742d68745127158a71e989c99')");
                    }

                    @Override
                    public final void b(o1.b_2 db) {
                        // Dropping the table erases every stored video.
                        db.u("DROP TABLE IF EXISTS `yt_videos`");
                        List callbacks = YtVideoDatabase_Impl.this.g;
                        if (callbacks != null) {
                            int i = 0;
                            for (int size = callbacks.size(); i < size; i++) {
                                YtVideoDatabase_Impl.this.g.get(i).getClass();
                            }
                        }
                    }

                    @Override
                    public final void c(o1.b_2 db) {
                        List callbacks = YtVideoDatabase_Impl.this.g;
                        if (callbacks != null) {
                            int i = 0;
                            for (int size = callbacks.size(); i < size; i++) {
                                YtVideoDatabase_Impl.this.g.get(i).getClass();
                            }
                        }
                    }

                    @Override
                    public final void d(o1.b_2 db) {
                        // The handle is stored before m(db) and the callbacks run, so they see the
                        // open database.
                        YtVideoDatabase_Impl.this.a = db;
                        YtVideoDatabase_Impl.this.m(db);
                        List callbacks = YtVideoDatabase_Impl.this.g;
                        if (callbacks != null) {
                            int i = 0;
                            for (int size = callbacks.size(); i < size; i++) {
                                YtVideoDatabase_Impl.this.g.get(i).a(db);
                            }
                        }
                    }

                    @Override
                    public final void e() {
                    }

                    @Override
                    public final void f(o1.b_2 db) {
                        e_2.r(db);
                    }

                    @Override
                    public final s_2.b_2 g(o1.b_2 db) {
                        // Nine entries, one per column in the CREATE statement.
                        HashMap hashMap = new HashMap<>(9);
                        // The first argument is 1 only for video_id, the primary key; the rest
                        // pass 0.
                        hashMap.put("video_id", new l1.a_2.a_3(1, 1, "video_id", "TEXT", null, true));
                        hashMap.put("title", new l1.a_2.a_3(0, 1, "title", "TEXT", null, true));
                        hashMap.put("channel_name", new l1.a_2.a_3(0, 1, "channel_name", "TEXT", null, true));
                        hashMap.put("duration", new l1.a_2.a_3(0, 1, "duration", "TEXT", null, true));
                        hashMap.put("category", new l1.a_2.a_3(0, 1, "category", "TEXT", null, true));
                        hashMap.put("view_count", new l1.a_2.a_3(0, 1, "view_count", "INTEGER", null, true));
                        hashMap.put("channel_icon_url", new l1.a_2.a_3(0, 1, "channel_icon_url", "TEXT", null, true));
                        hashMap.put("background_image_url", new l1.a_2.a_3(0, 1, "background_image_url", "TEXT", null, true));
                        hashMap.put("date_added", new l1.a_2.a_3(0, 1, "date_added", "INTEGER", null, true));
                        HashSet hashSet = new HashSet<>(0);
                        HashSet hashSet2 = new HashSet<>(0);
                        l1.a_2 _infoExpected = new l1.a_2("yt_videos", hashMap, hashSet, hashSet2);
                        l1.a_2 _infoCurrent = l1.a_2.a(db, "yt_videos");
                        // Any difference in names, types or nullability fails the open, and the
                        // message shows both schemas.
                        if (!_infoExpected.equals(_infoCurrent)) {
                            return new s_2.b_2(false, "yt_videos(net.galvivik.helper.feature.calnenor.database.YtVideoEntity).\n Expected:\n" + _infoExpected + "\n Found:\n" + _infoCurrent);
                        } else {
                            return new s_2.b_2(true, null);
                        }
                    }
                }, "10412bc742d68745127158a71e989c99", "6d3cac727bb49d8a55dc56136441f70c");
        Context context = config.a;
        h_2.f(context, "context");
        String name = config.b;
        // Context and name come from config; the callback above drives create, open and
        // validation.
        n1.c_2.b_2 configuration = new n1.c_2.b_2(context, name, _openCallback, false, false);
        return config.c.b(configuration);
    }

    @Override
    public final List g(@NonNull LinkedHashMap map) {
        // Empty list: no automatic migrations are supplied.
        return Arrays.asList(new k1.a_2[0]);
    }

    @Override
    public final Set<Class<? extends a.a_2>> i() {
        return new HashSet<>();
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> j() {
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(VideoStore.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final VideoStore getCollections() {
        if (videoDao != null) {
            return videoDao;
        } else {
            synchronized (this) {
                // Second null check under the lock stops two threads creating separate instances.
                if (videoDao == null) {
                    videoDao = new VideoDaoImpl(this);
                }

                return videoDao;
            }
        }
    }
}
