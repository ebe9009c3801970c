/*
 * Converts PersonalDataDO to and from a JSON object, handing each field to a Moshi adapter that is
 * built once in the constructor. Reading matches each name against a fixed option table, fills
 * local variables and builds the object at the end. Writing emits the same nine keys in a fixed
 * order. The key names here must stay aligned with the Json annotations on PersonalDataDO for a
 * round trip to work.
 */
package com.elrefen.personaldata.data.database.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PersonalDataDOJsonAdapter(moshi: Moshi): JsonAdapter<PersonalDataDO>() {
  /**
   * Positions 0 to 8 in this table are the branch numbers in fromJson, so reordering these names
   * means reordering those branches too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("firstName", "lastName",
      "nickname", "email", "password", "birthday", "country", "language", "timestamp")

  /**
   * Shared by both firstName and lastName.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "firstName")

  private val nicknameAdapter: JsonAdapter<NicknameDO?> = moshi.adapter(NicknameDO::class.java, emptySet(), "nickname")

  private val emailDataAdapter: JsonAdapter<EmailDataDO?> =
      moshi.adapter(EmailDataDO::class.java, emptySet(), "emailData")

  private val passwordAdapter: JsonAdapter<PasswordDO?> =
      moshi.adapter(PasswordDO::class.java, emptySet(), "password")

  private val birthdayAdapter: JsonAdapter<BirthdayDO?> =
      moshi.adapter(BirthdayDO::class.java, emptySet(), "birthday")

  /**
   * Shared by country and language, since both properties are SelectableDO.
   */
  private val selectableDOAdapter: JsonAdapter<SelectableDO?> =
      moshi.adapter(SelectableDO::class.java, emptySet(), "country")

  /**
   * javaObjectType asks for the boxed Long, so a JSON null can be read and written.
   */
  private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "timestamp")

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("PersonalDataDO").append(')')
  }

  /**
   * Absent keys leave their variable null, and a repeated key keeps its last value: two
   * "timestamp" entries of 1 and then 2 yield 2.
   */
  override fun fromJson(reader: JsonReader): PersonalDataDO {var firstName: String? = null
      var lastName: String? = null
      var nickname: NicknameDO? = null
      var emailData: EmailDataDO? = null
      var password: PasswordDO? = null
      var birthday: BirthdayDO? = null
      var country: SelectableDO? = null
      var language: SelectableDO? = null
      var timestamp: Long? = null
      reader.beginObject()
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          0 -> firstName = stringAdapter.fromJson(reader)
          1 -> lastName = stringAdapter.fromJson(reader)
          2 -> nickname = nicknameAdapter.fromJson(reader)
          3 -> emailData = emailDataAdapter.fromJson(reader)
          4 -> password = passwordAdapter.fromJson(reader)
          5 -> birthday = birthdayAdapter.fromJson(reader)
          6 -> country = selectableDOAdapter.fromJson(reader)
          7 -> language = selectableDOAdapter.fromJson(reader)
          8 -> timestamp = longAdapter.fromJson(reader)
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
          }
        }
      }
      reader.endObject()
      // No field is required, so even an empty object {} yields a PersonalDataDO with all nine
      // fields null.
      return PersonalDataDO(
        firstName,
        lastName,
        nickname,
        emailData,
        password,
        birthday,
        country,
        language,
        timestamp
    )
  }

  override fun toJson(writer: JsonWriter, value_: PersonalDataDO?) {
    // A null top-level value is refused, while null fields inside a value are passed on to the
    // field adapters.
    if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
      writer.beginObject()
      writer.name("firstName")
      stringAdapter.toJson(writer, value_.firstName)
      writer.name("lastName")
      stringAdapter.toJson(writer, value_.lastName)
      writer.name("nickname")
      nicknameAdapter.toJson(writer, value_.nickname)
      // Written as "email", which is option index 3, so the output reads back into emailData.
      writer.name("email")
      emailDataAdapter.toJson(writer, value_.emailData)
      writer.name("password")
      passwordAdapter.toJson(writer, value_.password)
      writer.name("birthday")
      birthdayAdapter.toJson(writer, value_.birthday)
      writer.name("country")
      selectableDOAdapter.toJson(writer, value_.country)
      writer.name("language")
      selectableDOAdapter.toJson(writer, value_.language)
      writer.name("timestamp")
      longAdapter.toJson(writer, value_.timestamp)
      writer.endObject()
  }

}
