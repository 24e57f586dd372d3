package app.network

import app.api.ApiError
import app.model.Order
import arrow.core.Either
import com.wellevex.pokamax.api.MoshiProvider
import com.wellevex.pokamax.api.dtos.OrderDto
import com.wellevex.pokamax.data.OrderId
import com.wellevex.pokamax.data.PaginationHeaderDto
import com.wellevex.pokamax.data.PaginationHeaderDtoJsonAdapter
import retrofit2.Response

/** The `X-Pagination` header of a paged answer (galleries, gallery images, orders). */
fun Response<*>.pagination(): PaginationHeaderDto? = headers()["X-Pagination"]
    ?.let { PaginationHeaderDtoJsonAdapter(MoshiProvider.moshi()).fromJson(it) }

/** One page of the order list: its orders and the pages before and after it. */
class OrderPageResult(val orders: List<Order>, val prevKey: Int?, val nextKey: Int?)

/** A page of orders as OrderPagingSource stores it; an unsuccessful status is an [ApiError]. */
fun Response<List<OrderDto>>.toEither(): Either<Throwable, OrderPageResult> {
    /**
     * A failed status ends here, before the body or header is read; message() is the HTTP reason
     * phrase and may be empty.
     */
    if (!isSuccessful) return Either.Left(ApiError(code(), message()))
    /**
     * A successful answer without a body gives an empty page rather than a failure.
     */
    val orders = body().orEmpty().map {
        Order(OrderId(it.id), it.origin, it.product_id, it.payment, it.cards_count, it.thumb_url, it.created_at.toInstant(), it.updated_at.toInstant())
    }
    /**
     * Without an X-Pagination header both keys are null, so the paging source sees no page before
     * or after this one.
     */
    val pagination = pagination()
    return Either.Right(OrderPageResult(orders, pagination?.previous_page, pagination?.next_page))
}
