package com.elrefen.optinout.disabled

import com.elrefen.optinout.OptInOut

class DisabledOptInOut : OptInOut {
    override fun isEnabled() = false
}
