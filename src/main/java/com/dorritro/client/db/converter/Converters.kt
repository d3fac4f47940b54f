package com.dorritro.client.db.converter

import androidx.room.TypeConverter

object Converters {

    @TypeConverter
    fun fromList(list: List<String>?): String? {
        // Items are joined with commas, so an item containing a comma comes back as several items.
        return list?.joinToString(",")
    }

    @TypeConverter
    fun toList(data: String?): List<String>? {
        // An empty list is stored as "", which split would read back as one empty item.
        if (data == "") return mutableListOf()
        return data?.split(",")
    }
}
