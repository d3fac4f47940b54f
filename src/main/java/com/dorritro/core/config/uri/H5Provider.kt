/*
 * Holds the H5 page URLs as mutable properties, each with a built-in default, four of which can be
 * replaced at runtime. updateUrl parses a JSON object and overwrites those four from matching
 * keys. A missing key keeps the current value. A string that fails to parse is logged and changes
 * nothing.
 */
package com.dorritro.core.config.uri

import com.dorritro.common.mLog.MLog
import kotlin.jvm.JvmStatic
import org.json.JSONObject

object H5Provider {

    private const val TAG = "H5Provider"

    /**
     * Read once when the object is first initialized, so the host-based defaults use whatever
     * BASE_HOST holds at that moment.
     */
    private val H5_HOST = UriProvider.BASE_HOST

    // 直播规则
   var LIVE_RULE = "https://web.example/s/shop/clause/app/live-rule.html"

    //单笔订单详情页
    var SINGLE_ORDER_INFO = H5_HOST + "/quick-order-detail"

    //多笔订单列表页
    var MULTI_ORDER_LIST = H5_HOST + "/quick-order-list"

    //订单列表页
    var h5_buyer_order = H5_HOST + "/buyer-order-list"

    //帮助与客服
    var h5_help = "https://static.example/cms/help/index.html"

    //隐私协议
    var h5_privacy_policy = "http://m.example/notice/declare-1.html"

    //联系我们
    var CONTACT_US = "http://m.example/notice/declare-1.html"

    //商品规则（创建商品入口）
    var PRODUCT_RULE_FROM_CREATE_PRODUCT = "https://web.example/s/shop/static/featured-product-info.html?source-from=create-product"

    //商品规则（tab入口）
    var PRODUCT_RULE_FROM_TAB = "https://web.example/s/shop/static/featured-product-info.html?source-from=tab"

    @JvmStatic
    fun updateUrl(urlJson : String?){
        try {
            val config = JSONObject(urlJson);
            // The fallback is the property's current value, not its default. A later update that
            // omits a key therefore keeps an earlier override.
            SINGLE_ORDER_INFO = config.optString("quick-order-detail", SINGLE_ORDER_INFO)
            MULTI_ORDER_LIST = config.optString("quick-order-list",MULTI_ORDER_LIST)
            PRODUCT_RULE_FROM_CREATE_PRODUCT = config.optString("product_rule_from_cteate_product",PRODUCT_RULE_FROM_CREATE_PRODUCT)
            PRODUCT_RULE_FROM_TAB = config.optString("product_rule_from_tab",PRODUCT_RULE_FROM_TAB)
        }catch (e:Throwable){
            MLog.error(TAG,"updateUrl error",e)
        }
    }
}
