/*
 * Stand-in for the Renderers list library (its AndroidX builds are not on Maven Central): a row
 * of a RecyclerView that inflates its view once and renders each item it is given. Only what the
 * app calls.
 */
package com.pedrogomez.renderers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class Renderer<T> implements Cloneable {
    private View rootView;
    private T content;

    public void onCreate(T content, LayoutInflater layoutInflater, ViewGroup parent) {
        this.content = content;
        rootView = inflate(layoutInflater, parent);
        rootView.setTag(this);
        setUpView(rootView);
        hookListeners(rootView);
    }

    public View getRootView() {
        return rootView;
    }

    protected Context getContext() {
        return rootView.getContext();
    }

    protected final T getContent() {
        return content;
    }

    protected void setContent(T content) {
        this.content = content;
    }

    protected abstract void setUpView(View rootView);

    protected abstract void hookListeners(View rootView);

    protected abstract View inflate(LayoutInflater inflater, ViewGroup parent);

    public abstract void render();

    @SuppressWarnings("unchecked")
    Renderer<T> copy() {
        try {
            return (Renderer<T>) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
