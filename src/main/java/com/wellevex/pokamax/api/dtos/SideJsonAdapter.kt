/*
 * Converts Side to and from JSON with Moshi. All four properties are required, so fromJson reads
 * keys in any order into nullable locals and then calls the constructor directly, with no defaults
 * mask or reflection. toJson writes the four keys in declaration order.
 */
package com.wellevex.pokamax.api.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.time.OffsetDateTime

/**
 * Moshi JSON adapter for [Side].
 *
 * Maps JSON keys:
 * - `"thumb_url"`   → [Side.thumb_url]
 * - `"image_url"`   → [Side.image_url]
 * - `"created_at"`  → [Side.created_at] (OffsetDateTime)
 * - `"updated_at"`  → [Side.updated_at] (OffsetDateTime)
 */
class SideJsonAdapter(moshi: Moshi) : JsonAdapter<Side>() {

    /**
     * The indices follow this order: thumb_url is 0, image_url 1, created_at 2 and updated_at 3,
     * while unknown keys give -1.
     */
    private val options = JsonReader.Options.of(
        "thumb_url", "image_url", "created_at", "updated_at"
    )

    /**
     * One adapter serves both URL keys.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "thumb_url")
    /**
     * This single adapter serves both timestamps, so the Moshi instance passed in must be able to
     * supply one for OffsetDateTime. The text format comes from that adapter.
     */
    private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> =
        moshi.adapter(OffsetDateTime::class.java, emptySet(), "created_at")

    override fun fromJson(reader: JsonReader): Side {
        reader.beginObject()

        var thumbUrl: String? = null
        var imageUrl: String? = null
        var createdAt: OffsetDateTime? = null
        var updatedAt: OffsetDateTime? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A JSON null throws at once; a repeated key keeps its last value.
                0 -> {
                    thumbUrl = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("thumb_url", "thumb_url", reader)
                }

                1 -> {
                    imageUrl = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("image_url", "image_url", reader)
                }

                2 -> {
                    createdAt = offsetDateTimeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("created_at", "created_at", reader)
                }

                3 -> {
                    updatedAt = offsetDateTimeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("updated_at", "updated_at", reader)
                }
            }
        }

        reader.endObject()

        // A missing key is reported only here, after the whole object has been read, and the error
        // names the first absent key in this order.
        return Side(
            thumb_url  = thumbUrl  ?: throw Util.missingProperty("thumb_url",  "thumb_url",  reader),
            image_url  = imageUrl  ?: throw Util.missingProperty("image_url",  "image_url",  reader),
            created_at = createdAt ?: throw Util.missingProperty("created_at", "created_at", reader),
            updated_at = updatedAt ?: throw Util.missingProperty("updated_at", "updated_at", reader)
        )
    }

    override fun toJson(writer: JsonWriter, side: Side?) {
        // To write a nullable Side, wrap the adapter in nullSafe(), which handles null before this
        // method runs.
        if (side == null) throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )

        writer.beginObject()
        writer.name("thumb_url")
        stringAdapter.toJson(writer, side.thumb_url)
        writer.name("image_url")
        stringAdapter.toJson(writer, side.image_url)
        writer.name("created_at")
        offsetDateTimeAdapter.toJson(writer, side.created_at)
        writer.name("updated_at")
        offsetDateTimeAdapter.toJson(writer, side.updated_at)
        writer.endObject()
    }

    /**
     * 26 is the exact length of the returned text.
     */
    override fun toString(): String = buildString(26) { append("GeneratedJsonAdapter(Side)") }
}
