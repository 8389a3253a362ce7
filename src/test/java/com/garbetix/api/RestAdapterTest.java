/*
 * Checks that the API built by RestAdapter.createAPI reaches the test server: one added vendor and
 * two added customers show up in the totals it returns.
 */
package com.garbetix.api;

import static org.junit.Assert.assertEquals;

import com.garbetix.Server;
import com.garbetix.api.Callbacks.FetchTotalCustomersRespo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class RestAdapterTest {

    @Test
    public void createApiReachesTheServerThatNativeLibNames() throws Exception {
        ApiServer s = Server.get();
        // Counts are taken before inserting, so rows left by other tests don't matter. For
        // example, 3 vendors and 5 customers should give "4" and "7".
        int vendors = s.table("vendors").size(), customers = s.table("customers").size();
        s.insert("vendors", "mobile", "9000000001");
        s.insert("customers", "mobile", "9000000002");
        s.insert("customers", "mobile", "9000000003");
        FetchTotalCustomersRespo r = RestAdapter.createAPI().fetch_total_customervendor().execute().body();
        assertEquals("1", r.getError());
        assertEquals(String.valueOf(vendors + 1), r.getTotalVendor());
        assertEquals(String.valueOf(customers + 2), r.getTotalCustomer());
    }
}
