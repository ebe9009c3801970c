package com.elrefen.commons.ui.databind

import androidx.databinding.Observable

/** Runs the given action with the observable whenever one of its properties changes. */
class OnPropertyChangedCallbackAdapter(private val onPropertyChanged: (Observable) -> Unit) :
    Observable.OnPropertyChangedCallback() {
    override fun onPropertyChanged(sender: Observable, propertyId: Int) = onPropertyChanged(sender)
}
