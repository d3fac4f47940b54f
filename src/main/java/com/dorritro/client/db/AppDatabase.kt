/*
 * Room database with a table for video playback records and a table for playlists. One instance
 * per process comes from a double-checked lazy singleton. Because of the destructive-migration
 * fallback, a change of version number drops and recreates the tables instead of migrating the
 * stored data.
 */
package com.dorritro.client.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.dorritro.client.db.dao.PlayListDao
import com.dorritro.client.db.dao.VideoInfoDao
import com.dorritro.client.model.entity.PlayListPo
import com.dorritro.client.model.entity.VideoInfoPo

@Database(entities = [VideoInfoPo::class, PlayListPo::class], version = 4, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {

    /**
     * 视频播放信息相关操作
     */
    abstract fun videoInfoDao(): VideoInfoDao

    /**
     * 播放列表操作
     */
    abstract fun playListDao(): PlayListDao

    companion object {
        const val DATABASE_NAME = "onepiece-play-db"

        @Volatile
        private var instance: AppDatabase? = null

        fun getInstance(context: Context): AppDatabase {
            return instance ?: synchronized(this) {
                // The second null check inside the lock means two threads that both passed the
                // first check still build only one database.
                instance ?: buildDatabase(context).also { instance = it }
            }
        }

        private fun buildDatabase(context: Context): AppDatabase {
            return Room.databaseBuilder(
                context,
                AppDatabase::class.java,
                DATABASE_NAME
            )
                .fallbackToDestructiveMigration()
                .addCallback(object : Callback() {
                    // Room calls onCreate only when the tables are first created, not on every
                    // open of an existing file.
                    override fun onCreate(db: SupportSQLiteDatabase) {
                        super.onCreate(db)
                        doDataInit(context)
                    }
                })
                .build()
        }

        private fun doDataInit(context: Context) {

        }

    }

}
