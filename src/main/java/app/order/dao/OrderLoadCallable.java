package app.order.dao;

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
    public final g2.e_2 query;

    public OrderLoadCallable(OrderDao dao, g2.a_2 sql) {
        super();
        this.dao   = dao;
        this.query = sql;
    }

    @Override 
    public final Object call() throws Exception {
        Cursor cursor = e2.b_2.a(dao.database, query, true);
        try {
            int orderIdIdx = e2.a_2.a(cursor, "id");
            int originIdx = e2.a_2.a(cursor, "origin");
            int productIdx = e2.a_2.a(cursor, "productId");
            int paymentIdx = e2.a_2.a(cursor, "payment");
            int cardCountIdx = e2.a_2.a(cursor, "cardCount");
            int thumbIdx = e2.a_2.a(cursor, "thumbUrl");
            int createdIdx = e2.a_2.a(cursor, "createdAt");
            int updatedIdx = e2.a_2.a(cursor, "updatedAt");
            r.f_2<OrderDetails> detailsMap = new r.f_2<>();
            r.f_2<ArrayList<FullRecipient>> recipientsMap = new r.f_2<>();
            // First pass collects the order ids whose relations are loaded
            while(cursor.moveToNext()) {
                detailsMap.k(cursor.getLong(orderIdIdx), null);
                long id = cursor.getLong(orderIdIdx);
                if(!recipientsMap.e(id)) {
                    recipientsMap.k(id, new ArrayList<>());
                }
            }
            cursor.moveToPosition(-1);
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
                int productId = productIdx == -1 ? 0 : cursor.getInt(productIdx);
                String payment = paymentIdx == -1 || cursor.isNull(paymentIdx) ? null : cursor.getString(paymentIdx);
                int cardCount = cardCountIdx != -1 ? cursor.getInt(cardCountIdx) : 0;
                String thumbUrl = thumbIdx == -1 || cursor.isNull(thumbIdx) ? null : cursor.getString(thumbIdx);
                Instant createdAt;
                if(createdIdx == -1) {
                    createdAt = null;
                } else {
                    Long value = cursor.isNull(createdIdx) ? null : Long.valueOf(cursor.getLong(createdIdx));
                    createdAt = TypeConverters.toInstant(value);
                }
                Instant updatedAt;
                if(updatedIdx == -1) {
                    updatedAt = null;
                } else {
                    Long value = cursor.isNull(updatedIdx) ? null : Long.valueOf(cursor.getLong(updatedIdx));
                    updatedAt = TypeConverters.toInstant(value);
                }
                Order order = new Order(orderId, origin, productId, payment, cardCount, thumbUrl, createdAt, updatedAt);
                OrderDetails details = detailsMap.h(cursor.getLong(orderIdIdx), null);
                ArrayList<FullRecipient> recipients = recipientsMap.h(cursor.getLong(orderIdIdx), null);
                fullOrder = new FullOrder(order, details, recipients);
            }
            return fullOrder;
        } finally {
            cursor.close();
        }
    }
}
