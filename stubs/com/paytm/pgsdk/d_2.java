// Stand-in for PaytmOrder of the Paytm PG SDK (com.paytm:pgplussdk), which no registry here serves.
package com.paytm.pgsdk;

import java.util.HashMap;

/** An order: the request parameters (MID, ORDER_ID, TXN_AMOUNT, CHECKSUMHASH, ...) as the app fills them. */
public class d_2 {

    private final HashMap<String, String> requestParamMap;

    public d_2(HashMap<String, String> requestParamMap) {
        this.requestParamMap = requestParamMap;
    }

    public HashMap<String, String> getRequestParamMap() {
        return requestParamMap;
    }
}
