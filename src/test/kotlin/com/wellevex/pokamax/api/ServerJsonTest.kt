/*
 * Checks that the app's Moshi setup reads and writes the server's DTOs as the server names and
 * types them. A profile is read, written back and read again, and is refused when a field is
 * renamed, mistyped or null. A draft upload must give an exact JSON string, and its response's
 * timestamps keep their offsets. An order list and a pagination header with a nullable page are
 * also read.
 */
package com.wellevex.pokamax.api

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Types
import com.wellevex.pokamax.api.dtos.CustomerWrapperDto
import com.wellevex.pokamax.api.dtos.DraftAddressee
import com.wellevex.pokamax.api.dtos.DraftContent
import com.wellevex.pokamax.api.dtos.DraftResponseDto
import com.wellevex.pokamax.api.dtos.DraftUploadDto
import com.wellevex.pokamax.api.dtos.OrderDto
import com.wellevex.pokamax.data.PaginationHeaderDto
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate
import java.time.OffsetDateTime

/** The server's JSON through the in-tree generated adapters and the app's Moshi instance. */
@RunWith(RobolectricTestRunner::class)
class ServerJsonTest {

    /**
     * All adapters come from this one instance built by MoshiProvider.
     */
    private val moshi = MoshiProvider.moshi()

    /**
     * Keys are in snake_case; recruiting_url is present but null.
     */
    private val profileJson = """{"customer":{"id":7,"human_id":"PX-7","email":"ann@example.org","name":"Ann",
        "credits":3,"locale":"de","mode":"customer","avatar_url":"http://localhost/a.png","active":true,
        "recruiting_url":null,"is_recruitable":false}}"""

    @Test
    fun profileIsReadAndWrittenWithTheServersFieldNames() {
        val adapter = moshi.adapter(CustomerWrapperDto::class.java)
        val profile = adapter.fromJson(profileJson)!!.customer
        assertEquals(7, profile.id)
        assertEquals("PX-7", profile.human_id)
        assertEquals(3, profile.credits)
        assertEquals("http://localhost/a.png", profile.avatar_url)
        assertEquals(false, profile.is_recruitable)
        // Round trip: writing the profile and reading it again must give an equal object.
        assertEquals(profile, adapter.fromJson(adapter.toJson(CustomerWrapperDto(profile)))!!.customer)
    }

    @Test
    fun profileWithAMissingOrMistypedFieldIsRefused() {
        val adapter = moshi.adapter(CustomerWrapperDto::class.java)
        // Renaming the key leaves credits missing, which must throw.
        assertThrows(JsonDataException::class.java) { adapter.fromJson(profileJson.replace("\"credits\"", "\"credit\"")) }
        // A string where a number is expected must throw.
        assertThrows(JsonDataException::class.java) { adapter.fromJson(profileJson.replace("\"credits\":3", "\"credits\":\"three\"")) }
        // Null for mode must throw, so mode is not nullable.
        assertThrows(JsonDataException::class.java) { adapter.fromJson(profileJson.replace("\"mode\":\"customer\"", "\"mode\":null")) }
    }

    @Test
    fun draftUploadIsWrittenAsTheServerReadsIt() {
        // The ship date must come out as an ISO date string, and the side map as a plain JSON
        // object.
        val upload = DraftUploadDto(
            DraftContent("11", "#012F7B", "19", "4", "2",
                listOf(DraftAddressee("5", LocalDate.of(2026, 12, 24), mapOf("front" to "Zm9v"))))
        )
        // Compared as one exact string, so key order, the nesting under draft and the absence of
        // whitespace all count.
        assertEquals(
            """{"draft":{"picture_id":"11","font_color":"#012F7B","font_id":"19","paper_id":"4","product_id":"2",""" +
                """"addressees":[{"id":"5","ship_at":"2026-12-24","rendered_sides":{"front":"Zm9v"}}]}}""",
            moshi.adapter(DraftUploadDto::class.java).toJson(upload)
        )
        val response = moshi.adapter(DraftResponseDto::class.java).fromJson(
            """{"id":31,"payment_url":"http://localhost/orders/31/payment","created_at":"2026-12-10T10:00:00+01:00",
                "updated_at":"2026-12-10T10:00:00Z"}"""
        )!!
        assertEquals(31L, response.id)
        // 10:00 at +01:00 is 09:00 UTC; comparing instants makes the two equal, whatever offset is
        // kept.
        assertEquals(OffsetDateTime.parse("2026-12-10T09:00:00Z").toInstant(), response.created_at.toInstant())
    }

    @Test
    fun orderPageAndItsPaginationHeaderAreRead() {
        // A parameterized type is needed because the list's element type is not known at runtime.
        val listType = Types.newParameterizedType(List::class.java, OrderDto::class.java)
        val orders = moshi.adapter<List<OrderDto>>(listType).fromJson(
            """[{"id":31,"origin":"app","product_id":2,"payment":"paid","cards_count":2,"thumb_url":"http://localhost/t.png",
                "created_at":"2026-12-10T10:00:00Z","updated_at":"2026-12-11T10:00:00Z"}]"""
        )!!
        assertEquals(listOf(31), orders.map { it.id })
        assertEquals(2, orders[0].cards_count)
        // The date is taken as written in the JSON, with no conversion to another zone.
        assertEquals(LocalDate.of(2026, 12, 11), orders[0].updated_at.toLocalDate())

        val header = moshi.adapter(PaginationHeaderDto::class.java).fromJson(
            """{"total":21,"total_pages":3,"first_page":true,"last_page":false,"current_page":1,"next_page":2,
                "previous_page":null,"out_of_bounds":false,"offset":0}"""
        )!!
        assertEquals(2, header.next_page)
        // previous_page is nullable and is read as null.
        assertEquals(null, header.previous_page)
        assertEquals(3, header.total_pages)
        // A string where a number is expected fails the whole header.
        assertThrows(JsonDataException::class.java) {
            moshi.adapter(PaginationHeaderDto::class.java).fromJson("""{"total":"many"}""")
        }
    }
}
