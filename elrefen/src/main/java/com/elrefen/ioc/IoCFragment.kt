package com.elrefen.ioc

import android.content.Context
import androidx.fragment.app.Fragment

/** A fragment whose members its hosting IoCActivity's graph injects when it is attached. */
abstract class IoCFragment : Fragment() {
    var injector: Injector<out IoCFragment>? = null

    override fun onAttach(context: Context) {
        if (injector == null) {
            injector = buildInjectionComponent(requireActivity() as IoCActivity)
        }
        @Suppress("UNCHECKED_CAST")
        (injector as Injector<IoCFragment>).inject(this)
        super.onAttach(context)
    }

    abstract fun buildInjectionComponent(ioCActivity: IoCActivity): Injector<out IoCFragment>
}
