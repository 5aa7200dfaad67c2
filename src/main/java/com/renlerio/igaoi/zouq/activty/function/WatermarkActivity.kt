/*
 * Lets the user lay image or text stickers over a video preview and burn them into the video file.
 * The sticker canvas is sized to the video's aspect ratio. On export, the canvas is drawn to a
 * bitmap, scaled to the video's pixel size and saved. That image and the video then go to an
 * FFmpeg overlay command, and the result returns through createExportObserver to showExportError
 * or onExportSuccess. Text style is state shared by three controls: the typeface selection, the
 * color selection and the opacity bar, whose value is offset by 55. applyStickerStyle pushes these
 * onto the current text sticker, and the sticker-check listener pulls them back.
 */
package com.renlerio.igaoi.zouq.activty.function

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.SeekBar

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator

import com.marvhong.videoeffect.stickers.Sticker
import com.marvhong.videoeffect.stickers.StickerUtils
import com.marvhong.videoeffect.stickers.StickerView
import com.marvhong.videoeffect.stickers.TextSticker
import com.marvhong.videoeffect.stickers.TextStickerDialog
import com.marvhong.videoeffect.stickers.FontItem
import com.renlerio.igaoi.zouq.App
import com.renlerio.igaoi.zouq.R
import com.renlerio.igaoi.zouq.adapter.ColorAdapter
import com.renlerio.igaoi.zouq.adapter.TypefaceAdapter
import com.renlerio.igaoi.zouq.adapter.WatermarkAdapter
import com.renlerio.igaoi.zouq.decoration.SpaceItemDecoration
import com.renlerio.igaoi.zouq.entity.StickerData
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.quexin.pickmedialib.FileUtils
import com.quexin.pickmedialib.MediaUtils
import com.quexin.pickmedialib.PickContract
import com.quexin.pickmedialib.TimeUtils

import com.qmuiteam.qmui.util.QMUIDisplayHelper

import io.microshow.rxffmpeg.RxFFmpegCommandList
import io.microshow.rxffmpeg.RxFFmpegInvoke

import kotlinx.android.synthetic.main.activity_fun_watermark.*
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.toast
import kotlin.concurrent.thread

class WatermarkActivity : BaseFunctionActivity() {
    companion object {
        /**
         * Passes the media path under the key "Video" and the starting tab under "pos"; a null
         * context starts nothing.
         */
        fun start(context: Context?, media: String, pos: Int) {
            context?.startActivity<WatermarkActivity>("Video" to media, "pos" to pos)
        }
    }

    /**
     * A value of 1 opens the text tab; any other value opens the icon tab.
     */
    private var initialPos: Int = 0
    private lateinit var mTypefaceAdapter: TypefaceAdapter
    private lateinit var mColorAdapter: ColorAdapter
    private lateinit var mWatermarkAdapter: WatermarkAdapter

    /**
     * Listeners are registered before the performClick below, so the simulated tab click already
     * runs the view switching in the checked-change listener.
     */
    override fun onInit() {
        super.onInit()
        initialPos = intent.getIntExtra("pos", 0)
        topbar.setTitle("视频水印")
        initListeners()
        initTypefaceRecycler()
        initColorRecycler()
        initWatermarkRecycler()

        (if (initialPos == 1) rb_watermark_text else rb_watermark_icon).performClick()
    }

    override fun getLayoutId() = R.layout.activity_fun_watermark

    /**
     * Rendering and saving run on a worker thread, and FFmpeg is then started from the UI thread
     * with the saved image path.
     */
    override fun onExport() {
        // 检查是否添加了水印
        if (sticker_view.isNoneSticker) {
            showTip(topbar, "未添加水印，无需导出")
            return
        }
        // Locking keeps stickers from being moved while the snapshot is taken; only the error
        // dialog's button unlocks them again, because success closes the screen.
        sticker_view.setLocked(true)
        showProgressDialog("正在导出")
        thread {
            val stickerBitmap = sticker_view.createBitmap()
            // Example: a 540x960 canvas over a 1080x1920 video gives scale factors of 2 and 2, so
            // the overlay covers the video pixel for pixel from the top-left corner. Because the
            // canvas was sized to the video's ratio, both factors come out nearly equal.
            val matrix = Matrix()
            // 将贴纸图缩放到视频的尺寸
            matrix.postScale(
                video_player.videoWidth * 1f / stickerBitmap.width,
                video_player.videoHeight * 1f / stickerBitmap.height
            )
            val clearStickerBitmap = Bitmap.createBitmap(
                stickerBitmap,
                0,
                0,
                stickerBitmap.width,
                stickerBitmap.height,
                matrix,
                true
            )
            val stickerPath = MediaUtils.saveBitmap(
                mContext,
                clearStickerBitmap,
                App.getContext().imagePath
            )
            // The output keeps the input's extension, so "clip.mp4" yields a file named VID_ plus
            // the date-time plus ".mp4" in the app video directory.
            runOnUiThread {
                val dir = App.getContext().videoDir
                val date = TimeUtils.getDateTime()
                val extension = videoPath.substring(videoPath.lastIndexOf("."))
                val path = "$dir/VID_$date$extension"

                // Builds "-i video -i sticker -filter_complex overlay out", which draws the second
                // input, the sticker image, on top of the first.
                RxFFmpegCommandList().apply {
                    append("-i")
                    append(videoPath)
                    append("-i")
                    append(stickerPath)
                    append("-filter_complex")
                    append("overlay")
                    append(path)
                    RxFFmpegInvoke.getInstance().runCommandRxJava(build()).subscribe(createExportObserver(path))
                }
            }
        }
    }

    /**
     * A null or empty description falls back to the default message. The dialog can only be closed
     * through its button, which unlocks the stickers so the user can edit and export again.
     */
    override fun showExportError(desc: String?) {
        QMUIDialog.MessageDialogBuilder(mContext).apply {
            setMessage(
                if (desc.isNullOrEmpty()) "添加水印失败，视频有误或格式不支持！"
                else desc
            )
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            addAction("确定") { dialog, _ ->
                sticker_view.setLocked(false)
                dialog.dismiss()
            }
        }.show()
    }

    /**
     * The media refresh lets other apps see the new file before this screen closes.
     */
    override fun onExportSuccess(savePath: String) {
        FileUtils.refreshMedia(mContext, savePath)
        toast("导出成功~")
        finish()
    }

    /**
     * 按视频宽高比调整贴纸画板的大小
     */
    override fun adjustPreviewSize() {
        // Example: a 1080x1080 canvas with a 1920x1080 video gives a ratio of about 1.78, which is
        // above 1, so the canvas becomes 1080x607. A 1080x1920 video gives 0.5625, so it becomes
        // 607x1080. The result depends on the view's current laid-out width and height.
        val layoutParams = sticker_view.layoutParams
        val videoRatio = video_player.videoWidth.toFloat() / video_player.videoHeight
        if (videoRatio > sticker_view.width.toFloat() / sticker_view.height) {
            layoutParams.width = sticker_view.width
            layoutParams.height = (sticker_view.width / videoRatio).toInt()
        } else {
            layoutParams.width = (videoRatio * sticker_view.height).toInt()
            layoutParams.height = sticker_view.height
        }
        sticker_view.layoutParams = layoutParams
    }

    /**
     * 初始化各控件的监听
     */
    private fun initListeners() {
        // 选定不同的贴图时，同步进度
        sticker_view.setOnCheckStickerListener(object : StickerView.OnCheckStickerListener {
            // Only text stickers sync the controls; picking an image sticker leaves them as they
            // are. Alpha is stored as progress plus 55, so an alpha of 255 shows as progress 200.
            override fun onCheckSticker(sticker: Sticker?) {
                if (sticker is TextSticker) {
                    sticker.run {
                        // 设置选中的字体
                        mTypefaceAdapter.check(mTypefaceAdapter.getItemPosition(font))
                        // 设置选择的颜色
                        mColorAdapter.check(mColorAdapter.getItemPosition(textColor))
                        // 设置透明度，进度条从55起算
                        sb_opacity.progress = textAlpha - 55
                    }
                }
            }
        })

        // 切换不同的水印视图
        rg_watermark.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                // Both tabs clear the bottom bar's background and only swap which panel is
                // visible.
                R.id.rb_watermark_icon -> {
                    ll_bottom.setBackgroundColor(Color.TRANSPARENT)
                    cl_watermark_text.visibility = View.GONE
                    recycler_watermark.visibility = View.VISIBLE
                }
                R.id.rb_watermark_text -> {
                    ll_bottom.setBackgroundColor(Color.TRANSPARENT)
                    cl_watermark_text.visibility = View.VISIBLE
                    recycler_watermark.visibility = View.GONE
                }
            }
        }

        // 松手时应用新的透明度
        sb_opacity.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            // Style is applied only when the thumb is released, so dragging alone does not restyle
            // the sticker.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                applyStickerStyle()
            }
        })

        btn_new.setOnClickListener {
            val dialog = TextStickerDialog(mContext).apply {
                setCallback(object : TextStickerDialog.Callback {
                    // Empty text shows a toast and skips super.onConfirm. Otherwise the new
                    // sticker takes the currently checked color and typeface and the opacity bar's
                    // value plus 55.
                    override fun onConfirm(dialog: TextStickerDialog) {
                        val content = dialog.content
                        if (content.isEmpty()) {
                            toast("请输入文字！")
                        } else {
                            super.onConfirm(dialog)
                            StickerUtils.addTextSticker(
                                sticker_view, content,
                                mColorAdapter.checkData(),
                                mTypefaceAdapter.checkData(),
                                sb_opacity.progress + 55
                            )
                        }
                    }
                })
            }
            dialog.show()
        }
    }

    /**
     * 初始化字型列表
     */
    private fun initTypefaceRecycler() {
        mTypefaceAdapter = TypefaceAdapter()
        // The current sticker is restyled only when check returns true for the tapped position.
        mTypefaceAdapter.setOnItemClickListener { _, _, position ->
            if (mTypefaceAdapter.check(position)) applyStickerStyle()
        }

        recycler_typeface.run {
            layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            adapter = mTypefaceAdapter
        }

        loadTypefaces()
    }

    /**
     * 初始化水印列表
     */
    private fun initWatermarkRecycler() {
        // The launcher is registered during onInit because result launchers must be registered
        // before the activity is started. Only the first picked item is decoded, off the UI
        // thread, and the preview is reset before the drawable sticker is added.
        val getImageContent = registerForActivityResult(PickContract()) {
            if (it.isPicker) {
                showProgress("")
                thread {
                    val bitmap = MediaUtils.getBitmap(it.resultData[0].path)
                    val drawable = BitmapDrawable(resources, bitmap)
                    runOnUiThread {
                        resetPreview()
                        StickerUtils.addDrawableSticker(sticker_view, drawable)
                    }
                }
            }
        }
        // Each tap adds a new image sticker, so tapping the same preset twice places two copies.
        mWatermarkAdapter = WatermarkAdapter(listOf(*StickerData.sticks))
        mWatermarkAdapter.setOnItemClickListener { _, _, position ->
            StickerUtils.addImageSticker(sticker_view, mWatermarkAdapter.getItem(position))
        }

        recycler_watermark.run {
            layoutManager = GridLayoutManager(mActivity, 5)
            // Five columns with 14dp spacing, matching the span count passed to the decoration.
            addItemDecoration(SpaceItemDecoration(5, QMUIDisplayHelper.dp2px(mActivity, 14), QMUIDisplayHelper.dp2px(mActivity, 14)))
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            adapter = mWatermarkAdapter
        }
    }

    /**
     * 初始化颜色列表
     */
    private fun initColorRecycler() {
        mColorAdapter = ColorAdapter()
        mColorAdapter.setOnItemClickListener { _, _, position ->
            if (mColorAdapter.check(position)) {
                applyStickerStyle()
            }
        }

        recycler_color.run {
            layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            adapter = mColorAdapter
        }

        // The list is set after the adapter is attached; getItemPosition later maps a sticker's
        // text color back to its index in this list.
        mColorAdapter.setList(createColorList())
    }

    /**
     * 颜色网格数列
     */
    private fun createColorList(): MutableList<Int> {
        // White and black come first, followed by the 19 parsed entries, for 21 colors in total.
        val colorList = mutableListOf<Int>()
        colorList.add(Color.WHITE)
        colorList.add(Color.BLACK)

        val colorStringList = arrayOf(
            "#f44336", "#e91e63", "#9c27b0", "#673ab7", "#3f51b5", "#2196f3",
            "#03a9f4", "#00bcd4", "#009688", "#4caf50", "#8bc34a", "#cddc39",
            "#ffeb3b", "#ffc107", "#ff9800", "#ff5722", "#795548", "#9e9e9e",
            "#607d8b"
        )
        for (s in colorStringList) {
            colorList.add(Color.parseColor(s))
        }
        return colorList
    }

    /**
     * 将所有的字型都加载到List中去
     */
    private fun loadTypefaces() {
        // The default font and three system families take the first four positions, before any
        // asset fonts.
        val typefaces = mutableListOf<FontItem>()
        typefaces.add(StickerUtils.getDefaultFont())
        typefaces.add(
            FontItem(
                "Serif",
                Typeface.SERIF
            )
        )
        typefaces.add(
            FontItem(
                "Sans-Serif",
                Typeface.SANS_SERIF
            )
        )
        typefaces.add(
            FontItem(
                "Monospace",
                Typeface.MONOSPACE
            )
        )
        // Asset fonts load on a worker thread, and "Name.ttf" is listed as "Name". The list is
        // handed to the adapter on the UI thread only after every font has been added, so the
        // adapter never sees it half filled.
        thread {
            val files = assets.list("typeface")
            if (files != null) {
                for (file in files) {
                    typefaces.add(
                        FontItem(
                            file.replace(".ttf", ""),
                            Typeface.createFromAsset(this.assets, "typeface/" + file)
                        )
                    )
                }
            }
            runOnUiThread {
                mTypefaceAdapter.setNewInstance(typefaces)
            }
        }
    }

    /**
     * 字体、颜色变色
     */
    private fun applyStickerStyle() {
        // All three control values are applied together whichever one changed. resizeText and
        // invalidate then redraw the sticker at its new size.
        val sticker = sticker_view.currentSticker
        if (sticker is TextSticker) {
            sticker.run {
                setFont(mTypefaceAdapter.checkData())
                setTextColor(mColorAdapter.checkData())
                setTextAlpha(sb_opacity.progress + 55)
                resizeText()
                sticker_view.invalidate()
            }
        }
    }
}
