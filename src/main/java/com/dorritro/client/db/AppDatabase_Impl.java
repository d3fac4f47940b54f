/*
 * Builds the SQLite layer behind AppDatabase. createOpenHelper gives RoomOpenHelper a delegate
 * that creates, drops and opens the video_info and play_list tables and stamps the identity hash
 * that Room checks on every open. onOpen keeps the database and starts the invalidation tracker,
 * which watches the same two tables so that observing queries re-run after writes. clearAllTables
 * empties both tables in one transaction, then checkpoints and vacuums the file. The DAO accessors
 * build each implementation lazily, once per database instance.
 */
package com.dorritro.client.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.dorritro.client.db.dao.PlayListDao;
import com.dorritro.client.db.dao.PlayListDao_Impl;
import com.dorritro.client.db.dao.VideoInfoDao;
import com.dorritro.client.db.dao.VideoInfoDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The implementation that Room.databaseBuilder looks up for AppDatabase, written in the form
 * room-compiler gives it. The tables hold the columns that the committed VideoInfoDao_Impl and
 * PlayListDao_Impl read and write.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Written into room_master_table when the tables are created, and passed below as both the
   * current and the legacy hash, so opening a file whose stored hash differs fails instead of
   * using its tables.
   */
  private static final String IDENTITY_HASH = "video_info+play_list@4";

  /**
   * Set at most once, under the lock in videoInfoDao; volatile so a thread reading it outside the
   * lock sees a fully built DAO.
   */
  private volatile VideoInfoDao _videoInfoDao;

  private volatile PlayListDao _playListDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // 4 is the schema version: an older file is upgraded through the configured migrations, and
    // dropAllTables runs only when Room falls back to destructive migration.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `video_info` (`video_id` TEXT NOT NULL, `url` TEXT NOT NULL, `type` INTEGER NOT NULL, `title` TEXT, `displayName` TEXT, `relative_path` TEXT NOT NULL, `thumb_url` TEXT, `size` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `last_modify_time` INTEGER NOT NULL, `mediamime` TEXT, `orientation` INTEGER NOT NULL, `extension` TEXT, `create_time` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, `video_codec` TEXT, `video_width` INTEGER NOT NULL, `video_height` INTEGER NOT NULL, `video_bitrate` INTEGER NOT NULL, `video_frame_rate` REAL NOT NULL, `video_rotation` INTEGER NOT NULL, `audio_tacks` INTEGER NOT NULL, `audio_channel` INTEGER NOT NULL, `audio_sample_rate` INTEGER NOT NULL, `audio_codec` TEXT, `is_new` INTEGER NOT NULL, `is_hide` INTEGER NOT NULL, `last_position` INTEGER NOT NULL, `last_play_time` INTEGER NOT NULL, `play_count` INTEGER NOT NULL, `tag` TEXT, `has_retriever` INTEGER NOT NULL, `play_engin` INTEGER NOT NULL, `thumb_source` INTEGER NOT NULL, PRIMARY KEY(`video_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `play_list` (`group_id` TEXT NOT NULL, `title` TEXT, `relative_path` TEXT NOT NULL, `thumb_url` TEXT, `video_list` TEXT, `video_count` INTEGER NOT NULL, `last_play_index` INTEGER NOT NULL, `last_play_time` INTEGER NOT NULL, `create_time` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, `is_new` INTEGER NOT NULL, `tag` TEXT, PRIMARY KEY(`group_id`))");
        // The master table and its hash row are written in the same create step, so a new file
        // already carries the hash that the next open checks.
        db.execSQL(RoomMasterTable.CREATE_QUERY);
        db.execSQL(RoomMasterTable.createInsertQuery(IDENTITY_HASH));
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `video_info`");
        db.execSQL("DROP TABLE IF EXISTS `play_list`");
        // The callback list is read into a local once, so the loop walks a single list; these
        // callbacks run after the drop and before the tables are created again.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // Set first, so callbacks' onOpen below already sees an open database; the tracker
        // installs its triggers on this connection.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    // config.name picks the file, and a null name gives an in-memory database; the factory chosen
    // at build time drives the callback above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // With no FTS shadow tables and no views, both maps stay empty; only the two named tables are
    // tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "video_info", "play_list");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless main-thread queries were allowed, since the deletes and
    // VACUUM block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Uses super rather than _db, so the invalidation tracker syncs, and observers of both
      // tables are told when the transaction ends.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `video_info`");
      _db.execSQL("DELETE FROM `play_list`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs even when a delete threw; the checkpoint moves WAL pages into the main file, and
      // VACUUM is skipped while an outer transaction is open, because SQLite rejects it inside
      // one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Keyed by DAO interface; Room matches these lists against the converters given to its
    // builder.
    _typeConvertersMap.put(VideoInfoDao.class, VideoInfoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PlayListDao.class, PlayListDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto-migrations, so a version change needs a hand-written migration or the destructive
    // fallback.
    return new ArrayList<Migration>();
  }

  @Override
  public VideoInfoDao videoInfoDao() {
    // The unlocked read serves the common case; the re-check under the lock stops two threads from
    // each building a DAO.
    if (_videoInfoDao != null) {
      return _videoInfoDao;
    } else {
      synchronized (this) {
        if (_videoInfoDao == null) {
          _videoInfoDao = new VideoInfoDao_Impl(this);
        }
        return _videoInfoDao;
      }
    }
  }

  @Override
  public PlayListDao playListDao() {
    // Same double-checked pattern as videoInfoDao, with its own volatile field.
    if (_playListDao != null) {
      return _playListDao;
    } else {
      synchronized (this) {
        if (_playListDao == null) {
          _playListDao = new PlayListDao_Impl(this);
        }
        return _playListDao;
      }
    }
  }
}
