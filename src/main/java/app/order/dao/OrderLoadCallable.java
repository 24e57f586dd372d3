/*
 * Builds one FullOrder from a caller-supplied order query together with its details and
 * recipients. call() first records every row's id in two maps and lets OrderDao fill them through
 * fillOrderDetails and fillRecipients. It then rewinds and builds the Order from the first row
 * only, returning null when there are no rows. Absent columns become null or 0, and the order's
 * details and recipients are looked up by its id in the filled maps.
 */
package app.order.dao;

import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.collection.LongSparseArray;

import android.database.Cursor;

import com.wellevex.pokamax.data.OrderId;

import app.converters.TypeConverters;
import app.model.Order;
import app.model.OrderDetails;
import app.model2.FullOrder;
import app.model2.FullRecipient;

import java.time.Instant;
import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class OrderLoadCallable implements Callable {
    public final OrderDao dao;
    public final SupportSQLiteQuery query;

    public OrderLoadCallable(OrderDao dao, SupportSQLiteQuery sql) {
        super();
        this.dao   = dao;
        this.query = sql;
    }

    @Override 
    public final Object call() throws Exception {
        // The cursor is released in the finally block on every path, including when a converter
        // throws.
        Cursor cursor = DBUtil.query(dao._db, query, true);
        try {
            int orderIdIdx = CursorUtil.getColumnIndex(cursor, "id");
            int originIdx = CursorUtil.getColumnIndex(cursor, "origin");
            int productIdx = CursorUtil.getColumnIndex(cursor, "productId");
            int paymentIdx = CursorUtil.getColumnIndex(cursor, "payment");
            int cardCountIdx = CursorUtil.getColumnIndex(cursor, "cardCount");
            int thumbIdx = CursorUtil.getColumnIndex(cursor, "thumbUrl");
            int createdIdx = CursorUtil.getColumnIndex(cursor, "createdAt");
            int updatedIdx = CursorUtil.getColumnIndex(cursor, "updatedAt");
            LongSparseArray<OrderDetails> detailsMap = new LongSparseArray<>();
            LongSparseArray<ArrayList<FullRecipient>> recipientsMap = new LongSparseArray<>();
            // First pass collects the order ids whose relations are loaded
            while(cursor.moveToNext()) {
                // Each id goes in with null as its value, and a repeated id overwrites the same
                // entry, so the details map holds one key per distinct order.
                detailsMap.put(cursor.getLong(orderIdIdx), null);
                long id = cursor.getLong(orderIdIdx);
                // containsKey keeps the first list for an id, so duplicate rows share one
                // recipients list.
                if(!recipientsMap.containsKey(id)) {
                    recipientsMap.put(id, new ArrayList<>());
                }
            }
            // Rewinds the cursor, which the first pass left after the last row.
            cursor.moveToPosition(-1);
            // Both maps are filled before the Order is built, so the FullOrder receives the loaded
            // relations.
            dao.fillOrderDetails(detailsMap);
            dao.fillRecipients(recipientsMap);
            FullOrder fullOrder = null;
            if(cursor.moveToFirst()) {
                OrderId orderId;
                if(orderIdIdx == -1) {
                    orderId = null;
                } else {
                    Integer value = cursor.isNull(orderIdIdx) ? null : Integer.valueOf(cursor.getInt(orderIdIdx));
                    orderId = TypeConverters.toOrderId(value);
                }
                String origin = originIdx == -1 || cursor.isNull(originIdx) ? null : cursor.getString(originIdx);
                // productId and cardCount default to 0 when the query did not select them.
                int productId = productIdx == -1 ? 0 : cursor.getInt(productIdx);
                String payment = paymentIdx == -1 || cursor.isNull(paymentIdx) ? null : cursor.getString(paymentIdx);
                int cardCount = cardCountIdx != -1 ? cursor.getInt(cardCountIdx) : 0;
                String thumbUrl = thumbIdx == -1 || cursor.isNull(thumbIdx) ? null : cursor.getString(thumbIdx);
                Instant createdAt;
                if(createdIdx == -1) {
                    createdAt = null;
                } else {
                    // A NULL timestamp reaches longToInstant as null, while an absent column
                    // yields null without calling it.
                    Long value = cursor.isNull(createdIdx) ? null : Long.valueOf(cursor.getLong(createdIdx));
                    createdAt = TypeConverters.longToInstant(value);
                }
                Instant updatedAt;
                if(updatedIdx == -1) {
                    updatedAt = null;
                } else {
                    Long value = cursor.isNull(updatedIdx) ? null : Long.valueOf(cursor.getLong(updatedIdx));
                    updatedAt = TypeConverters.longToInstant(value);
                }
                Order order = new Order(orderId, origin, productId, payment, cardCount, thumbUrl, createdAt, updatedAt);
                // The details value is whatever the map holds for this id after fillOrderDetails,
                // which can still be the null placeholder entered above.
                OrderDetails details = detailsMap.get(cursor.getLong(orderIdIdx), null);
                ArrayList<FullRecipient> recipients = recipientsMap.get(cursor.getLong(orderIdIdx), null);
                fullOrder = new FullOrder(order, details, recipients);
            }
            return fullOrder;
        } finally {
            cursor.close();
        }
    }
}
