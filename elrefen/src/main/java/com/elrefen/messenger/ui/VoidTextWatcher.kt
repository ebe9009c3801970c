package com.elrefen.messenger.ui

import android.text.Editable
import android.text.TextWatcher

/** A text watcher that does nothing unless a subclass overrides a callback. */
open class VoidTextWatcher : TextWatcher {
    override fun beforeTextChanged(text: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(text: Editable) {}
}
