/*
 * Binds stored album records to Android's built-in one-line list item, showing only the file name
 * at the end of each record's path.
 */
package com.renlerio.igaoi.zouq.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renlerio.igaoi.zouq.entity.DzxcModel
import java.io.File

/** The stored photo albums by file name. */
class DzxcAdapter(list: MutableList<DzxcModel>?) :
    BaseQuickAdapter<DzxcModel, BaseViewHolder>(android.R.layout.simple_list_item_1, list) {
    override fun convert(holder: BaseViewHolder, item: DzxcModel) {
        holder.setText(android.R.id.text1, File(item.path).name)
    }
}
