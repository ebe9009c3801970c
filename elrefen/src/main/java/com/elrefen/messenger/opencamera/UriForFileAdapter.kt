package com.elrefen.messenger.opencamera

import android.net.Uri
import java.io.File

/** The content URI that the file provider of [authority] gives another app for [file]. */
fun interface UriForFileAdapter {
    fun getUriForFile(authority: String, file: File): Uri
}
