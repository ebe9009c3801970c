/*
 * Builds a new Gson on every call. It registers a custom Date adapter and the Condition
 * deserializer, and adds the two annotation-based exclusion strategies. A field marked with one of
 * the ignore annotations is therefore skipped only in that direction.
 */
package quadalia.myo2.common;

import quadalia.myo2.app_datamodels.common.Condition;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Date;

public class GsonFactory 
{
	public static Gson getGson() 
	{
		return new GsonBuilder()
	        .registerTypeAdapter(Date.class, new DateSerializer())
	        .registerTypeAdapter(Condition.class, new Condition.ConditionDeserializer())
	        .addSerializationExclusionStrategy(new SerializationExclusionStrategy())
	        .addDeserializationExclusionStrategy(new DeserializationExclusionStrategy())
        .create();
	}
}
