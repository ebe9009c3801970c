/*
 * A pool that keeps its items in a linked list, with its size limits validated at construction.
 */
package unnamed;

import java.util.LinkedList;

public class ObjectPool<V> {
    public final int maxSize;
    public final int minSize;
    public final LinkedList<V> items;
    public int size;

    public ObjectPool(int maxSize, int minSize, int size) {
        Checks.checkArgument(maxSize > 0);
        Checks.checkArgument(minSize >= 0);
        Checks.checkArgument(size >= 0);
        this.maxSize = maxSize;
        this.minSize = minSize;
        this.items = new LinkedList<>();
        this.size = size;
    }

    /**
     * Removes and returns the head item, or null when the pool is empty; size is left unchanged.
     */
    public V acquire() {
        return this.items.poll();
    }
}
