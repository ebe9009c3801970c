/*
 * Creates a new UnderlineSpan on each call and ignores both the configuration and the render
 * properties.
 */
package unnamed;

import android.text.style.UnderlineSpan;

public final class UnderlineSpanProvider implements SpanFactory {
    @Override
    public final Object createSpan(SpanConfiguration configuration, RenderProperties properties) {
        return new UnderlineSpan();
    }
}
