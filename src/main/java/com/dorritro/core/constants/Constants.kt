/*
 * Defines relative directory paths under one root folder name, plus preference keys for debug
 * switches. Each path joins the root to a subfolder with the platform file separator, so callers
 * must resolve it against a base directory themselves.
 */
package com.dorritro.core.constants

import java.io.File

/**
 * The paths are val rather than const because File.separator is read at runtime; with a "/"
 * separator, LOG_DIR becomes "onepiece-playerx/logs".
 */
object Constants {
    /**
     * One Piece PlayerX's root directory
     */
    const val SDCARD_DIR = "onepiece-playerx"

    /**
     * 日志路径
     */
    val LOG_DIR = (SDCARD_DIR + File.separator + "logs")
    /**
     * 配置文件路径
     */
    val CONFIG_DIR = (SDCARD_DIR + File.separator + "config")
    /**
     * 图片文件路径
     */
    val IMAGE_DIR = (SDCARD_DIR + File.separator + "image")
    /**
     * 保存文件路径
     */
    val SAVED_DIR = (SDCARD_DIR + File.separator + "saved")
    /**
     * 下载文件路径
     */
    val DOWNLOAD_DIR = (SDCARD_DIR + File.separator + "download")
    /**
     * 网络请求文件路径
     */
    val HTTP_DIR = (SDCARD_DIR + File.separator + "http")
    /**
     * 即时通讯文件路径
     */
    val IM_DIR = (SDCARD_DIR + File.separator + "im")
    /**
     * 截屏路径
     */
    val SNAPSHOT_DIR = (SDCARD_DIR + File.separator + "snapshot")
    /**
     * 自定义
     */
    val CUSTOM_DIR = (SDCARD_DIR + File.separator + "custom")

    /**
     * 开启严格模式
     */
    const val PRF_OPEN_STRICTMODE = "prf_open_strictmode"

    /**
     * 开启检查内存泄露
     */
    const val PRF_OPEN_LEAKCANNERY = "prf_open_leakcannery"
}
