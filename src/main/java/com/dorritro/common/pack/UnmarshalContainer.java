package com.dorritro.common.pack;

import java.util.Map;

/**
 * Reads containers that MarshalContainer wrote.
 */
public class UnmarshalContainer {

    /**
     * Adds the entries read to the map.
     */
    public static void unmarshalMapStringString(Unpack unpack, Map<String, String> map) {
        int size = unpack.popInt();
        for (int i = 0; i < size; i++) {
            String key = unpack.popString();
            map.put(key, unpack.popString());
        }
    }
}
