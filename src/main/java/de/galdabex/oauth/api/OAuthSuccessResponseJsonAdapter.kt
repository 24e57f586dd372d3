/*
 * Converts OAuthSuccessResponse to and from JSON with Moshi, written out by hand. fromJson accepts
 * keys in any order, matching each by its position in options and skipping unknown ones. A null
 * for token_type, access_token or expires_in throws as soon as it is read. After endObject, any of
 * those three that never appeared throws a missing-property error. toJson always writes all four
 * keys, and writes refresh_token as null when it is absent.
 */
package de.galdabex.oauth.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * ```
 * { @token_type, @access_token, @refresh_token, @expires_in }
 * ```
 */
class OAuthSuccessResponseJsonAdapter(moshi: Moshi) : JsonAdapter<OAuthSuccessResponse>() {
    /**
     * The order here fixes the indexes 0 to 3 used in fromJson's when.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("token_type", "access_token", "refresh_token", "expires_in")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "token_type")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "refresh_token")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(),
        "expires_in")

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("OAuthSuccessResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): OAuthSuccessResponse {
        var token_type: String? = null
        var access_token: String? = null
        var refresh_token: String? = null
        // expires_in is boxed as Long? so that null can mark a key that never appeared; this is
        // checked after the loop.
        var expires_in: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> token_type = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("token_type", "token_type", reader)

                1 -> access_token = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("access_token", "access_token", reader)

                // refresh_token stays null whether the key is absent or explicitly null.
                2 -> refresh_token = nullableStringAdapter.fromJson(reader)
                3 -> expires_in = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("expires_in", "expires_in", reader)
            }
        }
        reader.endObject()
        // Required fields are checked in this order: token_type, then access_token, then
        // expires_in. For example, an object holding only access_token reports token_type as
        // missing.
        return OAuthSuccessResponse(
            token_type = token_type
                ?: throw Util.missingProperty("token_type", "token_type", reader),
            access_token = access_token
                ?: throw Util.missingProperty("access_token", "access_token", reader), refresh_token =
                refresh_token
            ,
            expires_in = expires_in
                ?: throw Util.missingProperty("expires_in", "expires_in", reader)
        )
    }

    /**
     * A null argument throws; callers that need JSON null must wrap the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: OAuthSuccessResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token_type")
        stringAdapter.toJson(writer, value_.token_type)
        writer.name("access_token")
        stringAdapter.toJson(writer, value_.access_token)
        writer.name("refresh_token")
        nullableStringAdapter.toJson(writer, value_.refresh_token)
        writer.name("expires_in")
        longAdapter.toJson(writer, value_.expires_in)
        writer.endObject()
    }
}
