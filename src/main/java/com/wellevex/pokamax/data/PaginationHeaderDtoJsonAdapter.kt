/*
 * Converts PaginationHeaderDto to and from a JSON object with Moshi. fromJson matches each name
 * against a fixed options table and keeps each value in a nullable local. It then builds the DTO,
 * throwing when a required key is missing or holds null. toJson writes all nine keys in a fixed
 * order. The three delegate adapters are looked up once from the Moshi instance given at
 * construction and reused on every call.
 */
package com.wellevex.pokamax.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("NestedLambdaShadowedImplicitParameter")
class PaginationHeaderDtoJsonAdapter(moshi: Moshi) : JsonAdapter<PaginationHeaderDto>() {

    /**
     * The position of each name here is what selectName returns, so this order must match the when
     * branches 0 to 8 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("total", "total_pages",
            "first_page", "last_page", "current_page", "next_page", "previous_page", "out_of_bounds",
            "offset")

    /**
     * Serves the four required Int fields: total, total_pages, current_page and offset.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "total")

    /**
     * Serves first_page, last_page and out_of_bounds.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "first_page")

    /**
     * javaObjectType asks for the boxed Integer adapter, so a JSON null decodes to Kotlin null
     * instead of failing as a primitive int would.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "next_page")

    @Suppress(
        "DEPRECATION",
        "OVERRIDE_DEPRECATION"
    )
    /**
     * Capacity 41 is the exact length of the result: 21 for the prefix, 19 for the class name and
     * 1 for the parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("PaginationHeaderDto").append(')') }
    override fun fromJson(reader: JsonReader): PaginationHeaderDto {
        // Every local starts as null, so after the loop a null required value means its key never
        // appeared.
        var total: Int? = null
        var totalPages: Int? = null
        var firstPage: Boolean? = null
        var lastPage: Boolean? = null
        var currentPage: Int? = null
        var nextPage: Int? = null
        var previousPage: Int? = null
        var outOfBounds: Boolean? = null
        var offset: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Any name not in options gives -1; a repeated key simply overwrites the earlier
            // value.
            when (reader.selectName(options)) {
                0 -> {
                    // A key that is present but holds JSON null fails here, before the missing-key
                    // checks at construction are reached.
                    total = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total",
                            "total", reader)
                }
                1 -> {
                    totalPages = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "total_pages", "total_pages", reader)
                }
                2 -> {
                    firstPage = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "first_page", "first_page", reader)
                }
                3 -> {
                    lastPage = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "last_page", "last_page", reader)
                }
                4 -> {
                    currentPage = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "current_page", "current_page", reader)
                }
                5 -> {
                    // There is no null check, so an explicit null and an absent key both leave
                    // nextPage null.
                    nextPage = nullableIntAdapter.fromJson(reader)
                }
                6 -> {
                    previousPage = nullableIntAdapter.fromJson(reader)
                }
                7 -> {
                    outOfBounds = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "out_of_bounds", "out_of_bounds", reader)
                }
                8 -> {
                    offset = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "offset", "offset", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, nested objects or arrays included, so
                    // extra keys do not stop parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any required local still null here was never in the object. The checks run in argument
        // order, so an object lacking both total and offset fails on total.
        return PaginationHeaderDto(
                total = total ?: throw Util.missingProperty("total", "total", reader),
                total_pages = totalPages ?: throw Util.missingProperty("total_pages", "total_pages",
                        reader), first_page = firstPage ?: throw Util.missingProperty("first_page",
                "first_page", reader), last_page = lastPage ?: throw Util.missingProperty("last_page",
                "last_page", reader), current_page = currentPage ?: throw
                Util.missingProperty("current_page", "current_page", reader),
                next_page = nextPage,
                previous_page = previousPage,
                out_of_bounds = outOfBounds ?: throw Util.missingProperty("out_of_bounds",
                        "out_of_bounds", reader),
                offset = offset ?: throw Util.missingProperty("offset", "offset", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PaginationHeaderDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Names follow the same order as options. Whether a null next_page or previous_page is
        // actually emitted is left to the writer's null handling.
        writer.beginObject()
        writer.name("total")
        intAdapter.toJson(writer, value_.total)
        writer.name("total_pages")
        intAdapter.toJson(writer, value_.total_pages)
        writer.name("first_page")
        booleanAdapter.toJson(writer, value_.first_page)
        writer.name("last_page")
        booleanAdapter.toJson(writer, value_.last_page)
        writer.name("current_page")
        intAdapter.toJson(writer, value_.current_page)
        writer.name("next_page")
        nullableIntAdapter.toJson(writer, value_.next_page)
        writer.name("previous_page")
        nullableIntAdapter.toJson(writer, value_.previous_page)
        writer.name("out_of_bounds")
        booleanAdapter.toJson(writer, value_.out_of_bounds)
        writer.name("offset")
        intAdapter.toJson(writer, value_.offset)
        writer.endObject()
    }
}
