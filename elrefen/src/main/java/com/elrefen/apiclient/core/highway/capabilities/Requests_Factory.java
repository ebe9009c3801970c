/*
 * Builds Requests objects for Dagger from four Providers: a request mapper, the highway socket
 * wrapper, a response mapper and a background-jobs monitor. The constructor and create() only
 * store the Providers. get() resolves each one once per call, in the order listed, and passes the
 * values to newInstance(). newInstance() calls the Requests constructor with the same ordering.
 */
package com.elrefen.apiclient.core.highway.capabilities;

import dagger.internal.Factory;

import com.elrefen.apiclient.core.highway.ApiHighwaySocketWrapper;
import com.elrefen.apiclient.core.requestsender.mapper.ApiRequestMapper;
import com.elrefen.apiclient.core.requestsender.mapper.ApiResponseMapper;
import com.elrefen.commons.concurrent.BackgroundJobsMonitor;

import javax.inject.Provider;

public final class Requests_Factory implements Factory<Requests> {
  public final Provider<ApiRequestMapper> requestMapperProvider;

  /**
   * ApiHighwaySocketWrapper is also a dependency of AppEvents_Factory. Whether both receive one
   * shared wrapper is decided by how its Provider is bound, not here.
   */
  public final Provider<ApiHighwaySocketWrapper> socketWrapperProvider;

  public final Provider<ApiResponseMapper> responseMapperProvider;

  public final Provider<BackgroundJobsMonitor> jobsMonitorProvider;

  public Requests_Factory(
      Provider<ApiRequestMapper> requestMapperProvider,
      Provider<ApiHighwaySocketWrapper> socketWrapperProvider,
      Provider<ApiResponseMapper> responseMapperProvider,
      Provider<BackgroundJobsMonitor> jobsMonitorProvider) {
    this.requestMapperProvider = requestMapperProvider;
    this.socketWrapperProvider = socketWrapperProvider;
    this.responseMapperProvider = responseMapperProvider;
    this.jobsMonitorProvider = jobsMonitorProvider;
  }

  /**
   * No instance is cached, so each call returns a distinct Requests.
   */
  @Override
  public Requests get() {
    return newInstance(
        requestMapperProvider.get(),
        socketWrapperProvider.get(),
        responseMapperProvider.get(),
        jobsMonitorProvider.get());
  }

  public static Requests_Factory create(
      Provider<ApiRequestMapper> requestMapperProvider,
      Provider<ApiHighwaySocketWrapper> socketWrapperProvider,
      Provider<ApiResponseMapper> responseMapperProvider,
      Provider<BackgroundJobsMonitor> jobsMonitorProvider) {
    return new Requests_Factory(
        requestMapperProvider, socketWrapperProvider, responseMapperProvider, jobsMonitorProvider);
  }

  public static Requests newInstance(
      ApiRequestMapper requestMapper,
      ApiHighwaySocketWrapper socketWrapper,
      ApiResponseMapper responseMapper,
      BackgroundJobsMonitor jobsMonitor) {
    return new Requests(requestMapper, socketWrapper, responseMapper, jobsMonitor);
  }
}
