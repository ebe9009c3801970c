/*
 * Field-injects a LiteAccountWidgetProvider by building its presenter and helpers from providers
 * held by the app component. injectMembers builds the graph from the bottom up: readers and a
 * mapper feed an aggregator, which joins the refresh and load coordinators in a content loader.
 * The presenter receives that loader along with settings, intents, jobs and tracking. The three
 * public helper methods each return a newly built object graph, so every call site gets its own
 * instance.
 */
package unnamed;

import android.content.Context;

import com.elrefen.accountwidget.ui.LiteAccountWidgetProvider;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

public final class WidgetProviderInjector
implements MemberInjector {
    // Either the app component or an entry point, depending on the constructor used.
    public final Object component;

    /**
     * Injectors that are used must be built with this constructor, because every method casts the
     * component to AppComponentImpl. An injector backed by an entry point would throw
     * ClassCastException at that cast.
     */
    public WidgetProviderInjector(AppComponentImpl appComponentImpl) {
        this.component = appComponentImpl;
    }

    public WidgetProviderInjector(WidgetEntryPoint widgetEntryPoint) {
        this.component = widgetEntryPoint;
    }

    /**
     * Builds the loader on a repository that combines the widget data source, the widget config
     * and the user store.
     */
    public AccountWidgetLoader accountWidgetLoader() {
        AppComponentImpl appComponentImpl = (AppComponentImpl) this.component;
        return new AccountWidgetLoader(new AccountWidgetRepository(appComponentImpl.widgetDataSourceProvider.get(), appComponentImpl.widgetConfigProvider.get(), appComponentImpl.userStoreProvider.get()));
    }

    public WidgetRefresher widgetRefresher() {
        AppComponentImpl appComponentImpl = (AppComponentImpl) this.component;
        // Reads go through a refresh source that combines a remote source with the account cache.
        return new WidgetRefresher(new AccountRefreshSource(new AccountRemoteSource(appComponentImpl.widgetDataSourceProvider.get(), appComponentImpl.userStoreProvider.get()), new AccountCacheSource((AccountCache) appComponentImpl.accountCacheProvider.get())));
    }

    @Override
    public void injectMembers(Object object) {
        // Throws ClassCastException for any object other than a LiteAccountWidgetProvider.
        LiteAccountWidgetProvider liteAccountWidgetProvider = (LiteAccountWidgetProvider)object;
        AppComponentImpl appComponentImpl = (AppComponentImpl) this.component;
        AccountWidgetProviderModule accountWidgetProviderModule = (AccountWidgetProviderModule) appComponentImpl.widgetModuleProvider.get();
        WidgetModuleWrapper widgetModuleWrapper = new WidgetModuleWrapper(accountWidgetProviderModule);
        ScopeProvider scopeProvider = appComponentImpl.scopeProvider.get();
        MainCoroutineDispatcher mainCoroutineDispatcher = Dispatchers.getMain();
        ProvisionChecks.requireProvided(mainCoroutineDispatcher);
        AccountCache accountCache = (AccountCache) appComponentImpl.accountCacheProvider.get();
        CachedAccountReader cachedAccountReader = new CachedAccountReader(accountCache);
        WidgetDataSource widgetDataSource = appComponentImpl.widgetDataSourceProvider.get();
        WidgetDataReader widgetDataReader = new WidgetDataReader(widgetDataSource);
        WidgetDataSource widgetDataSource2 = appComponentImpl.widgetDataSourceProvider.get();
        WidgetDataMapper widgetDataMapper = new WidgetDataMapper(widgetDataSource2);
        SystemClockSource systemClockSource = new SystemClockSource();
        Context context = appComponentImpl.contextProvider.get();
        ContextResources contextResources = new ContextResources(context);
        // The aggregator combines cached account data, widget data read and mapped from the data
        // source, the system clock and context resources.
        WidgetDataAggregator widgetDataAggregator = new WidgetDataAggregator(cachedAccountReader, widgetDataReader, widgetDataMapper, systemClockSource, contextResources);
        WidgetRefresher widgetRefresher = widgetRefresher();
        AccountWidgetLoader accountWidgetLoader = accountWidgetLoader();
        WidgetUpdateCoordinator widgetUpdateCoordinator = new WidgetUpdateCoordinator(widgetRefresher, accountWidgetLoader);
        // A second, separate WidgetRefresher is built for the content loader itself, apart from
        // the one inside the coordinator.
        WidgetRefresher widgetRefresher2 = widgetRefresher();
        SessionStore sessionStore = appComponentImpl.sessionStore();
        WidgetTimeFormatter widgetTimeFormatter = new WidgetTimeFormatter();
        WidgetContentLoader widgetContentLoader = new WidgetContentLoader(widgetDataAggregator, widgetUpdateCoordinator, widgetRefresher2, sessionStore, widgetTimeFormatter);
        Context context2 = appComponentImpl.contextProvider.get();
        AppSettingsReader appSettingsReader = new AppSettingsReader(context2);
        Context context3 = appComponentImpl.contextProvider.get();
        IntentFactory intentFactory = new IntentFactory(context3);
        WidgetJobs widgetJobs = appComponentImpl.widgetJobs();
        WidgetTracker widgetTracker = appComponentImpl.widgetTracker();
        RefreshPolicy refreshPolicy = refreshPolicy();
        AccountWidgetLoader accountWidgetLoader2 = accountWidgetLoader();
        RefreshCoordinator refreshCoordinator = new RefreshCoordinator(refreshPolicy, accountWidgetLoader2);
        Context context4 = appComponentImpl.contextProvider.get();
        ContextResources contextResources2 = new ContextResources(context4);
        liteAccountWidgetProvider.presenter = new AccountWidgetPresenter(widgetModuleWrapper, scopeProvider, mainCoroutineDispatcher, widgetContentLoader, appSettingsReader, intentFactory, widgetJobs, widgetTracker, refreshCoordinator, contextResources2);
        // The timer and the alarm helper are plain new instances, not taken from the component.
        liteAccountWidgetProvider.updateTimer = new UpdateTimer();
        liteAccountWidgetProvider.alarmHelper = new AlarmHelper();
        liteAccountWidgetProvider.settings = appComponentImpl.widgetSettings();
        // The updater and the notifier each get their own RefreshPolicy, separate from the one in
        // the presenter's refresh coordinator.
        RefreshPolicy refreshPolicy2 = refreshPolicy();
        liteAccountWidgetProvider.updater = new WidgetUpdater(refreshPolicy2);
        RefreshPolicy refreshPolicy3 = refreshPolicy();
        liteAccountWidgetProvider.notifier = new WidgetNotifier(refreshPolicy3);
        Context context5 = appComponentImpl.contextProvider.get();
        liteAccountWidgetProvider.contextResources = new ContextResources(context5);
    }

    /**
     * Builds a WidgetUpdater from the widget config provider's current value and wraps it in a new
     * RefreshPolicy.
     */
    public RefreshPolicy refreshPolicy() {
        return new RefreshPolicy(new WidgetUpdater(((AppComponentImpl) this.component).widgetConfigProvider.get()));
    }
}
