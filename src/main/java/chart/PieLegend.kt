package chart

/**
 * A legend entry that MTPieLegendsView shows: a coloured dot and its text.
 */
interface PieLegend {
    val colorRes: Int
    val label: String
}
