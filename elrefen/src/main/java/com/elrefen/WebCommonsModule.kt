/*
 * Dagger module binding ActivityStarter to a FragmentActivityStarter built from the injected
 * Fragment.
 */
package com.elrefen

import shared.FragmentActivityStarter
import androidx.fragment.app.Fragment
import com.elrefen.commons.ActivityStarter
import dagger.Module
import dagger.Provides

@Module
class WebCommonsModule {

    @Provides
    fun provideActivityStarter(fragment: Fragment): ActivityStarter =
        FragmentActivityStarter(fragment)
}
