package com.renlerio.igaoi.zouq.entity

import com.renlerio.igaoi.zouq.R

/** The image watermarks that come with the app. */
object StickerData {
    @JvmField
    val sticks = arrayOf(R.mipmap.sticker_1, R.mipmap.sticker_2, R.mipmap.sticker_3, R.mipmap.sticker_4)
}
