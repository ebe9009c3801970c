/*
 * Derives ScreenCaptureAllowed from the domain-level IsScreenCaptureAllowed rather than from an
 * adapter, through CommonsActivityModule; a null result throws NullPointerException.
 */
package com.elrefen.core.adapter.commons;


import com.elrefen.messenger.screencapture.ScreenCaptureAllowed;
import com.elrefen.messenger.screencapture.domain.IsScreenCaptureAllowed;

import dagger.internal.Preconditions;

public final class CommonsActivityModule_ProvideScreenCaptureAllowedFactory {
  public static ScreenCaptureAllowed provideScreenCaptureAllowed(CommonsActivityModule module,
      IsScreenCaptureAllowed isScreenCaptureAllowed) {
    return Preconditions.checkNotNullFromProvides(module.provideScreenCaptureAllowed(isScreenCaptureAllowed));
  }
}
