package com.dorritro.common.guid;

/**
 * Guid interface.
 */
public interface IGuid {

    /**
     * Init guid information.
     */
    public void init();

    /**
     * Get the GUID.
     */
    public String getGuid();
}
