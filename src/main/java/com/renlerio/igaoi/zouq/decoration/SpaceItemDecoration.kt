/*
 * Splits the horizontal gap between the two sides of each item so every column ends up the same
 * width, and puts the vertical gap above every item after the first row.
 */
package com.renlerio.igaoi.zouq.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Spaces a grid of spanCount columns: horizontal between columns, vertical between rows. */
class SpaceItemDecoration(private val spanCount: Int, private val horizontal: Int, private val vertical: Int) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val column = position % spanCount
        // Column c gets left c*h/n and right h-(c+1)*h/n; e.g. n=3, h=30: column 0 gets 0 and 20,
        // column 1 gets 10 and 10, column 2 gets 20 and 0, so each gap is 30 and each item gives
        // up 20.
        outRect.left = column * horizontal / spanCount
        outRect.right = horizontal - (column + 1) * horizontal / spanCount
        if (position >= spanCount) outRect.top = vertical
    }
}
