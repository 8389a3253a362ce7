package com.garbetix.actviity;

import static com.garbetix.SalesFlow.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garbetix.App;
import com.garbetix.CustomerFlow;
import com.garbetix.R;
import com.garbetix.SalesFlow;
import com.garbetix.Server;
import com.garbetix.VendorFlow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/** J19 discount scheme, J20 sale to a new customer, J21 sale to an existing customer, J52 the older scheme screen. */
@RunWith(RobolectricTestRunner.class)
public class VendorSalesTest {

    @Test
    public void saleToANewCustomerGivesTheSchemesCashback() throws Exception {
        SalesFlow v = SalesFlow.vendor();
        String mobile = VendorFlow.newMobile();
        NewCustomerActivity n = v.newCustomer(mobile, "Ravi Kumar", "333");
        assertEquals("16.65", text(n, R.id.et_cashbackValue));
        App.click(n, R.id.addcustomer_btn);
        VendorFlow.click(CustomerFlow.dialog("16.65 cashback added to Ravi Kumar's wallet"), R.id.btn_submit);
        assertTrue(n.isFinishing());
        Map<String, Object> c = Server.get().find("customers", "mobile", mobile);
        List<Map<String, Object>> sales = Server.get().where("sales", r -> c.get("id").equals(r.get("cust_id")));
        assertEquals(1, sales.size());
        assertEquals("333", sales.get(0).get("shopping_amount"));
        assertEquals(v.userId, sales.get(0).get("partner_id"));
    }
}
