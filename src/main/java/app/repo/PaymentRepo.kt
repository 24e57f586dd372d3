/*
 * Thin wrappers that pass order completion and code redemption calls through apiResults, returning
 * each call's outcome as an AuthResult without storing anything locally.
 */
package app.repo

import app.api.FontApi
import app.api.OrderApi
import app.api.apiResults
import result.AuthResult
import com.wellevex.pokamax.api.dtos.OrderCreationDto

class PaymentRepo(
    private val orderApi: OrderApi,
    private val utilsApi: FontApi
) {

    suspend fun finishOrder(orderId: String): AuthResult<Throwable, OrderCreationDto> =
        apiResults {
            orderApi.finishOrder(orderId)
        }

    suspend fun redeemCode(code: String): AuthResult<Throwable, Unit> = apiResults {
        utilsApi.redeemCode(code)
    }
}
