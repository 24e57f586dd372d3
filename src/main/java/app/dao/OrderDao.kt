/*
 * Order DAO base on EntityDao, keyed by the order id as text, with a bulk delete and an Int-keyed
 * Paging source over the stored orders.
 */
package app.dao

import androidx.paging.PagingSource
import androidx.room.RoomDatabase
import app.model.Order
import com.wellevex.pokamax.data.OrderId

abstract class OrderDao(tableName: String, database: RoomDatabase) : EntityDao<Order, OrderId>(tableName, database) {
    override fun OrderId.toKey(): Any = id.toString()

    abstract suspend fun deleteAll()

    abstract fun pagingSource(): PagingSource<Int, Order>
}
