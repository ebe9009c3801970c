/*
 * Immutable humidity value with an accuracy, whose equality, hash and text form are built from
 * these two fields.
 */
package unnamed;

public abstract class HumidityReading extends Humidity {

    public final float humidity;
    public final int accuracy;

    public HumidityReading(final float humidity, final int accuracy) {
        this.humidity = humidity;
        this.accuracy = accuracy;
    }

    @Override
    public final int getAccuracy() {
        return this.accuracy;
    }

    @Override
    public final float getHumidity() {
        return this.humidity;
    }

    @Override
    public final boolean equals(final Object object) {
        if(object == this) {
            return true;
        }
        // Any Humidity can be equal, not only this subclass, since the other side is read through
        // its getters.
        if(object instanceof Humidity) {
            Humidity other = (Humidity)object;
            // Comparing float bit patterns makes NaN equal to NaN and keeps 0.0f and -0.0f apart,
            // matching what hashCode uses.
            return Float.floatToIntBits(this.humidity) == Float.floatToIntBits(other.getHumidity()) && this.accuracy == other.getAccuracy();
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The bits are XORed with 0xF4243 and multiplied by 1000003 before the accuracy is XORed
        // in; the multiply may overflow int and wrap, which is harmless for hashing.
        int humidityBits = Float.floatToIntBits(this.humidity);
        return this.accuracy ^ (humidityBits ^ 0xF4243) * 1000003;
    }

    @Override
    public final String toString() {
        float f = this.humidity;
        StringBuilder builder = new StringBuilder("Humidity{humidity=");
        builder.append(f);
        builder.append(", accuracy=");
        return StringHelpers.appendAndBuild(this.accuracy, "}", builder);
    }
}
