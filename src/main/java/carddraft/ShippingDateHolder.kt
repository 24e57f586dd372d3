package carddraft

import java.time.LocalDate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine

/**
 * The card's shipping date (FragmentShippingDate): the next possible date, or a date the user picks
 * ([dateState]), which is never before the next possible one.
 */
class ShippingDateHolder(private val today: () -> LocalDate = LocalDate::now) {

    /**
     * NEXT_POSSIBLE ignores dateState. CUSTOM_DATE uses dateState unless that date has fallen
     * behind today.
     */
    enum class ShippingDateState { NEXT_POSSIBLE, CUSTOM_DATE }

    val option = MutableStateFlow(ShippingDateState.NEXT_POSSIBLE)
    val dateState = MutableStateFlow(today())

    /**
     * This emits only when option or dateState changes; the day rolling over alone emits nothing.
     */
    val date: Flow<LocalDate> = combine(option, dateState) { option, picked -> resolve(option, picked) }

    /** The date the card is shipped on, as chosen now. */
    val value: LocalDate get() = resolve(option.value, dateState.value)

    /** The next possible shipping date is today: the card goes out with the next post. */
    fun nextPossible(): LocalDate = today()

    /** Takes a draft's stored date: a date after the next possible one is the user's pick. */
    fun restore(stored: LocalDate) {
        // dateState is set first, so collectors never see CUSTOM_DATE paired with the previous
        // pick.
        dateState.value = stored
        // A stored date of today gives NEXT_POSSIBLE and tomorrow gives CUSTOM_DATE. Yesterday
        // gives NEXT_POSSIBLE and resolves to today.
        option.value = if (stored.isAfter(nextPossible())) ShippingDateState.CUSTOM_DATE else ShippingDateState.NEXT_POSSIBLE
    }

    /**
     * A pick before today resolves to today. today() is read on every call, so a pick can expire
     * after midnight.
     */
    private fun resolve(option: ShippingDateState, picked: LocalDate): LocalDate =
        if (option == ShippingDateState.NEXT_POSSIBLE || picked.isBefore(nextPossible())) nextPossible() else picked
}
