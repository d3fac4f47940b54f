/*
 * Maps PlayListPo objects to and from rows of the play_list table through a RoomDatabase, as the
 * concrete PlayListDao. The constructor builds one insertion adapter, one whole-row update adapter
 * and five reusable SQL statements. Each write method binds its arguments, runs the statement
 * inside a transaction on __db and returns the affected row count. The two reads rebuild entities
 * column by column, turning video_list text back into a list through Converters and the is_new
 * integer back into a boolean. Every public method first checks that it is not running inside a
 * suspending Room transaction, because all of them block.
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

import com.dorritro.client.db.converter.Converters;
import com.dorritro.client.model.entity.PlayListPo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PlayListDao_Impl extends PlayListDao {
  // The database that owns every statement and transaction here; all adapters and shared
  // statements below are constructed against it.
  private final RoomDatabase __db;

  // Writes all twelve play_list columns with INSERT OR REPLACE, so inserting an entity whose
  // group_id already exists overwrites that row instead of failing.
  private final EntityInsertionAdapter<PlayListPo> __insertionAdapterOfPlayListPo;

  // Rewrites every column of the row whose group_id matches, binding the key a second time for the
  // WHERE clause.
  private final EntityDeletionOrUpdateAdapter<PlayListPo> __updateAdapterOfPlayListPo;

  // Shared statements are compiled once and handed out by acquire; each use must end with release,
  // which every method below does in a finally block.
  private final SharedSQLiteStatement __updatePlayListItemStatement;

  private final SharedSQLiteStatement __updatePlayListItemWithoutThumbStatement;

  private final SharedSQLiteStatement __updateTitleStatement;

  private final SharedSQLiteStatement __deleteByIdStatement;

  private final SharedSQLiteStatement __updateLastPlayIndexStatement;

  public PlayListDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPlayListPo = new EntityInsertionAdapter<PlayListPo>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `play_list` (`group_id`,`title`,`relative_path`,`thumb_url`,`video_list`,`video_count`,`last_play_index`,`last_play_time`,`create_time`,`update_time`,`is_new`,`tag`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final PlayListPo entity) {
        // group_id and relative_path are bound with no null branch, while title, thumb_url,
        // video_list and tag store SQL NULL when the entity value is null.
        statement.bindString(1, entity.getGroupID());
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTitle());
        }
        statement.bindString(3, entity.getRelativePath());
        if (entity.getThumbUrl() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getThumbUrl());
        }
        // The video list lives in one text column: Converters.fromList serialises it, and a null
        // result is stored as NULL, which load later hands back to Converters.toList.
        final String _tmp = Converters.INSTANCE.fromList(entity.getVideoList());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp);
        }
        statement.bindLong(6, entity.getVideoCount());
        statement.bindLong(7, entity.getLastPlayIndex());
        statement.bindLong(8, entity.getLastPlayTime());
        statement.bindLong(9, entity.getCreateTime());
        statement.bindLong(10, entity.getUpdateTime());
        // SQLite has no boolean type, so is_new is written as 1 for true and 0 for false; the
        // readers treat any non-zero value as true.
        final int _tmp_1 = entity.isNew() ? 1 : 0;
        statement.bindLong(11, _tmp_1);
        if (entity.getTag() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getTag());
        }
      }
    };
    this.__updateAdapterOfPlayListPo = new EntityDeletionOrUpdateAdapter<PlayListPo>(__db) {
      @Override
      protected String createQuery() {
        // OR ABORT makes a constraint conflict abort this statement and throw, rather than
        // replacing or skipping a row as the insert does.
        return "UPDATE OR ABORT `play_list` SET `group_id` = ?,`title` = ?,`relative_path` = ?,`thumb_url` = ?,`video_list` = ?,`video_count` = ?,`last_play_index` = ?,`last_play_time` = ?,`create_time` = ?,`update_time` = ?,`is_new` = ?,`tag` = ? WHERE `group_id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final PlayListPo entity) {
        statement.bindString(1, entity.getGroupID());
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTitle());
        }
        statement.bindString(3, entity.getRelativePath());
        if (entity.getThumbUrl() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getThumbUrl());
        }
        final String _tmp = Converters.INSTANCE.fromList(entity.getVideoList());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp);
        }
        statement.bindLong(6, entity.getVideoCount());
        statement.bindLong(7, entity.getLastPlayIndex());
        statement.bindLong(8, entity.getLastPlayTime());
        statement.bindLong(9, entity.getCreateTime());
        statement.bindLong(10, entity.getUpdateTime());
        final int _tmp_1 = entity.isNew() ? 1 : 0;
        statement.bindLong(11, _tmp_1);
        if (entity.getTag() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getTag());
        }
        // Index 13 fills the WHERE group_id placeholder; because column 1 receives the same id,
        // this update can never move a row to a different key.
        statement.bindString(13, entity.getGroupID());
      }
    };
    this.__updatePlayListItemStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Takes video_list as an already serialised string and sets video_count separately;
        // nothing here derives the count from the items, so callers keep the two consistent.
        final String _query = "UPDATE play_list SET video_list = ?, video_count =?, thumb_url =? WHERE group_id = ?";
        return _query;
      }
    };
    this.__updatePlayListItemWithoutThumbStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same as the statement above but leaves thumb_url unchanged.
        final String _query = "UPDATE play_list SET video_list = ?, video_count =? WHERE group_id = ?";
        return _query;
      }
    };
    this.__updateTitleStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE play_list SET title = ? WHERE group_id = ?";
        return _query;
      }
    };
    this.__deleteByIdStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM play_list WHERE group_id = ?";
        return _query;
      }
    };
    this.__updateLastPlayIndexStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Besides storing the play position and time, this always resets is_new to 0.
        final String _query = "UPDATE play_list SET last_play_index = ?, is_new = 0, last_play_time =? WHERE group_id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final PlayListPo... playLists) {
    // Throws if the current thread is inside a suspending Room transaction, where this blocking
    // call may not run.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All entities in the varargs go into one transaction; if any insert throws,
      // setTransactionSuccessful is skipped and endTransaction rolls back the whole batch.
      __insertionAdapterOfPlayListPo.insert(playLists);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final PlayListPo... playList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the update once per entity and sums the affected rows, e.g. three
      // entities where one group_id is absent from the table returns 2.
      int _result = __updateAdapterOfPlayListPo.handleMultiple(playList);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updatePlayListItem(final String groupID, final String items, final int count,
      final String thumbUrl) {
    __db.assertNotSuspendingTransaction();
    // Placeholders are bound in SQL order: items, count, thumbUrl, then groupID for the WHERE
    // clause.
    final SupportSQLiteStatement _stmt = __updatePlayListItemStatement.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, items);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, count);
    _argIndex = 3;
    _stmt.bindString(_argIndex, thumbUrl);
    _argIndex = 4;
    _stmt.bindString(_argIndex, groupID);
    try {
      __db.beginTransaction();
      try {
        // group_id is matched by equality, so a result of 0 means no play list has that id.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      // The outer finally returns the statement to its shared slot even when the update or the
      // transaction throws.
      __updatePlayListItemStatement.release(_stmt);
    }
  }

  @Override
  public int updatePlayListItem(final String groupID, final String items, final int count) {
    __db.assertNotSuspendingTransaction();
    // Three placeholders here: items, count, then groupID; thumb_url keeps its stored value.
    final SupportSQLiteStatement _stmt = __updatePlayListItemWithoutThumbStatement.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, items);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, count);
    _argIndex = 3;
    _stmt.bindString(_argIndex, groupID);
    try {
      __db.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __updatePlayListItemWithoutThumbStatement.release(_stmt);
    }
  }

  @Override
  public int updateTitle(final String groupID, final String title) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __updateTitleStatement.acquire();
    int _argIndex = 1;
    // title is the only nullable argument in this method; null is stored as SQL NULL, just as the
    // entity adapters store a null title.
    if (title == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, title);
    }
    _argIndex = 2;
    _stmt.bindString(_argIndex, groupID);
    try {
      __db.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __updateTitleStatement.release(_stmt);
    }
  }

  @Override
  public int deleteById(final String groupID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __deleteByIdStatement.acquire();
    int _argIndex = 1;
    // The single placeholder is the key; the returned count is 0 when no row matched.
    _stmt.bindString(_argIndex, groupID);
    try {
      __db.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __deleteByIdStatement.release(_stmt);
    }
  }

  @Override
  public int updateLastPlayIndex(final String groupID, final long lastPlayIndex,
      final long updateTime) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __updateLastPlayIndexStatement.acquire();
    int _argIndex = 1;
    // The updateTime argument fills the last_play_time placeholder; the update_time column is not
    // touched, so this call does not change the order loadAll returns.
    _stmt.bindLong(_argIndex, lastPlayIndex);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, updateTime);
    _argIndex = 3;
    _stmt.bindString(_argIndex, groupID);
    try {
      __db.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __updateLastPlayIndexStatement.release(_stmt);
    }
  }

  @Override
  public PlayListPo load(final String groupID) {
    // limit 1 caps the result at one row, so the cursor holds either that row or nothing.
    final String _sql = "SELECT * FROM play_list WHERE group_id = ? limit 1 ";
    // Takes a pooled query with one argument slot; release in the finally block returns it to the
    // pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, groupID);
    __db.assertNotSuspendingTransaction();
    // The query runs without copying the cursor and without a cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name, so the column order of SELECT * does not matter; a missing
      // column makes getColumnIndexOrThrow throw instead of reading the wrong field.
      final int _cursorIndexOfGroupID = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfRelativePath = CursorUtil.getColumnIndexOrThrow(_cursor, "relative_path");
      final int _cursorIndexOfThumbUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb_url");
      final int _cursorIndexOfVideoList = CursorUtil.getColumnIndexOrThrow(_cursor, "video_list");
      final int _cursorIndexOfVideoCount = CursorUtil.getColumnIndexOrThrow(_cursor, "video_count");
      final int _cursorIndexOfLastPlayIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "last_play_index");
      final int _cursorIndexOfLastPlayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_play_time");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "is_new");
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final PlayListPo _result;
      // No matching row falls through to the else branch, so callers receive null rather than an
      // exception.
      if(_cursor.moveToFirst()) {
        final String _tmpGroupID;
        _tmpGroupID = _cursor.getString(_cursorIndexOfGroupID);
        // group_id is passed to the constructor; every other column is applied through setters.
        _result = new PlayListPo(_tmpGroupID);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _result.setTitle(_tmpTitle);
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
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfVideoList)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfVideoList);
        }
        // A NULL video_list reaches Converters.toList as null, mirroring how fromList's null
        // result was stored.
        _result.setVideoList(Converters.INSTANCE.toList(_tmp));
        final int _tmpVideoCount;
        _tmpVideoCount = _cursor.getInt(_cursorIndexOfVideoCount);
        _result.setVideoCount(_tmpVideoCount);
        final int _tmpLastPlayIndex;
        _tmpLastPlayIndex = _cursor.getInt(_cursorIndexOfLastPlayIndex);
        _result.setLastPlayIndex(_tmpLastPlayIndex);
        final long _tmpLastPlayTime;
        _tmpLastPlayTime = _cursor.getLong(_cursorIndexOfLastPlayTime);
        _result.setLastPlayTime(_tmpLastPlayTime);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _result.setCreateTime(_tmpCreateTime);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _result.setUpdateTime(_tmpUpdateTime);
        final boolean _tmpIsNew;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsNew);
        // A stored 1 becomes true and a stored 0 becomes false.
        _tmpIsNew = _tmp_1 != 0;
        _result.setNew(_tmpIsNew);
        final String _tmpTag;
        if (_cursor.isNull(_cursorIndexOfTag)) {
          _tmpTag = null;
        } else {
          _tmpTag = _cursor.getString(_cursorIndexOfTag);
        }
        _result.setTag(_tmpTag);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query object goes back to the pool, on both the found and
      // not-found paths.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PlayListPo> loadAll() {
    // Rows come back newest update_time first; rows with equal update_time have no defined
    // relative order.
    final String _sql = "SELECT * FROM play_list  order by update_time desc ";
    // No arguments, so the pooled query is acquired with zero slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfGroupID = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfRelativePath = CursorUtil.getColumnIndexOrThrow(_cursor, "relative_path");
      final int _cursorIndexOfThumbUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb_url");
      final int _cursorIndexOfVideoList = CursorUtil.getColumnIndexOrThrow(_cursor, "video_list");
      final int _cursorIndexOfVideoCount = CursorUtil.getColumnIndexOrThrow(_cursor, "video_count");
      final int _cursorIndexOfLastPlayIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "last_play_index");
      final int _cursorIndexOfLastPlayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_play_time");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "is_new");
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      // Sized to the row count up front; an empty table yields an empty list, never null.
      final List<PlayListPo> _result = new ArrayList<PlayListPo>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row exactly once.
      while(_cursor.moveToNext()) {
        final PlayListPo _item;
        final String _tmpGroupID;
        _tmpGroupID = _cursor.getString(_cursorIndexOfGroupID);
        _item = new PlayListPo(_tmpGroupID);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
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
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfVideoList)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfVideoList);
        }
        _item.setVideoList(Converters.INSTANCE.toList(_tmp));
        final int _tmpVideoCount;
        _tmpVideoCount = _cursor.getInt(_cursorIndexOfVideoCount);
        _item.setVideoCount(_tmpVideoCount);
        final int _tmpLastPlayIndex;
        _tmpLastPlayIndex = _cursor.getInt(_cursorIndexOfLastPlayIndex);
        _item.setLastPlayIndex(_tmpLastPlayIndex);
        final long _tmpLastPlayTime;
        _tmpLastPlayTime = _cursor.getLong(_cursorIndexOfLastPlayTime);
        _item.setLastPlayTime(_tmpLastPlayTime);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.setUpdateTime(_tmpUpdateTime);
        final boolean _tmpIsNew;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsNew);
        _tmpIsNew = _tmp_1 != 0;
        _item.setNew(_tmpIsNew);
        final String _tmpTag;
        if (_cursor.isNull(_cursorIndexOfTag)) {
          _tmpTag = null;
        } else {
          _tmpTag = _cursor.getString(_cursorIndexOfTag);
        }
        // Same column handling as load, with each rebuilt entity appended in cursor order.
        _item.setTag(_tmpTag);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int batchDeleteByIds(final List<String> groupIDs) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Builds one placeholder per id, e.g. ["a","b","c"] gives DELETE FROM play_list WHERE group_id
    // in (?,?,?). Because the SQL text changes with the list size, the statement is compiled here
    // for each call rather than kept as a shared statement.
    _stringBuilder.append("DELETE FROM play_list WHERE group_id in (");
    final int _inputSize = groupIDs.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Ids are bound to placeholders 1 to n in the list's iteration order.
    for (String _item : groupIDs) {
      _stmt.bindString(_argIndex, _item);
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      // Returns the number of rows deleted; duplicate ids match the same row, so the result counts
      // distinct existing ids, e.g. ["a","a","z"] with only "a" stored returns 1.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Lists no converter classes for Room to supply at run time; the result is the immutable empty
  // list.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
