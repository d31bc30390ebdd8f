/*
 * Holds a view's serializable style settings and combines them: getMergedViewStyle and plus layer
 * one style over another field by field, getUpdatedViewStyle refreshes the size for a data row,
 * and getUpdateScaleMode resolves the scale mode through the wrapper.
 */
package com.caltavik.felix.widget.beans.dashboard

import com.caltavik.felix.widget.datautils.WidgetMappedDataWrapper
import kotlinx.serialization.Serializable

/**
 * Merges two optional styles with style2 overriding style1; the result is null whenever style1 is
 * null, even if style2 is set.
 */
fun getMergedViewStyle(
    style1: ViewStyle?,
    style2: ViewStyle?
): ViewStyle? {
    return if (style1 != null) {
        if (style2 != null) {
            style1.plus(style2) as? ViewStyle
        } else {
            style1
        }
    } else {
        null
    }
}

@Serializable
data class ViewStyle(
    val align: Align? = null,
    val cornerRadius: ViewCornerRadius? = null,
    val backgroundColor: String? = null,
    val size: ViewSize? = null,
    val font: TextFont? = null,
    val isExpandable: Boolean? = null,
    val padding: ViewOffset? = null,
    val margin: ViewOffset? = null,
    val lineLimit: Int? = null,
    val accentColor: String? = null,
    val scaleMode: ViewScaleType? = null,
    val viewScaleWrapper: ViewScaleWrapper? = null,
    val viewPosition: ViewPositionType? = null,
    val border: ViewBorder? = null,
    val overflowX: String? = null,
    val scrollSnapType: String? = null,
    val scrollSnapAlign: String? = null,
    val gradient: ViewGradient? = null,
    val gridLayoutConfig: GridLayoutConfig? = null,
    val fadingEdge: FadingEdge? = null,
    val listLayoutConfig: ListLayoutConfig? = null,
    val imageCompression: Boolean? = null,
    val forceLayoutDirection: Boolean?=null
) : BaseViewSettings() {

    /**
     * Returns null when no viewScaleWrapper is set, so defaultViewScale is not returned in that
     * case; with a wrapper, the default comes back only for a null or empty key.
     */
    fun getUpdateScaleMode(
        mapperList: List<Mapper>,
        currentIndex: Int?,
        dataWrapper: WidgetMappedDataWrapper?,
        defaultViewScale: ViewScaleType?
    ): ViewScaleType? {

        return viewScaleWrapper?.getUpdatedViewScale(mapperList, currentIndex, dataWrapper, defaultViewScale)
    }

    /**
     * Only size is recomputed from the row's mapped data; every other field, viewScaleWrapper
     * included, is copied unchanged, so the scale mode has to be resolved separately through
     * getUpdateScaleMode.
     */
    fun getUpdatedViewStyle(
        mapperList: List<Mapper>,
        rules: List<Rule>,
        currentIndex: Int?,
        dataWrapper: WidgetMappedDataWrapper?,
        defaultCardAlignments: List<ConditionMapper>?
    ): ViewStyle {
        return this.copy(
            size = this.size?.getUpdatedViewSize(mapperList, currentIndex, dataWrapper)
        )
    }

    override fun plus(input: BaseViewSettings): ViewStyle {
        // The input must be a ViewStyle; any other BaseViewSettings subtype makes this cast throw
        // ClassCastException.
        val viewStyle = input as ViewStyle
        // Each field takes the input's value when non-null and otherwise keeps this one's, so
        // merging align A over a null align gives A, and a null input align keeps the receiver's;
        // font instead uses this.font.plus with the input's font when the receiver has a font,
        // else the input's font.
        return copy(
            align = viewStyle.align ?: this.align,
            cornerRadius = viewStyle.cornerRadius ?: this.cornerRadius,
            backgroundColor = viewStyle.backgroundColor ?: this.backgroundColor,
            size = viewStyle.size ?: this.size,
            font = this.font?.plus(viewStyle.font) ?: viewStyle.font,
            padding = viewStyle.padding ?: this.padding,
            margin = viewStyle.margin ?: this.margin,
            lineLimit = viewStyle.lineLimit ?: this.lineLimit,
            accentColor = viewStyle.accentColor ?: this.accentColor,
            scaleMode = viewStyle.scaleMode ?: this.scaleMode,
            viewScaleWrapper = viewStyle.viewScaleWrapper ?: this.viewScaleWrapper,
            viewPosition = viewStyle.viewPosition ?: this.viewPosition,
            border = viewStyle.border ?: this.border,
            overflowX = viewStyle.overflowX ?: this.overflowX,
            scrollSnapType = viewStyle.scrollSnapType ?: this.scrollSnapType,
            scrollSnapAlign = viewStyle.scrollSnapAlign ?: this.scrollSnapAlign,
            gradient = viewStyle.gradient ?: this.gradient,
            gridLayoutConfig = viewStyle.gridLayoutConfig ?: this.gridLayoutConfig,
            isExpandable = viewStyle.isExpandable ?: this.isExpandable,
            fadingEdge = viewStyle.fadingEdge ?: this.fadingEdge,
            listLayoutConfig = viewStyle.listLayoutConfig ?: this.listLayoutConfig,
            imageCompression = viewStyle.imageCompression ?: this.imageCompression,
            forceLayoutDirection = viewStyle.forceLayoutDirection ?: this.forceLayoutDirection
        )
    }




}
