/*
 * Lists the files in the works folder by last-modified time, newest first, and opens a tapped file
 * in VideoPreviwActivity with its name and path. When the folder has no files, the empty view
 * shows 还没有作品.
 */
package com.renlerio.igaoi.zouq.activty

import androidx.recyclerview.widget.*
import com.qmuiteam.qmui.widget.*
import com.renlerio.igaoi.zouq.App
import com.renlerio.igaoi.zouq.R
import com.renlerio.igaoi.zouq.ad.BaseActivity
import com.renlerio.igaoi.zouq.adapter.MediaAdapter
import com.renlerio.igaoi.zouq.entity.MediaModel
import java.io.File

/** My works: the videos in the works folder, newest first; a tap plays one. */
class MyZuoPinActivity : BaseActivity() {
    override fun getLayoutId() = R.layout.activity_picker_video

    override fun initData() {
        val topBar = findViewById<QMUITopBarLayout>(R.id.topBar)
        topBar.setTitle("我的作品")
        topBar.addLeftBackImageButton().setOnClickListener { finish() }
        // listFiles() returns null when the folder cannot be listed, and the !! turns that into a
        // crash; the sorted list is kept so adapter positions index straight into files.
        val files = File(App.getInstance().saveDir).listFiles()!!.sortedByDescending { it.lastModified() }
        val works = MediaAdapter(files.map { MediaModel(it.path) }.toMutableList())
        // This replaces the click listener MediaAdapter sets for itself, so a tap opens the
        // preview instead of toggling the highlight.
        works.setOnItemClickListener { _, _, i -> VideoPreviwActivity.navigator.start(this, files[i].name, files[i].path) }
        findViewById<RecyclerView>(R.id.recyclerPickerVideo).apply {
            layoutManager = LinearLayoutManager(this@MyZuoPinActivity)
            adapter = works
        }
        if (files.isEmpty()) findViewById<QMUIEmptyView>(R.id.emptyView).show("还没有作品", null)
    }
}
