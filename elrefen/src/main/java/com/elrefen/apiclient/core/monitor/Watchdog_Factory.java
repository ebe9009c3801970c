/*
 * Creates Watchdog instances for Dagger from three providers: a RandomWindowTimeGenerator, a
 * TimeProvider and a WatchdogHeaderResponseAnalyzer. create() wraps the providers in a factory,
 * get() resolves all three on each call, and newInstance() passes them to the constructor in that
 * fixed order.
 */
package com.elrefen.apiclient.core.monitor;

import dagger.internal.Factory;

import com.elrefen.apiclient.core.requestsender.headeranalyzer.WatchdogHeaderResponseAnalyzer;
import com.elrefen.commons.random.RandomWindowTimeGenerator;
import com.elrefen.messenger.util.TimeProvider;

import javax.inject.Provider;

public final class Watchdog_Factory implements Factory<Watchdog> {
  public final Provider<RandomWindowTimeGenerator> generatorProvider;

  public final Provider<TimeProvider> timeSourceProvider;

  public final Provider<WatchdogHeaderResponseAnalyzer> analyzerProvider;

  public Watchdog_Factory(Provider<RandomWindowTimeGenerator> generatorProvider,
      Provider<TimeProvider> timeSourceProvider,
      Provider<WatchdogHeaderResponseAnalyzer> analyzerProvider) {
    this.generatorProvider = generatorProvider;
    this.timeSourceProvider = timeSourceProvider;
    this.analyzerProvider = analyzerProvider;
  }

  @Override
  public Watchdog get() {
    // Argument order here must match the Watchdog constructor's parameter order; because the three
    // types differ, a mismatch would fail to compile rather than silently swap values.
    return newInstance(
        generatorProvider.get(),
        timeSourceProvider.get(),
        analyzerProvider.get());
  }

  public static Watchdog_Factory create(
      Provider<RandomWindowTimeGenerator> generatorProvider,
      Provider<TimeProvider> timeSourceProvider,
      Provider<WatchdogHeaderResponseAnalyzer> analyzerProvider) {
    return new Watchdog_Factory(generatorProvider, timeSourceProvider, analyzerProvider);
  }

  public static Watchdog newInstance(RandomWindowTimeGenerator generator, TimeProvider timeSource,
      WatchdogHeaderResponseAnalyzer analyzer) {
    return new Watchdog(generator, timeSource, analyzer);
  }
}
