package com.elrefen.messenger;

import android.app.Application;

import com.elrefen.ioc.ApplicationInjectionComponentProvider;
import com.elrefen.messenger.core.ioc.ApplicationInjectionComponent;
import com.elrefen.messenger.core.ioc.DaggerApplicationInjectionComponent;
import com.elrefen.messenger.core.ioc.MessengerModule;

import OKL.AppInjectionComponent;

/**
 * The elrefen application: builds the app graph and hands it to every screen, receiver and task
 * that casts the application to ApplicationInjectionComponentProvider.
 */
public class MessengerApplication extends Application implements ApplicationInjectionComponentProvider {
    ApplicationInjectionComponent applicationInjectionComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        applicationInjectionComponent = DaggerApplicationInjectionComponent.builder()
                .messengerModule(new MessengerModule(this))
                .build();
    }

    @Override
    public AppInjectionComponent getInjectionComponent() {
        return applicationInjectionComponent;
    }
}
