/*
 * Supplies PdfForItemRepository objects. Its PdfForItemApiClient comes from a Provider only when
 * get() runs, so that dependency is built at request time rather than when the factory is created.
 */
package com.elrefen.loyalty.subscriptionflow.data.repository;

import dagger.internal.Factory;

import com.elrefen.loyalty.subscriptionflow.data.network.PdfForItemApiClient;

import javax.inject.Provider;

public final class PdfForItemRepository_Factory implements Factory<PdfForItemRepository> {
  public final Provider<PdfForItemApiClient> pdfForItemApiClientProvider;

  public PdfForItemRepository_Factory(
      Provider<PdfForItemApiClient> pdfForItemApiClientProvider) {
    this.pdfForItemApiClientProvider = pdfForItemApiClientProvider;
  }

  @Override
  public PdfForItemRepository get() {
    // A new repository is made on every call. Whether the api client is shared depends on what
    // stands behind pdfForItemApiClientProvider.
    return newInstance(pdfForItemApiClientProvider.get());
  }

  public static PdfForItemRepository_Factory create(
      Provider<PdfForItemApiClient> pdfForItemApiClientProvider) {
    return new PdfForItemRepository_Factory(pdfForItemApiClientProvider);
  }

  public static PdfForItemRepository newInstance(PdfForItemApiClient pdfForItemApiClient) {
    return new PdfForItemRepository(pdfForItemApiClient);
  }
}
