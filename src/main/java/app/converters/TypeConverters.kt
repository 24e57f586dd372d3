/*
 * Room type converters between the app's typed ids, java.time values and the plain numbers kept in
 * columns. Each converter passes null straight through, so nullable columns map to nullable values
 * in both directions.
 */
package app.converters

import com.wellevex.pokamax.data.BaseId
import com.wellevex.pokamax.data.ContactId
import com.wellevex.pokamax.data.DraftId
import com.wellevex.pokamax.data.FontId
import com.wellevex.pokamax.data.GalleryId
import com.wellevex.pokamax.data.GalleryImageId
import com.wellevex.pokamax.data.OrderId
import com.wellevex.pokamax.data.PaperId
import java.time.Instant
import java.time.LocalDate

/**
 * The database's type converters: ids are stored as their int, instants as epoch milliseconds,
 * dates as epoch days.
 */
class TypeConverters {

    /**
     * With JvmStatic, these companion functions appear to Java callers as static methods of
     * TypeConverters.
     */
    companion object {
        /**
         * One converter serves every id type through BaseId. Reading back needs one function per
         * type, because a bare int does not say which id it came from.
         */
        @JvmStatic
        fun toInt(id: BaseId?): Int? = id?.id

        @JvmStatic
        fun toContactId(value: Int?): ContactId? = value?.let { ContactId(it) }

        @JvmStatic
        fun toDraftId(value: Int?): DraftId? = value?.let { DraftId(it) }

        @JvmStatic
        fun toFontId(value: Int?): FontId? = value?.let { FontId(it) }

        @JvmStatic
        fun toGalleryId(value: Int?): GalleryId? = value?.let { GalleryId(it) }

        @JvmStatic
        fun toGalleryImageId(value: Int?): GalleryImageId? = value?.let { GalleryImageId(it) }

        @JvmStatic
        fun toOrderId(value: Int?): OrderId? = value?.let { OrderId(it) }

        @JvmStatic
        fun toPaperId(value: Int?): PaperId? = value?.let { PaperId(it) }

        /**
         * Milliseconds drop anything finer: an Instant at 1.0000005 s is stored as 1000 and read
         * back as exactly 1 s.
         */
        @JvmStatic
        fun instantToLong(instant: Instant?): Long? = instant?.toEpochMilli()

        @JvmStatic
        fun longToInstant(value: Long?): Instant? = value?.let { Instant.ofEpochMilli(it) }

        /**
         * Reads a day count from 1970-01-01: 0 gives 1970-01-01 and 365 gives 1971-01-01.
         */
        @JvmStatic
        fun toLocalDate(value: Long?): LocalDate? = value?.let { LocalDate.ofEpochDay(it) }
    }
}
