/*
 * Supplies the tapjacking storage binding by returning the given shared-preferences storage
 * itself, after the module is checked to be non-null.
 */
package com.elrefen.messenger.tapjacking;

import com.elrefen.messenger.tapjacking.storage.SharedPreferencesTapjackingStorage;
import com.elrefen.messenger.tapjacking.storage.TapjackingStorage;

import dagger.internal.Preconditions;

public final class TapjackingModule_ProvideTapjackingStorageFactory {
  public static TapjackingStorage provideTapjackingStorage(TapjackingModule instance,
      SharedPreferencesTapjackingStorage tapjackingStorage) {
    // fails on a null module
    instance.getClass();
    // Dagger's checkNotNullFromProvides throws a NullPointerException on a null storage, so a null
    // never reaches the graph.
    return Preconditions.checkNotNullFromProvides(tapjackingStorage);
  }
}
