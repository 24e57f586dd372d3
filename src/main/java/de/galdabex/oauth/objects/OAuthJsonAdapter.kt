/*
 * Converts OAuth to and from a JSON object keyed tokenType, accessToken, refreshToken and
 * expiryDate, using Moshi adapters for the enum, for String and for OffsetDateTime. fromJson
 * collects the fields in any order into nullable locals and skips unknown keys, then builds OAuth,
 * so all four keys must be present and non-null. toJson writes all four keys in a fixed order.
 */
package de.galdabex.oauth.objects

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.time.OffsetDateTime

/**
 * Internal OAuth JSON adapter.
 */
class OAuthJsonAdapter(moshi: Moshi) : JsonAdapter<OAuth>() {
    /**
     * The position of each name becomes the index returned by selectName, so this order must match
     * cases 0 to 3 in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("tokenType", "accessToken", "refreshToken", "expiryDate")
    private val tokenTypeAdapter: JsonAdapter<OAuth.TokenType> = moshi
        .adapter(OAuth.TokenType::class.java, emptySet(), "tokenType")
    /**
     * This single String adapter serves both accessToken and refreshToken.
     */
    private val stringAdapter: JsonAdapter<String> = moshi
        .adapter(String::class.java, emptySet(), "accessToken")
    /**
     * The adapter is looked up here in the constructor, so the given Moshi must be able to supply
     * one for OffsetDateTime.
     */
    private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> = moshi
        .adapter(OffsetDateTime::class.java, emptySet(), "expiryDate")

    override fun fromJson(reader: JsonReader): OAuth {
        var tokenType: OAuth.TokenType? = null
        var accessToken: String? = null
        var refreshToken: String? = null
        var expiryDate: OffsetDateTime? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Each of the four cases rejects an explicit JSON null at once, separately
                    // from the check for missing keys after the loop.
                    tokenType = tokenTypeAdapter.fromJson(reader) ?: throw Util
                        .unexpectedNull(
                            "tokenType", "tokenType", reader
                        )
                }
                1 -> {
                    accessToken = stringAdapter.fromJson(reader) ?: throw Util
                        .unexpectedNull(
                            "accessToken", "accessToken", reader
                        )
                }
                2 -> {
                    refreshToken = stringAdapter.fromJson(reader) ?: throw Util
                        .unexpectedNull(
                            "refreshToken", "refreshToken", reader
                        )
                }
                3 -> {
                    expiryDate = offsetDateTimeAdapter.fromJson(reader) ?: throw Util
                        .unexpectedNull(
                            "expiryDate", "expiryDate", reader
                        )
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key is reported here in argument order. For example,
        // {"tokenType":"Bearer","accessToken":"a"} fails with missingProperty on refreshToken.
        return OAuth(
            tokenType = tokenType ?: throw Util.missingProperty("tokenType", "tokenType", reader),
            accessToken = accessToken
                ?: throw Util.missingProperty("accessToken", "accessToken", reader),
            refreshToken = refreshToken
                ?: throw Util.missingProperty("refreshToken", "refreshToken", reader),
            expiryDate = expiryDate
                ?: throw Util.missingProperty("expiryDate", "expiryDate", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: OAuth?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tokenType")
        // The enum adapter writes the entry name, so Bearer becomes "Bearer".
        tokenTypeAdapter.toJson(writer, value_.tokenType)
        writer.name("accessToken")
        stringAdapter.toJson(writer, value_.accessToken)
        writer.name("refreshToken")
        stringAdapter.toJson(writer, value_.refreshToken)
        writer.name("expiryDate")
        offsetDateTimeAdapter.toJson(writer, value_.expiryDate)
        writer.endObject()
    }

    /**
     * The capacity of 27 equals the output length: 21 characters for "GeneratedJsonAdapter(", 5
     * for "OAuth" and 1 for ")".
     */
    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("OAuth").append(')')
    }
}
