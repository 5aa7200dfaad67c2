package com.renlerio.igaoi.zouq.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** A list with one checked item (the first at start); the others are drawn faded. */
abstract class CheckAdapter<T>(layoutResId: Int) : BaseQuickAdapter<T, BaseViewHolder>(layoutResId) {
    private var checked = 0

    /** Checks the item at position; false when it was already checked. */
    fun check(position: Int): Boolean {
        if (position == checked) return false
        notifyItemChanged(checked)
        checked = position
        notifyItemChanged(position)
        return true
    }

    fun checkData(): T = getItem(checked)

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.itemView.alpha = if (position == checked) 1f else 0.4f
    }
}
