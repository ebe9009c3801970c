/*
 * A function that attaches one NodeEntry to another: called with a StackScope argument, it appends
 * entry to owner's attached list and returns an EntryAttachment for the pair.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class PairAppender implements Function1 {
    public final NodeEntry owner;
    public final NodeEntry entry;

    public PairAppender(NodeEntry owner, NodeEntry entry) {
        this.owner = owner;
        this.entry = entry;
    }

    @Override
    public final Object invoke(Object obj) {
        StackScope stack = (StackScope) obj;
        NodeEntry owner = this.owner;
        EntryList attached = owner.attached;
        NodeEntry entry = this.entry;
        attached.add(entry);
        return new EntryAttachment(owner, entry);
    }
}
