/*
 * Lists local audio files so the user can pick one, then routes its path onward according to the
 * flag extra. It uses the same layout and view ids as PickerVideoActivity but fills the list
 * through MediaLoader.loadAudios. Setup, the storage check with its request button, and the
 * confirm button work the same way: a pick is stored and makes the button visible, and a click
 * runs handleSelection and then finishes. Flag 12 chains to PickerVideoActivity with the audio
 * path in yinping and flag 13, so the user next picks a video and both paths reach ShiPinActivity.
 */
package com.renlerio.igaoi.zouq.activty

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.renlerio.igaoi.zouq.R
import com.renlerio.igaoi.zouq.ViewIds
import com.renlerio.igaoi.zouq.ad.BaseActivity
import com.renlerio.igaoi.zouq.adapter.MediaAdapter
import com.renlerio.igaoi.zouq.entity.MediaModel
import com.renlerio.igaoi.zouq.util.MediaLoader
import com.renlerio.igaoi.zouq.util.PermissionHelper
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.widget.QMUIEmptyView
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import h.b.a.Permission
import h.b.a.Permissions
import org.jetbrains.anko.startActivity

class PickerVideoActivity1: BaseActivity(), MediaAdapter.MediaSelectionListener {
    private lateinit var adapter: MediaAdapter
    /**
     * Written only by onMediaSelected. Every branch of handleSelection dereferences it with !!.
     */
    private var selectedMedia: MediaModel? = null
    /**
     * Defaults to -1 when no flag extra is sent, and -1 matches none of the handleSelection
     * branches.
     */
    private var flag = -1

    override fun getLayoutId(): Int = R.layout.activity_picker_video

    override fun initData() {
        val topBar = findViewById<QMUITopBarLayout>(ViewIds.topBar)
        topBar.setTitle("所有音频")
        topBar.addLeftBackImageButton().setOnClickListener {
            finish()
        }
        flag = intent.getIntExtra("flag", flag)
        val title = intent.getStringExtra("title")

        // Set before loading, because the loadAudios callback writes into it through setList.
        adapter = MediaAdapter(mutableListOf())
        adapter.setListener(this)
        findViewById<RecyclerView>(ViewIds.recyclerPickerVideo).apply {
            layoutManager = LinearLayoutManager(this@PickerVideoActivity1)
            // Qualified so that it means this activity's adapter field, not the RecyclerView
            // property that apply would otherwise resolve to.
            adapter = this@PickerVideoActivity1.adapter
            (itemAnimator as SimpleItemAnimator).setSupportsChangeAnimations(false)
        }
        findViewById<QMUIAlphaImageButton>(ViewIds.ibPickerVideo).setOnClickListener {
            handleSelection(flag, title)
        }
        //检查权限
        if (Permissions.isGranted(this, "android.permission.MANAGE_EXTERNAL_STORAGE") || Permissions.isGranted(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            // Access is enough if either storage permission is held.
            loadMedia()
        } else {
            findViewById<QMUIEmptyView>(ViewIds.emptyView)
                .show(false, "未授予访问存储权限，无法访问本地音频！", "", "去授权") {
                    // Asks only for MANAGE_EXTERNAL_STORAGE and shows a loading state until the
                    // loader callback hides the empty view.
                    PermissionHelper.requestPermission(activityContext, {
                        findViewById<QMUIEmptyView>(ViewIds.emptyView).show(true, "正在加载...", null, null, null)
                        loadMedia()
                    }, "android.permission.MANAGE_EXTERNAL_STORAGE")
                }
        }

        // Requested regardless of the permission outcome.
        loadAds(
            findViewById<FrameLayout>(ViewIds.flAdTop),
            findViewById<FrameLayout>(ViewIds.flAdBottom)
        )
    }

    /**
     * A grant reported here triggers a load only when the whole storage group is granted.
     */
    override fun onPermissionGranted() {
        super.onPermissionGranted()
        //检查权限
        if (Permissions.isGranted(this, Permission.Group.STORAGE)) {
            findViewById<QMUIEmptyView>(ViewIds.emptyView).setLoadingShowing(true)
            loadMedia()
        }
    }

    override fun onMediaSelected(media: MediaModel?) {
        this.selectedMedia = media
        // Clearing the selection to null hides the confirm button.
        findViewById<QMUIAlphaImageButton>(ViewIds.ibPickerVideo).visibility =
            if (selectedMedia != null) View.VISIBLE else View.GONE
    }

    private fun loadMedia() {
        MediaLoader.loadAudios(this, MediaLoader.LoadCallback { list ->
            findViewById<QMUIEmptyView>(ViewIds.emptyView).hide()
            adapter.setList(list)
            // Read after setList so the count matches the loaded list. No audios leaves ivEmpty visible.
            findViewById<ImageView>(ViewIds.ivEmpty).visibility =
                    if (adapter.itemCount > 0) View.GONE else View.VISIBLE
        })
    }

    /**
     * Flags 8, 10 and 4 require a non-null title. The screen finishes after any flag, including
     * ones no branch matches.
     */
    private fun handleSelection(flag: Int, title: String?) {
        when (flag) {
            8 -> {
                MuteActivity.start(this, selectedMedia!!.path, title!!)
            }
            10 -> {
                RotateActivity.start(this, selectedMedia!!.path, title!!)
            }
            4 -> {
                CcActivity.start(this, selectedMedia!!.path, title!!)
            }
            //视频配音
            12 -> {
                Intent(activityContext, PickerVideoActivity::class.java).apply {
                    this.putExtra("yinping", selectedMedia!!.path)
                    // Flag 13 makes the video picker forward this audio path, taken from yinping,
                    // together with the chosen video path.
                    this.putExtra("flag", 13)
                    this.putExtra("title", "视频配音乐")
                    startActivity(this)
                }
            }
        }
        finish()
    }


    companion object {
        /**
         * A null context makes this a no-op. Only flag and title are sent as extras.
         */
        fun start(context: Context?, flag: Int, title: String) {
            context?.startActivity<PickerVideoActivity1>(
                "flag" to flag,
                "title" to title
            )
        }
    }
}
