/*
 * Offers four ffmpeg filters as radio buttons under the preview, each button carrying its filter
 * string as its tag. The first button is checked at start, and export passes the checked button's
 * tag to -vf.
 */
package com.renlerio.igaoi.zouq.activty.function

import android.content.Context
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import org.jetbrains.anko.startActivity

/** 视频滤镜: one of a few ffmpeg filters, applied on export. */
class FilterActivity : BaseFunctionActivity() {
    companion object {
        private val FILTERS = listOf("黑白" to "hue=s=0", "反色" to "negate", "复古" to "curves=vintage", "模糊" to "boxblur=4")

        @JvmStatic
        fun start(context: Context?, path: String) {
            context?.startActivity<FilterActivity>("Video" to path, "title" to "视频滤镜")
        }
    }

    private lateinit var group: RadioGroup

    override fun onInit() {
        group = RadioGroup(this).apply { orientation = RadioGroup.HORIZONTAL }
        for ((name, filter) in FILTERS) {
            group.addView(RadioButton(this).apply { text = name; tag = filter })
        }
        // RadioGroup gives each added button a generated id, which is what makes this check() and
        // the later checkedRadioButtonId work.
        group.check(group.getChildAt(0).id)
        tools.addView(group)
    }

    /**
     * The checked button is looked up by id and its tag is the filter; e.g. 黑白 exports with -vf
     * hue=s=0.
     */
    override fun onExport() = export("-vf", findViewById<View>(group.checkedRadioButtonId).tag as String)
}
