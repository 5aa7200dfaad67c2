/*
 * Lists local videos so the user can pick one, then hands its path to the next screen chosen by
 * the flag extra. initData reads the extras and attaches the adapter to the RecyclerView. It loads
 * videos at once if storage access is already granted. Otherwise the empty view shows a button
 * that requests access and loads the list once access is granted. onMediaSelected stores the pick
 * and shows the confirm button, and that button runs handleSelection and then closes this screen.
 * For flag 13, PickerVideoActivity1 sends an audio path in the yinping extra, and this screen
 * passes it on with the chosen video path.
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

/**
 * 本地视频挑选
 */
class PickerVideoActivity : BaseActivity(), MediaAdapter.MediaSelectionListener {

    /**
     * Set before media loading starts, since the load callback fills it through adapter.setList.
     */
    private lateinit var adapter: MediaAdapter
    /**
     * Only onMediaSelected sets this. handleSelection reads it with !!, so confirming needs a
     * current selection.
     */
    private var selectedMedia: MediaModel? = null
    /**
     * Stays -1 when the intent has no flag extra. No branch of handleSelection matches -1, so
     * confirming only finishes.
     */
    private var flag = -1
    /**
     * Holds the yinping extra and becomes null when that extra is absent, as it is after start.
     * Only flag 13 uses it.
     */
    private var bgmPath: String? = ""

    override fun getLayoutId(): Int = R.layout.activity_picker_video

    override fun initData() {
        val topBar = findViewById<QMUITopBarLayout>(ViewIds.topBar)
        topBar.setTitle("所有视频")
        topBar.addLeftBackImageButton().setOnClickListener {
            finish()
        }
        flag = intent.getIntExtra("flag", flag)
        val title = intent.getStringExtra("title")
        bgmPath = intent.getStringExtra("yinping")

        adapter = MediaAdapter(mutableListOf())
        adapter.setListener(this)
        findViewById<RecyclerView>(ViewIds.recyclerPickerVideo).apply {
            layoutManager = LinearLayoutManager(this@PickerVideoActivity)
            // The name is qualified because, inside apply, a bare adapter means the RecyclerView's
            // own property.
            adapter = this@PickerVideoActivity.adapter
            (itemAnimator as SimpleItemAnimator).setSupportsChangeAnimations(false)
        }
        findViewById<QMUIAlphaImageButton>(ViewIds.ibPickerVideo).setOnClickListener {
            handleSelection(flag, title)
        }
        //检查权限
        if (Permissions.isGranted(this, "android.permission.MANAGE_EXTERNAL_STORAGE") || Permissions.isGranted(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            // Either of the two storage permissions is enough to load right away.
            loadMedia()
        } else {
            findViewById<QMUIEmptyView>(ViewIds.emptyView)
                .show(false, "未授予访问存储权限，无法访问本地视频！", "", "去授权") {
                    // Only MANAGE_EXTERNAL_STORAGE is requested. On grant, the empty view switches
                    // to a loading state, and the loader callback hides it again.
                    PermissionHelper.requestPermission(activityContext, {
                        findViewById<QMUIEmptyView>(ViewIds.emptyView).show(true, "正在加载...", null, null, null)
                        loadMedia()
                    }, "android.permission.MANAGE_EXTERNAL_STORAGE")
                }
        }

        // Ads load whether or not storage access was granted.
        loadAds(
            findViewById<FrameLayout>(ViewIds.flAdTop),
            findViewById<FrameLayout>(ViewIds.flAdBottom)
        )
    }

    /**
     * Loads only if the whole storage group is granted, so a grant reported through BaseActivity
     * alone may not start a load.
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
        // A null selection hides the confirm button again.
        findViewById<QMUIAlphaImageButton>(ViewIds.ibPickerVideo).visibility =
            if (selectedMedia != null) View.VISIBLE else View.GONE
    }

    private fun loadMedia() {
        MediaLoader.loadVideos(this, MediaLoader.LoadCallback { list ->
            findViewById<QMUIEmptyView>(ViewIds.emptyView).hide()
            adapter.setList(list)
            // This is checked after setList so itemCount reflects the new list. An empty result shows
            // ivEmpty.
            findViewById<ImageView>(ViewIds.ivEmpty).visibility =
                    if (adapter.itemCount > 0) View.GONE else View.VISIBLE
        })
    }

    /**
     * Flags 8, 10 and 4 send the video path and title to their screen and need a non-null title.
     * Flag 13 sends the path plus bgmPath. Any other value starts nothing. finish() runs in every
     * case.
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
            13 -> {
                Intent(activityContext, ShiPinActivity::class.java).apply {
                    this.putExtra("path", selectedMedia!!.path)
                    this.putExtra("yinping", bgmPath)

                    startActivity(this)
                }
            }
        }
        finish()
    }


    companion object {
        /**
         * Sends only flag and title, so a screen opened this way gets no yinping extra.
         */
        fun start(context: Context?, flag: Int, title: String) {
            context?.startActivity<PickerVideoActivity>(
                "flag" to flag,
                "title" to title
            )
        }
    }
}
