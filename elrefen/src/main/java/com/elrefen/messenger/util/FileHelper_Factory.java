/*
 * Builds FileHelper objects for dependency injection from providers of a Context, a
 * ContentResolver and a JobDispatcher. create stores the three providers. Each get call reads one
 * value from every provider and hands them to newInstance, which calls the FileHelper constructor
 * with them in the same order.
 */
package com.elrefen.messenger.util;

import dagger.internal.Factory;

import android.content.ContentResolver;
import android.content.Context;

import com.elrefen.commons.concurrent.JobDispatcher;

import javax.inject.Provider;

public final class FileHelper_Factory implements Factory<FileHelper> {
  public final Provider<Context> contextProvider;

  public final Provider<ContentResolver> contentResolverProvider;

  public final Provider<JobDispatcher> jobDispatcherProvider;

  public FileHelper_Factory(
          Provider<Context> contextProvider,
          Provider<ContentResolver> contentResolverProvider,
          Provider<JobDispatcher> jobDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.contentResolverProvider = contentResolverProvider;
    this.jobDispatcherProvider = jobDispatcherProvider;
  }

  @Override
  public FileHelper get() {
    // Nothing is cached here: each call fetches fresh dependencies and builds a new FileHelper.
    return newInstance(
            contextProvider.get(), contentResolverProvider.get(), jobDispatcherProvider.get());
  }

  public static FileHelper_Factory create(
        Provider<Context> contextProvider,
          Provider<ContentResolver> contentResolverProvider,
          Provider<JobDispatcher> jobDispatcherProvider) {
    return new FileHelper_Factory(
            contextProvider, contentResolverProvider, jobDispatcherProvider);
  }

  public static FileHelper newInstance(
          Context context, ContentResolver contentResolver, JobDispatcher jobDispatcher) {
    return new FileHelper(context, contentResolver, jobDispatcher);
  }
}
