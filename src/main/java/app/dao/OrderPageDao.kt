/*
 * Stores fetched order pages and finds the next page number, which may be null.
 */
package app.dao

import app.model.OrderPage

abstract class OrderPageDao {
    abstract suspend fun insertPages(list: List<OrderPage>)

    abstract suspend fun findNextPage(): Long?
}
