package app.dao

import app.model.OrderPage

abstract class OrderPageDao {
    abstract suspend fun insertPages(list: List<OrderPage>)

    abstract suspend fun findNextPage(): Long?

    /** Forgets the stored page keys (a refresh starts again from the first page). */
    abstract suspend fun clearPages()
}
