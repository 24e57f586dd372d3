package app.model

/** An order's payment state, by the code the server sends as the order's `payment` ([Order.payment]). */
enum class OrderStatus(val code: String) {
    PAID("paid"),
    OUTSTANDING("outstanding"),
    /**
     * The server's code is spelled "canceled", with one l, unlike the constant's name.
     */
    CANCELLED("canceled"),
    REVERSED("reversed"),
    PENDING("pending"),
}
