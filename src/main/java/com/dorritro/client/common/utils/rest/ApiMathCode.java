package com.dorritro.client.common.utils.rest;

/**
 * Match codes of the navigation routes. A route's code is its ordinal, which is also the key of
 * its runnable. Invalid stands for an empty or unparsable URI and has no route.
 */
public enum ApiMathCode {
    Invalid,
    CommonCenter,
    FeedBack,
    OnlineCenter,
    SubCategory
}
