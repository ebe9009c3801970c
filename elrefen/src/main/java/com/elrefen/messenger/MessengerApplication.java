package com.elrefen.messenger;

import com.elrefen.messenger.bottomnavbar.domain.InitBottomNavBar;
import com.elrefen.messenger.darkmode.InitDarkMode;
import android.app.Application;

import com.elrefen.CurrentLocale;
import com.elrefen.commons.rx.RxGlobalErrorHandler;
import com.elrefen.ioc.ApplicationInjectionComponentProvider;
import com.elrefen.messenger.core.ioc.ApplicationInjectionComponent;
import com.elrefen.messenger.core.ioc.DaggerApplicationInjectionComponent;
import com.elrefen.messenger.core.ioc.MessengerModule;
import com.elrefen.messenger.notifications.domain.CreateApplicationNotificationChannels;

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

    @Override
    public void onCreate() {
        super.onCreate();
        applicationInjectionComponent = DaggerApplicationInjectionComponent.builder()
                .messengerModule(new MessengerModule(this))
                .build();
        applicationInjectionComponent.inject(this);
        rxGlobalErrorHandler.configure();
        currentLocale.init(this, LOCALE);
        createApplicationNotificationChannels.invoke();
        initBottomNavBar.invoke();
        initDarkMode.invoke();
    }

    @Override
    public AppInjectionComponent getInjectionComponent() {
        return applicationInjectionComponent;
    }
}
