package OKL

/** Why phone numbers could not be normalized: the numbering API failed ([a]). */
sealed class dj {
    object a : dj()
}
