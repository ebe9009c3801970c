/*
 * Supplies the app's shared infrastructure objects: a job dispatcher backed by three separate job
 * managers, network and connectivity helpers, a path-parameter builder and a local broadcast
 * wrapper. Each method builds or forwards one object from its arguments. The factory classes in
 * this package call these methods and reject a null result.
 */
package com.elrefen;

import android.content.Context;
import android.net.ConnectivityManager;

import com.birbit.android.jobqueue.InterrumpibleJobManager;
import com.birbit.android.jobqueue.MonitorizableNetworkUtil;
import com.birbit.android.jobqueue.network.NetworkUtil;
import com.elrefen.commons.concurrent.BackgroundJobsMonitor;
import com.elrefen.commons.concurrent.CancelableJobProvider;
import com.elrefen.commons.concurrent.JobDispatcher;
import com.elrefen.commons.concurrent.JobDispatcherImpl;
import com.elrefen.commons.concurrent.MainThread;
import com.elrefen.commons.concurrent.PathParamsBuilder;
import com.elrefen.commons.concurrent.provider.JobManagerConfigurationProvider;
import com.elrefen.commons.util.AndroidLocalBroadcastManager;
import com.elrefen.commons.util.LocalBroadcastManager;
import com.elrefen.deferred.DeferredFactory;
import com.elrefen.messenger.util.TimeProvider;

public class CommonsModule {

	public JobDispatcher provideJobDispatcher(
			Context applicationContext, 
			JobManagerConfigurationProvider jobManagerConfigurationProvider,
			DeferredFactory deferredFactory, 
			CancelableJobProvider cancelableJobProvider,
			MainThread mainThread,
			TimeProvider timeProvider,
			BackgroundJobsMonitor backgroundJobsMonitor,
			boolean isProduction) {
		// Builds three separate InterrumpibleJobManager instances from the computing, disk and
		// network configurations and passes them in that order. Swapping the arguments would route
		// work to a manager with the wrong configuration.
		return new JobDispatcherImpl(
				new InterrumpibleJobManager(jobManagerConfigurationProvider.getComputingConfiguration()),
				new InterrumpibleJobManager(jobManagerConfigurationProvider.getDiskConfiguration()),
				new InterrumpibleJobManager(jobManagerConfigurationProvider.getNetworkConfiguration()), 
				deferredFactory, 
				cancelableJobProvider,
				mainThread,
				timeProvider,
				backgroundJobsMonitor,
				isProduction);
	}
	
	/**
	 * Returns the monitorizable instance unchanged, so consumers asking for NetworkUtil get that
	 * same object.
	 */
	public NetworkUtil provideNetworkUtil(MonitorizableNetworkUtil network) {
		return network;
	}

	public ConnectivityManager provideConnectivityManager(Context applicationContext) {
		// The cast is needed because getSystemService returns Object; a null here is turned into
		// an error by the factory's null check.
		return (ConnectivityManager) applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE);
	}

	public PathParamsBuilder providePathParamsBuilder() {
		return new PathParamsBuilder();
	}

	/**
	 * Wraps the androidx per-context singleton in the app's own LocalBroadcastManager interface,
	 * so callers depend on that interface and not on the androidx class.
	 */
	public LocalBroadcastManager provideLocalBroadcastManager(Context applicationContext) {
		return new AndroidLocalBroadcastManager(
				androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(applicationContext));
	}
}
