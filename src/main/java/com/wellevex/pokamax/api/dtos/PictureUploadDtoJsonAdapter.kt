/*
 * Reads and writes PictureUploadDto as a JSON object with id, created_at, thumb_url and image_url,
 * all of them required. fromJson gathers the four values in whatever order the reader meets them,
 * skips unknown keys, and constructs the DTO once the object ends. toJson writes the same four
 * keys in declaration order.
 */
package com.wellevex.pokamax.api.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.time.OffsetDateTime

class PictureUploadDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PictureUploadDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "created_at", "thumb_url",
      "image_url")

  /**
   * Primitive long adapter for id; a JSON null is rejected by the explicit check in fromJson, not
   * by this adapter.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(),
      "id")

  private val createdAtAdapter: JsonAdapter<OffsetDateTime> =
      moshi.adapter(OffsetDateTime::class.java, emptySet(), "created_at")

  /**
   * This one String adapter serves both thumb_url and image_url.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "thumb_url")

  override fun toString(): String = "GeneratedJsonAdapter(" + "PictureUploadDto" + ")"

  override fun fromJson(reader: JsonReader): PictureUploadDto {
    var id: Long? = null
    var createdAt: OffsetDateTime? = null
    var thumbUrl: String? = null
    var imageUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = longAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
        1 -> createdAt = createdAtAdapter.fromJson(reader) ?: throw unexpectedNull("created_at",
            "created_at", reader)
        2 -> thumbUrl = stringAdapter.fromJson(reader) ?: throw unexpectedNull("thumb_url",
            "thumb_url", reader)
        3 -> imageUrl = stringAdapter.fromJson(reader) ?: throw unexpectedNull("image_url",
            "image_url", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // For an unrecognised key, both the name and its value must be consumed, or the next
          // selectName would land on a value instead of a name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each required value that never appeared throws through missingProperty, which names the JSON
    // key and uses the reader's position.
    return PictureUploadDto(
        id = id ?: throw missingProperty("id", "id", reader),
        created_at = createdAt ?: throw missingProperty("created_at", "created_at", reader),
        thumb_url = thumbUrl ?: throw missingProperty("thumb_url", "thumb_url", reader),
        image_url = imageUrl ?: throw missingProperty("image_url", "image_url", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PictureUploadDto?) {
    // Throws before beginObject, so nothing has been written to the writer when a null value is
    // refused.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("created_at")
    createdAtAdapter.toJson(writer, value_.created_at)
    writer.name("thumb_url")
    stringAdapter.toJson(writer, value_.thumb_url)
    writer.name("image_url")
    stringAdapter.toJson(writer, value_.image_url)
    writer.endObject()
  }
}
