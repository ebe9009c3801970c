package com.elrefen.messenger;

import com.elrefen.messenger.appevent.AppEventsDispatcher;
import com.elrefen.messenger.bottomnavbar.domain.InitBottomNavBar;
import com.elrefen.messenger.darkmode.InitDarkMode;
import android.app.Application;

import com.elrefen.CurrentLocale;
import com.elrefen.commons.lifecycle.LifecycleUpdateDispatcher;
import com.elrefen.core.firebase.InitFirebase;
import com.elrefen.commons.rx.RxGlobalErrorHandler;
import com.elrefen.ioc.ApplicationInjectionComponentProvider;
import com.elrefen.messenger.core.ioc.ApplicationInjectionComponent;
import com.elrefen.messenger.core.ioc.DaggerApplicationInjectionComponent;
import com.elrefen.messenger.core.ioc.MessengerModule;
import com.elrefen.messenger.core.lifecycle.callbacks.MaintenanceModeCoordinator;
import com.elrefen.messenger.login.model.Session;
import com.elrefen.messenger.multiaccount.usecase.InitCurrentAccount;
import com.elrefen.messenger.multiaccount_migration.usecase.MigrateLegacyFilesToMultiAccountSystem;
import com.elrefen.messenger.notifications.domain.CreateApplicationNotificationChannels;
import com.elrefen.messenger.notifications.fcm.domain.InitializePushes;

import OKL.AppInjectionComponent;

/**
 * The elrefen application: builds the app graph and hands it to every screen, receiver and task
 * that casts the application to ApplicationInjectionComponentProvider.
 */
public class MessengerApplication extends Application implements ApplicationInjectionComponentProvider {
    /** The app's language, as language-COUNTRY. */
    static final String LOCALE = "de-DE";
    ApplicationInjectionComponent applicationInjectionComponent;
    public CurrentLocale currentLocale;
    public CreateApplicationNotificationChannels createApplicationNotificationChannels;
    public RxGlobalErrorHandler rxGlobalErrorHandler;
    public InitBottomNavBar initBottomNavBar;
    public InitDarkMode initDarkMode;
    public MigrateLegacyFilesToMultiAccountSystem migrateLegacyFilesToMultiAccountSystem;
    public InitCurrentAccount initCurrentAccount;
    public InitializePushes initializePushes;
    public AppEventsDispatcher appEventsDispatcher;
    public InitFirebase initFirebase;
    public MaintenanceModeCoordinator maintenanceModeCoordinator;
    public LifecycleUpdateDispatcher lifecycleUpdateDispatcher;
    public Session session;

    @Override
    public void onCreate() {
        super.onCreate();
        applicationInjectionComponent = DaggerApplicationInjectionComponent.builder()
                .messengerModule(new MessengerModule(this))
                .build();
        applicationInjectionComponent.inject(this);
        rxGlobalErrorHandler.configure();
        currentLocale.init(this, LOCALE);
        // A single-account install's files move to the multi-account layout first; then the stored
        // current account (if any) gets its storages before anything reads them.
        migrateLegacyFilesToMultiAccountSystem.execute();
        initCurrentAccount.executeSync();
        maintenanceModeCoordinator.start();
        lifecycleUpdateDispatcher.startListening();
        session.onApplicationStarted();
        createApplicationNotificationChannels.invoke();
        initializePushes.invoke();
        appEventsDispatcher.start();
        initBottomNavBar.invoke();
        initDarkMode.invoke();
        initFirebase.invoke();
    }

    @Override
    public AppInjectionComponent getInjectionComponent() {
        return applicationInjectionComponent;
    }
}
