/*
 * Trims a video: two seek bars under the preview mark the start and end as fractions of the
 * duration, and export passes them to ffmpeg as -ss and -to in seconds, so only the span between
 * them is kept.
 */
package com.renlerio.igaoi.zouq.activty

import android.content.Context
import android.widget.SeekBar
import com.renlerio.igaoi.zouq.activty.function.BaseFunctionActivity
import org.jetbrains.anko.startActivity

/** 视频裁剪: start and end as parts of the video's duration; export keeps what lies between. */
class CcActivity : BaseFunctionActivity() {
    companion object {
        fun start(context: Context?, path: String, title: String) {
            context?.startActivity<CcActivity>("Video" to path, "title" to title)
        }
    }

    private lateinit var startBar: SeekBar
    private lateinit var endBar: SeekBar

    override fun onInit() {
        startBar = SeekBar(this)
        // The end bar starts at its maximum, so an untouched export keeps the whole video.
        endBar = SeekBar(this).apply { progress = max }
        tools.addView(startBar)
        tools.addView(endBar)
    }

    /**
     * Duration in ms times progress over max, then divided by 1000.0; e.g. a 60000 ms video with
     * progress 25 of max 100 gives 60000*25/100 = 15000, written as "15.0".
     */
    private fun seconds(bar: SeekBar) = "${videoView.videoDuration * bar.progress / bar.max / 1000.0}"

    override fun onExport() = export("-ss", seconds(startBar), "-to", seconds(endBar))
}
