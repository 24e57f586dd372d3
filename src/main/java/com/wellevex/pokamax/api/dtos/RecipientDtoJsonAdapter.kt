/*
 * Converts RecipientDto to and from JSON with Moshi, giving each property its own delegate
 * adapter. fromJson reads keys in any order into nullable locals and a bit mask. When addressee_id
 * was present it calls the primary constructor; otherwise it calls Kotlin's synthetic defaults
 * constructor, found by reflection and cached, so the class's default for that property applies.
 * toJson writes all three keys in a fixed order.
 */
package com.wellevex.pokamax.api.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi JSON adapter for [RecipientDto].
 *
 * ## JSON FIELD MAPPING
 *
 * | JSON key         | Kotlin property | Type     | Required |
 * |------------------|-----------------|----------|----------|
 * | `"id"`           | id              | Int      | yes      |
 * | `"addressee_id"` | addressee_id    | Int?     | no       |
 * | `"recipient_name"` | recipient_name | String  | yes      |
 */
class RecipientDtoJsonAdapter(moshi: Moshi) : JsonAdapter<RecipientDto>() {
    /**
     * The key order here sets the indices that selectName returns: id is 0, addressee_id is 1 and
     * recipient_name is 2, while unknown keys give -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "addressee_id", "recipient_name")

    private val idAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!, emptySet(), "id",
    )
    private val addresseeIdAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(), "addressee_id",
    )
    private val recipientNameAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "recipient_name",
    )

    @Volatile
    private var cachedConstructor: Constructor<RecipientDto>? = null

    /** Parses a [RecipientDto] from [reader] (JSON → Kotlin). */
    override fun fromJson(reader: JsonReader): RecipientDto {
        reader.beginObject()
        var id: Int? = null
        var addresseeId: Int? = null
        var recipientName: String? = null
        // Each set bit marks a parameter to fill from its default; -1 has every bit set, and bit 1
        // belongs to addressee_id.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is skipped along with its whole value, so extra fields in the
                    // payload don't fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null throws here, but an absent key is only caught after the
                // loop; a repeated key keeps its last value.
                0 -> id = idAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> {
                    // A JSON null is accepted and still clears the bit, so an explicit null
                    // replaces the default instead of falling back to it.
                    addresseeId = addresseeIdAdapter.fromJson(reader)
                    // Clears the bit of addressee_id: it was given in the JSON
                    mask = mask and 0xFFFFFFFD.toInt()
                }
                2 -> recipientName = recipientNameAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "recipient_name", "recipient_name", reader
                    )
            }
        }
        reader.endObject()
        // -3: every parameter with a default value was present, so the primary constructor is used
        return if (mask == -3) {
            val result = RecipientDto(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                addressee_id = addresseeId,
                recipient_name = recipientName
                    ?: throw Util.missingProperty("recipient_name", "recipient_name", reader),
            )
            result
        } else {
            // The parameter types are the three properties, the Int mask and Kotlin's
            // default-constructor marker; they must match the synthetic constructor exactly or the
            // lookup throws.
            val localConstructor: Constructor<RecipientDto> = cachedConstructor
                ?: RecipientDto::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    Int::class.javaObjectType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { cachedConstructor = it }
            // Example: when addressee_id is absent the mask stays -1, so bit 1 is still set and
            // the constructor uses the declared default in place of the null passed here; the
            // marker argument is null.
            val instance = localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                addresseeId,
                recipientName
                    ?: throw Util.missingProperty("recipient_name", "recipient_name", reader),
                mask,
                null,
            )
            instance
        }
    }

    /** Serialises a [RecipientDto] to [writer] (Kotlin → JSON). */
    override fun toJson(writer: JsonWriter, value: RecipientDto?) {
        if (value == null) throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("addressee_id")
        addresseeIdAdapter.toJson(writer, value.addressee_id)
        writer.name("recipient_name")
        recipientNameAdapter.toJson(writer, value.recipient_name)
        writer.endObject()
    }

    /**
     * 34 is the exact length of the returned text.
     */
    override fun toString(): String =
        buildString(34) { append("GeneratedJsonAdapter(RecipientDto)") }
}
