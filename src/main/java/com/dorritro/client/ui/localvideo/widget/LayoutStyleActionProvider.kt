/*
 * Shows the layout style as a radio group in a menu. The saved "layout_style" preference picks the
 * pre-checked button, and a new pick is written back to that preference and reported.
 */
package com.dorritro.client.ui.localvideo.widget

import android.content.Context
import android.widget.RadioGroup
import com.dorritro.client.R
import com.dorritro.client.constant.Constant
import com.dorritro.common.util.pref.CommonPref

// Stored layout style: 0 = list, 1 = grid, 2 = rb_dri
class LayoutStyleActionProvider(context: Context) : BaseRadioGroupActionProvider(context) {
    private val layoutRes = R.layout.menu_provider_layout_style

    /**
     * Reads the group's checked id rather than checkedId, and an unrecognised id is stored as
     * STYLE_LIST. The listener is told on every call, even when the value matches what was stored;
     * for example, picking rb_grid stores STYLE_GRID and calls onClick(STYLE_GRID).
     */
    override fun onCheckedChanged(radioGroup: RadioGroup, checkedId: Int) {
        val result = when (radioGroup.checkedRadioButtonId) {
            R.id.rb_list -> Constant.LayoutStyle.STYLE_LIST
            R.id.rb_grid -> Constant.LayoutStyle.STYLE_GRID
            R.id.rb_dri -> Constant.LayoutStyle.STYLE_DIR
            else -> Constant.LayoutStyle.STYLE_LIST
        }
        CommonPref.instance().putInt("layout_style", result)
        onClickListener?.onClick(result)
    }

    override fun getLayout(): Int {
        return layoutRes
    }

    override fun getCheckId(): Int {
        // With no saved value, or one matching no constant, rb_grid is pre-checked.
        return when (CommonPref.instance().getInt("layout_style",
            Constant.LayoutStyle.STYLE_GRID)) {
            Constant.LayoutStyle.STYLE_GRID -> R.id.rb_grid
            Constant.LayoutStyle.STYLE_DIR -> R.id.rb_dri
            Constant.LayoutStyle.STYLE_LIST -> R.id.rb_list
            else -> R.id.rb_grid
        }
    }
}
