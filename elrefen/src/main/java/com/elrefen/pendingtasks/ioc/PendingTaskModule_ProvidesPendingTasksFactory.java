/*
 * Builds the string-keyed map of PendingTask objects for Dagger by handing a PendingTaskModule
 * seven pairs of repository and task objects. The constructor, or create, only stores the module
 * and fourteen providers, and nothing is resolved at that point. Each get call pulls one value
 * from every provider in the fixed order of the parameter list. It passes them to the static
 * providesPendingTasks, which forwards them unchanged to the module's own providesPendingTasks and
 * rejects a null map. Code that already holds the fourteen objects can call the static method
 * directly and skip the providers.
 */
package com.elrefen.pendingtasks.ioc;

import dagger.internal.Factory;

import com.elrefen.appconsents.pendingtask.AppConsentsGatheringTask;
import com.elrefen.appconsents.pendingtask.AppConsentsGatheringTaskRepository;
import com.elrefen.consentsgathering.pendingtask.ConsentsGatheringTask;
import com.elrefen.consentsgathering.pendingtask.ConsentsGatheringTaskRepository;
import com.elrefen.inappmessages.pendingtasks.InAppAsyncPendingMessagesTask;
import com.elrefen.inappmessages.pendingtasks.InAppAsyncPendingMessagesTaskRepository;
import com.elrefen.inappmessages.pendingtasks.InAppWelcomeMessagesTask;
import com.elrefen.inappmessages.pendingtasks.InAppWelcomeMessagesTaskRepository;
import com.elrefen.inappmessages.pendingtasks.PushInAppMessagesTask;
import com.elrefen.inappmessages.pendingtasks.PushInAppMessagesTaskRepository;
import com.elrefen.messenger.pendingtasks.repository.PinNfeTaskRepository;
import com.elrefen.messenger.pendingtasks.task.PinNfeTask;
import com.elrefen.messenger.permissions.pendingtasks.InitialPermissionsTask;
import com.elrefen.messenger.permissions.pendingtasks.InitialPermissionsTaskRepository;
import com.elrefen.pendingtasks.domain.PendingTask;

import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory so the graph can ask for the map through get. Its only state is the
 * final references set at construction, so the same factory instance can be asked any number of
 * times.
 */
public final class PendingTaskModule_ProvidesPendingTasksFactory
        implements Factory<Map<String, PendingTask>> {
  /**
   * Module whose providesPendingTasks method builds the map. This factory only gathers that
   * method's arguments and checks the result.
   */
  public final PendingTaskModule module;

  /**
   * Providers come in repository-then-task pairs, one pair per kind of pending task. The
   * constructor, create, get and both providesPendingTasks methods all keep this pairing and
   * order, so adding a task kind means adding a pair at the same position in each of them.
   */
  public final Provider<PinNfeTaskRepository> pinNfeTaskRepositoryProvider;

  public final Provider<PinNfeTask> pinNfeTaskProvider;

  public final Provider<InAppAsyncPendingMessagesTaskRepository>
      inAppAsyncPendingMessagesTaskRepositoryProvider;

  public final Provider<InAppAsyncPendingMessagesTask> inAppAsyncPendingMessagesTaskProvider;

  public final Provider<InAppWelcomeMessagesTaskRepository>
      inAppWelcomeMessagesTaskRepositoryProvider;

  public final Provider<InAppWelcomeMessagesTask> inAppWelcomeMessagesTaskProvider;

  public final Provider<InitialPermissionsTaskRepository>
      initialPermissionsTaskRepositoryProvider;

  public final Provider<InitialPermissionsTask> initialPermissionsTaskProvider;

  public final Provider<PushInAppMessagesTaskRepository>
      pushInAppMessagesTaskRepositoryProvider;

  public final Provider<PushInAppMessagesTask> pushInAppMessagesTaskProvider;

  public final Provider<ConsentsGatheringTaskRepository>
      consentsGatheringTaskRepositoryProvider;

  public final Provider<ConsentsGatheringTask> consentsGatheringTaskProvider;

  public final Provider<AppConsentsGatheringTaskRepository>
      appConsentsGatheringTaskRepositoryProvider;

  public final Provider<AppConsentsGatheringTask> appConsentsGatheringTaskProvider;

  /**
   * Stores the references exactly as given and calls no provider, so no dependency is built while
   * the graph is being wired. A null provider is not caught here; it fails only when get calls it.
   */
  public PendingTaskModule_ProvidesPendingTasksFactory(PendingTaskModule module,
      Provider<PinNfeTaskRepository> pinNfeTaskRepositoryProvider,
      Provider<PinNfeTask> pinNfeTaskProvider,
      Provider<InAppAsyncPendingMessagesTaskRepository> inAppAsyncPendingMessagesTaskRepositoryProvider,
      Provider<InAppAsyncPendingMessagesTask> inAppAsyncPendingMessagesTaskProvider,
      Provider<InAppWelcomeMessagesTaskRepository> inAppWelcomeMessagesTaskRepositoryProvider,
      Provider<InAppWelcomeMessagesTask> inAppWelcomeMessagesTaskProvider,
      Provider<InitialPermissionsTaskRepository> initialPermissionsTaskRepositoryProvider,
      Provider<InitialPermissionsTask> initialPermissionsTaskProvider,
      Provider<PushInAppMessagesTaskRepository> pushInAppMessagesTaskRepositoryProvider,
      Provider<PushInAppMessagesTask> pushInAppMessagesTaskProvider,
      Provider<ConsentsGatheringTaskRepository> consentsGatheringTaskRepositoryProvider,
      Provider<ConsentsGatheringTask> consentsGatheringTaskProvider,
      Provider<AppConsentsGatheringTaskRepository> appConsentsGatheringTaskRepositoryProvider,
      Provider<AppConsentsGatheringTask> appConsentsGatheringTaskProvider) {
    this.module = module;
    this.pinNfeTaskRepositoryProvider = pinNfeTaskRepositoryProvider;
    this.pinNfeTaskProvider = pinNfeTaskProvider;
    this.inAppAsyncPendingMessagesTaskRepositoryProvider = inAppAsyncPendingMessagesTaskRepositoryProvider;
    this.inAppAsyncPendingMessagesTaskProvider = inAppAsyncPendingMessagesTaskProvider;
    this.inAppWelcomeMessagesTaskRepositoryProvider = inAppWelcomeMessagesTaskRepositoryProvider;
    this.inAppWelcomeMessagesTaskProvider = inAppWelcomeMessagesTaskProvider;
    this.initialPermissionsTaskRepositoryProvider = initialPermissionsTaskRepositoryProvider;
    this.initialPermissionsTaskProvider = initialPermissionsTaskProvider;
    this.pushInAppMessagesTaskRepositoryProvider = pushInAppMessagesTaskRepositoryProvider;
    this.pushInAppMessagesTaskProvider = pushInAppMessagesTaskProvider;
    this.consentsGatheringTaskRepositoryProvider = consentsGatheringTaskRepositoryProvider;
    this.consentsGatheringTaskProvider = consentsGatheringTaskProvider;
    this.appConsentsGatheringTaskRepositoryProvider = appConsentsGatheringTaskRepositoryProvider;
    this.appConsentsGatheringTaskProvider = appConsentsGatheringTaskProvider;
  }

  @Override
  public Map<String, PendingTask> get() {
    // Resolves every provider on each call, left to right, so one map costs fourteen provider
    // calls. Whether those calls return shared or fresh objects depends on how each dependency is
    // bound, not on this class.
    return providesPendingTasks(module, pinNfeTaskRepositoryProvider.get(), pinNfeTaskProvider.get(), inAppAsyncPendingMessagesTaskRepositoryProvider.get(), inAppAsyncPendingMessagesTaskProvider.get(), inAppWelcomeMessagesTaskRepositoryProvider.get(), inAppWelcomeMessagesTaskProvider.get(), initialPermissionsTaskRepositoryProvider.get(), initialPermissionsTaskProvider.get(), pushInAppMessagesTaskRepositoryProvider.get(), pushInAppMessagesTaskProvider.get(), consentsGatheringTaskRepositoryProvider.get(), consentsGatheringTaskProvider.get(), appConsentsGatheringTaskRepositoryProvider.get(), appConsentsGatheringTaskProvider.get());
  }

  /**
   * Static way to wire the factory. It takes the same arguments in the same order as the
   * constructor and adds no behaviour of its own.
   */
  public static PendingTaskModule_ProvidesPendingTasksFactory create(PendingTaskModule module,
      Provider<PinNfeTaskRepository> pinNfeTaskRepositoryProvider,
      Provider<PinNfeTask> pinNfeTaskProvider,
      Provider<InAppAsyncPendingMessagesTaskRepository> inAppAsyncPendingMessagesTaskRepositoryProvider,
      Provider<InAppAsyncPendingMessagesTask> inAppAsyncPendingMessagesTaskProvider,
      Provider<InAppWelcomeMessagesTaskRepository> inAppWelcomeMessagesTaskRepositoryProvider,
      Provider<InAppWelcomeMessagesTask> inAppWelcomeMessagesTaskProvider,
      Provider<InitialPermissionsTaskRepository> initialPermissionsTaskRepositoryProvider,
      Provider<InitialPermissionsTask> initialPermissionsTaskProvider,
      Provider<PushInAppMessagesTaskRepository> pushInAppMessagesTaskRepositoryProvider,
      Provider<PushInAppMessagesTask> pushInAppMessagesTaskProvider,
      Provider<ConsentsGatheringTaskRepository> consentsGatheringTaskRepositoryProvider,
      Provider<ConsentsGatheringTask> consentsGatheringTaskProvider,
      Provider<AppConsentsGatheringTaskRepository> appConsentsGatheringTaskRepositoryProvider,
      Provider<AppConsentsGatheringTask> appConsentsGatheringTaskProvider) {
    return new PendingTaskModule_ProvidesPendingTasksFactory(module, pinNfeTaskRepositoryProvider, pinNfeTaskProvider, inAppAsyncPendingMessagesTaskRepositoryProvider, inAppAsyncPendingMessagesTaskProvider, inAppWelcomeMessagesTaskRepositoryProvider, inAppWelcomeMessagesTaskProvider, initialPermissionsTaskRepositoryProvider, initialPermissionsTaskProvider, pushInAppMessagesTaskRepositoryProvider, pushInAppMessagesTaskProvider, consentsGatheringTaskRepositoryProvider, consentsGatheringTaskProvider, appConsentsGatheringTaskRepositoryProvider, appConsentsGatheringTaskProvider);
  }

  /**
   * Lets callers that already have concrete instances bypass the providers. The parameter names
   * nfeTask, initialPermissionsNfeTask and pushInAppMessagesNfeTask differ from the matching field
   * names, but position, not name, decides which value the module receives, so reordering
   * parameters here silently swaps tasks of the same type pairing.
   */
  public static Map<String, PendingTask> providesPendingTasks(PendingTaskModule instance,
      PinNfeTaskRepository pinNfeTaskRepository, PinNfeTask nfeTask,
      InAppAsyncPendingMessagesTaskRepository inAppAsyncMessagesTaskRepository,
      InAppAsyncPendingMessagesTask inAppAsyncPendingMessagesTask,
      InAppWelcomeMessagesTaskRepository inAppWelcomeMessagesTaskRepository,
      InAppWelcomeMessagesTask inAppWelcomeMessagesTask,
      InitialPermissionsTaskRepository initialPermissionsTaskRepository,
      InitialPermissionsTask initialPermissionsNfeTask,
      PushInAppMessagesTaskRepository pushInAppMessagesTaskRepository,
      PushInAppMessagesTask pushInAppMessagesNfeTask,
      ConsentsGatheringTaskRepository consentsGatheringTaskRepository,
      ConsentsGatheringTask consentsGatheringTask,
      AppConsentsGatheringTaskRepository appConsentsGatheringTaskRepository,
      AppConsentsGatheringTask appConsentsGatheringTask) {
    // checkNotNullFromProvides returns the module's map unchanged when it is non-null and throws a
    // NullPointerException otherwise. A null result therefore fails here, at creation, rather than
    // at the first lookup in the map.
    return Preconditions.checkNotNullFromProvides(instance.providesPendingTasks(pinNfeTaskRepository, nfeTask, inAppAsyncMessagesTaskRepository, inAppAsyncPendingMessagesTask, inAppWelcomeMessagesTaskRepository, inAppWelcomeMessagesTask, initialPermissionsTaskRepository, initialPermissionsNfeTask, pushInAppMessagesTaskRepository, pushInAppMessagesNfeTask, consentsGatheringTaskRepository, consentsGatheringTask, appConsentsGatheringTaskRepository, appConsentsGatheringTask));
  }
}
