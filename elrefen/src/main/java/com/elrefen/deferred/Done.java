package com.elrefen.deferred;

import common.ViewContextual;

import com.elrefen.deferred.context.ViewContextHolder;

public final class Done {
  private Done() {
  }

  public abstract static class UIContextual<D, V> implements DoneCallback, ViewContextual {
    public final ViewContextHolder<V> viewContextHolder;

    public UIContextual(V view) {
      viewContextHolder = ViewContextHolder.of(view);
    }

    @Override
    public final void onDone(Object result) {
      if (viewContextHolder.isValid()) {
        onDoneWithContext((D) result);
      } else {
        onDoneWithInvalidContext((D) result);
      }
    }

    /**
     * Called instead of onDoneWithContext when the view is no longer valid; it is empty, so the
     * result is dropped unless a subclass overrides it.
     */
    public void onDoneWithInvalidContext(D result) {
    }

    public abstract void onDoneWithContext(D result);
  }
}
