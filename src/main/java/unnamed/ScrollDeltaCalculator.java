package unnamed;

/**
 * Calculates how far content has to scroll to bring a region into view.
 */
public interface ScrollDeltaCalculator {
    /**
     * noOp relies entirely on the interface's default computation.
     */
    final class Defaults {
        public static final Defaults INSTANCE = new Defaults();

        /**
         * Instance that uses the default computation.
         */
        public static final ScrollDeltaCalculator noOp = new ScrollDeltaCalculator() {};

        public static final MotionSpec buffer = MotionSpecs.withDefaults(7, null);
    }

    static Defaults defaults = Defaults.INSTANCE;

    /**
     * Returns 0 when the span starting at {@code scrollDelta} already fits inside, or fully covers,
     * {@code totalScrollPx}; otherwise the smaller shift that aligns its leading or trailing edge.
     */
    default float computeScrollDelta(float scrollDelta, float availableScrollPx, float totalScrollPx) {
        float scroll = availableScrollPx + scrollDelta;
        // Example: delta 10, size 20, total 100 gives end 30, which fits, so 0. With delta -10 and
        // size 200, the span covers the total, so also 0.
        if (scrollDelta >= 0f && scroll <= totalScrollPx
                || scrollDelta < 0f && scroll > totalScrollPx) {
            return 0f;
        } else if (Math.abs(scrollDelta) < Math.abs(scroll -= totalScrollPx)) {
            // Otherwise the shorter shift wins. Delta 90, size 20, total 100: end 110 overshoots
            // by 10, so 10.
            return scrollDelta;
        }
        return scroll;
    }
}
