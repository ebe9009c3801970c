package com.elrefen.core.adapter.support.iocmodules;

import OKL.Me;

import com.elrefen.core.adapter.support.LivePersonAdapter;
import com.elrefen.support.area.ui.view.renderer.chat.LivePersonSupport;

import dagger.internal.Preconditions;

public final class SupportAreaModule_ProvideLivePersonFactory implements Me<LivePersonSupport> {
    public static LivePersonSupport provideLivePerson(SupportAreaModule instance, LivePersonAdapter adapter) {
        // Throws NullPointerException if the module returns null for LivePersonSupport.
        return Preconditions.checkNotNullFromProvides(instance.provideLivePerson(adapter));
    }
}
