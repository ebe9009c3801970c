/*
 * Supplies GetPdfUrlForItem objects. Each one is built on a PdfForItemRepository obtained from its
 * Provider when get() is called.
 */
package com.elrefen.loyalty.subscriptionflow.usecase;

import dagger.internal.Factory;

import com.elrefen.loyalty.subscriptionflow.data.repository.PdfForItemRepository;

import javax.inject.Provider;

public final class GetPdfUrlForItem_Factory implements Factory<GetPdfUrlForItem> {
  public final Provider<PdfForItemRepository> pdfForItemRepositoryProvider;

  public GetPdfUrlForItem_Factory(Provider<PdfForItemRepository> pdfForItemRepositoryProvider) {
    this.pdfForItemRepositoryProvider = pdfForItemRepositoryProvider;
  }

  @Override
  public GetPdfUrlForItem get() {
    // Together with PdfForItemRepository_Factory and PdfForItemApiClient_Factory, this can form a
    // chain: ApiClient, then api client, then repository, then use case. Each level is resolved
    // only when the level above asks for it.
    return newInstance(pdfForItemRepositoryProvider.get());
  }

  public static GetPdfUrlForItem_Factory create(
      Provider<PdfForItemRepository> pdfForItemRepositoryProvider) {
    return new GetPdfUrlForItem_Factory(pdfForItemRepositoryProvider);
  }

  public static GetPdfUrlForItem newInstance(PdfForItemRepository pdfForItemRepository) {
    return new GetPdfUrlForItem(pdfForItemRepository);
  }
}
