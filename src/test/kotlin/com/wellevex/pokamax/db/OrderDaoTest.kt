/*
 * Tests the Order DAO, the order-details DAO and the full-order DAO, which returns an order
 * together with its details and its recipients, each recipient joined to its contact or null.
 * Orders are written with updateAll. Recipients are written with raw SQL through insertRecipient,
 * and orders are read back through a raw ordered query in allOrders. Observation of a full order
 * is built by hand from the DAO's tableName and keyOf, then collected around a details write in
 * the same wait-then-write pattern as the other DAO tests.
 */
package com.wellevex.pokamax.db

import androidx.paging.PagingSource
import androidx.room.Room
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.test.core.app.ApplicationProvider
import app.dao.OrderDao
import app.model.Contact
import app.model.Order
import app.model.OrderDetails
import app.model.Recipient
import app.model2.FullRecipient
import com.wellevex.pokamax.data.ContactId
import com.wellevex.pokamax.data.OrderId
import com.wellevex.pokamax.data.RecipientId
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.Instant
import java.time.LocalDate

/** The Order, OrderDetails and FullOrder DAOs on the app's Room database. */
@RunWith(RobolectricTestRunner::class)
class OrderDaoTest {

    private val db = Room.databaseBuilder(
        ApplicationProvider.getApplicationContext(), AppDatabase::class.java, "app_database"
    ).build()
    private val orders = db.getOrderDao()
    private val orderDetails = db.getOrderIdKeyedQuery()
    private val fullOrders = db.getOrderKeyedDao()

    private val day = Instant.ofEpochMilli(1_765_000_000_000)

    @After
    fun closeDb() = db.close()

    /**
     * createdAt fills both time fields; payment defaults to "open", so changing it makes an
     * updated row.
     */
    private fun order(id: Int, createdAt: Instant = day, payment: String = "open") =
        Order(OrderId(id), "app", 2, payment, 1, "http://localhost/$id.png", createdAt, createdAt)

    private val contact = Contact(
        ContactId(5), LocalDate.of(1990, 4, 1), "", "", "Ann", "Lee", "Main St 1", "10115", "Berlin", "", 49,
        "Germany", ""
    )

    /**
     * A null contactId builds a recipient without a contact.
     */
    private fun recipient(id: Int, orderId: Int, contactId: Int?) =
        Recipient(RecipientId(id), contactId?.let(::ContactId), "Recipient$id", OrderId(orderId))

    /**
     * Bound arguments unwrap the id types to ints; a null addressee binds SQL NULL.
     */
    private fun insertRecipient(recipient: Recipient) = db.openHelper.writableDatabase.execSQL(
        "INSERT INTO Recipient (id, addresseeId, recipientName, orderId) VALUES (?, ?, ?, ?)",
        arrayOf(recipient.recipientId.id, recipient.addresseeId?.id, recipient.recipientName, recipient.orderId.id)
    )


    /**
     * queryList returns untyped rows, hence the unchecked cast; ORDER BY id gives a fixed order
     * for list equality.
     */
    @Suppress("UNCHECKED_CAST")
    private suspend fun allOrders() =
        orders.queryList(SimpleSQLiteQuery("SELECT * FROM `Order` ORDER BY id")) as List<Order>

    @Test
    fun upsertedOrdersAreInsertedThenUpdated() = runBlocking {
        orders.updateAll(listOf(order(1), order(2)))
        // Order 2 is updated to "paid", order 3 is added, and order 1, missing from this list,
        // stays.
        orders.updateAll(listOf(order(2, payment = "paid"), order(3)))

        assertEquals(listOf(order(1), order(2, payment = "paid"), order(3)), allOrders())
    }

    @Test
    fun pagingSourceLoadsTheNewestOrdersFirst() = runBlocking {
        // Created times are day, +120 s and +60 s for orders 1, 2 and 3, so newest first is 2, 3,
        // 1.
        orders.updateAll(listOf(order(1, day), order(2, day.plusSeconds(120)), order(3, day.plusSeconds(60))))

        val source = orders.pagingSource()
        val first = source.load(PagingSource.LoadParams.Refresh(null, 2, false)) as PagingSource.LoadResult.Page
        assertEquals(listOf(2, 3), first.data.map { it.orderId.id })
        // The append loads the remaining order 1, and its null nextKey ends the paging.
        val next = source.load(PagingSource.LoadParams.Append(first.nextKey!!, 2, false)) as PagingSource.LoadResult.Page
        assertEquals(listOf(1), next.data.map { it.orderId.id })
        assertNull(next.nextKey)
    }

    @Test
    fun orderDetailsAreUpsertedByOrderId() = runBlocking {
        orders.updateAll(listOf(order(1)))
        orderDetails.upsert(OrderDetails(OrderId(1), null))
        // The second upsert on order 1 replaces the null url instead of adding a row.
        orderDetails.upsert(OrderDetails(OrderId(1), "http://localhost/pay/1"))

        assertEquals(listOf(OrderDetails(OrderId(1), "http://localhost/pay/1")), orderDetails.getAll())
    }

    @Test
    fun fullOrderHoldsItsDetailsAndRecipientsWithTheirContact() = runBlocking {
        orders.updateAll(listOf(order(1), order(2)))
        orderDetails.upsert(OrderDetails(OrderId(1), "http://localhost/pay/1"))
        db.getContactDao().insert(contact)
        // Recipients 10 and 11 belong to order 1 and recipient 12 to order 2; recipients 10 and 12
        // point to contact 5.
        listOf(recipient(10, 1, 5), recipient(11, 1, null), recipient(12, 2, 5)).forEach(::insertRecipient)

        val full = fullOrders.getById(OrderId(1))!!
        assertEquals(order(1), full.order)
        assertEquals(OrderDetails(OrderId(1), "http://localhost/pay/1"), full.details)
        // Order 1 yields recipient 10 with contact 5 and recipient 11 with a null contact;
        // recipient 12 of order 2 is left out.
        assertEquals(
            setOf(FullRecipient(recipient(10, 1, 5), contact), FullRecipient(recipient(11, 1, null), null)),
            full.recipients.toSet()
        )
        assertNull(fullOrders.getById(OrderId(3)))
    }

    @Test
    fun observedFullOrderEmitsWhenItsDetailsArrive() {
        // The order is written in its own runBlocking, before the one that collects.
        runBlocking { orders.updateAll(listOf(order(1))) }
        val started = CompletableDeferred<Unit>()
        val emissions = runBlocking {
            val flow = async(Dispatchers.IO) {
                // The query uses fullOrders' own tableName and keyOf to select order 1; the first
                // emission arrives before any details exist.
                fullOrders.run { observeOne(SimpleSQLiteQuery("SELECT * FROM `$tableName` WHERE id = ? LIMIT 1", arrayOf(keyOf(OrderId(1))))) }.onEach { started.complete(Unit) }.take(2).toList()
            }
            started.await()
            orderDetails.upsert(OrderDetails(OrderId(1), "http://localhost/pay/1"))
            withTimeout(10_000) { flow.await() }
        }

        // The details go from null to the written row, so the details write alone triggers the
        // second emission.
        assertEquals(listOf(null, OrderDetails(OrderId(1), "http://localhost/pay/1")), emissions.map { it!!.details })
    }

    @Test
    fun deleteAllRemovesTheOrdersWithTheirDetails() = runBlocking {
        orders.updateAll(listOf(order(1), order(2)))
        orderDetails.upsert(OrderDetails(OrderId(1), "http://localhost/pay/1"))

        // Only orders are deleted here, yet the details list is empty afterwards too.
        orders.deleteAll()

        assertEquals(emptyList<Order>(), allOrders())
        assertEquals(emptyList<OrderDetails>(), orderDetails.getAll())
    }
}
