package textmatch

/**
 * Scores two texts by the length of their longest common subsequence, ignoring case, so a text
 * against itself scores its own length and each missing or wrong letter lowers the score.
 */
class TextSimilarityScorer : TextSimilarity {
    override fun score(first: String, second: String): Int {
        val a = first.lowercase()
        val b = second.lowercase()
        var previous = IntArray(b.length + 1)
        for (i in 1..a.length) {
            val current = IntArray(b.length + 1)
            for (j in 1..b.length) {
                current[j] = if (a[i - 1] == b[j - 1]) previous[j - 1] + 1 else maxOf(previous[j], current[j - 1])
            }
            previous = current
        }
        return previous[b.length]
    }
}
