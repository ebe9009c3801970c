package shared

/** Joins two texts into one, in their order. */
object HashCombiner {
    @JvmStatic
    fun combine(first: String?, second: String?): String = first.orEmpty() + second.orEmpty()
}
