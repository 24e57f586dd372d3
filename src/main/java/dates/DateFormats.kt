package dates

import java.time.format.DateTimeFormatter

/** How the app writes dates, e.g. a contact's birthday in the address book and its form. */
object DateFormats {
    /**
     * Two-digit day, two-digit month and four-digit year, separated by slashes. Uppercase MM is
     * the month; lowercase mm would be minutes.
     */
    @JvmField
    val DATE_FORMATTER: DateTimeFormatter = DateTimeFormatter.ofPattern("dd/MM/yyyy")
}
