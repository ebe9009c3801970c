/*
 * A mutable holder with one public SparseArray field, which stays null until a caller assigns it.
 */
package unnamed;

import android.util.SparseArray;

public final class SparseArrayHolder {

    public SparseArray sparseArray;
}
