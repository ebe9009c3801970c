/*
 * Dagger Factory for OpenPdf: each get pulls a Context from the stored provider and hands it to
 * newInstance, so every call builds a new OpenPdf rather than reusing one.
 */
package com.elrefen.commons.pdf;

import dagger.internal.Factory;

import android.content.Context;

import javax.inject.Provider;

public final class OpenPdf_Factory implements Factory<OpenPdf> {
  public final Provider<Context> contextProvider;

  public OpenPdf_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public OpenPdf get() {
    return newInstance(contextProvider.get());
  }

  public static OpenPdf_Factory create(Provider<Context> contextProvider) {
    return new OpenPdf_Factory(contextProvider);
  }

  public static OpenPdf newInstance(Context context) {
    return new OpenPdf(context);
  }
}
