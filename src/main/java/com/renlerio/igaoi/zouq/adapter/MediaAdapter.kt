/*
 * Shows each file's name in a one-line item and keeps at most one picked item. A tap on another
 * item picks it, a tap on the picked one clears it, and the listener then gets the picked item or
 * null. The picked row is drawn on a light blue background.
 */
package com.renlerio.igaoi.zouq.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renlerio.igaoi.zouq.entity.MediaModel
import java.io.File

/** The local files by name; a tap picks one (marked), a tap on the picked one clears it. */
class MediaAdapter(list: MutableList<MediaModel>) :
    BaseQuickAdapter<MediaModel, BaseViewHolder>(android.R.layout.simple_list_item_1, list) {
    interface MediaSelectionListener {
        fun onMediaSelected(media: MediaModel?)
    }

    private var listener: MediaSelectionListener? = null
    private var picked: MediaModel? = null

    init {
        setOnItemClickListener { _, _, position ->
            picked = getItem(position).takeIf { it !== picked }
            // Every row is redrawn, since the old and the new picked rows both change colour.
            notifyDataSetChanged()
            listener?.onMediaSelected(picked)
        }
    }

    fun setListener(listener: MediaSelectionListener) {
        this.listener = listener
    }

    override fun convert(holder: BaseViewHolder, item: MediaModel) {
        holder.setText(android.R.id.text1, File(item.path).name)
            .setBackgroundColor(android.R.id.text1, if (item === picked) 0xFFB3D4FC.toInt() else 0)
    }
}
