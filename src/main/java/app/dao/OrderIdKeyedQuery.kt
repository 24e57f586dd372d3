/*
 * Order details DAO base on EntityDao, keyed by the order id as decimal text.
 */
package app.dao

import androidx.room.RoomDatabase
import app.model.OrderDetails
import com.wellevex.pokamax.data.OrderId

abstract class OrderIdKeyedQuery(name: String, database: RoomDatabase) : EntityDao<OrderDetails, OrderId>(name, database) {
    override fun OrderId.toKey(): Any = id.toString()
}
