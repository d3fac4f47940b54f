/*
 * Describes one player option by category and name; valueType tells whether valueInt or
 * valueString holds its value.
 */
package com.dorritro.player.model

data class VideoOptionModel(
    val category: Int,
    val name: String,
    val valueType: Int,
    val valueInt: Int?,
    val valueString: String?
) {
    companion object {
        const val VALUE_TYPE_INT = 0
        const val VALUE_TYPE_STRING = 1
    }
}
