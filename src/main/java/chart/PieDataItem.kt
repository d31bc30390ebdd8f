package chart

import androidx.annotation.ColorRes

/**
 * One slice of the pie chart and its legend entry: a count, the slice colour and the legend text.
 */
data class PieDataItem(
    val count: Int,
    @ColorRes override val colorRes: Int,
    override val label: String
) : DataPoint, PieLegend {
    override val value: Float get() = count.toFloat()
}
