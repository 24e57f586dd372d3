/*
 * Converts a LegacyAccessToken to and from a JSON object with Moshi, accepting fields in any order
 * on read and writing them in a fixed order. Reading fills one nullable local per field and builds
 * the token only after the object closes. A field that is given as null, or left out entirely,
 * raises an error instead of producing a token.
 */
package com.wellevex.pokamax.migration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LegacyAccessTokenJsonAdapter(moshi: Moshi) : JsonAdapter<LegacyAccessToken>() {
  /**
   * The position of each name in this list is the branch number that selectName returns in
   * fromJson, so reordering the list means renumbering those branches.
   */
  val options: JsonReader.Options = JsonReader.Options.of("accessToken", "refreshToken",
      "tokenType", "expiresAt", "expiresIn")

  val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "accessToken")

  val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "expiresAt")

  /**
   * A name that appears twice overwrites the earlier value, so the last occurrence wins.
   */
  override fun fromJson(reader: JsonReader): LegacyAccessToken {
    var accessToken: String? = null
    var refreshToken: String? = null
    var tokenType: String? = null
    var expiresAt: Long? = null
    var expiresIn: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 ->
            accessToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accessToken",
                "accessToken", reader)
        1 ->
            refreshToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("refreshToken",
                "refreshToken", reader)
        2 ->
            tokenType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tokenType",
                "tokenType", reader)
        3 ->
            expiresAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expiresAt",
                "expiresAt", reader)
        4 ->
            expiresIn = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expiresIn",
                "expiresIn", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value must be skipped; otherwise the reader would sit on the
          // unknown value when the loop asks for the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each field absent from the object throws here, after endObject, and the error names the
    // first missing field in constructor order.
    return LegacyAccessToken(
        accessToken = accessToken ?: throw Util.missingProperty("accessToken", "accessToken",
        reader),
        refreshToken = refreshToken ?: throw Util.missingProperty("refreshToken", "refreshToken",
        reader),
        tokenType = tokenType ?: throw Util.missingProperty("tokenType", "tokenType", reader),
        expiresAt = expiresAt ?: throw Util.missingProperty("expiresAt", "expiresAt", reader),
        expiresIn = expiresIn ?: throw Util.missingProperty("expiresIn", "expiresIn", reader)
    )
  }

  /**
   * A null value is refused; writing a nullable token needs the nullSafe wrapper that the message
   * names.
   */
  override fun toJson(writer: JsonWriter, value_: LegacyAccessToken?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("accessToken")
    stringAdapter.toJson(writer, value_.accessToken)
    writer.name("refreshToken")
    stringAdapter.toJson(writer, value_.refreshToken)
    writer.name("tokenType")
    stringAdapter.toJson(writer, value_.tokenType)
    writer.name("expiresAt")
    longAdapter.toJson(writer, value_.expiresAt)
    writer.name("expiresIn")
    longAdapter.toJson(writer, value_.expiresIn)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(LegacyAccessToken)"
}
