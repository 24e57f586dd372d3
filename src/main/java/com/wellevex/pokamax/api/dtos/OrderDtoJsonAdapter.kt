/*
 * Converts OrderDto to and from a JSON object with eight keys, each of them required and non-null.
 * fromJson reads keys in any order into local variables and rejects an explicit null as soon as it
 * is read. It also rejects any key still unset after the object closes. Three shared adapters
 * cover the fields: one for the three Int keys, one for the three String keys and one for both
 * timestamps. toJson writes the eight keys in declaration order.
 */
package com.wellevex.pokamax.api.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.time.OffsetDateTime

class OrderDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OrderDto>() {

    /**
     * The index in this list is the value selectName returns, matching branches 0 to 7 below; -1
     * means the key is not listed.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "origin", "product_id",
        "payment", "cards_count", "thumb_url", "created_at", "updated_at")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
        emptySet(), "id")!!

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "origin")!!

    /**
     * Moshi has no built-in OffsetDateTime adapter, so the Moshi passed in must supply one; its
     * format decides how created_at and updated_at look in JSON.
     */
    private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> =
        moshi.adapter<OffsetDateTime>(OffsetDateTime::class.java, emptySet(), "created_at")!!

    /**
     * 30 = 21 for the prefix + 8 for OrderDto + 1 for the parenthesis.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("OrderDto").append(')') }

    override fun fromJson(reader: JsonReader): OrderDto {
        var id: Int? = null
        var origin: String? = null
        var productId: Int? = null
        var payment: String? = null
        var cardsCount: Int? = null
        var thumbUrl: String? = null
        var createdAt: OffsetDateTime? = null
        var updatedAt: OffsetDateTime? = null
        // Each local starts as null, meaning "not seen yet"; a duplicate key overwrites the
        // earlier value.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    id = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    origin = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("origin",
                        "origin", reader)
                }
                2 -> {
                    // product_id and cards_count are read by the same intAdapter as id, so they
                    // accept the same JSON numbers.
                    productId = this.intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("product_id", "product_id", reader)
                }
                3 -> {
                    payment = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("payment",
                        "payment", reader)
                }
                4 -> {
                    cardsCount = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cards_count", "cards_count", reader)
                }
                5 -> thumbUrl = this.stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("thumb_url", "thumb_url", reader)
                6 -> {
                    createdAt = this.offsetDateTimeAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("created_at", "created_at", reader)
                }
                // Both timestamps go through the same offsetDateTimeAdapter, so they share one
                // format.
                7 -> updatedAt = this.offsetDateTimeAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("updated_at", "updated_at", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName must come before skipValue because selectName returned -1 without
                    // consuming the unmatched name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"id":1} with the other seven keys absent reaches here and fails on origin,
        // the first missing property checked after id.
        return OrderDto(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            origin = origin ?: throw Util.missingProperty("origin", "origin", reader),
            product_id = productId ?: throw Util.missingProperty("product_id", "product_id", reader),
            payment = payment ?: throw Util.missingProperty("payment", "payment", reader),
            cards_count = cardsCount ?: throw Util.missingProperty("cards_count", "cards_count", reader),
            thumb_url = thumbUrl ?: throw Util.missingProperty("thumb_url", "thumb_url", reader),
            created_at = createdAt ?: throw Util.missingProperty("created_at", "created_at", reader),
            updated_at = updatedAt ?: throw Util.missingProperty("updated_at", "updated_at", reader)
        )
    }

    /**
     * Output keys follow declaration order regardless of the order fromJson accepted them in.
     */
    override fun toJson(writer: JsonWriter, value: OrderDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.intAdapter.toJson(writer, value.id)
        writer.name("origin")
        this.stringAdapter.toJson(writer, value.origin)
        writer.name("product_id")
        this.intAdapter.toJson(writer, value.product_id)
        writer.name("payment")
        this.stringAdapter.toJson(writer, value.payment)
        writer.name("cards_count")
        this.intAdapter.toJson(writer, value.cards_count)
        writer.name("thumb_url")
        this.stringAdapter.toJson(writer, value.thumb_url)
        writer.name("created_at")
        this.offsetDateTimeAdapter.toJson(writer, value.created_at)
        writer.name("updated_at")
        this.offsetDateTimeAdapter.toJson(writer, value.updated_at)
        writer.endObject()
    }
}
