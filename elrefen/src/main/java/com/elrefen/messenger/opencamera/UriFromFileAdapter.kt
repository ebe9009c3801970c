package com.elrefen.messenger.opencamera

import android.net.Uri
import java.io.File

/** Gives the content URI that other apps can open for one of the app's files. */
interface UriFromFileAdapter {
    fun uriFromFile(file: File): Uri
}
