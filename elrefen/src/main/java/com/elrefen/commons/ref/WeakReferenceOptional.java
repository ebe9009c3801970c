/*
 * Weak reference with Optional-style access, running a callback only while the referent has not
 * been collected.
 */
package com.elrefen.commons.ref;

import com.elrefen.commons.base.Func1;

import java.lang.ref.WeakReference;

public class WeakReferenceOptional<T> extends WeakReference<T> {

  public WeakReferenceOptional(T referent) {
    super(referent);
  }

  public void ifPresent(Func1<T> function) {
    // Reading the referent once into a local keeps it alive for the whole callback.
    T referent = get();
    if (referent != null) {
      function.execute(referent);
    }
  }
}
