package textmatch

/**
 * Scores how alike two texts are: the higher the score, the more alike. A text scored against
 * itself gives the highest score it can reach, which callers use as the 100% mark.
 */
interface TextSimilarity {
    fun score(first: String, second: String): Int
}
