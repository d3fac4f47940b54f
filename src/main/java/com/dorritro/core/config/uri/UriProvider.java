/*
 * Holds the app's service and H5 page base URLs as mutable static strings and rewrites them for a
 * chosen environment. The fields start with initializer values. init maps an EnvUriSetting to one
 * of three init methods, and each of those overwrites the same nine fields, so the last call wins.
 * Fields that no init method writes, such as HOME_HOST_DEV and the BASE_*_HOST constants, keep
 * their initial values. H5_SHARE_HOST, PRODUCT_HOST, ORDER_HOST, COUPON_HOST and H5RESOURCE_URL
 * have no initializer and stay null until an init method runs.
 */
package com.dorritro.core.config.uri;

import com.dorritro.core.constants.EnvUriSetting;

public class UriProvider {
    private static final String TAG = "UriProvider";
    public static String HOME_HOST = "https://mockapi.eolink.com/";
    public static String HOME_HOST_DEV = "http://192.168.1.103:8081/";
    public static String HOME_HOST_USER = "http://192.168.1.103:8083/";

    /**
     * H5_VERSION is joined into the four BASE_HOST* URLs when the class initializes. Changing it
     * moves all of them to another path segment, for example from ".../app/2.7/index.html#" to
     * that path with the new version.
     */
    public static final String H5_VERSION = "2.7";
    public static final String H5_VERSION_PLACEHOLDER = "universal-proxy";
    //生产环境移动端h5地址
    public static String BASE_HOST = "https://static.shop.example/app/" + H5_VERSION + "/index.html#";
    public static String BASE_HOST_DEV = "http://static-preview.shop.example/app/" + H5_VERSION + "/index.html#";

    //生产环境移动端h5地址
    public static String BASE_HOST_PRODUCT = "https://static.shop.example/app/" + H5_VERSION + "/index.html#";
    //测试环境移动端h5地址
    public static String BASE_HOST_TEST = "http://static-preview.shop.example/app/" + H5_VERSION + "/index.html#";

    private static final String H5_SHARE_HOST_PREVIEW = "http://webpage.shop.example/s/app/share/product-detail/index.html";
    private static final String H5_SHARE_HOST_PRODUCT = "http://pages.shop.example/assets/app/share/_index.html";
    public static String H5_SHARE_HOST;
    public static String PRODUCT_HOST;
    public static String ORDER_HOST;

    public static String COUPON_HOST;     //优惠券服务
    public static String H5RESOURCE_URL;

    public static String SHARE_HOST = "https://share.shop.example";
    public static String SHARE_MARQUEE = "https://data.shop.example/share/marquee";

    public static final String BASE_PRODUCT_HOST = "https://product.shop.example"; //生产环境
    public static final String BASE_PRODUCT_HOST_DEV = "http://product-preview.shop.example"; //开发环境
    public static final String BASE_ORDER_HOST = "https://order.shop.example"; //生产环境
    public static final String BASE_ORDER_HOST_DEV = "http://order-preview.shop.example"; //开发环境

    /**
     * A setting other than Product, Test or Preview, including null, matches no branch and leaves
     * every field unchanged. The three init methods are public, so they can also be called
     * directly without going through this switch.
     */
    public static void init(EnvUriSetting setting) {
        if (setting == EnvUriSetting.Product) {
            initProductUri();
        } else if (setting == EnvUriSetting.Test) {
            initTestUri();
        } else if (setting == EnvUriSetting.Preview) {
            initPreviewUri();
        }
    }

    public static void initProductUri() {
        HOME_HOST = "https://data.shop.example";
        // BASE_HOST takes the current value of the mutable BASE_HOST_PRODUCT at call time, so a
        // reassignment made earlier is carried over.
        BASE_HOST = BASE_HOST_PRODUCT;
        ORDER_HOST = "https://order.shop.example";
        H5_SHARE_HOST = H5_SHARE_HOST_PREVIEW;
        PRODUCT_HOST = "https://product.shop.example";
        H5RESOURCE_URL = "https://s1.shop.example/ued_web_static/project/app/config/storage-app.json";
        SHARE_MARQUEE = "https://data.shop.example/share/marquee";
        COUPON_HOST = "https://coupon.shop.example";     //优惠券服务
        SHARE_HOST = "https://share.shop.example";       //分享入口baseurl
    }

    public static void initTestUri() {
        HOME_HOST = "http://data-test.shop.example";
        // Test and Preview set the same values for every field except HOME_HOST and BASE_HOST.
        BASE_HOST = BASE_HOST_TEST;
        ORDER_HOST = "http://order-preview.shop.example";
        H5_SHARE_HOST = "http://pages.shop.example/assets/app/share/_index.html";
        PRODUCT_HOST = "http://product-preview.shop.example";
        H5RESOURCE_URL = "http://pages.shop.example/assets/app/config/storage-app.json";
        SHARE_MARQUEE = "http://data-preview.shop.example/share/marquee";
        COUPON_HOST = "http://coupon-preview.shop.example";     //优惠券服务
        SHARE_HOST = "http://share-preview.shop.example";       //分享入口baseurl
    }

    public static void initPreviewUri() {
        HOME_HOST = "http://data-preview.shop.example";
        BASE_HOST = BASE_HOST_DEV;
        ORDER_HOST = "http://order-preview.shop.example";
        H5_SHARE_HOST = "http://pages.shop.example/assets/app/share/_index.html";
        PRODUCT_HOST = "http://product-preview.shop.example";
        H5RESOURCE_URL = "http://pages.shop.example/assets/app/config/storage-app.json";
        SHARE_MARQUEE = "http://data-preview.shop.example/share/marquee";
        COUPON_HOST = "http://coupon-preview.shop.example";     //优惠券服务
        SHARE_HOST = "http://share-preview.shop.example";       //分享入口baseurl
    }
}
