package com.dorritro.common.ui.fragment.back;

/**
 * Fragments implementing this get first claim on the Back key before the activity handles it.
 */
public interface FragmentBackHandler {
    /**
     * On Back key pressed return false to fall back to the activity's handling.
     *
     * @return if your fragment handles onBackPressed, return true.
     */
    boolean onBackPressed();
}
