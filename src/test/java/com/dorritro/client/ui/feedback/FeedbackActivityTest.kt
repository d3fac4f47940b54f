/*
 * Checks the feedback screen's submit button. With an empty text it shows the tip toast and keeps
 * the screen open; with a non-empty text it shows the success toast and finishes the screen.
 */
package com.dorritro.client.ui.feedback

import android.os.Looper
import android.widget.EditText
import com.dorritro.client.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class FeedbackActivityTest {

    @Test
    fun emptyTextIsRefusedAndATextIsTaken() {
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val submit = activity.findViewById<android.view.View>(R.id.txt_commit)

        // The first click, with nothing typed, must be refused.
        submit.performClick()
        assertEquals(activity.getString(R.string.feedback_tips), ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)

        activity.findViewById<EditText>(R.id.edt_suggest).setText("works well")
        // The same submit view is clicked again once the text is filled in, and only this second
        // click finishes the activity.
        submit.performClick()
        assertEquals(activity.getString(R.string.feedback_submit_suceful), ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
    }
}
