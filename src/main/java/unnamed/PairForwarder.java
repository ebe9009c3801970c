/*
 * Callback that records each received Pair twice: once in the owner's local collector and once in
 * the shared store's pair list.
 */
package unnamed;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PairForwarder implements Function1 {
    public final PairOwner owner;

    public PairForwarder(PairOwner owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object obj) {
        PairOwner owner = this.owner;
        Pair pair = (Pair) obj;
        PairCollector localPairs = owner.localPairs;
        localPairs.add(pair);
        SharedStore store = owner.sharedStore;
        // Only the shared-store add is done under the store's lock, which serializes it with other
        // code locking that store. The local add above is not locked.
        synchronized (store) {
            StoreState state = store.state;
            state.pairs.add(pair);
        }
        return Unit.INSTANCE;
    }
}
