/*
 * Lets a type carry the SerializeNulls qualifier so that its JSON keeps null fields: the factory
 * strips the qualifier and wraps the next adapter with serializeNulls.
 */
package com.elrefen.json;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonQualifier;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import java.lang.annotation.Annotation;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Type;
import java.util.Set;

/** Marks a type whose JSON keeps its null fields; the app's JSON adds JSON_ADAPTER_FACTORY first. */
@Retention(RetentionPolicy.RUNTIME)
@JsonQualifier
public @interface SerializeNulls {
    JsonAdapter.Factory JSON_ADAPTER_FACTORY = new JsonAdapter.Factory() {
        @Override
        public JsonAdapter<?> create(Type type, Set<? extends Annotation> annotations, Moshi moshi) {
            // Null when no SerializeNulls is present, so Moshi moves on to other factories.
            Set<? extends Annotation> nextAnnotations = Types.nextAnnotations(annotations, SerializeNulls.class);
            // Skipping past this factory keeps the lookup from looping back to it.
            return nextAnnotations == null ? null : moshi.nextAdapter(this, type, nextAnnotations).serializeNulls();
        }
    };
}
