package com.elrefen.optinout.enabled

import com.elrefen.optinout.AcceptManagedSdk
import com.elrefen.optinout.IsManagedSdkAccepted
import com.elrefen.optinout.ManagedSdkId
import com.elrefen.optinout.OptInOut
import com.elrefen.optinout.RejectManagedSdk
import com.elrefen.optinout.data.OptInOutRepository

class EnabledOptInOut : OptInOut {
    override fun isEnabled() = true
}

class EnabledAcceptManagedSdk(private val repository: OptInOutRepository) : AcceptManagedSdk {
    override fun invoke(id: ManagedSdkId) = repository.setAccepted(id, true)
}

class EnabledRejectManagedSdk(private val repository: OptInOutRepository) : RejectManagedSdk {
    override fun invoke(id: ManagedSdkId) = repository.setAccepted(id, false)
}

class EnabledIsManagedSdkAccepted(private val repository: OptInOutRepository) : IsManagedSdkAccepted {
    override fun invoke(id: ManagedSdkId) = repository.isAccepted(id)
}
