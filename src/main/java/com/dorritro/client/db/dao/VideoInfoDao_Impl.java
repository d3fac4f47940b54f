/*
 * Stores and reads VideoInfoPo records in the SQLite table video_info through Room, mapping 34
 * columns to the entity's getters and setters in a fixed order. The constructor prepares one
 * insertion adapter, one update adapter and four reusable single-purpose statements, all tied to
 * the same RoomDatabase. Every write method checks the calling context, opens a transaction,
 * executes, marks success and ends the transaction, so a thrown exception rolls the write back.
 * Reads look up column indexes by name once per query, then copy each cursor row into a new
 * VideoInfoPo, turning SQL NULL into Java null and stored integers into booleans.
 */
package com.dorritro.client.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dorritro.client.model.entity.VideoInfoPo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Concrete data access object for VideoInfoDao; all state is final and set in the constructor, and
 * every query runs against the single database passed in.
 */
public final class VideoInfoDao_Impl extends VideoInfoDao {
  /**
   * Database every statement and query below runs on; it supplies transactions, statement
   * compilation and the suspending-transaction check.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole entities with INSERT OR REPLACE, so a row that breaks a unique or primary key
   * constraint is deleted and the new one takes its place.
   */
  private final EntityInsertionAdapter<VideoInfoPo> __insertionAdapterOfVideoInfoPo;

  /**
   * Rewrites every column of existing rows matched by video_id; used only by update().
   */
  private final EntityDeletionOrUpdateAdapter<VideoInfoPo> __updateAdapterOfVideoInfoPo;

  /**
   * Reusable statement that changes only the title column of one row.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateTitle;

  /**
   * Reusable statement that records playback progress and also clears is_new in the same write.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateLastPosition;

  /**
   * Reusable statement that changes only the play_engin column of one row.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdatePlayEngin;

  /**
   * Reusable statement that removes one row by video_id; batch deletion compiles its own statement
   * instead.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByVideoID;

  /**
   * Builds the adapters and statements once so their SQL text is fixed for the life of this
   * object; nothing is compiled here, only the query text is supplied for later use.
   */
  public VideoInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVideoInfoPo = new EntityInsertionAdapter<VideoInfoPo>(__db) {
      @Override
      protected String createQuery() {
        // Column order here must match the bind indexes 1 to 34 below; adding or moving a column
        // means changing both the list and every index after it, or values land in the wrong
        // columns.
        return "INSERT OR REPLACE INTO `video_info` (`video_id`,`url`,`type`,`title`,`displayName`,`relative_path`,`thumb_url`,`size`,`duration`,`last_modify_time`,`mediamime`,`orientation`,`extension`,`create_time`,`update_time`,`video_codec`,`video_width`,`video_height`,`video_bitrate`,`video_frame_rate`,`video_rotation`,`audio_tacks`,`audio_channel`,`audio_sample_rate`,`audio_codec`,`is_new`,`is_hide`,`last_position`,`last_play_time`,`play_count`,`tag`,`has_retriever`,`play_engin`,`thumb_source`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, VideoInfoPo value) {
        // video_id, url and relative_path have no null branch here or in the update binder, so the
        // entity must hold non-null values for them before it is written.
        stmt.bindString(1, value.getVideoId());
        stmt.bindString(2, value.getUrl());
        stmt.bindLong(3, value.getType());
        // Nullable text columns use this pattern: an explicit bindNull when the getter returns
        // null, otherwise bindString, so SQL NULL is stored rather than an empty string.
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        if (value.getDisplayName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDisplayName());
        }
        // relative_path sits between two nullable columns but is bound directly, like video_id and
        // url.
        stmt.bindString(6, value.getRelativePath());
        if (value.getThumbUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getThumbUrl());
        }
        stmt.bindLong(8, value.getSize());
        stmt.bindLong(9, value.getDuration());
        stmt.bindLong(10, value.getLastModifyTime());
        if (value.getMediamime() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getMediamime());
        }
        stmt.bindLong(12, value.getOrientation());
        if (value.getExtension() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getExtension());
        }
        stmt.bindLong(14, value.getCreateTime());
        stmt.bindLong(15, value.getUpdateTime());
        if (value.getVideoCodec() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getVideoCodec());
        }
        stmt.bindLong(17, value.getVideoWidth());
        stmt.bindLong(18, value.getVideoHeight());
        stmt.bindLong(19, value.getVideoBitrate());
        // The frame rate getter's value is widened to double for binding; reads take it back with
        // getFloat, so it round-trips at float precision.
        stmt.bindDouble(20, value.getVideoFrameRate());
        stmt.bindLong(21, value.getVideoRotation());
        stmt.bindLong(22, value.getAudioTacks());
        stmt.bindLong(23, value.getAudioChannel());
        stmt.bindLong(24, value.getAudioSampleRate());
        if (value.getAudioCodec() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getAudioCodec());
        }
        // SQLite has no boolean type, so each flag is stored as 1 for true and 0 for false; the
        // same conversion is used for is_hide and has_retriever below.
        final int _tmp;
        _tmp = value.isNew() ? 1 : 0;
        stmt.bindLong(26, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isHide() ? 1 : 0;
        stmt.bindLong(27, _tmp_1);
        stmt.bindLong(28, value.getLastPosition());
        stmt.bindLong(29, value.getLastPlayTime());
        stmt.bindLong(30, value.getPlayCount());
        if (value.getTag() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getTag());
        }
        final int _tmp_2;
        _tmp_2 = value.getHasRetriever() ? 1 : 0;
        stmt.bindLong(32, _tmp_2);
        // The getter is getPlayEngine but the column is named play_engin; the SQL name must stay
        // as written to match the table.
        stmt.bindLong(33, value.getPlayEngine());
        stmt.bindLong(34, value.getThumbSource());
      }
    };
    this.__updateAdapterOfVideoInfoPo = new EntityDeletionOrUpdateAdapter<VideoInfoPo>(__db) {
      @Override
      protected String createQuery() {
        // UPDATE OR ABORT makes a constraint violation stop this statement and throw, which leaves
        // the surrounding transaction unmarked so endTransaction rolls it back. The key column
        // video_id is also set, to the same value used in the WHERE clause, so it does not change.
        return "UPDATE OR ABORT `video_info` SET `video_id` = ?,`url` = ?,`type` = ?,`title` = ?,`displayName` = ?,`relative_path` = ?,`thumb_url` = ?,`size` = ?,`duration` = ?,`last_modify_time` = ?,`mediamime` = ?,`orientation` = ?,`extension` = ?,`create_time` = ?,`update_time` = ?,`video_codec` = ?,`video_width` = ?,`video_height` = ?,`video_bitrate` = ?,`video_frame_rate` = ?,`video_rotation` = ?,`audio_tacks` = ?,`audio_channel` = ?,`audio_sample_rate` = ?,`audio_codec` = ?,`is_new` = ?,`is_hide` = ?,`last_position` = ?,`last_play_time` = ?,`play_count` = ?,`tag` = ?,`has_retriever` = ?,`play_engin` = ?,`thumb_source` = ? WHERE `video_id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, VideoInfoPo value) {
        // Indexes 1 to 34 mirror the insert binder exactly; only the extra WHERE argument at index
        // 35 differs.
        stmt.bindString(1, value.getVideoId());
        stmt.bindString(2, value.getUrl());
        stmt.bindLong(3, value.getType());
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        if (value.getDisplayName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDisplayName());
        }
        stmt.bindString(6, value.getRelativePath());
        if (value.getThumbUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getThumbUrl());
        }
        stmt.bindLong(8, value.getSize());
        stmt.bindLong(9, value.getDuration());
        stmt.bindLong(10, value.getLastModifyTime());
        if (value.getMediamime() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getMediamime());
        }
        stmt.bindLong(12, value.getOrientation());
        if (value.getExtension() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getExtension());
        }
        stmt.bindLong(14, value.getCreateTime());
        stmt.bindLong(15, value.getUpdateTime());
        if (value.getVideoCodec() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getVideoCodec());
        }
        stmt.bindLong(17, value.getVideoWidth());
        stmt.bindLong(18, value.getVideoHeight());
        stmt.bindLong(19, value.getVideoBitrate());
        stmt.bindDouble(20, value.getVideoFrameRate());
        stmt.bindLong(21, value.getVideoRotation());
        stmt.bindLong(22, value.getAudioTacks());
        stmt.bindLong(23, value.getAudioChannel());
        stmt.bindLong(24, value.getAudioSampleRate());
        if (value.getAudioCodec() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getAudioCodec());
        }
        final int _tmp;
        _tmp = value.isNew() ? 1 : 0;
        stmt.bindLong(26, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isHide() ? 1 : 0;
        stmt.bindLong(27, _tmp_1);
        stmt.bindLong(28, value.getLastPosition());
        stmt.bindLong(29, value.getLastPlayTime());
        stmt.bindLong(30, value.getPlayCount());
        if (value.getTag() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getTag());
        }
        final int _tmp_2;
        _tmp_2 = value.getHasRetriever() ? 1 : 0;
        stmt.bindLong(32, _tmp_2);
        stmt.bindLong(33, value.getPlayEngine());
        stmt.bindLong(34, value.getThumbSource());
        // Index 35 fills the WHERE placeholder with the same id bound at index 1; an entity whose
        // id matches no row updates nothing and adds 0 to the count.
        stmt.bindString(35, value.getVideoId());
      }
    };
    this.__preparedStmtOfUpdateTitle = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Two placeholders: index 1 is the new title, index 2 the video id.
        final String _query = "UPDATE video_info SET title = ? WHERE video_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateLastPosition = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Three placeholders in order last_position, last_play_time, video_id; is_new is a literal
        // 0, so any progress update also marks the video as no longer new.
        final String _query = "UPDATE video_info SET last_position = ?, last_play_time =?, is_new = 0 WHERE video_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePlayEngin = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Two placeholders: index 1 the engine value, index 2 the video id.
        final String _query = "UPDATE video_info SET play_engin = ? WHERE video_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByVideoID = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // One placeholder for the video id; executing it deletes at most the rows with that id.
        final String _query = "DELETE FROM video_info WHERE video_id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final VideoInfoPo... info) {
    // Rejects the call when made inside a suspending transaction that this blocking method must
    // not join; every method below begins with the same check.
    __db.assertNotSuspendingTransaction();
    // All entities of one call share this transaction, so either every row is written or, if any
    // insert throws, none are.
    __db.beginTransaction();
    try {
      // Binds and executes the INSERT OR REPLACE once per element of the varargs array; an empty
      // array runs no statement but still commits an empty transaction.
      __insertionAdapterOfVideoInfoPo.insert(info);
      // Marks the work for commit; without this line endTransaction would roll back every insert
      // even when none failed.
      __db.setTransactionSuccessful();
    } finally {
      // Commits if marked successful and rolls back otherwise, and runs even when an exception is
      // propagating.
      __db.endTransaction();
    }
  }

  @Override
  public int update(final VideoInfoPo... info) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the update once per entity and sums the affected row counts; for example three
      // entities of which two match existing ids return 2.
      int _result = __updateAdapterOfVideoInfoPo.handleMultiple(info);
      __db.setTransactionSuccessful();
      // The count is returned after success is marked, but the commit itself happens in the
      // finally block.
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateTitle(final String videoID, final String title) {
    __db.assertNotSuspendingTransaction();
    // Borrows the shared compiled statement; it must be given back with release in the outer
    // finally block, or later calls keep compiling new copies.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTitle.acquire();
    int _argIndex = 1;
    // A null title is stored as SQL NULL rather than rejected.
    if (title == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, title);
    }
    _argIndex = 2;
    // Arguments are bound before the transaction starts; only execution is inside it.
    _stmt.bindString(_argIndex, videoID);
    // Two nested try blocks: the inner one ends the transaction, the outer one returns the
    // statement to its owner, so both happen whatever fails.
    try {
      __db.beginTransaction();
      try {
        // Returns the number of changed rows: 1 when the id exists, 0 when it does not.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Release happens after endTransaction, so the statement is never handed back while still
      // executing.
      __preparedStmtOfUpdateTitle.release(_stmt);
    }
  }

  @Override
  public int updateLastPosition(final String videoID, final long lastPosition,
      final long updateTime) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLastPosition.acquire();
    int _argIndex = 1;
    // lastPosition goes to last_position and the parameter updateTime goes to last_play_time,
    // following placeholder order in the SQL.
    _stmt.bindLong(_argIndex, lastPosition);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, updateTime);
    _argIndex = 3;
    _stmt.bindString(_argIndex, videoID);
    try {
      __db.beginTransaction();
      try {
        // Affected row count, 0 when no row has this id; is_new is cleared only on rows that
        // match.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateLastPosition.release(_stmt);
    }
  }

  @Override
  public int updatePlayEngin(final String videoID, final int engin) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePlayEngin.acquire();
    int _argIndex = 1;
    // The engine value is stored as an integer with no range check here.
    _stmt.bindLong(_argIndex, engin);
    _argIndex = 2;
    _stmt.bindString(_argIndex, videoID);
    try {
      __db.beginTransaction();
      try {
        // Number of rows changed, 0 if the id is unknown.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdatePlayEngin.release(_stmt);
    }
  }

  @Override
  public int deleteByVideoID(final String videoID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByVideoID.acquire();
    int _argIndex = 1;
    // The id is bound with no null branch, so callers must pass a non-null id.
    _stmt.bindString(_argIndex, videoID);
    try {
      __db.beginTransaction();
      try {
        // Number of rows deleted, so 0 tells the caller that no row had this id.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteByVideoID.release(_stmt);
    }
  }

  @Override
  public List<VideoInfoPo> loadByType(final int type) {
    // Newest first by update_time; rows with equal update_time come back in an order SQLite does
    // not fix.
    final String _sql = "SELECT * FROM video_info WHERE type = ? order by update_time desc ";
    // Borrows a query object sized for one argument; it is handed back by release in the finally
    // block after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, type);
    __db.assertNotSuspendingTransaction();
    // Runs the query outside any explicit transaction and with no cancellation signal; the boolean
    // asks for no copy of the cursor.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once per query rather than per row; a missing
      // column throws here before any row is read.
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
      final int _cursorIndexOfRelativePath = CursorUtil.getColumnIndexOrThrow(_cursor, "relative_path");
      final int _cursorIndexOfThumbUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb_url");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfLastModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modify_time");
      final int _cursorIndexOfMediamime = CursorUtil.getColumnIndexOrThrow(_cursor, "mediamime");
      final int _cursorIndexOfOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "orientation");
      final int _cursorIndexOfExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "extension");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfVideoCodec = CursorUtil.getColumnIndexOrThrow(_cursor, "video_codec");
      final int _cursorIndexOfVideoWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "video_width");
      final int _cursorIndexOfVideoHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "video_height");
      final int _cursorIndexOfVideoBitrate = CursorUtil.getColumnIndexOrThrow(_cursor, "video_bitrate");
      final int _cursorIndexOfVideoFrameRate = CursorUtil.getColumnIndexOrThrow(_cursor, "video_frame_rate");
      final int _cursorIndexOfVideoRotation = CursorUtil.getColumnIndexOrThrow(_cursor, "video_rotation");
      final int _cursorIndexOfAudioTacks = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_tacks");
      final int _cursorIndexOfAudioChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_channel");
      final int _cursorIndexOfAudioSampleRate = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_sample_rate");
      final int _cursorIndexOfAudioCodec = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_codec");
      final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "is_new");
      final int _cursorIndexOfIsHide = CursorUtil.getColumnIndexOrThrow(_cursor, "is_hide");
      final int _cursorIndexOfLastPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "last_position");
      final int _cursorIndexOfLastPlayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_play_time");
      final int _cursorIndexOfPlayCount = CursorUtil.getColumnIndexOrThrow(_cursor, "play_count");
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final int _cursorIndexOfHasRetriever = CursorUtil.getColumnIndexOrThrow(_cursor, "has_retriever");
      final int _cursorIndexOfPlayEngine = CursorUtil.getColumnIndexOrThrow(_cursor, "play_engin");
      final int _cursorIndexOfThumbSource = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb_source");
      // The list is presized to the row count; when no row has this type the loop never runs and
      // an empty list, not null, is returned.
      final List<VideoInfoPo> _result = new ArrayList<VideoInfoPo>(_cursor.getCount());
      // Each row becomes a new VideoInfoPo, so entities in the result are independent of each
      // other and of the cursor.
      while(_cursor.moveToNext()) {
        final VideoInfoPo _item;
        final String _tmpVideoId;
        _tmpVideoId = _cursor.getString(_cursorIndexOfVideoId);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        // video_id and url go through the constructor, the other 32 columns through setters.
        _item = new VideoInfoPo(_tmpVideoId,_tmpUrl);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final String _tmpTitle;
        // Nullable text columns are checked with isNull first so SQL NULL becomes Java null; the
        // non-null columns video_id, url and relative_path are read directly.
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpDisplayName;
        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
          _tmpDisplayName = null;
        } else {
          _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
        }
        _item.setDisplayName(_tmpDisplayName);
        final String _tmpRelativePath;
        _tmpRelativePath = _cursor.getString(_cursorIndexOfRelativePath);
        _item.setRelativePath(_tmpRelativePath);
        final String _tmpThumbUrl;
        if (_cursor.isNull(_cursorIndexOfThumbUrl)) {
          _tmpThumbUrl = null;
        } else {
          _tmpThumbUrl = _cursor.getString(_cursorIndexOfThumbUrl);
        }
        _item.setThumbUrl(_tmpThumbUrl);
        final long _tmpSize;
        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        _item.setSize(_tmpSize);
        final long _tmpDuration;
        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
        _item.setDuration(_tmpDuration);
        final long _tmpLastModifyTime;
        _tmpLastModifyTime = _cursor.getLong(_cursorIndexOfLastModifyTime);
        _item.setLastModifyTime(_tmpLastModifyTime);
        final String _tmpMediamime;
        if (_cursor.isNull(_cursorIndexOfMediamime)) {
          _tmpMediamime = null;
        } else {
          _tmpMediamime = _cursor.getString(_cursorIndexOfMediamime);
        }
        _item.setMediamime(_tmpMediamime);
        final int _tmpOrientation;
        _tmpOrientation = _cursor.getInt(_cursorIndexOfOrientation);
        _item.setOrientation(_tmpOrientation);
        final String _tmpExtension;
        if (_cursor.isNull(_cursorIndexOfExtension)) {
          _tmpExtension = null;
        } else {
          _tmpExtension = _cursor.getString(_cursorIndexOfExtension);
        }
        _item.setExtension(_tmpExtension);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.setUpdateTime(_tmpUpdateTime);
        final String _tmpVideoCodec;
        if (_cursor.isNull(_cursorIndexOfVideoCodec)) {
          _tmpVideoCodec = null;
        } else {
          _tmpVideoCodec = _cursor.getString(_cursorIndexOfVideoCodec);
        }
        _item.setVideoCodec(_tmpVideoCodec);
        final int _tmpVideoWidth;
        _tmpVideoWidth = _cursor.getInt(_cursorIndexOfVideoWidth);
        _item.setVideoWidth(_tmpVideoWidth);
        final int _tmpVideoHeight;
        _tmpVideoHeight = _cursor.getInt(_cursorIndexOfVideoHeight);
        _item.setVideoHeight(_tmpVideoHeight);
        final int _tmpVideoBitrate;
        _tmpVideoBitrate = _cursor.getInt(_cursorIndexOfVideoBitrate);
        _item.setVideoBitrate(_tmpVideoBitrate);
        final float _tmpVideoFrameRate;
        // Read as float to match the entity's type, even though it was bound as a double.
        _tmpVideoFrameRate = _cursor.getFloat(_cursorIndexOfVideoFrameRate);
        _item.setVideoFrameRate(_tmpVideoFrameRate);
        final int _tmpVideoRotation;
        _tmpVideoRotation = _cursor.getInt(_cursorIndexOfVideoRotation);
        _item.setVideoRotation(_tmpVideoRotation);
        final int _tmpAudioTacks;
        _tmpAudioTacks = _cursor.getInt(_cursorIndexOfAudioTacks);
        _item.setAudioTacks(_tmpAudioTacks);
        final int _tmpAudioChannel;
        _tmpAudioChannel = _cursor.getInt(_cursorIndexOfAudioChannel);
        _item.setAudioChannel(_tmpAudioChannel);
        final int _tmpAudioSampleRate;
        _tmpAudioSampleRate = _cursor.getInt(_cursorIndexOfAudioSampleRate);
        _item.setAudioSampleRate(_tmpAudioSampleRate);
        final String _tmpAudioCodec;
        if (_cursor.isNull(_cursorIndexOfAudioCodec)) {
          _tmpAudioCodec = null;
        } else {
          _tmpAudioCodec = _cursor.getString(_cursorIndexOfAudioCodec);
        }
        _item.setAudioCodec(_tmpAudioCodec);
        final boolean _tmpIsNew;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsNew);
        // Any nonzero stored value counts as true; for example a stored 2 reads back as true and
        // is written back as 1 on the next save.
        _tmpIsNew = _tmp != 0;
        _item.setNew(_tmpIsNew);
        final boolean _tmpIsHide;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsHide);
        _tmpIsHide = _tmp_1 != 0;
        _item.setHide(_tmpIsHide);
        final long _tmpLastPosition;
        _tmpLastPosition = _cursor.getLong(_cursorIndexOfLastPosition);
        _item.setLastPosition(_tmpLastPosition);
        final long _tmpLastPlayTime;
        _tmpLastPlayTime = _cursor.getLong(_cursorIndexOfLastPlayTime);
        _item.setLastPlayTime(_tmpLastPlayTime);
        final int _tmpPlayCount;
        _tmpPlayCount = _cursor.getInt(_cursorIndexOfPlayCount);
        _item.setPlayCount(_tmpPlayCount);
        final String _tmpTag;
        if (_cursor.isNull(_cursorIndexOfTag)) {
          _tmpTag = null;
        } else {
          _tmpTag = _cursor.getString(_cursorIndexOfTag);
        }
        _item.setTag(_tmpTag);
        final boolean _tmpHasRetriever;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfHasRetriever);
        _tmpHasRetriever = _tmp_2 != 0;
        _item.setHasRetriever(_tmpHasRetriever);
        final int _tmpPlayEngine;
        _tmpPlayEngine = _cursor.getInt(_cursorIndexOfPlayEngine);
        _item.setPlayEngine(_tmpPlayEngine);
        final int _tmpThumbSource;
        _tmpThumbSource = _cursor.getInt(_cursorIndexOfThumbSource);
        _item.setThumbSource(_tmpThumbSource);
        _result.add(_item);
      }
      // The cursor has been fully read into the list, so the caller holds no open database
      // resource.
      return _result;
    } finally {
      // Close the cursor before returning the query object, and do both even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<VideoInfoPo> loadAll() {
    // Same mapping as loadByType but with no filter, so every row is returned, newest update_time
    // first.
    final String _sql = "SELECT * FROM video_info order by update_time desc ";
    // Zero arguments, so nothing is bound before the query runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
      final int _cursorIndexOfRelativePath = CursorUtil.getColumnIndexOrThrow(_cursor, "relative_path");
      final int _cursorIndexOfThumbUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb_url");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfLastModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modify_time");
      final int _cursorIndexOfMediamime = CursorUtil.getColumnIndexOrThrow(_cursor, "mediamime");
      final int _cursorIndexOfOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "orientation");
      final int _cursorIndexOfExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "extension");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfVideoCodec = CursorUtil.getColumnIndexOrThrow(_cursor, "video_codec");
      final int _cursorIndexOfVideoWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "video_width");
      final int _cursorIndexOfVideoHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "video_height");
      final int _cursorIndexOfVideoBitrate = CursorUtil.getColumnIndexOrThrow(_cursor, "video_bitrate");
      final int _cursorIndexOfVideoFrameRate = CursorUtil.getColumnIndexOrThrow(_cursor, "video_frame_rate");
      final int _cursorIndexOfVideoRotation = CursorUtil.getColumnIndexOrThrow(_cursor, "video_rotation");
      final int _cursorIndexOfAudioTacks = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_tacks");
      final int _cursorIndexOfAudioChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_channel");
      final int _cursorIndexOfAudioSampleRate = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_sample_rate");
      final int _cursorIndexOfAudioCodec = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_codec");
      final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "is_new");
      final int _cursorIndexOfIsHide = CursorUtil.getColumnIndexOrThrow(_cursor, "is_hide");
      final int _cursorIndexOfLastPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "last_position");
      final int _cursorIndexOfLastPlayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_play_time");
      final int _cursorIndexOfPlayCount = CursorUtil.getColumnIndexOrThrow(_cursor, "play_count");
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final int _cursorIndexOfHasRetriever = CursorUtil.getColumnIndexOrThrow(_cursor, "has_retriever");
      final int _cursorIndexOfPlayEngine = CursorUtil.getColumnIndexOrThrow(_cursor, "play_engin");
      final int _cursorIndexOfThumbSource = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb_source");
      // An empty table gives an empty list, not null.
      final List<VideoInfoPo> _result = new ArrayList<VideoInfoPo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final VideoInfoPo _item;
        final String _tmpVideoId;
        _tmpVideoId = _cursor.getString(_cursorIndexOfVideoId);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _item = new VideoInfoPo(_tmpVideoId,_tmpUrl);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpDisplayName;
        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
          _tmpDisplayName = null;
        } else {
          _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
        }
        _item.setDisplayName(_tmpDisplayName);
        final String _tmpRelativePath;
        _tmpRelativePath = _cursor.getString(_cursorIndexOfRelativePath);
        _item.setRelativePath(_tmpRelativePath);
        final String _tmpThumbUrl;
        if (_cursor.isNull(_cursorIndexOfThumbUrl)) {
          _tmpThumbUrl = null;
        } else {
          _tmpThumbUrl = _cursor.getString(_cursorIndexOfThumbUrl);
        }
        _item.setThumbUrl(_tmpThumbUrl);
        final long _tmpSize;
        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        _item.setSize(_tmpSize);
        final long _tmpDuration;
        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
        _item.setDuration(_tmpDuration);
        final long _tmpLastModifyTime;
        _tmpLastModifyTime = _cursor.getLong(_cursorIndexOfLastModifyTime);
        _item.setLastModifyTime(_tmpLastModifyTime);
        final String _tmpMediamime;
        if (_cursor.isNull(_cursorIndexOfMediamime)) {
          _tmpMediamime = null;
        } else {
          _tmpMediamime = _cursor.getString(_cursorIndexOfMediamime);
        }
        _item.setMediamime(_tmpMediamime);
        final int _tmpOrientation;
        _tmpOrientation = _cursor.getInt(_cursorIndexOfOrientation);
        _item.setOrientation(_tmpOrientation);
        final String _tmpExtension;
        if (_cursor.isNull(_cursorIndexOfExtension)) {
          _tmpExtension = null;
        } else {
          _tmpExtension = _cursor.getString(_cursorIndexOfExtension);
        }
        _item.setExtension(_tmpExtension);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.setUpdateTime(_tmpUpdateTime);
        final String _tmpVideoCodec;
        if (_cursor.isNull(_cursorIndexOfVideoCodec)) {
          _tmpVideoCodec = null;
        } else {
          _tmpVideoCodec = _cursor.getString(_cursorIndexOfVideoCodec);
        }
        _item.setVideoCodec(_tmpVideoCodec);
        final int _tmpVideoWidth;
        _tmpVideoWidth = _cursor.getInt(_cursorIndexOfVideoWidth);
        _item.setVideoWidth(_tmpVideoWidth);
        final int _tmpVideoHeight;
        _tmpVideoHeight = _cursor.getInt(_cursorIndexOfVideoHeight);
        _item.setVideoHeight(_tmpVideoHeight);
        final int _tmpVideoBitrate;
        _tmpVideoBitrate = _cursor.getInt(_cursorIndexOfVideoBitrate);
        _item.setVideoBitrate(_tmpVideoBitrate);
        final float _tmpVideoFrameRate;
        _tmpVideoFrameRate = _cursor.getFloat(_cursorIndexOfVideoFrameRate);
        _item.setVideoFrameRate(_tmpVideoFrameRate);
        final int _tmpVideoRotation;
        _tmpVideoRotation = _cursor.getInt(_cursorIndexOfVideoRotation);
        _item.setVideoRotation(_tmpVideoRotation);
        final int _tmpAudioTacks;
        _tmpAudioTacks = _cursor.getInt(_cursorIndexOfAudioTacks);
        _item.setAudioTacks(_tmpAudioTacks);
        final int _tmpAudioChannel;
        _tmpAudioChannel = _cursor.getInt(_cursorIndexOfAudioChannel);
        _item.setAudioChannel(_tmpAudioChannel);
        final int _tmpAudioSampleRate;
        _tmpAudioSampleRate = _cursor.getInt(_cursorIndexOfAudioSampleRate);
        _item.setAudioSampleRate(_tmpAudioSampleRate);
        final String _tmpAudioCodec;
        if (_cursor.isNull(_cursorIndexOfAudioCodec)) {
          _tmpAudioCodec = null;
        } else {
          _tmpAudioCodec = _cursor.getString(_cursorIndexOfAudioCodec);
        }
        _item.setAudioCodec(_tmpAudioCodec);
        final boolean _tmpIsNew;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsNew);
        _tmpIsNew = _tmp != 0;
        _item.setNew(_tmpIsNew);
        final boolean _tmpIsHide;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsHide);
        _tmpIsHide = _tmp_1 != 0;
        _item.setHide(_tmpIsHide);
        final long _tmpLastPosition;
        _tmpLastPosition = _cursor.getLong(_cursorIndexOfLastPosition);
        _item.setLastPosition(_tmpLastPosition);
        final long _tmpLastPlayTime;
        _tmpLastPlayTime = _cursor.getLong(_cursorIndexOfLastPlayTime);
        _item.setLastPlayTime(_tmpLastPlayTime);
        final int _tmpPlayCount;
        _tmpPlayCount = _cursor.getInt(_cursorIndexOfPlayCount);
        _item.setPlayCount(_tmpPlayCount);
        final String _tmpTag;
        if (_cursor.isNull(_cursorIndexOfTag)) {
          _tmpTag = null;
        } else {
          _tmpTag = _cursor.getString(_cursorIndexOfTag);
        }
        _item.setTag(_tmpTag);
        final boolean _tmpHasRetriever;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfHasRetriever);
        _tmpHasRetriever = _tmp_2 != 0;
        _item.setHasRetriever(_tmpHasRetriever);
        final int _tmpPlayEngine;
        _tmpPlayEngine = _cursor.getInt(_cursorIndexOfPlayEngine);
        _item.setPlayEngine(_tmpPlayEngine);
        final int _tmpThumbSource;
        _tmpThumbSource = _cursor.getInt(_cursorIndexOfThumbSource);
        _item.setThumbSource(_tmpThumbSource);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public VideoInfoPo loadByID(final String videoID) {
    // LIMIT 1 keeps at most one row even if several share the id.
    final String _sql = "SELECT * FROM video_info WHERE video_id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound as text with no null branch, so a non-null id is required.
    _statement.bindString(_argIndex, videoID);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
      final int _cursorIndexOfRelativePath = CursorUtil.getColumnIndexOrThrow(_cursor, "relative_path");
      final int _cursorIndexOfThumbUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb_url");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfLastModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modify_time");
      final int _cursorIndexOfMediamime = CursorUtil.getColumnIndexOrThrow(_cursor, "mediamime");
      final int _cursorIndexOfOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "orientation");
      final int _cursorIndexOfExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "extension");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfVideoCodec = CursorUtil.getColumnIndexOrThrow(_cursor, "video_codec");
      final int _cursorIndexOfVideoWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "video_width");
      final int _cursorIndexOfVideoHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "video_height");
      final int _cursorIndexOfVideoBitrate = CursorUtil.getColumnIndexOrThrow(_cursor, "video_bitrate");
      final int _cursorIndexOfVideoFrameRate = CursorUtil.getColumnIndexOrThrow(_cursor, "video_frame_rate");
      final int _cursorIndexOfVideoRotation = CursorUtil.getColumnIndexOrThrow(_cursor, "video_rotation");
      final int _cursorIndexOfAudioTacks = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_tacks");
      final int _cursorIndexOfAudioChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_channel");
      final int _cursorIndexOfAudioSampleRate = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_sample_rate");
      final int _cursorIndexOfAudioCodec = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_codec");
      final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "is_new");
      final int _cursorIndexOfIsHide = CursorUtil.getColumnIndexOrThrow(_cursor, "is_hide");
      final int _cursorIndexOfLastPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "last_position");
      final int _cursorIndexOfLastPlayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_play_time");
      final int _cursorIndexOfPlayCount = CursorUtil.getColumnIndexOrThrow(_cursor, "play_count");
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final int _cursorIndexOfHasRetriever = CursorUtil.getColumnIndexOrThrow(_cursor, "has_retriever");
      final int _cursorIndexOfPlayEngine = CursorUtil.getColumnIndexOrThrow(_cursor, "play_engin");
      final int _cursorIndexOfThumbSource = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb_source");
      final VideoInfoPo _result;
      // moveToFirst is false when no row matched, which sends control to the null branch below.
      if (_cursor.moveToFirst()) {
        final String _tmpVideoId;
        _tmpVideoId = _cursor.getString(_cursorIndexOfVideoId);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _result = new VideoInfoPo(_tmpVideoId,_tmpUrl);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _result.setType(_tmpType);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _result.setTitle(_tmpTitle);
        final String _tmpDisplayName;
        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
          _tmpDisplayName = null;
        } else {
          _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
        }
        _result.setDisplayName(_tmpDisplayName);
        final String _tmpRelativePath;
        _tmpRelativePath = _cursor.getString(_cursorIndexOfRelativePath);
        _result.setRelativePath(_tmpRelativePath);
        final String _tmpThumbUrl;
        if (_cursor.isNull(_cursorIndexOfThumbUrl)) {
          _tmpThumbUrl = null;
        } else {
          _tmpThumbUrl = _cursor.getString(_cursorIndexOfThumbUrl);
        }
        _result.setThumbUrl(_tmpThumbUrl);
        final long _tmpSize;
        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        _result.setSize(_tmpSize);
        final long _tmpDuration;
        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
        _result.setDuration(_tmpDuration);
        final long _tmpLastModifyTime;
        _tmpLastModifyTime = _cursor.getLong(_cursorIndexOfLastModifyTime);
        _result.setLastModifyTime(_tmpLastModifyTime);
        final String _tmpMediamime;
        if (_cursor.isNull(_cursorIndexOfMediamime)) {
          _tmpMediamime = null;
        } else {
          _tmpMediamime = _cursor.getString(_cursorIndexOfMediamime);
        }
        _result.setMediamime(_tmpMediamime);
        final int _tmpOrientation;
        _tmpOrientation = _cursor.getInt(_cursorIndexOfOrientation);
        _result.setOrientation(_tmpOrientation);
        final String _tmpExtension;
        if (_cursor.isNull(_cursorIndexOfExtension)) {
          _tmpExtension = null;
        } else {
          _tmpExtension = _cursor.getString(_cursorIndexOfExtension);
        }
        _result.setExtension(_tmpExtension);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _result.setCreateTime(_tmpCreateTime);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _result.setUpdateTime(_tmpUpdateTime);
        final String _tmpVideoCodec;
        if (_cursor.isNull(_cursorIndexOfVideoCodec)) {
          _tmpVideoCodec = null;
        } else {
          _tmpVideoCodec = _cursor.getString(_cursorIndexOfVideoCodec);
        }
        _result.setVideoCodec(_tmpVideoCodec);
        final int _tmpVideoWidth;
        _tmpVideoWidth = _cursor.getInt(_cursorIndexOfVideoWidth);
        _result.setVideoWidth(_tmpVideoWidth);
        final int _tmpVideoHeight;
        _tmpVideoHeight = _cursor.getInt(_cursorIndexOfVideoHeight);
        _result.setVideoHeight(_tmpVideoHeight);
        final int _tmpVideoBitrate;
        _tmpVideoBitrate = _cursor.getInt(_cursorIndexOfVideoBitrate);
        _result.setVideoBitrate(_tmpVideoBitrate);
        final float _tmpVideoFrameRate;
        _tmpVideoFrameRate = _cursor.getFloat(_cursorIndexOfVideoFrameRate);
        _result.setVideoFrameRate(_tmpVideoFrameRate);
        final int _tmpVideoRotation;
        _tmpVideoRotation = _cursor.getInt(_cursorIndexOfVideoRotation);
        _result.setVideoRotation(_tmpVideoRotation);
        final int _tmpAudioTacks;
        _tmpAudioTacks = _cursor.getInt(_cursorIndexOfAudioTacks);
        _result.setAudioTacks(_tmpAudioTacks);
        final int _tmpAudioChannel;
        _tmpAudioChannel = _cursor.getInt(_cursorIndexOfAudioChannel);
        _result.setAudioChannel(_tmpAudioChannel);
        final int _tmpAudioSampleRate;
        _tmpAudioSampleRate = _cursor.getInt(_cursorIndexOfAudioSampleRate);
        _result.setAudioSampleRate(_tmpAudioSampleRate);
        final String _tmpAudioCodec;
        if (_cursor.isNull(_cursorIndexOfAudioCodec)) {
          _tmpAudioCodec = null;
        } else {
          _tmpAudioCodec = _cursor.getString(_cursorIndexOfAudioCodec);
        }
        _result.setAudioCodec(_tmpAudioCodec);
        final boolean _tmpIsNew;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsNew);
        _tmpIsNew = _tmp != 0;
        _result.setNew(_tmpIsNew);
        final boolean _tmpIsHide;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsHide);
        _tmpIsHide = _tmp_1 != 0;
        _result.setHide(_tmpIsHide);
        final long _tmpLastPosition;
        _tmpLastPosition = _cursor.getLong(_cursorIndexOfLastPosition);
        _result.setLastPosition(_tmpLastPosition);
        final long _tmpLastPlayTime;
        _tmpLastPlayTime = _cursor.getLong(_cursorIndexOfLastPlayTime);
        _result.setLastPlayTime(_tmpLastPlayTime);
        final int _tmpPlayCount;
        _tmpPlayCount = _cursor.getInt(_cursorIndexOfPlayCount);
        _result.setPlayCount(_tmpPlayCount);
        final String _tmpTag;
        if (_cursor.isNull(_cursorIndexOfTag)) {
          _tmpTag = null;
        } else {
          _tmpTag = _cursor.getString(_cursorIndexOfTag);
        }
        _result.setTag(_tmpTag);
        final boolean _tmpHasRetriever;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfHasRetriever);
        _tmpHasRetriever = _tmp_2 != 0;
        _result.setHasRetriever(_tmpHasRetriever);
        final int _tmpPlayEngine;
        _tmpPlayEngine = _cursor.getInt(_cursorIndexOfPlayEngine);
        _result.setPlayEngine(_tmpPlayEngine);
        final int _tmpThumbSource;
        _tmpThumbSource = _cursor.getInt(_cursorIndexOfThumbSource);
        _result.setThumbSource(_tmpThumbSource);
      } else {
        // Callers must expect null for an unknown id; no exception is thrown for a missing row.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void batchDeleteByIds(final List<String> videoIds) {
    __db.assertNotSuspendingTransaction();
    // The SQL is built per call because the IN list needs one placeholder per id.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM video_info WHERE video_id in (");
    final int _inputSize = videoIds.size();
    // Appends comma-separated question marks; for three ids the text becomes DELETE FROM
    // video_info WHERE video_id in (?,?,?), and for an empty list nothing is appended.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The statement is compiled fresh each time and not taken from a pool, since its text changes
    // with the list size.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Placeholders are numbered from 1 in list order; duplicate ids are bound twice and simply
    // match the same row.
    for (String _item : videoIds) {
      _stmt.bindString(_argIndex, _item);
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      // The deleted row count is discarded, so callers cannot tell how many ids existed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * No type converters are needed because every column maps to a string, integer, float or boolean
   * handled directly above.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
