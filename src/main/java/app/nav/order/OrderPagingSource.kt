/*
 * Acts as a Paging RemoteMediator that fetches order pages from OrderApi and stores them in Room,
 * where the paged list reads them. A refresh requests with no key and clears stored orders first.
 * An append uses the next page key found through pagedOrderDao. A prepend never loads. After each
 * successful fetch, every order gets a row recording its page keys, which later appends use.
 */
package app.nav.order

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.room.withTransaction
import app.api.OrderApi
import app.dao.OrderDao
import app.dao.OrderPageDao
import app.model.Order
import app.network.toEither
import arrow.core.Either
import arrow.core.flatMap
import com.wellevex.pokamax.db.AppDatabase
import timber.log.Timber

@ExperimentalPagingApi
class OrderPagingSource(
  private val dao: OrderDao,
  private val pagedOrderDao: OrderPageDao,
  private val api: OrderApi,
  private val db: AppDatabase
) : RemoteMediator<Int, Order>() {

  override suspend fun load(loadType: LoadType, state: PagingState<Int, Order>): MediatorResult {
    return try {

      // Refresh starts without a page key.
      val key = when (loadType) {
        LoadType.REFRESH -> null
        LoadType.PREPEND -> {
            return MediatorResult.Success(endOfPaginationReached = true)
        }
        LoadType.APPEND -> {
          // If no next page is stored, paging ends here without making a network request.
          val pagedOrder = pagedOrderDao.findNextPage() ?: return MediatorResult.Success(endOfPaginationReached = true)

          pagedOrder.toInt()
        }
      }

      // Else, execute network request.
      val response = Either.catch { api.fetchOrders(key) }
      // Either.catch turns a thrown exception into Left, and flatMap then converts the response
      // itself, so both network and response errors end up in the Left branch.
      val result = response.flatMap { it.toEither() }

      if (result is Either.Left) {
        Timber.d(result.value)
        return MediatorResult.Error(result.value)
      }

      var nextKey: Int? = null

      if (result is Either.Right) {
        val orderPage = result.value
        nextKey = orderPage.nextKey
        // Refresh data in db if needed.
        db.withTransaction {
          if (loadType == LoadType.REFRESH) {
            dao.deleteAll()
          }
          dao.updateAll(orderPage.orders)

          pagedOrderDao.insertPages(orderPage.orders.map {
            app.model.OrderPage(
              orderPage.prevKey?.plus(1) ?: 1,
              orderPage.nextKey,
              it.orderId
            )
          })
        }
      }


      // Return mediator result.
      MediatorResult.Success(endOfPaginationReached = nextKey == null)
    } catch (e: Exception) {
      // Exceptions thrown outside Either.catch, such as from the DAO or the transaction, are
      // reported as an error result.
      Timber.d(e)
      MediatorResult.Error(e)
    }
  }
}
