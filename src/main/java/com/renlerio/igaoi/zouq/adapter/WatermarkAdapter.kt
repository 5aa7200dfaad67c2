/*
 * Shows each drawable resource id in the list as an image; the item_watermark layout's root must
 * be an ImageView for the cast in convert to work. The list is copied, so later changes to the
 * caller's list do not show here.
 */
package com.renlerio.igaoi.zouq.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renlerio.igaoi.zouq.R

/** The image watermarks to pick from. */
class WatermarkAdapter(items: List<Int>) :
    BaseQuickAdapter<Int, BaseViewHolder>(R.layout.item_watermark, items.toMutableList()) {
    override fun convert(holder: BaseViewHolder, item: Int) {
        (holder.itemView as ImageView).setImageResource(item)
    }
}
