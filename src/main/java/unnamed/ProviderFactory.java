/*
 * Injection factory that builds a ContextService from four providers: each get call asks the
 * config, context, scheduler and reporter providers in that order and passes their values to a new
 * service.
 */
package unnamed;

import android.content.Context;

public final class ProviderFactory implements InjectFactory {
    public final InjectProvider<ServiceConfig> configProvider;
    public final InjectProvider<Context> contextProvider;
    public final InjectProvider<ServiceScheduler> schedulerProvider;
    public final InjectProvider<ServiceReporter> reporterProvider;

    public ProviderFactory(final InjectProvider<ServiceConfig> configProvider, final InjectProvider<Context> contextProvider, final InjectProvider<ServiceScheduler> schedulerProvider, final InjectProvider<ServiceReporter> reporterProvider) {
        this.configProvider = configProvider;
        this.contextProvider = contextProvider;
        this.schedulerProvider = schedulerProvider;
        this.reporterProvider = reporterProvider;
    }

    @Override
    public final Object get() {
        // Nothing is cached here, so each call yields a separate ContextService.
        return new ContextService(this.configProvider.get(), this.contextProvider.get(), this.schedulerProvider.get(), this.reporterProvider.get());
    }
}
