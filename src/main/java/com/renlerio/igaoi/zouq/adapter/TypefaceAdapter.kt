package com.renlerio.igaoi.zouq.adapter

import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.marvhong.videoeffect.stickers.FontItem
import com.renlerio.igaoi.zouq.R

/** The text watermark's typefaces, each name drawn in its own typeface. */
class TypefaceAdapter : CheckAdapter<FontItem>(R.layout.item_typeface) {
    override fun convert(holder: BaseViewHolder, item: FontItem) {
        (holder.itemView as TextView).apply {
            text = item.name
            typeface = item.typeface
        }
    }
}
