/*
 * Shared base for one prize row. getViewDataBind inflates the row layout, finds the action view by
 * id and binds it separately. bind then pushes the prize into both bindings and the parent screen
 * model into the row binding.
 */
package com.elrefen.loyalty.subscriptionflow.ui.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.databinding.library.baseAdapters.BR
import com.elrefen.loyalty.subscriptionflow.ui.viewmodel.PrizeViewModel
import com.elrefen.loyalty.subscriptionflow.ui.viewmodel.SelectionExperienceSubscriptionFlowViewModel
import com.elrefen.ui.utils.databinding.BindableRenderer
import com.elrefen.ui.utils.databinding.inflateBinding

abstract class PrizeRenderer<Binding : ViewDataBinding, ActionBinding : ViewDataBinding>(
    private val layoutRes: Int,
    private val actionLayoutId: Int,
    private val bindAction: (View) -> ActionBinding
) : BindableRenderer<PrizeViewModel, SelectionExperienceSubscriptionFlowViewModel, Binding>() {
    /**
     * Set only in getViewDataBind, so bind must run after it or this lateinit throws
     * UninitializedPropertyAccessException.
     */
    lateinit var actionBinding: ActionBinding

    final override fun bind() {
        viewBinding.setVariable(BR.parentViewModel, parentViewModel)
        viewBinding.setVariable(BR.viewModel, content)
        actionBinding.setVariable(BR.viewModel, content)
    }

    final override fun getViewDataBind(inflater: LayoutInflater, group: ViewGroup?): Binding {
        inflater.inflateBinding<Binding>(layoutRes, group).let {
            // An action view missing from the layout fails here with a NullPointerException.
            bindAction(it.root.findViewById<View>(actionLayoutId)!!).also { actionBinding = it }
            return it
        }
    }

    /**
     * Widens clone to public; it may throw CloneNotSupportedException, as declared.
     */
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any = super.clone()
}
