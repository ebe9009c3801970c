/*
 * Casts its input to the reporting type and hands the mapping to a static call.
 */
package unnamed;

public final class SpeedTestReportMapper
implements Mapper {
    @Override
    public final Object map(Object object) {
        return com.dranenor.speedtestengine.reporting.h.c((com.dranenor.speedtestengine.reporting.g)object);
    }
}
