/*
 * Tracks which user account is active from optional user ids pushed through notifyChange. Each
 * call updates a one-shot deferred, publishes the new state and then forwards the value to the
 * base UpdateDispatcher. One stream carries only newly enabled users, and the other replays the
 * latest state.
 */
package com.elrefen.messenger.multiaccount.dispatcher

import com.annimon.stream.Optional
import com.elrefen.core.dispatcher.dispatcher.UpdateDispatcher
import com.elrefen.deferred.Deferred
import com.elrefen.deferred.DeferredFactory
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

typealias UserId = String

open class AccountStateDispatcher(
    private val deferredFactory: DeferredFactory
) : UpdateDispatcher<Optional<UserId>>() {

  @Volatile
  private var deferred: Deferred<UserId, Void, Void> = deferredFactory.build()
  private val statesSubject: PublishSubject<State> = PublishSubject.create()
  private val latestStateSubject: BehaviorSubject<State> = BehaviorSubject.createDefault(State.Unknown)

  @Synchronized
  override fun notifyChange(itemOptional: Optional<UserId>) {
    itemOptional
        .executeIfPresent { userId ->
          if (deferred.isPending) {
            deferred.resolve(userId)
          }

          State.Enabled(userId).let { state ->
            statesSubject.onNext(state)
            latestStateSubject.onNext(state)
          }
        }
        .executeIfAbsent {
          // A rejected deferred is replaced so that a later user id can resolve it again.
          if (deferred.isRejected) {
            deferred = deferredFactory.build()
          }

          // Absence reaches only the replaying stream, so states() never emits Disabled.
          latestStateSubject.onNext(State.Disabled)
        }
    super.notifyChange(itemOptional)
  }

  open fun states(): Observable<State> = statesSubject

  open fun statesWithLatest(): Observable<State> = latestStateSubject


  sealed class State {
    object Unknown : State()
    data class Enabled(val userId: UserId) : State()
    object Disabled : State()
  }

}
