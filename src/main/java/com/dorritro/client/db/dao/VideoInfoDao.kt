package com.dorritro.client.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.dorritro.client.model.entity.VideoInfoPo

/**
 * Update queries return the number of rows changed, 0 for an unknown videoID; batchDeleteByIds here
 * returns nothing. loadByID gives null when no row matches. updateLastPosition records the call
 * time unless one is passed. REPLACE on insert overwrites a row with a clashing key instead of
 * failing.
 */
@Dao
abstract class VideoInfoDao {

    // 插入历史观看数据
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(vararg info: VideoInfoPo)

    // 查找历史观看
    @Query("select * from VideoInfo")
    abstract fun loadAll(): List<VideoInfoPo>

    // 更新视频播放信息
    @Update(onConflict = OnConflictStrategy.REPLACE)
    abstract fun update(vararg info: VideoInfoPo): Int

    // 更新播放标题
    @Query("update VideoInfo set videoTitle = :title where videoID = :videoID")
    abstract fun updateTitle(videoID: String, title: String): Int

    // 更新播放记录
    @Query("update VideoInfo set lastPosition = :lastPosition , updateTime = :updateTime where videoID = :videoID")
    abstract fun updateLastPosition(videoID: String, lastPosition: Long, updateTime: Long = System.currentTimeMillis()): Int

    // 更新播放引擎类型, 硬解/软解, 默认软解, 0=软解, 1=硬解
    @Query("update VideoInfo set playEngin = :engin where videoID = :videoID")
    abstract fun updatePlayEngin(videoID: String, engin: Int): Int

    // 根据id删除记录
    @Query("DELETE FROM VideoInfo WHERE videoID = :videoID")
    abstract fun deleteByVideoID(videoID: String): Int

    /**
     * 批量删除指定id的记录
     *
     * @param videoIds
     */
    @Query("DELETE FROM VideoInfo WHERE videoID IN (:videoIds)")
    abstract fun batchDeleteByIds(videoIds: List<String>)

    // 根据id查找记录
    @Query("select * from VideoInfo where videoID = :videoID")
    abstract fun loadByID(videoID: String): VideoInfoPo?

    // 查找指定类型的记录
    @Query("select * from VideoInfo where videoType = :type")
    abstract fun loadByType(type: Int): List<VideoInfoPo>

}
