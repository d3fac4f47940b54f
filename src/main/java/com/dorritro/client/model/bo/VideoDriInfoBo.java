package com.dorritro.client.model.bo;

import java.util.ArrayList;
import java.util.List;

/**
 * One directory row of the folder view: the videos that share a relative path, with the row's
 * selection and expansion state.
 */
public class VideoDriInfoBo {

    /** The path's hashCode as a decimal string. */
    public String id;

    public String path = "";

    public int count;

    public List<VideoInfoBo> videoInfoList = new ArrayList<>();

    public boolean selected;

    public boolean showCheckBox;

    /** True while the directory is expanded and its videos follow it in the list. */
    public boolean isShow;

    /** Index in videoInfoList that playing the directory starts from. */
    public int lastPlayIndex;

    public void setShowCheckBox(boolean showCheckBox) {
        this.showCheckBox = showCheckBox;
    }

    /**
     * A directory counts as new when at least one of its videos is new.
     */
    public boolean isNew() {
        for (VideoInfoBo info : videoInfoList) {
            if (info.isNew()) {
                return true;
            }
        }
        return false;
    }
}
