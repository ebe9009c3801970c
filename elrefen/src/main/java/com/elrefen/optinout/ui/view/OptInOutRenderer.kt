/*
 * Renders one SDK row. It inflates the sdk_item data-binding layout and, on each bind, sets that
 * layout's view model to the row's OptInOutSdkViewModel.
 */
package com.elrefen.optinout.ui.view

import telefonica.de.blau.R
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.elrefen.optinout.databinding.SdkItemBinding
import com.elrefen.ui.utils.databinding.BindableRenderer

class OptInOutRenderer : BindableRenderer<OptInOutSdkViewModel, Void, ViewDataBinding>() {

    /**
     * Both casts rely on getViewDataBind producing an SdkItemBinding, which it does.
     */
    override fun bind() {
        (viewBinding as SdkItemBinding).viewModel = content as OptInOutSdkViewModel
    }

    override fun getViewDataBind(inflater: LayoutInflater, parent: ViewGroup?): ViewDataBinding {
        // Passing false keeps the row from being attached to parent, so adding it is left to the
        // list.
        val binding: SdkItemBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.sdk_item,
            parent,
            false
        )
        return binding
    }

    /**
     * Public clone lets the renderers library copy this prototype for each row.
     */
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any = super.clone()
}
