package com.dorritro.client.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.dorritro.client.model.entity.PlayListPo

/**
 * Update queries return the number of rows changed, 0 when no row has that groupID. REPLACE on
 * insert overwrites a row with a clashing key. Table names playlist and PlayList refer to the same
 * table, as SQLite ignores their case. updateLastPlayIndex stamps the call time unless given one;
 * an empty list to batchDeleteByIds deletes nothing.
 */
@Dao
abstract class PlayListDao {

    // 插入历史观看数据
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(vararg playLists: PlayListPo)

    // 查找历史观看
    @Query("select * from playlist")
    abstract fun loadAll(): List<PlayListPo>

    // 查找历史观看
    @Query("select * from playlist where groupID == :groupID")
    abstract fun load(groupID: String): PlayListPo?

    // 更新播放列表信息
    @Update(onConflict = OnConflictStrategy.REPLACE)
    abstract fun update(vararg playList: PlayListPo): Int

    // 更新播放列表标题
    @Query("update PlayList set groupTitle = :title where groupID = :groupID")
    abstract fun updateTitle(groupID: String, title: String): Int

    // 更新最近播放视频
    @Query("update PlayList set lastPlayIndex = :lastPlayIndex , updateTime = :updateTime where groupID = :groupID")
    abstract fun updateLastPlayIndex(groupID: String, lastPlayIndex: Long, updateTime: Long = System.currentTimeMillis()): Int

    // 更新目录内容、视频数量
    @Query("update PlayList set groupItems = :items , videoCount = :count where groupID = :groupID")
    abstract fun updatePlayListItem(groupID: String, items: String, count: Int): Int

    // 更新目录内容、视频数量, 封面
    @Query("update PlayList set groupThumbUrl = :thumbUrl ,groupItems = :items , videoCount = :count where groupID = :groupID")
    abstract fun updatePlayListItem(groupID: String, items: String, count: Int, thumbUrl: String): Int

    // 根据id删除记录
    @Query("DELETE FROM PlayList WHERE groupID = :groupID")
    abstract fun deleteById(groupID: String): Int

    /** 批量删除指定id的记录
     * @param groupIDs
     */
    @Query("DELETE FROM PlayList WHERE groupID IN (:groupIDs)")
    abstract fun batchDeleteByIds(groupIDs: List<String>): Int

}
