/*
 * Maps VideoInfo objects to rows of the VIDEO_INFO SQLite table for greenDAO. Static helpers
 * create and drop the table, the bind methods write an entity's 25 fields into a statement, and
 * the read methods rebuild an entity or its key from a cursor row. The base AbstractDao is used
 * without type parameters, so its hooks receive Object and each override casts to VideoInfo before
 * delegating to a typed helper. Four things share one column order: the CREATE statement, the
 * 1-based bind indices, the 0-based cursor offsets and the Property ordinals, so adding or moving
 * a column means changing all four.
 */
package com.dorritro.core.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dorritro.core.localvideo.bean.VideoInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

public class VideoInfoDao extends AbstractDao {

    /**
     * Table name; it matches the quoted name used in the CREATE and DROP statements.
     */
    public static final String TABLENAME = "VIDEO_INFO";

    /**
     * Both arguments go straight to AbstractDao; the class holds no instance fields of its own.
     */
    public VideoInfoDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is INTEGER PRIMARY KEY, so SQLite gives it a new rowid when a row is inserted with
        // NULL there. Only _id, IMAGE_URL, MEDIAMIME, VIDEO_CODEC and AUDIO_CODEC accept NULL,
        // matching the fields the bind methods may leave unbound. The three booleans are kept as
        // INTEGER 0 or 1.
        db.execSQL("CREATE TABLE " + constraint + "\"VIDEO_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"PATH\" TEXT NOT NULL ," + // 1: path
                "\"NAME\" TEXT NOT NULL ," + // 2: name
                "\"ABS_PATH\" TEXT NOT NULL ," + // 3: absPath
                "\"IMAGE_URL\" TEXT," + // 4: imageUrl
                "\"SIZE\" INTEGER NOT NULL ," + // 5: size
                "\"LAST_MODIFY_TIME\" INTEGER NOT NULL ," + // 6: lastModifyTime
                "\"MEDIAMIME\" TEXT," + // 7: mediamime
                "\"DURATION\" INTEGER NOT NULL ," + // 8: duration
                "\"VIDEO_CODEC\" TEXT," + // 9: videoCodec
                "\"VIDEO_WIDTH\" INTEGER NOT NULL ," + // 10: videoWidth
                "\"VIDEO_HEIGHT\" INTEGER NOT NULL ," + // 11: videoHeight
                "\"VIDEO_BITRATE\" INTEGER NOT NULL ," + // 12: videoBitrate
                "\"VIDEO_FRAMERATE\" INTEGER NOT NULL ," + // 13: videoFramerate
                "\"AUDIO_TACKS\" INTEGER NOT NULL ," + // 14: audioTacks
                "\"AUDIO_CHANNLES\" INTEGER NOT NULL ," + // 15: audioChannles
                "\"AUDIO_SAMPLE_RATE\" INTEGER NOT NULL ," + // 16: audioSampleRate
                "\"AUDIO_CODEC\" TEXT," + // 17: audioCodec
                "\"IS_HIDE\" INTEGER NOT NULL ," + // 18: isHide
                "\"CUSTOM\" INTEGER NOT NULL ," + // 19: custom
                "\"LAST_POSITION\" INTEGER NOT NULL ," + // 20: lastPosition
                "\"THUMB_ROTATION\" INTEGER NOT NULL ," + // 21: thumbRotation
                "\"LAST_PLAY_TIME\" INTEGER NOT NULL ," + // 22: lastPlayTime
                "\"PLAY_COUNT\" INTEGER NOT NULL ," + // 23: playCount
                "\"HOT\" INTEGER NOT NULL );"); // 24: hot
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL raise an SQL error
        // instead of skipping.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VIDEO_INFO\"";
        db.execSQL(sql);
    }


    /**
     * Reads the key from the first column of the entity's block; a NULL _id yields null so an
     * absent key is never mistaken for a number.
     */
    public Long readKeyValue(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Returns null both for a null entity and for an entity whose id is unset.
     */
    public Long getKeyValue(VideoInfo entity) {
        return entity != null ? entity.getId() : null;
    }

    /**
     * Writes the rowid SQLite assigned back into the entity and returns it boxed; an insert that
     * gets rowid 42 leaves entity.getId() equal to 42.
     */
    protected final Long setKeyValue(VideoInfo entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Object getKey(Object entity) {
        return getKeyValue((VideoInfo) entity);
    }

    /**
     * After an insert the base class hands the new rowid here, so the in-memory entity carries the
     * same key as its row.
     */
    @Override
    protected Object updateKeyAfterInsert(Object entity, long rowId) {
        return setKeyValue((VideoInfo) entity, rowId);
    }


    /**
     * Fills an Android SQLiteStatement in column order. clearBindings must come first because the
     * statement is reused: a nullable field skipped below would otherwise keep the previous
     * entity's value instead of being read as NULL. path, name and absPath are bound with no null
     * check, so they must be non-null, since bindString rejects null and the columns are NOT NULL.
     */
    protected final void bindEntity(SQLiteStatement stmt, VideoInfo entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves slot 1 as NULL, so SQLite picks the key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getPath());
        stmt.bindString(3, entity.getName());
        stmt.bindString(4, entity.getAbsPath());

        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(5, imageUrl);
        }
        stmt.bindLong(6, entity.getSize());
        stmt.bindLong(7, entity.getLastModifyTime());

        String mediamime = entity.getMediamime();
        if (mediamime != null) {
            stmt.bindString(8, mediamime);
        }
        stmt.bindLong(9, entity.getDuration());

        String videoCodec = entity.getVideoCodec();
        if (videoCodec != null) {
            stmt.bindString(10, videoCodec);
        }
        stmt.bindLong(11, entity.getVideoWidth());
        stmt.bindLong(12, entity.getVideoHeight());
        stmt.bindLong(13, entity.getVideoBitrate());
        stmt.bindLong(14, entity.getVideoFramerate());
        stmt.bindLong(15, entity.getAudioTacks());
        stmt.bindLong(16, entity.getAudioChannles());
        stmt.bindLong(17, entity.getAudioSampleRate());

        String audioCodec = entity.getAudioCodec();
        if (audioCodec != null) {
            stmt.bindString(18, audioCodec);
        }
        // Booleans become 1 or 0 for the INTEGER columns; readEntityValue turns any non-zero value
        // back into true.
        stmt.bindLong(19, entity.getIsHide() ? 1L : 0L);
        stmt.bindLong(20, entity.getCustom() ? 1L : 0L);
        stmt.bindLong(21, entity.getLastPosition());
        stmt.bindLong(22, entity.getThumbRotation());
        stmt.bindLong(23, entity.getLastPlayTime());
        stmt.bindLong(24, entity.getPlayCount());
        stmt.bindLong(25, entity.getHot() ? 1L : 0L);

    }

    /**
     * The base class calls this overload with a raw Android SQLiteStatement; any object that is
     * not a VideoInfo makes the cast throw ClassCastException.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, Object entity) {
        bindEntity(stmt, (VideoInfo) entity);
    }

    /**
     * Same bindings as bindEntity but on greenDAO's DatabaseStatement wrapper. The two must keep
     * identical indices and null checks, or rows written through one statement type would differ
     * from rows written through the other.
     */
    protected final void bindEntityDb(DatabaseStatement stmt, VideoInfo entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getPath());
        stmt.bindString(3, entity.getName());
        stmt.bindString(4, entity.getAbsPath());

        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(5, imageUrl);
        }
        stmt.bindLong(6, entity.getSize());
        stmt.bindLong(7, entity.getLastModifyTime());

        String mediamime = entity.getMediamime();
        if (mediamime != null) {
            stmt.bindString(8, mediamime);
        }
        stmt.bindLong(9, entity.getDuration());

        String videoCodec = entity.getVideoCodec();
        if (videoCodec != null) {
            stmt.bindString(10, videoCodec);
        }
        stmt.bindLong(11, entity.getVideoWidth());
        stmt.bindLong(12, entity.getVideoHeight());
        stmt.bindLong(13, entity.getVideoBitrate());
        stmt.bindLong(14, entity.getVideoFramerate());
        stmt.bindLong(15, entity.getAudioTacks());
        stmt.bindLong(16, entity.getAudioChannles());
        stmt.bindLong(17, entity.getAudioSampleRate());

        String audioCodec = entity.getAudioCodec();
        if (audioCodec != null) {
            stmt.bindString(18, audioCodec);
        }
        stmt.bindLong(19, entity.getIsHide() ? 1L : 0L);
        stmt.bindLong(20, entity.getCustom() ? 1L : 0L);
        stmt.bindLong(21, entity.getLastPosition());
        stmt.bindLong(22, entity.getThumbRotation());
        stmt.bindLong(23, entity.getLastPlayTime());
        stmt.bindLong(24, entity.getPlayCount());
        stmt.bindLong(25, entity.getHot() ? 1L : 0L);

    }

    @Override
    protected void bindValues(DatabaseStatement stmt, Object entity) {
        bindEntityDb(stmt, (VideoInfo) entity);
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Builds a VideoInfo from the 25 columns that start at offset, so the same code works when the
     * entity's columns follow other columns in a joined cursor. With offset 3, path comes from
     * cursor column 4 and hot from column 27. Only the five nullable columns are checked with
     * isNull; the rest are read directly, which their NOT NULL constraints allow.
     */
    public VideoInfo readEntityValue(Cursor cursor, int offset) {
        // Arguments are positional, so their order must match the VideoInfo constructor's
        // parameter list exactly.
        VideoInfo entity = new VideoInfo(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getString(offset + 1), // path
                cursor.getString(offset + 2), // name
                cursor.getString(offset + 3), // absPath
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // imageUrl
                cursor.getLong(offset + 5), // size
                cursor.getLong(offset + 6), // lastModifyTime
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // mediamime
                cursor.getLong(offset + 8), // duration
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // videoCodec
                cursor.getInt(offset + 10), // videoWidth
                cursor.getInt(offset + 11), // videoHeight
                cursor.getInt(offset + 12), // videoBitrate
                cursor.getInt(offset + 13), // videoFramerate
                cursor.getInt(offset + 14), // audioTacks
                cursor.getInt(offset + 15), // audioChannles
                cursor.getInt(offset + 16), // audioSampleRate
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // audioCodec
                cursor.getShort(offset + 18) != 0, // isHide
                cursor.getShort(offset + 19) != 0, // custom
                cursor.getLong(offset + 20), // lastPosition
                cursor.getInt(offset + 21), // thumbRotation
                cursor.getLong(offset + 22), // lastPlayTime
                cursor.getInt(offset + 23), // playCount
                cursor.getShort(offset + 24) != 0 // hot
        );
        return entity;
    }

    /**
     * readKey and readEntity are the untyped entry points used by the base class; both pass the
     * offset through unchanged to the typed readers.
     */
    @Override
    public Object readKey(Cursor cursor, int offset) {
        return readKeyValue(cursor, offset);
    }

    @Override
    public Object readEntity(Cursor cursor, int offset) {
        return readEntityValue(cursor, offset);
    }

    /**
     * Column descriptors for building queries. Each ordinal equals the column's cursor offset and
     * its bind index minus one, and each Java type matches the entity field. Only id is flagged as
     * the primary key, under the column name _id.
     */
    public static class Properties {
        public final static Property id = new Property(0,
                Long.class, "id", true, "_id");
        public final static Property path = new Property(1,
                String.class, "path", false, "PATH");
        public final static Property name = new Property(2,
                String.class, "name", false, "NAME");
        public final static Property absPath = new Property(3,
                String.class, "absPath", false, "ABS_PATH");
        public final static Property imageUrl = new Property(4,
                String.class, "imageUrl", false, "IMAGE_URL");
        public final static Property size = new Property(5,
                long.class, "size", false, "SIZE");
        public final static Property lastModifyTime = new Property(6,
                long.class, "lastModifyTime", false, "LAST_MODIFY_TIME");
        public final static Property mediamime = new Property(7,
                String.class, "mediamime", false, "MEDIAMIME");
        public final static Property duration = new Property(8,
                long.class, "duration", false, "DURATION");
        public final static Property videoCodec = new Property(9,
                String.class, "videoCodec", false, "VIDEO_CODEC");
        public final static Property videoWidth = new Property(10,
                int.class, "videoWidth", false, "VIDEO_WIDTH");
        public final static Property videoHeight = new Property(11,
                int.class, "videoHeight", false, "VIDEO_HEIGHT");
        public final static Property videoBitrate = new Property(12,
                int.class, "videoBitrate", false, "VIDEO_BITRATE");
        public final static Property videoFramerate = new Property(13,
                int.class, "videoFramerate", false, "VIDEO_FRAMERATE");
        public final static Property audioTacks = new Property(14,
                int.class, "audioTacks", false, "AUDIO_TACKS");
        public final static Property audioChannles = new Property(15,
                int.class, "audioChannles", false, "AUDIO_CHANNLES");
        public final static Property audioSampleRate = new Property(16,
                int.class, "audioSampleRate", false, "AUDIO_SAMPLE_RATE");
        public final static Property audioCodec = new Property(17,
                String.class, "audioCodec", false, "AUDIO_CODEC");
        /**
         * isHide, custom and hot are declared boolean, while the table stores them as the 0 or 1
         * written by the bind methods.
         */
        public final static Property isHide = new Property(18,
                boolean.class, "isHide", false, "IS_HIDE");
        public final static Property custom = new Property(19,
                boolean.class, "custom", false, "CUSTOM");
        public final static Property lastPosition = new Property(20,
                long.class, "lastPosition", false, "LAST_POSITION");
        public final static Property thumbRotation = new Property(21,
                int.class, "thumbRotation", false, "THUMB_ROTATION");
        public final static Property lastPlayTime = new Property(22,
                long.class, "lastPlayTime", false, "LAST_PLAY_TIME");
        public final static Property playCount = new Property(23,
                int.class, "playCount", false, "PLAY_COUNT");
        public final static Property hot = new Property(24,
                boolean.class, "hot", false, "HOT");
    }


}
