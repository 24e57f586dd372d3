/*
 * Converts OrderDetailsDto to and from JSON with keys id, payment_url and cards. fromJson collects
 * values in any order, then requires id and cards, while payment_url may be missing or null.
 * toJson always writes all three keys in that order.
 */
package com.wellevex.pokamax.api.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class OrderDetailsDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OrderDetailsDto>() {

    private val options: JsonReader.Options = JsonReader.Options.of("id", "payment_url", "cards")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
        emptySet(), "id")!!

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "payment_url")!!

    /**
     * The parameterized type keeps RecipientDto as the element type, so each list item is read and
     * written by the adapter Moshi supplies for RecipientDto.
     */
    private val listOfRecipientDtoAdapter: JsonAdapter<List<RecipientDto>> =
        moshi.adapter<List<RecipientDto>>(Types.newParameterizedType(List::class.java,
            RecipientDto::class.java), emptySet(), "cards")!!

    /**
     * 37 is the exact length: 21 + 15 + 1.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("OrderDetailsDto").append(')') }

    override fun fromJson(reader: JsonReader): OrderDetailsDto {
        var id: Int? = null
        var paymentUrl: String? = null
        var cards: List<RecipientDto>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    id = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> paymentUrl = this.nullableStringAdapter.fromJson(reader)
                2 -> {
                    // An explicit null list fails here; an empty array is accepted and gives an
                    // empty cards list.
                    cards = this.listOfRecipientDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cards", "cards", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // payment_url is passed explicitly, so the class default is not used; an absent key still
        // ends up null through paymentUrl.
        return OrderDetailsDto(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            payment_url = paymentUrl, cards = cards ?: throw Util.missingProperty("cards", "cards", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: OrderDetailsDto?) {
        // Only a non-null value is written; callers needing null support wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.intAdapter.toJson(writer, value.id)
        writer.name("payment_url")
        this.nullableStringAdapter.toJson(writer, value.payment_url)
        writer.name("cards")
        this.listOfRecipientDtoAdapter.toJson(writer, value.cards)
        writer.endObject()
    }
}
