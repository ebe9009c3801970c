/*
 * Retrofit converter factory that sends responses declared exactly as String to
 * MoshiResponseBodyConverterToString. Every other response type, and every request body, goes to a
 * standard MoshiConverterFactory built on the same Moshi instance.
 */
package com.elrefen.directline.api;

import com.squareup.moshi.Moshi;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

class MoshiCustomConverterFactory extends Converter.Factory {

    public static MoshiCustomConverterFactory create(final Moshi moshi) {
        return new MoshiCustomConverterFactory(moshi);
    }

    /**
     * Both fields use the same Moshi configuration: one directly for the String path, the other
     * through the wrapped delegate factory.
     */
    public final Moshi moshi;
    public final MoshiConverterFactory moshiConverterFactory;

    public MoshiCustomConverterFactory(final Moshi moshi) {
        this.moshi = moshi;
        this.moshiConverterFactory = MoshiConverterFactory.create(moshi);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(final Type type,
                                                            final Annotation[] annotations,
                                                            final Retrofit retrofit) {
        // equals is an exact type match, so CharSequence, Object or a generic type containing
        // String falls through to the standard converter.
        if (type.equals(String.class)) {
            return new MoshiResponseBodyConverterToString<>(type, moshi);
        }

        return moshiConverterFactory.responseBodyConverter(type, annotations, retrofit);
    }


    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                          Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations,
                                                          Retrofit retrofit) {
        // Request bodies get no special case, and parameter and method annotations pass straight
        // through.
        return moshiConverterFactory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }

}
