/*
 * Base activity that injects itself in onCreate and applies the injected CurrentLocale before the
 * superclass onCreate runs.
 */
package com.elrefen.ioc;

import OKL.AppInjectionComponent;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.elrefen.CurrentLocale;

import javax.inject.Inject;

public abstract class IoCActivity extends AppCompatActivity {
  @Inject public CurrentLocale currentLocale;

  public Injector injector;

  @Override public void onCreate(Bundle savedInstanceState) {
    // An injector that is already set is kept; otherwise one is built from the app-wide component.
    if (injector == null) {
      injector = buildInjectionComponent(ApplicationInjectionComponentProviderKt.getAppInjectionComponent(this));
    }
    // Injection must come first, because currentLocale is only filled in by it.
    injector.inject(this);
    currentLocale.set(this);
    super.onCreate(savedInstanceState);
  }

  public abstract Injector<? extends IoCActivity> buildInjectionComponent(AppInjectionComponent ioCComponent);

  public <T> T getComponentProvider(Class<T> clazz){
    // Throws ClassCastException if the injector is not a T, and returns null while no injector is
    // set.
    return clazz.cast(injector);
  }
}
