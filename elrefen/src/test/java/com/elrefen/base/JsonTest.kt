/*
 * Tests the Moshi-based JSON mapper together with a two-level polymorphic adapter for the Pet
 * types, and checks that API requests become JSON-RPC bodies and that responses become results or
 * errors. Lists and null input, subtypes read by their label and the default for unknown labels,
 * the shape of a call, optional results, and garbage responses are each covered.
 */
package com.elrefen.base

import OKL.ApiRequestMarker
import com.annimon.stream.Optional
import com.elrefen.apiclient.core.requestsender.ApiRequest
import com.elrefen.apiclient.core.requestsender.InvalidServerResponseApiError
import com.elrefen.apiclient.core.requestsender.OptionalResultApiRequest
import com.elrefen.apiclient.core.requestsender.jsonrpc.RequestIdProvider
import com.elrefen.apiclient.core.requestsender.mapper.ApiRequestMapper
import com.elrefen.apiclient.core.requestsender.mapper.ApiResponseMapper
import com.elrefen.json.MoshiJson
import com.elrefen.json.TwoLevelPolymorphicJsonAdapterFactory
import com.lordalin.platform.commons.base.getLeftOrNull
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class JsonTest {

    /**
     * A small polymorphic hierarchy: Dog and Cat carry labels, and UnknownPet is the value read
     * for any other label.
     */
    interface Pet
    data class Dog(val breed: String) : Pet
    data class Cat(val lives: Int) : Pet
    object UnknownPet : Pet

    data class Owner(val name: String, val pet: Pet?)

    /**
     * The result of an optional-result request comes back wrapped in an Optional, which is empty
     * when the answer has no result.
     */
    class Search(val query: String) : OptionalResultApiRequest<Owner>("Pets", "2", "find", Owner::class.java)

    /**
     * Ping has no properties, so its params are written as an empty object.
     */
    class Ping : ApiRequest<Owner>("Pets", "1", "ping", Owner::class.java), ApiRequestMarker

    /**
     * The polymorphic factory is added before the reflective Kotlin factory, so it handles Pet
     * while the reflective one handles Owner and the subtypes.
     */
    private val json = MoshiJson(
        Moshi.Builder()
            .add(TwoLevelPolymorphicJsonAdapterFactory.of(Pet::class.java, "type")
                .withSubtype(Dog::class.java, "Dog").withSubtype(Cat::class.java, "Cat")
                .withDefaultValue(UnknownPet))
            .add(KotlinJsonAdapterFactory()).build()
    )

    @Test
    fun objectsAndListsMapToJsonAndBack() {
        val owners = listOf(Owner("Ana", Dog("Golden Retriever")), Owner("Ben", null))
        val text = json.toJson(owners)
        assertEquals(owners, json.listFromJson(text, Owner::class.java))
        // The JSON text "null" gives an empty list, and null input to fromJson gives null.
        assertEquals(emptyList<Owner>(), json.listFromJson("null", Owner::class.java))
        assertEquals(null, json.fromJson(null, Owner::class.java))
    }

    @Test
    fun labelledSubtypesAreReadByLabelAndUnknownLabelsGiveTheDefault() {
        // The label is found even when it comes after the other fields.
        assertEquals(Cat(7), json.fromJson("""{"name":"Ana","pet":{"lives":7,"type":"Cat"}}""", Owner::class.java)!!.pet)
        // The unknown label "Fish" and an object with no label at all, as on the next line, both
        // give the default UnknownPet.
        assertEquals(UnknownPet, json.fromJson("""{"name":"Ana","pet":{"type":"Fish","fins":2}}""", Owner::class.java)!!.pet)
        assertEquals(UnknownPet, json.fromJson("""{"name":"Ana","pet":{"breed":"Pug"}}""", Owner::class.java)!!.pet)
        // Writing a Dog adds its label under "type" next to its own field.
        val written = JSONObject(json.toJson(Owner("Ana", Dog("Pug"))))
        assertEquals("Dog", written.getJSONObject("pet").getString("type"))
        assertEquals("Pug", written.getJSONObject("pet").getString("breed"))
    }

    @Test
    fun apiCallsAreJsonRpcAndAnswersMapToResultsOrErrors() {
        val requests = ApiRequestMapper(RequestIdProvider(), json)
        // The body is JSON-RPC 2.0, its method is "service.version.method", and its params are the
        // request's properties.
        val call = JSONObject(requests.fromApiRequest(Search("pug")).body)
        assertEquals("2.0", call.getString("jsonrpc"))
        assertEquals("Pets.2.find", call.getString("method"))
        assertEquals("""{"query":"pug"}""", call.getJSONObject("params").toString())
        assertEquals(0, JSONObject(requests.fromApiRequest(Ping()).body).getJSONObject("params").length())

        val answers = ApiResponseMapper(json)
        // The "result" object is mapped to the request's result type and wrapped in an Optional.
        val found = answers.toApiResponse("""{"id":1,"result":{"name":"Ana","pet":null}}""", Search("a"))
        assertEquals(Optional.of(Owner("Ana", null)), found.get())
        // An answer without a result gives an empty Optional rather than an error.
        assertEquals(Optional.empty<Owner>(), answers.toApiResponse("""{"id":1}""", Search("a")).get())
        // Text that isn't JSON gives an InvalidServerResponseApiError on the left side of the
        // response.
        assertTrue(answers.toApiResponse("garbage", Ping()).getLeftOrNull() is InvalidServerResponseApiError)
    }
}
