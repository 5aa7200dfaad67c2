package com.renlerio.igaoi.zouq.activty.function

import android.app.Activity
import android.content.Context
import android.widget.LinearLayout
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.quexin.pickmedialib.TimeUtils
import com.renlerio.igaoi.zouq.App
import com.renlerio.igaoi.zouq.R
import com.renlerio.igaoi.zouq.ad.BaseActivity
import com.renlerio.igaoi.zouq.util.MediaLoader
import com.renlerio.igaoi.zouq.view.PreviewVideoView
import io.microshow.rxffmpeg.RxFFmpegCommandList
import io.microshow.rxffmpeg.RxFFmpegInvoke
import io.microshow.rxffmpeg.RxFFmpegSubscriber
import org.jetbrains.anko.toast

/**
 * Base of the video function screens: plays the "Video" extra looping under a top bar whose 导出
 * calls onExport(), and runs the export through ffmpeg into the works folder.
 */
open class BaseFunctionActivity : BaseActivity() {
    protected lateinit var videoPath: String
    protected lateinit var videoView: PreviewVideoView
    protected val mContext: Context get() = this
    protected val mActivity: Activity get() = this
    /** The row under the preview that holds a screen's own controls. */
    protected val tools: LinearLayout get() = findViewById(R.id.ll_tools)

    override fun getLayoutId() = R.layout.activity_fun_video

    override fun initData() {
        videoPath = intent.getStringExtra("Video")!!
        val bar = findViewById<QMUITopBarLayout>(R.id.topbar)
        intent.getStringExtra("title")?.let { bar.setTitle(it) }
        bar.addLeftBackImageButton().setOnClickListener { finish() }
        bar.addRightTextButton("导出", R.id.export).setOnClickListener { onExport() }
        videoView = findViewById(R.id.video_player)
        videoView.setOnPreparedListener {
            it.isLooping = true
            adjustPreviewSize()
        }
        videoView.setVideoPath(videoPath)
        videoView.start()
        onInit()
    }

    open fun onInit() {}

    open fun onExport() {}

    open fun adjustPreviewSize() {}

    /** Hides the loading tip and plays the video again from the start. */
    fun resetPreview() {
        hideLoading()
        videoView.seekTo(0)
        videoView.start()
    }

    fun showProgressDialog(text: String) = showLoading(text)

    fun showProgress(text: String) = showLoading(text)

    /** Runs ffmpeg on the video with these options into a new file named like the source. */
    protected fun export(vararg options: String) {
        showProgressDialog("正在导出")
        val path = "${App.getContext().videoDir}/VID_${TimeUtils.getDateTime()}${videoPath.substring(videoPath.lastIndexOf("."))}"
        val command = RxFFmpegCommandList().append("-i").append(videoPath)
        options.forEach { command.append(it) }
        RxFFmpegInvoke.getInstance().runCommandRxJava(command.append(path).build()).subscribe(createExportObserver(path))
    }

    fun createExportObserver(path: String) = object : RxFFmpegSubscriber() {
        override fun onFinish() {
            hideLoading()
            onExportSuccess(path)
        }

        override fun onError(message: String?) {
            hideLoading()
            showExportError(message)
        }
    }

    open fun onExportSuccess(savePath: String) {
        MediaLoader.scanFile(this, savePath)
        toast("导出成功~")
        finish()
    }

    open fun showExportError(desc: String?) {
        showTip(findViewById(R.id.topbar), desc)
    }
}
