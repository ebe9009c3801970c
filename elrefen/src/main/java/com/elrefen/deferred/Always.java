package com.elrefen.deferred;

import common.ViewContextual;

import com.elrefen.deferred.context.ViewContextHolder;

public final class Always {
  private Always() {
  }

  public abstract static class UIContextual<D, R, V> implements AlwaysCallback, ViewContextual {
    public final ViewContextHolder<V> viewContextHolder;

    public UIContextual(V view) {
      viewContextHolder = ViewContextHolder.of(view);
    }

    /**
     * Final, so subclasses cannot skip the view check; once the held view is no longer valid, the
     * callback is dropped.
     */
    @Override
    public final void onAlways(Promise.State state, Object result, Object reject) {
      if (viewContextHolder.isValid()) {
        onAlwaysWithContext(state, (D) result, (R) reject);
      }
    }

    public abstract void onAlwaysWithContext(Promise.State state, D result, R reject);
  }
}
