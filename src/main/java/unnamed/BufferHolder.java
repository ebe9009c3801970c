/*
 * A pool node that carries one buffer pool slot in a mutable field.
 */
package unnamed;

public final class BufferHolder extends PoolNode {
    public BufferPool.Slot buffer;
}
