/*
 * Declares the binding for a live chat screen: a root relative layout, a frame layout that hosts
 * the chat content, a progress bar shown while loading and a feedback screen view for errors. It
 * also provides inflate helpers. It reserves no observable slots and takes no variables.
 */
package com.elrefen.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordalin.mistica.feedback.screen.view.FeedbackScreenView;
import com.elrefen.ui.common.component.feedback.ProgressoBar;

import telefonica.de.blau.R;

public abstract class ScreenChatLivePersonBinding extends ViewDataBinding {

    @NonNull
    public final FeedbackScreenView errorView;

    @NonNull
    public final FrameLayout liveChatHost;

    @NonNull
    public final ProgressoBar loadingView;

    @NonNull
    public final RelativeLayout rootLayout;

    /**
     * Parameter order is error view, chat host, loading view, root; the implementation maps its
     * slots in this order.
     */
    public ScreenChatLivePersonBinding(Object _bindingComponent, View _root, FeedbackScreenView errorView,
            FrameLayout liveChatHost, ProgressoBar loadingView, RelativeLayout rootLayout) {
        super(_bindingComponent, _root, 0);
        this.errorView = errorView;
        this.liveChatHost = liveChatHost;
        this.loadingView = loadingView;
        this.rootLayout = rootLayout;
    }

    @NonNull
    public static ScreenChatLivePersonBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default binding component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ScreenChatLivePersonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Created detached from any parent, so the caller attaches the root.
        return (ScreenChatLivePersonBinding) ViewDataBinding.inflateInternal(inflater, R.layout.screen_chat_live_person, null, false, component);
    }
}
