/*
 * Builds OpenPdfActionFactory instances for dependency injection: create wraps two providers, and
 * get pulls one OpenPdf and one UriParser from them and passes both to newInstance, which calls
 * the constructor.
 */
package com.elrefen.loyalty.subscriptionflow.usecase.action;

import dagger.internal.Factory;

import com.lordalin.platform.commons.util.UriParser;
import com.elrefen.commons.pdf.OpenPdf;

import javax.inject.Provider;

public final class OpenPdfActionFactory_Factory implements Factory<OpenPdfActionFactory> {
    public final Provider<OpenPdf> openPdfProvider;
    public final Provider<UriParser> uriParserProvider;

    public OpenPdfActionFactory_Factory(Provider<OpenPdf> openPdfProvider, Provider<UriParser> uriParserProvider) {
        this.openPdfProvider = openPdfProvider;
        this.uriParserProvider = uriParserProvider;
    }

    @Override
    public OpenPdfActionFactory get() {
        // Both providers are queried on every call, so each get returns a new
        // OpenPdfActionFactory; whether its dependencies are shared depends on how those providers
        // are scoped.
        return newInstance(this.openPdfProvider.get(), this.uriParserProvider.get());
    }

    public static OpenPdfActionFactory_Factory create(Provider<OpenPdf> openPdfProvider, Provider<UriParser> uriParserProvider) {
        return new OpenPdfActionFactory_Factory(openPdfProvider, uriParserProvider);
    }

    public static OpenPdfActionFactory newInstance(OpenPdf openPdf, UriParser uriParser) {
        return new OpenPdfActionFactory(openPdf, uriParser);
    }
}
