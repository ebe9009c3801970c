/*
 * Rebuilds a BtState from a Parcel by reading a linked ParcelChain through BtState.CODEC and
 * unpacking the chain's nodes by their position.
 */
package unnamed;

import android.os.Parcel;

public final class BtStateParcelCreator implements ParcelReader {

    @Override
    public final Object readFromParcel(Parcel parcel) {
        // Rejects a null parcel with a NullPointerException before the codec reads it.
        parcel.getClass();
        ParcelChain chain = BtState.CODEC.read(parcel);
        int first = ((Number) chain.head()).intValue();
        ValueTriple flags = (ValueTriple) ((ParcelChain) chain.tail()).head();
        // The chain's nodes are read in order: an int, a triple of three Booleans, a StateDetail,
        // and a pair whose two Numbers become the last two ints; a different layout fails with
        // ClassCastException.
        return new BtState(
                first, (Boolean) flags.first,
                (Boolean) flags.second,
                (Boolean) flags.third,
                (StateDetail) ((ParcelChain) ((ParcelChain) chain.tail()).tail()).head(),
                ((Number) ((ValuePair) ((ParcelChain) ((ParcelChain) ((ParcelChain) chain.tail()).tail()).tail()).head()).first)
                        .intValue(), ((Number) ((ValuePair) ((ParcelChain) ((ParcelChain) ((ParcelChain) chain.tail())
                        .tail()).tail()).head()).second).intValue());
    }
}
