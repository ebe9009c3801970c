/*
 * Lottie JSON parser that reads a PointF scaled by the factor f. Arrays and objects are passed to
 * JsonPoints.readPoint. A bare number is handled here, and any other token is reported as an
 * error.
 */
package unnamed;

import android.graphics.PointF;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public final class PointFParser implements JsonValueParser {
    public static final PointFParser instance = new PointFParser();

    @Override
    public final Object parse(JsonReader jsonReader, float f) throws IOException {
        JsonReader.Token token = jsonReader.b0();
        if (token == JsonReader.Token.BEGIN_ARRAY) {
            return JsonPoints.readPoint(jsonReader, f);
        }
        if (token == JsonReader.Token.BEGIN_OBJECT) {
            return JsonPoints.readPoint(jsonReader, f);
        }
        if (token == JsonReader.Token.NUMBER) {
            // The x and y values come from two successive V() calls, each multiplied by f. For
            // example, 3 and 4 with f = 2 give PointF(6, 8).
            PointF pointF = new PointF(((float) jsonReader.V()) * f, ((float) jsonReader.V()) * f);
            // Calls h0 for as long as E returns true before returning the point.
            while (jsonReader.E()) {
                jsonReader.h0();
            }
            return pointF;
        }
        // If the error call returns normally, the parser returns null.
        ParseErrors.unexpectedToken(token, "Cannot convert json to point. Next token is ");
        return null;
    }
}
