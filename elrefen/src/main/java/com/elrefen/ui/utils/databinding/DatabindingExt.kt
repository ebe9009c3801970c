/*
 * Extension helpers that inflate data-binding layouts and watch observable values. The Context and
 * ViewGroup variants both lead into the LayoutInflater variant, which calls DataBindingUtil. The
 * activity variant sets the content view and binds the binding to the activity's lifecycle. The
 * listener helpers register a callback that passes the current value to a lambda on every change.
 */
package com.elrefen.ui.utils.databinding

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import com.elrefen.commons.ui.BaseActivity

fun <T : ViewDataBinding> LayoutInflater.inflateBinding(
    @LayoutRes layoutRes: Int,
    parent: ViewGroup?,
    attachToParent: Boolean = false
): T {
    return DataBindingUtil.inflate<T>(this, layoutRes, parent, attachToParent)
}

fun <T : ViewDataBinding> Context.inflateBinding(@LayoutRes layoutRes: Int, parent: ViewGroup?, attachToParent: Boolean): T {
    val inflater = LayoutInflater.from(this)
    return inflater.inflateBinding(layoutRes, parent, attachToParent)
}

/**
 * This group is passed as the parent with attach set to true, so the inflated layout is always
 * added to this group.
 */
fun <T : ViewDataBinding> ViewGroup.inflateBinding(@LayoutRes layoutRes: Int): T {
    return context.inflateBinding(layoutRes, this, true)
}

fun <T : ViewDataBinding> BaseActivity.setBindingContentView(@LayoutRes layoutRes: Int): T {
    val binding = DataBindingUtil.setContentView<T>(this, layoutRes)
    // The lifecycle owner lets LiveData used in binding expressions update the views while the
    // activity is active.
    binding.lifecycleOwner = this
    return binding
}

/**
 * The callback reads get() instead of using sender, so the lambda gets the value current at
 * notification time, which may be null.
 */
fun <T> ObservableField<T>.onPropertyChanged(f: (T?) -> Unit) {
    addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable, propertyId: Int) {
            f(get())
        }
    })
}

/**
 * Same pattern as above, but the lambda gets a plain Boolean, since ObservableBoolean cannot hold
 * null.
 */
fun ObservableBoolean.onPropertyChanged(f: (Boolean) -> Unit) {
    addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable, propertyId: Int) {
            f(get())
        }
    })
}
