package unnamed;

/**
 * Returns the position of the given alignment line for the node, or
 * Integer.MIN_VALUE when the line is not provided.
 */
public final class AlignmentLines {
    public static final int calculateAlignment(androidx.compose.ui.node.g node, AlignmentLineKey Line) {
        boolean containsKey;
        Integer num;
        // A missing child is reported through Errors.illegalState before any lookup.
        androidx.compose.ui.node.g child = node.s0();
        if (child == null) {
            Errors.illegalState("Child of " + node + " cannot be null when calculating alignment line");
        }
        // An entry already in this map takes priority over asking the child. A null entry yields
        // Integer.MIN_VALUE.
        containsKey = node.z0().h().containsKey(Line);
        if (containsKey) {
            Integer num2 = (Integer) node.z0().h().get(Line);
            return (num2 == null ? Integer.MIN_VALUE : num2.intValue());
        }
        int position = child.Q(Line);
        if (position != Integer.MIN_VALUE) {
            // Both flags are set only around F0() and reset right after it.
            child.j = true;
            node.k = true;
            node.F0();
            child.j = false;
            node.k = false;
            // horizontal lines use the low 32 bits of the packed position, others the high 32 bits
            if (Line instanceof HorizontalLineKey) {
                // Example: position 10 with 20 in the low half gives 30.
                num = Integer.valueOf(position + ((int) (4294967295L & child.B0())));
            } else {
                // Example: position 10 with 5 in the high half gives 15.
                num = Integer.valueOf(position + ((int) (child.B0() >> 32)));
            }
            return num.intValue();
        }
        return Integer.MIN_VALUE;
    }
}
