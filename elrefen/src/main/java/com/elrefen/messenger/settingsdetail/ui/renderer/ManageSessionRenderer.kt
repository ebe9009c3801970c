/*
 * Renders one device-session row. getViewDataBind inflates manage_session_item through data
 * binding without attaching it to the parent. bind hands the current content to that binding as
 * its view model.
 */
package com.elrefen.messenger.settingsdetail.ui.renderer

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.elrefen.messenger.databinding.ManageSessionItemBinding
import com.elrefen.messenger.settingsdetail.ui.viewmodel.DeviceSessionViewModel
import com.elrefen.ui.utils.databinding.BindableRenderer

import telefonica.de.blau.R

class ManageSessionRenderer : BindableRenderer<DeviceSessionViewModel, Nothing, ViewDataBinding>() {

    override fun getViewDataBind(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewDataBinding {
        return DataBindingUtil.inflate<ManageSessionItemBinding>(
            inflater,
            R.layout.manage_session_item,
            parent,
            false
        )
    }

    override fun bind() {
        // Both casts hold only while getViewDataBind builds a ManageSessionItemBinding and the
        // content is a DeviceSessionViewModel; anything else throws ClassCastException.
        with(viewBinding as ManageSessionItemBinding) {
            setViewModel(content as DeviceSessionViewModel)
        }
    }

    /**
     * The renderers library creates row renderers by cloning the registered prototype, so clone is
     * public here and returns the superclass copy.
     */
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }
}
