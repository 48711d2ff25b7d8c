package app.router

/**
 * Mapper over regex matches and band strings; [caseIndex] selects the mapping.
 */
class RegexResultMapper(private val caseIndex: Int) : Function1<Any?, Any?> {
    /**
     * Each case casts [p1] to the type it expects. The wrong input type throws ClassCastException
     * instead of returning null.
     */
    override fun invoke(p1: Any?): Any? = when (caseIndex) {
            0 -> {
                // The Boolean result is ignored
                p1 as Boolean
                Unit
            }
            // grp[1] throws IndexOutOfBoundsException if the regex has no capture group. An
            // optional group that did not take part gives "".
            1 -> {
                // First captured group of the match
                val mh = p1 as MatchResult
                val grp = mh.groupValues
                grp[1]
            }
            2 -> {
                // Whether the text starts with "B", ignoring case
                val s = p1 as String
                s.startsWith("B", ignoreCase = true)
            }
            3 -> {
                // Whole match in upper case
                val mh = p1 as MatchResult
                mh.value.uppercase()
            }
            4 -> {
                // First captured group of the match
                val mh = p1 as MatchResult
                val grp = mh.groupValues
                grp[1]
            }
            5 -> {
                // Whether the text starts with "N", ignoring case
                val s = p1 as String
                s.startsWith("N", ignoreCase = true)
            }
            6 -> {
                // Same as case 3
                val mh = p1 as MatchResult
                mh.value.uppercase()
            }
            else -> {
                // Pairs the first group with the band from the second group, its N/B prefix in upper case
                val mh = p1 as MatchResult
                val grp = mh.groupValues
                val label = grp[1]
                val typeChar = grp[2]
                // Examples: "n78" gives "N78" and "b3" gives "B3". Only the first character is
                // upper-cased; the rest is kept as it is.
                val band = when {
                    typeChar.startsWith("n", ignoreCase = true) -> "N" + typeChar.substring(1)
                    typeChar.startsWith("b", ignoreCase = true) -> "B" + typeChar.substring(1)
                    else -> null
                }
                // Returns null when the second group starts with neither letter, including when it
                // is empty, so callers must allow for a null result.
                band?.let { Pair(label, it) }
            }

        }
}
