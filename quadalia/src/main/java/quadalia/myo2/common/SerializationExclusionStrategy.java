/*
 * Tells Gson to leave out, when writing JSON, any field that carries the SerializationIgnore
 * annotation, and never skips whole classes.
 */
package quadalia.myo2.common;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

import java.lang.annotation.Annotation;
import java.util.Collection;

public class SerializationExclusionStrategy implements ExclusionStrategy 
{
        public boolean shouldSkipClass(Class<?> clazz) 
        {
                return false;
        }
        
        public boolean shouldSkipField(FieldAttributes f) 
        {
        		Collection<Annotation> annotations = f.getAnnotations();
        		
        		// Checks every annotation on the field and returns true at the first
        		// SerializationIgnore. A field with no annotations reaches the end and is still
        		// written.
        		for(Annotation annotation : annotations)
        		{
        			if(annotation instanceof SerializationIgnore)
        			{
        				return true;
        			}
        		}
                
        		return false;
        }
}
