package com.elrefen.deferred;

import common.ViewContextual;

import com.elrefen.deferred.context.ViewContextHolder;

public final class Fail {
  private Fail() {
  }

  public abstract static class UIContextual<F, V> implements FailCallback, ViewContextual {
    public final ViewContextHolder<V> viewContextHolder;

    public UIContextual(V view) {
      viewContextHolder = ViewContextHolder.of(view);
    }

    /**
     * Failures that arrive after the view became invalid are discarded; this class has no hook for
     * that case.
     */
    @Override
    public final void onFail(Object result) {
      if (viewContextHolder.isValid()) {
        onFailWithContext((F) result);
      }
    }

    public abstract void onFailWithContext(F result);
  }
}
