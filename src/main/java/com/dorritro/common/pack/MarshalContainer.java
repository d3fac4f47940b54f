package com.dorritro.common.pack;

import java.util.Map;

/**
 * Writes containers into a Pack.
 */
public class MarshalContainer {

    /**
     * The entry count, then each key and value; a null map is written as empty.
     */
    public static void marshalMapStringString(Pack pack, Map<String, String> map) {
        if (map == null) {
            pack.push(0);
            return;
        }
        pack.push(map.size());
        for (Map.Entry<String, String> entry : map.entrySet()) {
            pack.push(entry.getKey());
            pack.push(entry.getValue());
        }
    }
}
