/*
 * Holds an order detail screen's state. It reads the required orderId from the saved navigation
 * arguments and observes the matching full order row in the local database. On request it fetches
 * the details from the API. A successful fetch is upserted through the repository, and a failure
 * is reported through errorEmitter.
 */
package com.wellevex.pokamax.ui.home.profile.settings.orders

import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.sqlite.db.SimpleSQLiteQuery
import app.api.unwrapBody
import com.wellevex.pokamax.api.dtos.OrderDetailsDto
import com.wellevex.pokamax.data.OrderId
import java.io.Serializable
import navigation.NavigationEmitter
import db.ErrorNotifier
import app.repo.OrderRepo
import result.AuthResult

class VmOrderDetail(
    state: SavedStateHandle,
    val orderRepo: OrderRepo,
    val navEmitter: NavigationEmitter
) : ViewModel() {

    val errorEmitter = ErrorNotifier()

    // Required navigation argument; missing or null values are rejected
    val orderId: OrderId = run {
        // Construction fails when the argument is absent, when OrderId is neither Parcelable nor
        // Serializable, or when the stored value is null.
        if (!state.contains("orderId")) {
            throw IllegalArgumentException("Required argument \"orderId\" is missing and does not have an android:defaultValue")
        }
        if (!Parcelable::class.java.isAssignableFrom(OrderId::class.java) &&
            !Serializable::class.java.isAssignableFrom(OrderId::class.java)
        ) {
            throw UnsupportedOperationException(
                OrderId::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        state.get<OrderId>("orderId")
            ?: throw IllegalArgumentException("Argument \"orderId\" is marked as non-null but was passed a null value")
    }

    val order = orderRepo.fullOrderDao.run {
        // The key is bound as a query argument and only the table name is interpolated. LIMIT 1
        // gives at most one row for the id.
        val args = arrayOf(keyOf(orderId))
        observeOne(SimpleSQLiteQuery("SELECT * FROM `$tableName` WHERE id = ? LIMIT 1", args))
    }

    suspend fun fetchOrderDetails(): AuthResult<Throwable, OrderDetailsDto> {
        // Exceptions from the API call become a Failure instead of propagating, so errors reach
        // errorEmitter rather than the caller's coroutine.
        val response = try {
            AuthResult.Success(orderRepo.api.getOrderDetails(orderId.id))
        } catch (e: Throwable) {
            AuthResult.Failure(e)
        }
        return response.unwrapBody().also { result ->
            if (result is AuthResult.Success) orderRepo.upsertOrderDetails(result.value)
            if (result is AuthResult.Failure) errorEmitter.report(result.error)
        }
    }

}
