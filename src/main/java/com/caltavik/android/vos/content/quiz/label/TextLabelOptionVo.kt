package com.caltavik.android.vos.content.quiz.label

/**
 * One match-the-label pair as the options table holds it: the left item (que), the right item
 * (ans), and for image pairs the image shown on the left, set after construction.
 */
data class TextLabelOptionVo(
    val que: String?,
    val ans: String?,
    val welbeTraId: String,
    val optionId: Int
) {
    private var imageId: String? = null

    val imgId: String?
        get() = imageId

    fun setImgId(imgId: String?) {
        imageId = imgId
    }
}
