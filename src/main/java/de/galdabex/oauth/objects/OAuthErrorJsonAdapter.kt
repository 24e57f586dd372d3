/*
 * Reads and writes OAuthError as a JSON object with reason, description and uri keys, passing each
 * value to Moshi adapters for Reason and for nullable String. Decoding accepts the keys in any
 * order and ignores unknown ones. Encoding always writes all three keys.
 */
package de.galdabex.oauth.objects

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Internal OAuth error JSON adapter.
 */
class OAuthErrorJsonAdapter(moshi: Moshi) : JsonAdapter<OAuthError>() {
    /**
     * The index order here fixes the case numbers in fromJson's when: 0 is reason, 1 is
     * description and 2 is uri.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("reason", "description", "uri")
    private val reasonAdapter: JsonAdapter<OAuthError.Reason> = moshi
        .adapter(OAuthError.Reason::class.java, emptySet(), "reason")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi
        .adapter(String::class.java, emptySet(), "description")

    override fun fromJson(reader: JsonReader): OAuthError {
        var reason: OAuthError.Reason? = null
        var description: String? = null
        var uri: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for reason throws at once, while a missing reason key
                    // is caught only after the object ends.
                    reason = reasonAdapter.fromJson(reader) ?: throw Util
                        .unexpectedNull(
                            "reason", "reason", reader
                        )
                }
                1 -> {
                    description = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    uri = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // An unknown key such as "error" has both its name and its value consumed, so
                    // the reader stays in step for the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // description and uri stay null when they are absent or null in the input.
        return OAuthError(
            reason ?: throw Util.missingProperty("reason", "reason", reader),
            description,
            uri
        )
    }

    override fun toJson(writer: JsonWriter, value_: OAuthError?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("reason")
        reasonAdapter.toJson(writer, value_.reason)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("uri")
        nullableStringAdapter.toJson(writer, value_.uri)
        writer.endObject()
    }

    /**
     * The capacity of 32 equals the output length: 21 characters for "GeneratedJsonAdapter(", 10
     * for "OAuthError" and 1 for ")".
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("OAuthError").append(')')
    }
}
