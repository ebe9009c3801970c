package shared

/** Joins two texts into one, in their order. */
object TextJoiner {
    @JvmStatic
    fun join(first: String?, second: String?): String = first.orEmpty() + second.orEmpty()
}
