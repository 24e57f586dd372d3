/*
 * Converts ContactDto to and from a JSON object with Moshi. The constructor gets one delegate
 * adapter per distinct property type from the given Moshi instance. fromJson matches each key to
 * an index in options, keeps the decoded value in a nullable local, and after the object closes
 * checks that every required property was seen. toJson writes all thirteen keys in a fixed order,
 * passing each value to the same delegate used for reading it.
 */
package com.wellevex.pokamax.api.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.time.LocalDate

class ContactDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ContactDto>() {
  /**
   * The position of each name here is the index selectName returns, so "id" is 0 and
   * "location_url" is 12. Reordering this list means renumbering every branch of the when in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "birthday", "company", "title", "firstname", "lastname", "street", "zip",
      "city", "state", "country_id", "country", "location_url")

  /**
   * Shared by id and country_id; the last argument only names the property in Moshi's error
   * messages.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType!!,
      emptySet(), "id")

  /**
   * Moshi has no built-in LocalDate adapter, so the Moshi passed in must supply one or this lookup
   * fails when the adapter is constructed.
   */
  private val birthdayAdapter: JsonAdapter<LocalDate?> = moshi.adapter<LocalDate?>(LocalDate::class.java,
      emptySet(), "birthday")

  /**
   * Reused for company, title and state, the three optional strings, so a JSON null for them is
   * simply stored as null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "company")

  /**
   * Reused for the seven required strings (firstname, lastname, street, zip, city, country,
   * location_url); fromJson turns a null result from it into an error.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "firstname")

  /**
   * Initial capacity 32 is exactly the length of "GeneratedJsonAdapter(ContactDto)".
   */
  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("ContactDto").append(')')
    }

  @OptIn(ExperimentalStdlibApi::class)
  override fun fromJson(reader: JsonReader): ContactDto {
    // Every local starts as null, so after the loop a null required field means its key never
    // appeared. An explicit JSON null was already rejected inside the loop, which keeps the two
    // error kinds distinct.
    var id: Int? = null
    var birthday: LocalDate? = null
    var company: String? = null
    var title: String? = null
    var firstname: String? = null
    var lastname: String? = null
    var street: String? = null
    var zip: String? = null
    var city: String? = null
    var state: String? = null
    var countryId: Int? = null
    var country: String? = null
    var locationUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Keys may come in any order. A key that appears twice overwrites the earlier value, and
      // names not in options return -1.
      when (reader.selectName(options)) {
        // Example: {"id": null} throws here as an unexpected null, while a body with no "id" key
        // gets through the loop and throws missingProperty when the object is built.
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
            reader)
        // Optional fields are never checked, so a missing or null birthday, company, title or
        // state just leaves the property null.
        1 -> birthday = birthdayAdapter.fromJson(reader)
        2 -> company = nullableStringAdapter.fromJson(reader)
        3 -> title = nullableStringAdapter.fromJson(reader)
        4 -> firstname = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstname",
            "firstname", reader)
        5 -> lastname = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastname",
            "lastname", reader)
        6 -> street = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("street",
            "street", reader)
        7 -> zip = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("zip", "zip",
            reader)
        8 -> city = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("city", "city",
            reader)
        9 -> state = nullableStringAdapter.fromJson(reader)
        10 -> countryId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("country_id",
            "country_id", reader)
        11 -> country = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("country",
            "country", reader)
        12 -> locationUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("location_url",
            "location_url", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards nested objects and arrays whole, so unknown fields of any shape are
          // ignored without breaking the reader's position.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace so the reader sits after this object for whatever the caller
    // reads next.
    reader.endObject()
    // Required arguments are checked in declaration order, so when several keys are missing only
    // the first one (id before firstname, and so on) is reported.
    return ContactDto(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        birthday = birthday,
        company = company,
        title = title,
        firstname = firstname ?: throw Util.missingProperty("firstname", "firstname",
            reader),
        lastname = lastname ?: throw Util.missingProperty("lastname", "lastname", reader),
        street = street ?: throw Util.missingProperty("street", "street", reader),
        zip = zip ?: throw Util.missingProperty("zip", "zip", reader),
        city = city ?: throw Util.missingProperty("city", "city", reader),
        state = state,
        country_id = countryId ?: throw Util.missingProperty("country_id", "country_id",
            reader),
        country = country ?: throw Util.missingProperty("country", "country", reader),
        location_url = locationUrl ?: throw Util.missingProperty("location_url",
            "location_url", reader)
    )
  }

  /**
   * Writes keys in the same order as options. The value itself must be non-null; null handling is
   * left to a nullSafe wrapper.
   */
  override fun toJson(writer: JsonWriter, value_: ContactDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("birthday")
    birthdayAdapter.toJson(writer, value_.birthday)
    writer.name("company")
    nullableStringAdapter.toJson(writer, value_.company)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("firstname")
    stringAdapter.toJson(writer, value_.firstname)
    writer.name("lastname")
    stringAdapter.toJson(writer, value_.lastname)
    writer.name("street")
    stringAdapter.toJson(writer, value_.street)
    writer.name("zip")
    stringAdapter.toJson(writer, value_.zip)
    writer.name("city")
    stringAdapter.toJson(writer, value_.city)
    writer.name("state")
    nullableStringAdapter.toJson(writer, value_.state)
    writer.name("country_id")
    intAdapter.toJson(writer, value_.country_id)
    writer.name("country")
    stringAdapter.toJson(writer, value_.country)
    writer.name("location_url")
    stringAdapter.toJson(writer, value_.location_url)
    writer.endObject()
  }
}
