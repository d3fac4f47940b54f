/*
 * Checks the comparators from Sorter on a three-video list, and the folder grouping and ordering
 * done by CommonConvert. video builds a VideoInfoBo whose relativePath is its folder. In the
 * folder test the videos are grouped by folder and the video with an empty folder is left out.
 * sortDir reorders the folder list in place, along with the videos inside each folder.
 */
package com.dorritro.client.core.localvideo.utils

import com.dorritro.client.model.bo.VideoInfoBo
import com.dorritro.client.model.convert.CommonConvert
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The orders that the sort choices give to videos and folders. */
@RunWith(RobolectricTestRunner::class)
class SorterTest {

    /**
     * The path is built from dir and title, so video("z", 1, 1, "/x/Movies") has the path
     * /x/Movies/z.mp4; title is also set on the object.
     */
    private fun video(title: String, size: Long, modified: Long, dir: String = "/m") =
        VideoInfoBo(title, "$dir/$title.mp4").apply {
            this.title = title
            this.size = size
            lastModifyTime = modified
            relativePath = dir
        }

    @Test
    fun videosSortByNameIgnoringCaseBySizeOrByDateEitherWay() {
        // The values are chosen so that each order is different: by size the order is A(100),
        // c(200), b(300), and by date descending it is A(3), c(2), b(1).
        val videos = listOf(video("b", 300, 1), video("A", 100, 3), video("c", 200, 2))
        fun sorted(type: Int, desc: Boolean) = videos.sortedWith(Sorter.getVideoListSorter(type, desc)).map { it.title }
        assertEquals(listOf("A", "b", "c"), sorted(Sorter.SORT_NAME, false))
        assertEquals(listOf("c", "b", "A"), sorted(Sorter.SORT_NAME, true))
        assertEquals(listOf("A", "c", "b"), sorted(Sorter.SORT_SIZE, false))
        assertEquals(listOf("A", "c", "b"), sorted(Sorter.SORT_DATE, true))
        // Smart sort has no comparator; getVideoListSorter returns null for it.
        assertNull(Sorter.getVideoListSorter(Sorter.SORT_SMART, false))
    }

    @Test
    fun foldersGroupByPathAndSortByPathOrCountWithTheirVideos() {
        val dirs = CommonConvert.convertToDriInfo(listOf(
            video("z", 1, 1, "/x/Movies"), video("b", 1, 1, "/x/camera"),
            video("a", 1, 1, "/x/camera"), video("lost", 1, 1, "")
        ))
        // The video with the empty folder is missing, and each count is per folder: camera holds
        // both b and a.
        assertEquals(listOf("/x/Movies" to 1, "/x/camera" to 2), dirs.map { it.path to it.count })

        CommonConvert.sortDir(dirs, Sorter.SORT_NAME, false)
        // Name order ignores case here: camera comes before Movies even though M comes before c in
        // code-point order.
        assertEquals(listOf("/x/camera", "/x/Movies"), dirs.map { it.path })
        // Sorting the folders also sorts the videos inside each one by the same key, so a comes
        // before b.
        assertEquals(listOf("a", "b"), dirs[0].videoInfoList.map { it.title })
        CommonConvert.sortDir(dirs, Sorter.SORT_SIZE, false)
        // By count ascending, Movies (1 video) comes before camera (2 videos).
        assertEquals(listOf("/x/Movies", "/x/camera"), dirs.map { it.path })
        // Folders have no date of their own: date order is path order.
        CommonConvert.sortDir(dirs, Sorter.SORT_DATE, true)
        assertEquals(listOf("/x/Movies", "/x/camera"), dirs.map { it.path })
    }
}
