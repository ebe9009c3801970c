/*
 * Declares the binding for the main screen. It holds an included action bar binding, a bottom
 * navigation bar, a frame container, and an included splash screen binding that may be null. It
 * also provides helpers that inflate the layout without a parent. The superclass is told to
 * reserve two observable slots.
 */
package com.elrefen.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrefen.palette.databinding.SplashScreenLayoutAnimatedBinding;
import com.elrefen.ui.common.component.bottombar.BottomNavigationBar;

import telefonica.de.blau.R;

public abstract class ScreenMainBinding extends ViewDataBinding {

    @NonNull
    public final ActionBarMaterialMainBinding actionBarMain;

    @NonNull
    public final BottomNavigationBar bottomNavigationBar;

    @NonNull
    public final FrameLayout frameContainer;

    /**
     * Marked nullable unlike the other fields, so callers must check it before use.
     */
    @Nullable
    public final SplashScreenLayoutAnimatedBinding splashScreen;

    public ScreenMainBinding(Object _bindingComponent, View _root, ActionBarMaterialMainBinding actionBarMain,
            BottomNavigationBar bottomNavigationBar, FrameLayout frameContainer,
            SplashScreenLayoutAnimatedBinding splashScreen) {
        // The 2 is the number of observable registration slots reserved for this binding.
        super(_bindingComponent, _root, 2);
        this.actionBarMain = actionBarMain;
        this.bottomNavigationBar = bottomNavigationBar;
        this.frameContainer = frameContainer;
        this.splashScreen = splashScreen;
    }

    @NonNull
    public static ScreenMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default binding component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ScreenMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated with a null parent and no attach, so the caller adds the root to its window or
        // container.
        return (ScreenMainBinding) ViewDataBinding.inflateInternal(inflater, R.layout.screen_main, null, false, component);
    }
}
