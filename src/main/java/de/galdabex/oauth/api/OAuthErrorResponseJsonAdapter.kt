/*
 * Converts OAuthErrorResponse to and from JSON with Moshi, written out by hand. fromJson reads the
 * object once, matching each key by its index in options and skipping unknown keys. It builds the
 * object after the loop, so a missing error key and an error key set to null raise different
 * exceptions. toJson writes all three keys every time, and writes null for optional values that
 * are absent.
 */
package de.galdabex.oauth.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * ```
 * { @error, @error_description, @error_uri }
 * ```
 */
class OAuthErrorResponseJsonAdapter(moshi: Moshi) : JsonAdapter<OAuthErrorResponse>() {
    /**
     * The order here fixes the indexes 0, 1 and 2 matched in fromJson; reordering these names
     * would put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("error", "error_description", "error_uri")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "error")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "error_description")

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("OAuthErrorResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): OAuthErrorResponse {
        var error: String? = null
        var error_description: String? = null
        var error_uri: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a key not in options; both the name and the value are then
            // skipped, so extra fields are tolerated.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> error = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("error", "error", reader)

                // An explicit JSON null and an absent key both leave this null.
                1 -> error_description = nullableStringAdapter.fromJson(reader)
                2 -> error_uri = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return OAuthErrorResponse(
            error = error
                ?: throw Util.missingProperty("error", "error", reader),
            error_description = error_description,
            error_uri = error_uri
        )
    }

    /**
     * Only non-null values are accepted; a null argument throws instead of writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: OAuthErrorResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("error")
        stringAdapter.toJson(writer, value_.error)
        writer.name("error_description")
        nullableStringAdapter.toJson(writer, value_.error_description)
        writer.name("error_uri")
        nullableStringAdapter.toJson(writer, value_.error_uri)
        writer.endObject()
    }
}
