/*
 * Builds a new SessionService on each get call, asking all four sources for their current values
 * at that moment.
 */
package unnamed;

public final class SessionServiceFactory implements ObjectFactory {
    public final TypedProvider<ServiceContext> contextProvider;
    public final TypedProvider<SessionConfig> configProvider;
    public final SessionDataSource dataSource;
    public final TypedProvider<SessionStore> sessionProvider;

    /**
     * The parameter order here differs from the field order and from the order of the
     * SessionService constructor arguments below.
     */
    public SessionServiceFactory(TypedProvider contextProvider, SessionStoreProvider sessionProvider, SessionDataSource dataSource, TypedProvider configProvider) {
        this.contextProvider = contextProvider;
        this.sessionProvider = sessionProvider;
        this.dataSource = dataSource;
        this.configProvider = configProvider;
    }

    @Override
    public final Object get() {
        // The data source result is cast to SessionData. The arguments go in the order context,
        // session store, data, config.
        return new SessionService(this.contextProvider.get(), this.sessionProvider.get(), (SessionData) this.dataSource.get(), this.configProvider.get());
    }
}
