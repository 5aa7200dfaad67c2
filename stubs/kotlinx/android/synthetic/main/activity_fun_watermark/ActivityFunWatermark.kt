// Stand-in for the Kotlin Android Extensions Gradle plugin, which generated these properties:
// the views of layout activity_fun_watermark, each looked up by its id.
package kotlinx.android.synthetic.main.activity_fun_watermark

import android.app.Activity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.marvhong.videoeffect.stickers.StickerView
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.renlerio.igaoi.zouq.R
import com.renlerio.igaoi.zouq.view.PreviewVideoView

/**
 * Each getter calls findViewById on every access, whereas the plugin's properties keep the views
 * they find in a per-activity cache.
 */
val Activity.topbar: QMUITopBarLayout get() = findViewById(R.id.topbar)
val Activity.video_player: PreviewVideoView get() = findViewById(R.id.video_player)
val Activity.sticker_view: StickerView get() = findViewById(R.id.sticker_view)
val Activity.rg_watermark: RadioGroup get() = findViewById(R.id.rg_watermark)
val Activity.rb_watermark_icon: RadioButton get() = findViewById(R.id.rb_watermark_icon)
val Activity.rb_watermark_text: RadioButton get() = findViewById(R.id.rb_watermark_text)
val Activity.ll_bottom: LinearLayout get() = findViewById(R.id.ll_bottom)
val Activity.cl_watermark_text: ConstraintLayout get() = findViewById(R.id.cl_watermark_text)
val Activity.recycler_watermark: RecyclerView get() = findViewById(R.id.recycler_watermark)
val Activity.recycler_typeface: RecyclerView get() = findViewById(R.id.recycler_typeface)
val Activity.recycler_color: RecyclerView get() = findViewById(R.id.recycler_color)
val Activity.sb_opacity: SeekBar get() = findViewById(R.id.sb_opacity)
val Activity.btn_new: Button get() = findViewById(R.id.btn_new)
