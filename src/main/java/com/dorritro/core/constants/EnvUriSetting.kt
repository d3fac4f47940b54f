package com.dorritro.core.constants

/**
 * 环境的切换
 *
 * Dev - 开发环境
 * Test - 测试环境
 * Preview - 预览环境
 * Product - 生产环境
 */
enum class EnvUriSetting {
    /**
     * Declaration order sets ordinals 0 to 3, so reordering changes any stored ordinal.
     */
    Dev, Test, Preview, Product;
}
