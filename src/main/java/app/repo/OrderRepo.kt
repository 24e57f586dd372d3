/*
 * Stores one order's details from the server DTO: its payment url first, then one recipient per
 * card, each tied to the same order id.
 */
package app.repo

import app.api.OrderApi
import app.dao.OrderIdKeyedQuery
import app.dao.RecipientDao
import app.model.OrderDetails
import app.model.Recipient
import app.order.dao.OrderKeyedDao
import com.wellevex.pokamax.api.dtos.OrderDetailsDto
import com.wellevex.pokamax.data.ContactId
import com.wellevex.pokamax.data.OrderId
import com.wellevex.pokamax.data.RecipientId

class OrderRepo(
    val fullOrderDao: OrderKeyedDao,
    val api: OrderApi,
    val orderDetailsDao: OrderIdKeyedQuery,
    val recipientDao: RecipientDao,
) {
    suspend fun upsertOrderDetails(orderDetailsDto: OrderDetailsDto) {
        orderDetailsDao.upsert(OrderDetails(OrderId(orderDetailsDto.id), orderDetailsDto.payment_url))
        // An empty cards list still calls updateAll, with an empty list.
        val recipients = orderDetailsDto.cards.map {
            Recipient(
                RecipientId(it.id), it.addressee_id?.let(::ContactId), it.recipient_name,
                OrderId(orderDetailsDto.id)
            )
        }
        recipientDao.updateAll(recipients)
    }
}
