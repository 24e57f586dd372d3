package result

/**
 * The app's one result type: a [Success] with a value or a [Failure] with an error.
 */
sealed class AuthResult<out E, out V> {

    data class Success<out V>(val result: V) : AuthResult<Nothing, V>() {
        val value: V get() = result
    }

    data class Failure<out E>(val error: E) : AuthResult<E, Nothing>()

    inline fun <R> map(transform: (V) -> R): AuthResult<E, R> = when (this) {
        is Success -> Success(transform(value))
        is Failure -> this
    }

    inline fun <R> flatMap(transform: (V) -> AuthResult<@UnsafeVariance E, R>): AuthResult<E, R> = when (this) {
        is Success -> transform(value)
        is Failure -> this
    }

    inline fun alsoSuccess(action: (V) -> Unit): AuthResult<E, V> {
        if (this is Success) action(value)
        // Returns this unchanged, so calls can be chained.
        return this
    }

    companion object {
        /** Runs [block]; a thrown exception becomes a [Failure]. */
        inline fun <V> catch(block: () -> V): AuthResult<Throwable, V> = try {
            // Every Throwable, Errors included, becomes a Failure.
            Success(block())
        } catch (e: Throwable) {
            Failure(e)
        }
    }
}
