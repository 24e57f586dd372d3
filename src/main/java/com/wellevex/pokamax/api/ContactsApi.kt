package com.wellevex.pokamax.api

import com.wellevex.pokamax.api.dtos.ContactDto
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * The customer's address book.
 */
interface ContactsApi {

    @GET("apis/app/v1/contacts")
    suspend fun loadAll(): Response<List<ContactDto>>

    @GET("apis/app/v1/contacts/{id}")
    suspend fun getSingle(@Path("id") contactId: Int): Response<ContactDto>

    @POST("apis/app/v1/contacts")
    suspend fun save(@Body contact: ContactDto): Response<ContactDto>

    @PUT("apis/app/v1/contacts/{id}")
    suspend fun update(@Path("id") contactId: Int, @Body contact: ContactDto): Response<ContactDto>

    @DELETE("apis/app/v1/contacts/{id}")
    suspend fun delete(@Path("id") contactId: Int): Response<Unit>
}
