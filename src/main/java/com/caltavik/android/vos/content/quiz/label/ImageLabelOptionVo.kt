/*
 * Describes an image-based label option that can be turned into a TextLabelOptionVo. Equality,
 * hashing and the string form cover all five constructor values.
 */
package com.caltavik.android.vos.content.quiz.label

class ImageLabelOptionVo(
    private var imgId: String?,
    private var text: String?,
    private var welbeTraId: String,
    private val optionId: Int,
    private val processedPath: String?
) {
    /**
     * Each call builds a new TextLabelOptionVo from processedPath, text, welbeTraId and optionId.
     * The image id is set afterwards because it is not a constructor argument.
     */
    fun getLabelOption() : TextLabelOptionVo {
       val labelOption = TextLabelOptionVo(processedPath,text,welbeTraId,optionId)
        labelOption.setImgId(imgId)
        return labelOption
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageLabelOptionVo) return false

        if (imgId != other.imgId) return false
        if (text != other.text) return false
        if (welbeTraId != other.welbeTraId) return false
        if (optionId != other.optionId) return false
        if (processedPath != other.processedPath) return false

        return true
    }

    /**
     * Combines the same fields that equals compares, in the same order, so equal options hash
     * alike. A null nullable field contributes 0.
     */
    override fun hashCode(): Int {
        var result = imgId.hashCode()
        result = 31 * result + text.hashCode()
        result = 31 * result + welbeTraId.hashCode()
        result = 31 * result + optionId
        result = 31 * result + processedPath.hashCode()
        return result
    }

    override fun toString(): String {
        return "ImageLabelOptionVo(imgId=$imgId, text=$text, welbeTraId=$welbeTraId, optionId=$optionId, processedPath=$processedPath)"
    }

}
