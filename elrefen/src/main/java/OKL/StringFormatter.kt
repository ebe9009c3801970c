package OKL

/** The string joins the shrinker made of the code's string templates and builders. */
object StringFormatter {
    @JvmStatic
    fun format(vararg parts: Any?): String = parts.joinToString("")

    @JvmStatic
    fun concat(vararg parts: Any?): String = format(*parts)

    /** A builder's result: the built text (the capacity and the builder's own name are dropped). */
    @JvmStatic
    fun build(capacity: Int, text: String, builder: String): String = text
}
