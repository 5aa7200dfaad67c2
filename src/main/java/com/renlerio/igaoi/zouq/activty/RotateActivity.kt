/*
 * Rotates the video a quarter turn per tap: the preview view is turned on screen, and on export
 * one ffmpeg transpose=1 (90° clockwise) is added for each turn.
 */
package com.renlerio.igaoi.zouq.activty

import android.content.Context
import android.widget.Button
import com.renlerio.igaoi.zouq.activty.function.BaseFunctionActivity
import org.jetbrains.anko.startActivity

/** Turns the video by 90° a tap, and exports it turned as shown. */
class RotateActivity : BaseFunctionActivity() {
    companion object {
        fun start(context: Context?, path: String, title: String) {
            context?.startActivity<RotateActivity>("Video" to path, "title" to title)
        }
    }

    private var turns = 0

    override fun onInit() {
        tools.addView(Button(this).apply {
            text = "旋转90°"
            setOnClickListener {
                // Wraps after four taps (0, 1, 2, 3, 0), since four quarter turns return to the
                // start.
                turns = (turns + 1) % 4
                videoView.rotation = turns * 90f
            }
        })
    }

    /**
     * null is a pass-through filter that keeps the chain from being empty; e.g. turns = 2 gives
     * "null,transpose=1,transpose=1", a 180° turn.
     */
    override fun onExport() = export("-vf", (listOf("null") + List(turns) { "transpose=1" }).joinToString(","))
}
