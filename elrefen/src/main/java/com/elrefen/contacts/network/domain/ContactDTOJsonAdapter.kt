/*
 * Converts ContactDTO to and from JSON with Moshi. Reading collects each of eight known fields
 * into a nullable local, skips unknown names, and builds the DTO only if every field was present,
 * while writing emits all eight fields in a fixed order. One String adapter serves all seven
 * string fields, and the phone list uses a List<ContactPhoneDTO> adapter from the same Moshi
 * instance, which in turn needs Moshi to resolve an adapter for ContactPhoneDTO.
 */
package com.elrefen.contacts.network.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ContactDTOJsonAdapter(moshi: Moshi) : JsonAdapter<ContactDTO>() {
    /**
     * The positions here are the branch numbers in fromJson (0 is localId, 7 is phones), so
     * reordering this list requires renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("localId", "firstName", "middleName",
            "lastName", "company", "jobPosition", "hash", "phones")
    /**
     * A single instance is reused for every string property, not only localId.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "localId")
    private val phonesAdapter: JsonAdapter<List<ContactPhoneDTO>> = moshi.adapter(Types.newParameterizedType(List::class.java, ContactPhoneDTO::class.java), emptySet(), "phones")
    override fun toString(): String {
        // The capacity 32 equals the length of the result, 21 + 10 + 1 characters.
        return buildString(32) { append("GeneratedJsonAdapter(").append("ContactDTO").append(')') } }
    override fun fromJson(reader: JsonReader): ContactDTO {
        // Each local stays null until its name is read, which lets the final step tell an absent
        // property from a present one.
        var localId: String? = null
        var firstName: String? = null
        var middleName: String? = null
        var lastName: String? = null
        var company: String? = null
        var jobPosition: String? = null
        var hash: String? = null
        var phones: List<ContactPhoneDTO>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the options index of a known name and -1 otherwise, without
            // consuming an unknown name, so both the name and its value must be skipped to keep
            // the reader aligned.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null fails here with unexpectedNull, while an absent key
                    // fails later with missingProperty, and a repeated key simply overwrites the
                    // earlier value.
                    localId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("localId", "localId", reader) }
                1 -> {
                    firstName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstName", "firstName", reader)
                }
                2 -> {
                    middleName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("middleName", "middleName", reader) }
                3 -> {
                    lastName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastName", "lastName", reader) }
                4 -> {
                    company = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("company", "company", reader) }
                5 -> {
                    jobPosition = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("jobPosition", "jobPosition", reader) }
                6 -> {
                    hash = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hash", "hash", reader) }
                7 -> {
                    phones = phonesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phones", "phones", reader) }
                else -> {} }
        }
        // Consuming the closing brace leaves the reader after this object for any enclosing parse.
        reader.endObject()
        // Absent fields are checked in parameter order, so an object lacking both hash and phones
        // reports hash.
        return ContactDTO(
                localId = localId ?: throw Util.missingProperty("localId", "localId", reader),
                firstName = firstName ?: throw Util.missingProperty("firstName", "firstName", reader),
                middleName = middleName ?: throw Util.missingProperty("middleName", "middleName", reader),
                lastName = lastName ?: throw Util.missingProperty("lastName", "lastName", reader),
                company = company ?: throw Util.missingProperty("company", "company", reader),
                jobPosition = jobPosition ?: throw Util.missingProperty("jobPosition", "jobPosition", reader),
                hash = hash ?: throw Util.missingProperty("hash", "hash", reader),
                phones = phones ?: throw Util.missingProperty("phones", "phones", reader)
        )
    }

    /**
     * Only non-null values can be written, and names go out in the same order as the options list,
     * each followed by its value from the shared adapters.
     */
    override fun toJson(writer: JsonWriter, value: ContactDTO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("localId")
        stringAdapter.toJson(writer, value.localId)
        writer.name("firstName")
        stringAdapter.toJson(writer, value.firstName)
        writer.name("middleName")
        stringAdapter.toJson(writer, value.middleName)
        writer.name("lastName")
        stringAdapter.toJson(writer, value.lastName)
        writer.name("company")
        stringAdapter.toJson(writer, value.company)
        writer.name("jobPosition")
        stringAdapter.toJson(writer, value.jobPosition)
        writer.name("hash")
        stringAdapter.toJson(writer, value.hash)
        writer.name("phones")
        // The list adapter writes a JSON array and hands each element to Moshi's ContactPhoneDTO
        // adapter.
        phonesAdapter.toJson(writer, value.phones)
        writer.endObject()
    }
}
