/*
 * Converts ShowingResponseStateData to and from a JSON object with the keys request, response,
 * animate and isOnboardingResponse. Reading collects each key into a local, records in mask0
 * whether isOnboardingResponse was seen, and then picks either the plain constructor or a
 * reflective one that lets the class supply its own default. Writing always emits all four keys in
 * a fixed order. Nested objects go through adapters taken from the Moshi instance when the adapter
 * is built.
 */
package com.elrefen.assistant.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class ShowingResponseStateDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ShowingResponseStateData>() {
  /**
   * Order matters: selectName returns the index in this list, so cases 0 to 3 in fromJson must
   * follow it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("request", "response", "animate",
      "isOnboardingResponse")

  private val requestAdapter: JsonAdapter<AssistantRequest> =
      moshi.adapter(AssistantRequest::class.java, emptySet(), "request")

  private val responseAdapter: JsonAdapter<AssistantConversationResponse> =
      moshi.adapter(AssistantConversationResponse::class.java, emptySet(), "response")

  /**
   * Shared by animate and isOnboardingResponse, since both are Boolean.
   */
  private val animateAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "animate")

  /**
   * Holds the reflective constructor once a read has looked it up, so later reads reuse it;
   * volatile so a value stored by one thread is seen by others.
   */
  @Volatile
  private var constructorRef: Constructor<ShowingResponseStateData>? = null

  override fun toString(): String = buildString(46) {
    append("GeneratedJsonAdapter(").append("ShowingResponseStateData").append(')') }

  override fun fromJson(reader: JsonReader): ShowingResponseStateData {
    var request: AssistantRequest? = null
    var response: AssistantConversationResponse? = null
    var animate: Boolean? = null
    // This false reaches the object only when the key was present; otherwise mask0 tells the
    // constructor to use the class's own default.
    var isOnboardingResponse: Boolean = false
    // All bits set means every defaultable parameter is still missing; bit 3 (value 8) stands for
    // isOnboardingResponse, the parameter at index 3.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A key that appears twice is read twice, and the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // request was declared non-null so we can expect it can't be null
          request = requestAdapter.fromJson(reader) ?: throw Util.unexpectedNull("request",
              "request", reader)
        }
        1 -> {
          // response was declared non-null so we can expect it can't be null
          response = responseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("response",
              "response", reader)
        }
        2 -> {
          // animate was declared non-null so we can expect it can't be null
          animate = animateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("animate",
              "animate", reader)
        }
        3 -> {
          // isOnboardingResponse was declared non-null so we can expect it can't be null
          isOnboardingResponse = animateAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("isOnboardingResponse", "isOnboardingResponse", reader)
          // Mark the defaulted parameter as present.
          mask0 = mask0 and 0xfffffff7.toInt()
        }
      }
    }
    reader.endObject()
    // Example: with the key present, -1 and 0xfffffff7 gives 0xfffffff7, so the direct constructor
    // runs; with it absent, mask0 stays -1 and the reflective path is taken.
    if (mask0 == 0xfffffff7.toInt()) {
      @Suppress("UNCHECKED_CAST")
      return ShowingResponseStateData(
          request = request ?: throw Util.missingProperty("request", "request", reader),
          response = response ?: throw Util.missingProperty("response", "response", reader),
          animate = animate ?: throw Util.missingProperty("animate", "animate", reader),
          isOnboardingResponse = isOnboardingResponse
      )
    } else {
      // The four properties, then the Int mask, then the marker type; this list must match the
      // constructor Kotlin provides for defaulted parameters, or getDeclaredConstructor throws.
      val localConstructor: Constructor<ShowingResponseStateData> =
          this.constructorRef ?: ShowingResponseStateData::class.java.getDeclaredConstructor(
          AssistantRequest::class.java, AssistantConversationResponse::class.java,
          Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Integer::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Passing false for isOnboardingResponse does no harm because its mask bit is still set, so
      // the default is used instead; the trailing null fills the marker slot.
      return localConstructor.newInstance(
          request ?: throw Util.missingProperty("request", "request", reader),
          response ?:
              throw Util.missingProperty("response", "response", reader),
          animate ?: throw Util.missingProperty("animate", "animate", reader),
          isOnboardingResponse,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ShowingResponseStateData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written whether or not it holds a default, so isOnboardingResponse always
    // appears in the output.
    writer.beginObject()
    writer.name("request")
    requestAdapter.toJson(writer, value_.request)
    writer.name("response")
    responseAdapter.toJson(writer, value_.response)
    writer.name("animate")
    animateAdapter.toJson(writer, value_.animate)
    writer.name("isOnboardingResponse")
    animateAdapter.toJson(writer, value_.isOnboardingResponse)
    writer.endObject()
  }
}
