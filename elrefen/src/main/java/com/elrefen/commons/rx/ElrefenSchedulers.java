/*
 * Routes RxJava's default schedulers onto executors from an ExecutorProvider: configure installs
 * init handlers, and each getter wraps the matching executor with Schedulers.from.
 */
package com.elrefen.commons.rx;

import com.elrefen.deferred.ExecutorProvider;

import io.reactivex.Scheduler;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

public class ElrefenSchedulers {

	public final ExecutorProvider executorProvider;

	public ElrefenSchedulers(ExecutorProvider executorProvider) {
		this.executorProvider = executorProvider;
	}

	/**
	 * Init handlers take effect only if set before RxJava first creates those schedulers, so this
	 * must run early; IO work goes to the computation executor.
	 */
	public void configure() {
		RxJavaPlugins.setInitIoSchedulerHandler(s -> getComputationScheduler());
		RxAndroidPlugins.setInitMainThreadSchedulerHandler(s -> getUIScheduler());
		RxJavaPlugins.setInitComputationSchedulerHandler(s -> getComputationScheduler());
	}

	public Scheduler getComputationScheduler() {
		return Schedulers.from(executorProvider.getComputationExecutor());
	}

	public Scheduler getUIScheduler() {
		return Schedulers.from(executorProvider.getUiExecutor());
	}
}
