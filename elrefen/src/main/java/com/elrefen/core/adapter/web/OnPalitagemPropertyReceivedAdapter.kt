package com.elrefen.core.adapter.web

import com.elrefen.palitagem.Palitagem
import com.elrefen.web.adapter.OnPalitagemPropertyReceived

/** A web page's Palitagem tracking property, handed to the app's Palitagem. */
class OnPalitagemPropertyReceivedAdapter(private val palitagem: Palitagem) : OnPalitagemPropertyReceived {
    override fun invoke(key: String, value: String?) = palitagem.setProperty(key, value)
}
