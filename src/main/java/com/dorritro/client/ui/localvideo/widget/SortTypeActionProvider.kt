/*
 * Shows the sort type as a radio group backed by the integer "sort_type" preference, whose values
 * are the Sorter constants. The saved value decides which button starts checked. A new selection
 * is written back, and it is reported only if it differs from the saved one.
 */
package com.dorritro.client.ui.localvideo.widget

import android.content.Context
import android.widget.RadioGroup
import com.dorritro.client.R
import com.dorritro.client.core.localvideo.utils.Sorter
import com.dorritro.common.util.pref.CommonPref

// Sort type: 0 = file name, 1 = size, 2 = date, 3 = smart
class SortTypeActionProvider(context: Context) : BaseRadioGroupActionProvider(context) {
    private val layoutRes = R.layout.menu_provider_sort_type

    override fun getLayout(): Int {
        return layoutRes
    }

    override fun getCheckId(): Int {
        // Falls back to SORT_SMART when nothing is saved; any value matching no Sorter constant
        // also pre-checks rb_smart.
        return when (CommonPref.instance().getInt("sort_type",
            Sorter.SORT_SMART)) {
            Sorter.SORT_SMART -> R.id.rb_smart
            Sorter.SORT_SIZE -> R.id.rb_size
            Sorter.SORT_DATE -> R.id.rb_date
            Sorter.SORT_NAME -> R.id.rb_file_name
            else -> R.id.rb_smart
        }
    }

    override fun onCheckedChanged(radioGroup: RadioGroup, checkedId: Int) {
        val currentType = CommonPref.instance().getInt("sort_type",
            Sorter.SORT_SMART)
        val selectId = radioGroup.checkedRadioButtonId
        // An unrecognised button id leaves the stored type as it was.
        val result = when (selectId) {
            R.id.rb_smart -> Sorter.SORT_SMART
            R.id.rb_size -> Sorter.SORT_SIZE
            R.id.rb_date -> Sorter.SORT_DATE
            R.id.rb_file_name -> Sorter.SORT_NAME
            else -> currentType
        }
        CommonPref.instance().putInt("sort_type", result)
        // Example: with SORT_SMART saved, picking rb_size stores SORT_SIZE and calls
        // onClick(SORT_SIZE). A value equal to the saved one is written again but not reported.
        if (result != currentType) {
            onClickListener?.onClick(result)
        }
    }
}
