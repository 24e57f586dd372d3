/*
 * Converts GalleryImageDto to and from a JSON object with keys id, locale, text and thumb_url
 * through Moshi. fromJson reads keys in any order into local nullable variables and then builds
 * the object. Because of that, id and thumb_url must be present and non-null, while locale and
 * text may be absent or null. toJson writes the four keys in a fixed order and refuses a null
 * value.
 */
package com.wellevex.pokamax.api.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GalleryImageDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GalleryImageDto>() {

    /**
     * Key order here fixes the indices that selectName returns in fromJson: 0 id, 1 locale, 2
     * text, 3 thumb_url. Reordering this list requires changing the when branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "locale", "text",
        "thumb_url")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
        emptySet(), "id")!!

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "locale")!!

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "thumb_url")!!

    /**
     * Capacity 37 is the exact length: 21 for the prefix, 15 for the class name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("GalleryImageDto").append(')') }

    override fun fromJson(reader: JsonReader): GalleryImageDto {
        var id: Int? = null
        var locale: String? = null
        var text: String? = null
        var thumbUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last occurrence wins.
            when (reader.selectName(this.options)) {
                0 -> {
                    // An explicit JSON null for id fails here, while an absent id fails later at
                    // missingProperty.
                    id = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                            reader)
                }
                1 -> locale = this.nullableStringAdapter.fromJson(reader)
                2 -> text = this.nullableStringAdapter.fromJson(reader)
                3 -> thumbUrl = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("thumb_url", "thumb_url", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GalleryImageDto(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            locale = locale,
            text = text, thumb_url = thumbUrl ?: throw Util.missingProperty("thumb_url",
            "thumb_url", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: GalleryImageDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.intAdapter.toJson(writer, value.id)
        writer.name("locale")
        this.nullableStringAdapter.toJson(writer, value.locale)
        writer.name("text")
        this.nullableStringAdapter.toJson(writer, value.text)
        writer.name("thumb_url")
        this.stringAdapter.toJson(writer, value.thumb_url)
        writer.endObject()
    }
}
