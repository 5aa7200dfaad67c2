/*
 * Receives the picked photos in the "models" extra and shows them in a three-column grid of
 * decoded bitmaps. The button builds one ffmpeg command that turns them into a single video in the
 * works folder. On success the path is stored as a DzxcModel record, passed to
 * MediaLoader.scanFile and the screen closes; on error a tip shows ffmpeg's message and the screen
 * stays.
 */
package com.renlerio.igaoi.zouq.activty

import android.graphics.BitmapFactory
import android.view.View
import androidx.recyclerview.widget.*
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.quexin.pickmedialib.PickerMedia
import com.renlerio.igaoi.zouq.App
import com.renlerio.igaoi.zouq.R
import com.renlerio.igaoi.zouq.ad.BaseActivity
import com.renlerio.igaoi.zouq.entity.DzxcModel
import com.renlerio.igaoi.zouq.util.*
import io.microshow.rxffmpeg.*

/** Photo album: shows the picked photos; the button makes one slideshow video of them. */
class MakeAlbumActivity : BaseActivity() {
    private lateinit var photos: ArrayList<PickerMedia>

    override fun getLayoutId() = R.layout.activity_picker_video

    override fun initData() {
        val topBar = findViewById<QMUITopBarLayout>(R.id.topBar)
        topBar.setTitle("电子相册")
        topBar.addLeftBackImageButton().setOnClickListener { finish() }
        // The cast is unchecked; the extra must hold an ArrayList or this throws.
        photos = intent.getSerializableExtra("models") as ArrayList<PickerMedia>
        findViewById<RecyclerView>(R.id.recyclerPickerVideo).apply {
            layoutManager = GridLayoutManager(this@MakeAlbumActivity, 3)
            adapter = object : BaseQuickAdapter<PickerMedia, BaseViewHolder>(R.layout.item_photo, photos) {
                override fun convert(holder: BaseViewHolder, item: PickerMedia) {
                    // Each photo is decoded at full size when its cell binds.
                    holder.setImageBitmap(R.id.iv, BitmapFactory.decodeFile(item.path))
                }
            }
        }
        findViewById<View>(R.id.ibPickerVideo).apply { visibility = View.VISIBLE }.setOnClickListener { make(topBar) }
    }

    /** Each photo 2 s, scaled and padded into 540x960, all joined in one video. */
    private fun make(topBar: View) {
        // The name from newFileName() ends in a random 8-character suffix, so two albums made in
        // the same second get different files.
        val path = "${App.getInstance().saveDir}/${FileNameUtil.newFileName()}.mp4"
        val cmd = RxFFmpegCommandList()
        // Each photo becomes one looped still input lasting 2 s, so ffmpeg input index i is photo
        // i.
        photos.forEach { cmd.append("-loop").append("1").append("-t").append("2").append("-i").append(it.path) }
        // For each input i, one chain scales it to fit inside 540x960 while keeping its aspect,
        // pads it centred to exactly 540x960, sets square pixels and 25 fps, and labels the result
        // [vi], so every segment matches for concat.
        val scaled = photos.indices.joinToString("") {
            "[$it:v]scale=540:960:force_original_aspect_ratio=decrease,pad=540:960:(ow-iw)/2:(oh-ih)/2,setsar=1,fps=25[v$it];"
        }
        // Joins [v0] to [vn-1] in order; with three photos this gives
        // [v0][v1][v2]concat=n=3:v=1:a=0, a silent 6 s video in yuv420p.
        val joined = photos.indices.joinToString("") { "[v$it]" } + "concat=n=${photos.size}:v=1:a=0,format=yuv420p"
        cmd.append("-filter_complex").append(scaled + joined).append(path)
        showLoading("正在生成相册...")
        RxFFmpegInvoke.getInstance().runCommandRxJava(cmd.build()).subscribe(object : RxFFmpegSubscriber() {
            override fun onFinish() {
                hideLoading()
                // The record is saved only in onFinish, so the database lists just albums whose
                // file ffmpeg finished writing.
                DzxcModel().apply { this.path = path }.save()
                MediaLoader.scanFile(activity, path)
                finish()
            }

            override fun onError(message: String) {
                hideLoading()
                showTip(topBar, "生成失败：$message")
            }
        })
    }
}
