package app.factory.hof

/**
 * Takes the first letter and the letter after the first space,
 * e.g. for "Jane Doe" it will give "JD"; gives "U" for an empty name
 */
class AvatarInitials {

    companion object {

        @JvmStatic
        fun initialsOf(name: String?): String {
            if (name.isNullOrEmpty()) {
                return "U"
            }

            val trimmed = name.trim()

            // Trimming sends whitespace-only names to "U" as well.
            return if (trimmed.isEmpty()) {
                "U"
            } else {
                val initial = trimmed[0]
                val space = trimmed.indexOf(" ")
                // After trimming, a space is never the last character, so space + 1 is always in
                // range.
                if (space != -1) {
                    "$initial${trimmed[space + 1]}"
                } else {
                    initial.toString()
                }
            }
        }
    }

}
