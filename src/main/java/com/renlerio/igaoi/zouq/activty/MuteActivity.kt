/*
 * Exports with -an, which drops every audio stream, and -c:v copy, which copies the video stream
 * without re-encoding, so the picture is unchanged.
 */
package com.renlerio.igaoi.zouq.activty

import android.content.Context
import com.renlerio.igaoi.zouq.activty.function.BaseFunctionActivity
import org.jetbrains.anko.startActivity

/** Exports the video without its sound. */
class MuteActivity : BaseFunctionActivity() {
    companion object {
        fun start(context: Context?, path: String, title: String) {
            context?.startActivity<MuteActivity>("Video" to path, "title" to title)
        }
    }

    override fun onExport() = export("-an", "-c:v", "copy")
}
