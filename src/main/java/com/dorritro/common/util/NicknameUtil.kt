/*
 * Masks a nickname for display, keeping at most one character behind a "***" prefix.
 */
package com.dorritro.common.util

/**
 * 昵称显示工具
 */
object NicknameUtil {

    /**
     * 编码昵称，用于*显示
     * <p>
     * 昵称长度小于2时在原昵称前加***返回
     * 否则取倒数第二个字符加***前缀后返回
     *
     * @param nickname     原昵称
     */
    fun encodeNickname(nickname: String): String {
        if (nickname.length < 2) {
            return "***$nickname"
        }
        // For "abc", lastIndex is 2, so substring(1, 2) yields "b" and the result is "***b".
        val endText = nickname.substring(nickname.lastIndex-1, nickname.lastIndex)
        return "***$endText"
    }
}
