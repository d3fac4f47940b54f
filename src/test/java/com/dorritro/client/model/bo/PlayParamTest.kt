/*
 * Checks how PlayParam steps through its list and where a video resumes. Reading nextPlayUrl or
 * lastPlayUrl moves the current index, so each read in the first test depends on the reads before
 * it.
 */
package com.dorritro.client.model.bo

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The player's list: previous and next, the ends, and where a video resumes. */
@RunWith(RobolectricTestRunner::class)
class PlayParamTest {

    private fun video(id: String, last: Long = 0) =
        VideoInfoBo(id, "/v/$id.mp4").apply { duration = 60_000; lastPosition = last }

    @Test
    fun nextAndPreviousStepThroughTheListAndWrapAtTheEnds() {
        // Starts at index 1 (b), which is neither end of the list.
        val param = PlayParam(listOf(video("a"), video("b"), video("c")), 1, false)
        assertFalse(param.isFirst || param.isLast)
        assertEquals("/v/c.mp4", param.nextPlayUrl)
        assertTrue(param.isLast)
        assertEquals("c", param.currentVideoID)
        // Reading past c wraps around to a, the first video.
        assertEquals("/v/a.mp4", param.nextPlayUrl)
        assertTrue(param.isFirst)
        // Going back from a wraps around to c, and the next read goes back to b.
        assertEquals("/v/c.mp4", param.lastPlayUrl)
        assertEquals("/v/b.mp4", param.lastPlayUrl)
    }

    @Test
    fun aVideoResumesWhereItStoppedUnlessLessThanTwoSecondsWereLeft() {
        // Every video lasts 60000 ms. A stop at 30000 ms resumes there, but a stop at 58500 ms
        // leaves only 1500 ms, under two seconds, so playback starts at 0.
        assertEquals(30_000L, PlayParam(listOf(video("a", 30_000)), 0, false).lastPosition)
        assertEquals(0L, PlayParam(listOf(video("a", 58_500)), 0, false).lastPosition)
        val param = PlayParam(listOf(video("a"), video("b")), 1, false)
        param.lastPosition = 12_000
        // Setting lastPosition writes through to the current video, which is b at index 1.
        assertEquals(12_000L, param.currentVideoInfo.lastPosition)
    }
}
