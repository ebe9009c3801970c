/*
 * Converts Date to and from JSON text for Gson. Reading tries the formats in order and returns the
 * first that parses, else throws JsonParseException. Writing always uses the second format, so
 * milliseconds are dropped on output.
 */
package quadalia.myo2.common;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Box7 dates in JSON: ISO 8601 date-times with a zone ("2017-03-01T12:00:00+01:00"), with or
 * without milliseconds, or plain dates ("2017-03-01"). Dates are written as date-times with zone.
 */
public class DateSerializer implements JsonSerializer<Date>, JsonDeserializer<Date>
{
    /**
     * The date-only pattern must stay last, because parse ignores trailing text: placed earlier,
     * it would accept a date-time and drop its time.
     */
    private static final String[] FORMATS = {"yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd"};

    @Override
    public JsonElement serialize(Date src, Type typeOfSrc, JsonSerializationContext context)
    {
        // A fresh SimpleDateFormat per call, because one instance must not be used by several
        // threads at once; the zone written is the device default.
        return new JsonPrimitive(new SimpleDateFormat(FORMATS[1], Locale.US).format(src));
    }

    @Override
    public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException
    {
        String text = json.getAsString();
        for (String format : FORMATS)
        {
            try
            {
                return new SimpleDateFormat(format, Locale.US).parse(text);
            }
            catch (ParseException e)
            {
                // next format
            }
        }
        throw new JsonParseException("Unparseable date: " + text);
    }
}
