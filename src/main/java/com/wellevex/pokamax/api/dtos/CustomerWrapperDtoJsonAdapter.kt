/*
 * Reads and writes the single-key envelope around ProfileDto, passing the nested object to
 * whatever adapter Moshi supplies for ProfileDto. fromJson skips any other keys and fails when
 * customer is null or absent. toJson always writes exactly one key.
 */
package com.wellevex.pokamax.api.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CustomerWrapperDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CustomerWrapperDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("customer")

  private val customerAdapter: JsonAdapter<ProfileDto> = moshi.adapter<ProfileDto>(ProfileDto::class.java,
      emptySet(), "customer")

  /**
   * Capacity 40 is exactly the length of "GeneratedJsonAdapter(CustomerWrapperDto)".
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("CustomerWrapperDto").append(')')
    }

  override fun fromJson(reader: JsonReader): CustomerWrapperDto {
    var customer: ProfileDto? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // "customer": null fails here, and a body without the key fails after the loop, so an
        // empty object {} never produces a wrapper.
        0 -> customer = customerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("customer",
            "customer", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CustomerWrapperDto(
        customer = customer ?: throw Util.missingProperty("customer", "customer",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CustomerWrapperDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("customer")
    customerAdapter.toJson(writer, value_.customer)
    writer.endObject()
  }
}
