/*
 * Names the kinds of user actions on content items, such as clicks, deletion, subscribing, likes,
 * comments and sharing, so handlers can dispatch on one value.
 */
package com.dorritro.client.constant

enum class ItemClickEventType {
    ITEM_CLICK,
    DELETE_CLICK,
    SUBSCRIBE,
    UNSUBSCRIBE,
    COLLECT,
    UNCOLLECT,
    TO_PROFILE,
    LIKE,
    CANCEL_LIKE,
    TO_COMMENT,
    SHARE,
    MORE_RECOMMEND,
    MORE_SUBSCRIBE,
    RECOMMEND_CATEGORY,
    WEB_LOAD_FINISH,
    TO_COMMENT_DETAIL,
    TO_COMMENT_PUBLISH,
    COMMENT_LIKE_CANCEL,
    CONTENT_FEEDBACK,
    CLEAR_ALL_HISTORY,
    CONTENT_BROWSE;
}
