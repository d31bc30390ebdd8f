package chart

/**
 * A slice that PieChartView draws: its value's share of the total and its colour.
 */
interface DataPoint {
    val value: Float
    val colorRes: Int
}
