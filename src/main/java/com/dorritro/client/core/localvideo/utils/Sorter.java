/*
 * Builds comparators for sorting directory entries and video entries, choosing the comparison from
 * an int code such as SORT_NAME and optionally reversing it. Both factory methods fill a local
 * comparator in a switch, then wrap it with Collections.reverseOrder when reversal is asked for. A
 * code that a method does not handle leaves the comparator null, and the caller gets that null
 * back.
 */
package com.dorritro.client.core.localvideo.utils;

import com.dorritro.client.model.bo.VideoDriInfoBo;
import com.dorritro.client.model.bo.VideoInfoBo;

import java.util.Collections;
import java.util.Comparator;

public final class Sorter {
    public static final int SORT_NAME = 0;
    public static final int SORT_SIZE = 1;  //文件大小
    public static final int SORT_DATE = 2;  //文件修改日期
    public static final int SORT_SMART = 3;
    public static final int SORT_MIMETYPE = 4;
    public static final int SORT_PARENT = 5;

    private Sorter() {
    }

    /**
     * SORT_NAME and SORT_DATE both order directories by path, ignoring case, and SORT_SIZE orders
     * them by count. SORT_SMART, SORT_MIMETYPE, SORT_PARENT and unknown codes return null.
     */
    public static Comparator<VideoDriInfoBo> getVideoDirSorter(int sortBy, boolean bReverse) {
        Comparator<VideoDriInfoBo> comp = null;
        switch (sortBy) {
            case SORT_NAME:
            case SORT_DATE:
                comp = new Comparator<VideoDriInfoBo>() {
                    @Override
                    public int compare(VideoDriInfoBo a, VideoDriInfoBo b) {
                        // The comparison ignores case, so "Movies" against "movies/a" compares as
                        // "movies" against "movies/a", and the shorter path comes first.
                        return a.path.compareToIgnoreCase(b.path);
                    }
                };
                break;
            case SORT_SIZE:
                comp = new Comparator<VideoDriInfoBo>() {
                    @Override
                    public int compare(VideoDriInfoBo a,
                                       VideoDriInfoBo b) {
                        if (a.count > b.count)
                            return 1;
                        else if (a.count < b.count)
                            return -1;
                        return 0;
                    }
                };
                break;
            default:
        }
        // The null check matters, because Collections.reverseOrder(null) returns the reversed
        // natural ordering instead of null, which would hide an unsupported code.
        if (comp != null && bReverse) {
            return Collections.reverseOrder(comp);
        }
        return comp;
    }

    /**
     * Here only SORT_SMART and unknown codes return null; every other code gets a comparator.
     */
    public static Comparator<VideoInfoBo> getVideoListSorter(int sortBy, boolean bReverse) {
        Comparator<VideoInfoBo> comp = null;
        switch (sortBy) {
            case SORT_NAME:
                comp = new Comparator<VideoInfoBo>() {
                    @Override
                    public int compare(VideoInfoBo a, VideoInfoBo b) {
                        return a.getTitle().compareToIgnoreCase(b.getTitle());
                    }
                };
                break;

            case SORT_PARENT:
                comp = new Comparator<VideoInfoBo>() {
                    @Override
                    public int compare(VideoInfoBo a,
                                       VideoInfoBo b) {
                        // Whole URLs are compared, not just their folders, so /a/x.mp4 sorts
                        // before /b/a.mp4. Titles only decide between entries whose URLs are equal
                        // apart from case.
                        int ret = a.getUrl().compareToIgnoreCase(
                                b.getUrl());
                        if (ret == 0)
                            return a.getTitle().compareToIgnoreCase(b.getTitle());
                        return ret;
                    }
                };
                break;
            case SORT_DATE:
                comp = new Comparator<VideoInfoBo>() {
                    @Override
                    public int compare(VideoInfoBo a, VideoInfoBo b) {
                        // Explicit comparisons give ascending order with the smaller value first:
                        // 100 against 250 returns -1. Unlike subtracting, this cannot overflow for
                        // any values.
                        if (a.getLastModifyTime() > b.getLastModifyTime())
                            return 1;
                        else if (a.getLastModifyTime() < b.getLastModifyTime())
                            return -1;
                        return 0;
                    }
                };
                break;
            case SORT_MIMETYPE:
                comp = new Comparator<VideoInfoBo>() {
                    @Override
                    public int compare(VideoInfoBo a, VideoInfoBo b) {
                        return a.getMediamime().compareToIgnoreCase(b.getMediamime());
                    }
                };
                break;
            case SORT_SIZE:
                comp = new Comparator<VideoInfoBo>() {
                    @Override
                    public int compare(VideoInfoBo a, VideoInfoBo b) {
                        // Size uses the same ascending pattern, and equal sizes return 0.
                        if (a.getSize() > b.getSize())
                            return 1;
                        else if (a.getSize() < b.getSize())
                            return -1;
                        return 0;
                    }
                };
                break;
            default:
        }
        if (comp != null && bReverse) {
            return Collections.reverseOrder(comp);
        }
        return comp;
    }

}
