package com.elrefen.messenger.global.novum.ui.view;

import OKL.AppInjectionComponent;

import com.elrefen.commons.ui.BaseActivity;
import com.elrefen.ioc.Injector;
import com.elrefen.ioc.IoCActivity;
import com.elrefen.messenger.core.ioc.ApplicationInjectionComponent;
import com.elrefen.messenger.global.novum.ioc.LoginComponent;
import com.elrefen.messenger.global.novum.ioc.LoginSession;

/**
 * Activity that represents the scope of a specific login step. It binds the injector with the
 * LoginComponent held by the current LoginSession, and destroys that session when the activity
 * is destroyed.
 */
public abstract class BaseLoginActivity extends BaseActivity {

    public LoginSession loginSession;

    @Override
    public final Injector<? extends IoCActivity> buildInjectionComponent(AppInjectionComponent appInjectionComponent) {
        // The session is stored before its component is used, so onDestroy destroys the same
        // session whose component built this injector.
        return createLoginInjector((loginSession = ((ApplicationInjectionComponent) appInjectionComponent).getLoginSession()).get());
    }

    public abstract Injector<? extends IoCActivity> createLoginInjector(LoginComponent loginComponent);

    /** A login step needs no signed-in account: it stays open while there is none. */
    @Override
    public void onShouldCloseAndReturnToMain() {
    }

    @Override
    public void onDestroy() {
        // loginSession is only set in buildInjectionComponent, so that must have run before this
        // point.
        loginSession.destroy();
        super.onDestroy();
    }
}
