/*
 * Dagger factory for AppConsentsGatheringTask, which needs a MarkPendingTaskAsCompleted
 * interactor, an AppConsentsManager and an AppCompatActivity. get() reads all three providers and
 * hands the values to newInstance, which builds a new task on every call. create builds the
 * factory from providers, and newInstance builds the task from values that are already at hand.
 * The three provider fields are final, so they are fixed when the factory is built.
 */
package com.elrefen.appconsents.pendingtask;

import dagger.internal.Factory;

import androidx.appcompat.app.AppCompatActivity;

import com.elrefen.appconsents.AppConsentsManager;
import com.elrefen.pendingtasks.interactor.MarkPendingTaskAsCompleted;

import javax.inject.Provider;

public final class AppConsentsGatheringTask_Factory implements Factory<AppConsentsGatheringTask> {
    public final Provider<MarkPendingTaskAsCompleted> markPendingTaskAsCompletedProvider;
    public final Provider<AppConsentsManager> appConsentsManagerProvider;
    public final Provider<AppCompatActivity> activityProvider;

    public AppConsentsGatheringTask_Factory(Provider<MarkPendingTaskAsCompleted> markPendingTaskAsCompletedProvider,
            Provider<AppConsentsManager> appConsentsManagerProvider, Provider<AppCompatActivity> activityProvider) {
        this.markPendingTaskAsCompletedProvider = markPendingTaskAsCompletedProvider;
        this.appConsentsManagerProvider = appConsentsManagerProvider;
        this.activityProvider = activityProvider;
    }

    @Override
    public AppConsentsGatheringTask get() {
        // The arguments must stay in constructor order (completion interactor, consents manager,
        // activity) because newInstance passes them by position to the task constructor.
        return newInstance(markPendingTaskAsCompletedProvider.get(), appConsentsManagerProvider.get(),
                activityProvider.get());
    }

    public static AppConsentsGatheringTask_Factory create(
            Provider<MarkPendingTaskAsCompleted> markPendingTaskAsCompletedProvider,
            Provider<AppConsentsManager> appConsentsManagerProvider, Provider<AppCompatActivity> activityProvider) {
        return new AppConsentsGatheringTask_Factory(markPendingTaskAsCompletedProvider, appConsentsManagerProvider,
                activityProvider);
    }

    public static AppConsentsGatheringTask newInstance(MarkPendingTaskAsCompleted completed, AppConsentsManager manager,
            AppCompatActivity activity) {
        return new AppConsentsGatheringTask(completed, manager, activity);
    }
}
