/*
 * Converts PersonalDataResponse to and from JSON with one Moshi adapter per DTO type, looked up
 * once at construction. fromJson reads the eight known names in any order, skips others, and
 * tracks in a bit mask which ones appeared. When all eight appear the constructor is called
 * directly; otherwise a reflective defaults constructor, cached in constructorRef, fills the
 * missing ones with their declared defaults. toJson always writes all eight names in a fixed
 * order.
 */
package com.elrefen.personaldata.data.api.operation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.elrefen.personaldata.data.api.domain.BirthdayDTO
import com.elrefen.personaldata.data.api.domain.EmailDTO
import com.elrefen.personaldata.data.api.domain.NameDTO
import com.elrefen.personaldata.data.api.domain.NicknameDTO
import com.elrefen.personaldata.data.api.domain.PasswordDTO
import com.elrefen.personaldata.data.api.domain.SelectableDTO

import java.lang.reflect.Constructor

@Suppress("unused")
internal class PersonalDataResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PersonalDataResponse>() {
  /**
   * This order fixes the indexes selectName returns, 0 for "email" through 7 for "errors", which
   * the when branches and mask bits rely on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("email", "name", "nickname",
      "birthday", "country", "language", "password", "errors")

  private val emailAdapter: JsonAdapter<EmailDTO> = moshi.adapter(EmailDTO::class.java,
      emptySet(), "email")

  private val nameAdapter: JsonAdapter<NameDTO> = moshi.adapter(NameDTO::class.java, emptySet(),
      "name")

  private val nicknameAdapter: JsonAdapter<NicknameDTO> = moshi.adapter(NicknameDTO::class.java,
      emptySet(), "nickname")

  private val birthdayAdapter: JsonAdapter<BirthdayDTO> = moshi.adapter(BirthdayDTO::class.java,
      emptySet(), "date")

  /**
   * One SelectableDTO adapter serves both country and language.
   */
  private val selectableAdapter: JsonAdapter<SelectableDTO> = moshi.adapter(SelectableDTO::class.java,
      emptySet(), "country")

  private val passwordAdapter: JsonAdapter<PasswordDTO> = moshi.adapter(PasswordDTO::class.java,
      emptySet(), "password")

  private val errorsAdapter: JsonAdapter<Map<String, String>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "errors")

  /**
   * Volatile so a constructor stored by one thread is seen by others; it starts null and is filled
   * on the first object missing a field.
   */
  @Volatile
  private var constructorRef: Constructor<PersonalDataResponse>? = null

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("PersonalDataResponse").append(')') }

  override fun fromJson(reader: JsonReader): PersonalDataResponse {
    var email: EmailDTO? = null
    var name: NameDTO? = null
    var nickname: NicknameDTO? = null
    var birthday: BirthdayDTO? = null
    var country: SelectableDTO? = null
    var language: SelectableDTO? = null
    var password: PasswordDTO? = null
    var errors: Map<String, String>? = null
    // Starts with all bits set; each field read clears its own bit, email bit 0 (1) up to errors
    // bit 7 (128), whether the value was an object or JSON null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          email = emailAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          name = nameAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          nickname = nicknameAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          birthday = birthdayAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          country = selectableAdapter.fromJson(reader)
          mask0 = mask0 and 16.inv()
        }
        5 -> {
          language = selectableAdapter.fromJson(reader)
          mask0 = mask0 and 32.inv()
        }
        6 -> {
          password = passwordAdapter.fromJson(reader)
          mask0 = mask0 and 64.inv()
        }
        7 -> {
          errors = errorsAdapter.fromJson(reader)
          mask0 = mask0 and 128.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With all eight read, the low eight bits are clear and mask0 equals 0xFFFFFF00. With only
    // "email" and "errors", mask0 is -1 and ~1 and ~128 = 0xFFFFFF7E, so the else branch runs.
    if (mask0 == 0xFFFFFF00.toInt()) {
      return PersonalDataResponse(
          email = email,
          name = name,
          nickname = nickname,
          date = birthday,
          country = country,
          language = language,
          password = password,
          errors = errors
      )
    } else {
      // The extra Int and marker parameters belong to the constructor Kotlin generates for default
      // arguments; set bits in the mask tell it which parameters take their defaults.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<PersonalDataResponse> = this.constructorRef ?:
          PersonalDataResponse::class.java.getDeclaredConstructor(EmailDTO::class.java,
          NameDTO::class.java, NicknameDTO::class.java, BirthdayDTO::class.java,
          SelectableDTO::class.java, SelectableDTO::class.java, PasswordDTO::class.java,
          Map::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it
          }
      // The trailing null fills the marker parameter.
      return localConstructor.newInstance(
          email,
          name,
          nickname,
          birthday,
          country,
          language,
          password,
          errors,
          mask0,
          null
      )
    }
  }

  /**
   * Null fields are handed to their adapters; only a null object itself throws.
   */
  override fun toJson(writer: JsonWriter, value: PersonalDataResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("email")
    emailAdapter.toJson(writer, value.email)
    writer.name("name")
    nameAdapter.toJson(writer, value.name)
    writer.name("nickname")
    nicknameAdapter.toJson(writer, value.nickname)
    writer.name("birthday")
    birthdayAdapter.toJson(writer, value.date)
    writer.name("country")
    selectableAdapter.toJson(writer, value.country)
    writer.name("language")
    selectableAdapter.toJson(writer, value.language)
    writer.name("password")
    passwordAdapter.toJson(writer, value.password)
    writer.name("errors")
    errorsAdapter.toJson(writer, value.errors)
    writer.endObject()
  }
}
