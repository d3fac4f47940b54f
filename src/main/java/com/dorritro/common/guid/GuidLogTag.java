package com.dorritro.common.guid;

/**
 * Guid log tag, this flag use to filter log information.
 */
public interface GuidLogTag {
    String TAG = "GUID_LOG";
}
