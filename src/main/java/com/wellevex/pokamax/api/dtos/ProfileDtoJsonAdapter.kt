/*
 * Converts ProfileDto to and from JSON, keeping the split between required and nullable fields.
 * fromJson walks the object, stores each recognised key in a local, and rejects JSON null only for
 * the non-nullable fields. After the object closes, it checks that each required field appeared,
 * while nullable fields simply stay null when absent. toJson writes all eleven keys in a fixed
 * order, nullable ones included.
 */
package com.wellevex.pokamax.api.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class ProfileDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ProfileDto>() {
  /**
   * Positions in this list drive the when cases in fromJson, so "recruiting_url" at position 9
   * lands in case 9; inserting a key means renumbering every later case.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "human_id", "email", "name",
      "credits", "locale", "mode", "avatar_url", "active", "recruiting_url", "is_recruitable")

  /**
   * Serves both id and credits.
   */
  private val idAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "id")

  /**
   * Shared by the five nullable String fields; fromJson stores its result without a null check, so
   * a JSON null leaves the field null.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "human_id")

  /**
   * Same String type as stringAdapter but used for the required mode and avatar_url; their
   * non-null rule comes from the checks in fromJson, not from this adapter.
   */
  private val modeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "mode")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "active")

  override fun toString(): String = "GeneratedJsonAdapter(" + "ProfileDto" + ")"

  override fun fromJson(reader: JsonReader): ProfileDto {
    var id: Int? = null
    var humanId: String? = null
    var email: String? = null
    var name: String? = null
    var credits: Int? = null
    var locale: String? = null
    var mode: String? = null
    var avatarUrl: String? = null
    var active: Boolean? = null
    var recruitingUrl: String? = null
    var isRecruitable: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = idAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
        // No null check here: an explicit null and a missing key end the same way, with humanId
        // left null.
        1 -> humanId = stringAdapter.fromJson(reader)
        2 -> email = stringAdapter.fromJson(reader)
        3 -> name = stringAdapter.fromJson(reader)
        4 -> credits = idAdapter.fromJson(reader) ?: throw unexpectedNull("credits", "credits",
            reader)
        5 -> locale = stringAdapter.fromJson(reader)
        6 -> mode = modeAdapter.fromJson(reader) ?: throw unexpectedNull("mode", "mode", reader)
        7 -> avatarUrl = modeAdapter.fromJson(reader) ?: throw unexpectedNull("avatar_url",
            "avatar_url", reader)
        8 -> active = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("active", "active",
            reader)
        9 -> recruitingUrl = stringAdapter.fromJson(reader)
        10 -> isRecruitable = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("is_recruitable",
            "is_recruitable", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required values are checked in constructor order, so if both credits and mode are absent the
    // error names credits; the nullable locals are passed straight through.
    return ProfileDto(
        id = id ?: throw missingProperty("id", "id", reader),
        human_id = humanId,
        email = email,
        name = name,
        credits = credits ?: throw missingProperty("credits", "credits", reader),
        locale = locale,
        mode = mode ?: throw missingProperty("mode", "mode", reader),
        avatar_url = avatarUrl ?: throw missingProperty("avatar_url", "avatar_url", reader),
        active = active ?: throw missingProperty("active", "active", reader),
        recruiting_url = recruitingUrl,
        is_recruitable = isRecruitable ?: throw missingProperty("is_recruitable", "is_recruitable",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ProfileDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("human_id")
    // A null human_id reaches the writer as a null value, and whether the key then appears depends
    // on the writer's serializeNulls setting.
    stringAdapter.toJson(writer, value_.human_id)
    writer.name("email")
    stringAdapter.toJson(writer, value_.email)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("credits")
    idAdapter.toJson(writer, value_.credits)
    writer.name("locale")
    stringAdapter.toJson(writer, value_.locale)
    writer.name("mode")
    modeAdapter.toJson(writer, value_.mode)
    writer.name("avatar_url")
    modeAdapter.toJson(writer, value_.avatar_url)
    writer.name("active")
    booleanAdapter.toJson(writer, value_.active)
    writer.name("recruiting_url")
    stringAdapter.toJson(writer, value_.recruiting_url)
    writer.name("is_recruitable")
    booleanAdapter.toJson(writer, value_.is_recruitable)
    writer.endObject()
  }
}
