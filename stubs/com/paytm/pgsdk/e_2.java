// Stand-in for PaytmPGService of the Paytm PG SDK (com.paytm:pgplussdk), which no registry here serves.
// No payment is taken here: every transaction answers unpaid (STATUS TXN_FAILURE), unless a test sets answerPaid.
package com.paytm.pgsdk;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicLong;

/** The payment service: one instance, whether asked for as the staging or the production service. */
public class e_2 {

    /** Set by tests alone, to make transactions answer paid (TXN_SUCCESS). Unpaid by default. */
    public static boolean answerPaid = false;

    private static final e_2 SERVICE = new e_2();
    private static final AtomicLong lastTxnId = new AtomicLong(System.currentTimeMillis());

    private d_2 order;

    /** getStagingService() */
    public static e_2 c() {
        return SERVICE;
    }

    /** getProductionService() */
    public static e_2 e() {
        return SERVICE;
    }

    /** initialize(order, clientCertificate): keeps the order for the next transaction. */
    public void g(d_2 order, Object certificate) {
        this.order = order;
    }

    /**
     * startPaymentTransaction(): answers, on the main looper, with the transaction's STATUS, TXNID, and the
     * ORDERID and TXNAMOUNT of the order.
     */
    public void h(Context context, boolean hideHeader, boolean sendAllChecksumResponseParamsToPG, f_2 callback) {
        HashMap<String, String> params = order.getRequestParamMap();
        Bundle response = new Bundle();
        response.putString("ORDERID", params.get("ORDER_ID"));
        response.putString("TXNAMOUNT", params.get("TXN_AMOUNT"));
        response.putString("TXNID", String.valueOf(lastTxnId.incrementAndGet()));
        response.putString("STATUS", answerPaid ? "TXN_SUCCESS" : "TXN_FAILURE");
        new Handler(Looper.getMainLooper()).post(() -> callback.onTransactionResponse(response));
    }
}
