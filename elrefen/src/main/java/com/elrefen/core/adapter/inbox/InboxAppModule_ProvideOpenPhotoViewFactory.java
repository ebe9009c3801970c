/*
 * Static helper that asks InboxAppModule.provideOpenPhotoView for an OpenMediaView built from the
 * commons OpenMediaViewAdapter, and throws NullPointerException when the module returns null.
 */
package com.elrefen.core.adapter.inbox;


import com.elrefen.core.adapter.commons.OpenMediaViewAdapter;
import com.elrefen.inbox.adapter.OpenMediaView;

import dagger.internal.Preconditions;

public final class InboxAppModule_ProvideOpenPhotoViewFactory {
  public static OpenMediaView provideOpenPhotoView(
      InboxAppModule instance, OpenMediaViewAdapter adapter) {
    return Preconditions.checkNotNullFromProvides(instance.provideOpenPhotoView(adapter));
  }
}
