/*
 * Shows the sort direction as a radio group backed by the boolean "sort_mode" preference, where
 * true maps to 1 and rb_dec. A new direction is saved, and it is reported only when it differs
 * from the saved one.
 */
package com.dorritro.client.ui.localvideo.widget

import android.content.Context
import android.widget.RadioGroup
import com.dorritro.client.R
import com.dorritro.common.util.pref.CommonPref

// Sort mode: 0 = ascending, 1 = descending (stored as a boolean)
class SortModeActionProvider(context: Context) : BaseRadioGroupActionProvider(context) {
    private val layoutRes = R.layout.menu_provider_sort_mode
    /**
     * Read once at construction; with no saved preference it defaults to rb_dec. setCheckId can
     * replace it before the action view is created.
     */
    private var checkId = if (CommonPref.instance().getBoolean("sort_mode", true)) R.id.rb_dec else R.id.rb_adc

    override fun getLayout(): Int {
        return layoutRes
    }

    override fun getCheckId(): Int {
        return checkId
    }

    fun setCheckId(checkId: Int) {
        this.checkId = checkId
    }

    /**
     * Example: a saved true gives currentMode 1; picking rb_adc yields 0, stores false and calls
     * onClick(0). An unknown id keeps currentMode, so nothing is reported.
     */
    override fun onCheckedChanged(radioGroup: RadioGroup, checkedId: Int) {
        val currentMode =
            if (CommonPref.instance().getBoolean("sort_mode", true)) 1 else 0
        val result = when (radioGroup.checkedRadioButtonId) {
            R.id.rb_adc -> 0
            R.id.rb_dec -> 1
            else -> currentMode
        }
        CommonPref.instance().putBoolean("sort_mode", result == 1)
        if (currentMode != result) {
            onClickListener?.onClick(result)
        }
    }
}
