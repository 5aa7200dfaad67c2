package com.renlerio.igaoi.zouq.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renlerio.igaoi.zouq.R

/** The text watermark's colours, each a swatch. */
class ColorAdapter : CheckAdapter<Int>(R.layout.item_color) {
    override fun convert(holder: BaseViewHolder, item: Int) {
        holder.itemView.setBackgroundColor(item)
    }
}
