package app.api

import com.wellevex.pokamax.api.dtos.OrderCreationDto
import com.wellevex.pokamax.api.dtos.OrderDetailsDto
import com.wellevex.pokamax.api.dtos.OrderDto
import de.galdabex.oauth.RequiredAuth
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The customer's orders, their details, and finishing an order.
 */
interface OrderApi {

    /**
     * The customer's orders, newest first. Pages are 1-based; a null page asks for the first. The answer's
     * `X-Pagination` header holds a `PaginationHeaderDto` as JSON.
     */
    @RequiredAuth
    @GET("apis/app/v1/orders")
    suspend fun fetchOrders(@Query("page") page: Int?): Response<List<OrderDto>>

    /**
     * orderId is an Int here but a String in finishOrder. Either way it goes into the path as
     * text.
     */
    @RequiredAuth
    @GET("apis/app/v1/orders/{id}")
    suspend fun getOrderDetails(@Path("id") orderId: Int): Response<OrderDetailsDto>

    /**
     * Answers with an OrderCreationDto, not with the order details.
     */
    @RequiredAuth
    @POST("apis/app/v1/orders/{id}/finish")
    suspend fun finishOrder(@Path("id") orderId: String): Response<OrderCreationDto>
}
