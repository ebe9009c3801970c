/*
 * Accepts a capture result once CaptureSequence.isConverged reports it, passing false as the
 * second argument. The static wrap helper builds a provider around a ProvidedInstanceFactory
 * through ScopedProviders.cached.
 */
package unnamed;

import android.hardware.camera2.TotalCaptureResult;

public final class TotalCaptureResultPredicate implements CaptureSequence.ResultWaiter.Condition {

    public static InjectProvider wrap(FactoryModule module, ConfigSource configSource, DataSource dataSource, InjectProvider provider) {
        return ScopedProviders.cached(new ProvidedInstanceFactory(module, configSource, dataSource, provider));
    }

    @Override
    public boolean accepts(TotalCaptureResult totalCaptureResult) {
        return CaptureSequence.isConverged(totalCaptureResult, false);
    }
}
