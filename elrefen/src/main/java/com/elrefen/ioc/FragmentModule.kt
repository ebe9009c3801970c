package com.elrefen.ioc

import androidx.fragment.app.Fragment

/** What a fragment's injection component takes from the fragment itself. */
open class FragmentModule(val fragment: Fragment) {
    fun provideFragment(): Fragment = fragment
}
