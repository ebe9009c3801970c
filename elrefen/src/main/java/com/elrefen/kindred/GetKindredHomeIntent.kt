package com.elrefen.kindred

import android.content.Intent

/** The intent that opens Kindred's home page. */
fun interface GetKindredHomeIntent {
    operator fun invoke(): Intent
}
