/*
 * Converts OrderCreationDto to and from a JSON object with keys price and currency. Both
 * properties are nullable, so fromJson never rejects a missing or null key. An empty object {}
 * yields price null and currency null, and unknown keys are skipped.
 */
package com.wellevex.pokamax.api.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class OrderCreationDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OrderCreationDto>() {

    private val options: JsonReader.Options = JsonReader.Options.of("price", "currency")

    /**
     * javaObjectType, not the primitive type, lets this adapter read and write JSON null for
     * price.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter<Double?>(Double::class.javaObjectType,
        emptySet(), "price")!!

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "currency")!!

    /**
     * Capacity 38 equals 21 for the prefix plus 16 for the class name plus 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("OrderCreationDto").append(')') }

    override fun fromJson(reader: JsonReader): OrderCreationDto {
        var price: Double? = null
        var currency: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> price = this.nullableDoubleAdapter.fromJson(reader)
                1 -> currency = this.nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return OrderCreationDto(
            price = price,
            currency = currency
        )
    }

    /**
     * Nulls inside the object are passed to the writer as they are; only a null OrderCreationDto
     * itself is rejected.
     */
    override fun toJson(writer: JsonWriter, value: OrderCreationDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("price")
        this.nullableDoubleAdapter.toJson(writer, value.price)
        writer.name("currency")
        this.nullableStringAdapter.toJson(writer, value.currency)
        writer.endObject()
    }
}
