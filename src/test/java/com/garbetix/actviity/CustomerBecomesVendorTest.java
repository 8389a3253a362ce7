/*
 * Follows one customer from the customer login to a vendor account made from its business profile,
 * then over to the vendor panel and back, and out through the logout. The customer row is put
 * straight into the server, so the app's screens start at the login. After the steps, the server
 * rows and shared preferences show what the app sent and kept.
 */
package com.garbetix.actviity;

import static com.garbetix.App.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.Spinner;

import com.garbetix.App;
import com.garbetix.R;
import com.garbetix.Server;
import com.garbetix.SharedData.SharedPreference;
import com.garbetix.VendorFlow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import server.ApiServer;

/** A customer becomes a vendor, the switch between the two panels, the customer's logout. */
@RunWith(RobolectricTestRunner.class)
public class CustomerBecomesVendorTest {

    @Test
    public void customerBecomesAVendorThenSwitchesPanelsAndLogsOut() throws Exception {
        // A customer account (the customer side's own sign-up is tested elsewhere).
        String mobile = Server.newMobile();
        // Keys and values alternate, and the referral code ends with the mobile's last four
        // digits, since substring(6) of ten digits leaves four.
        Map<String, Object> c = Server.get().insert("customers", "name", "Ravi Kumar", "mobile", mobile,
                "email", "ravi" + mobile + "@mail.in", "password", "ravi12345", "first_login", "0", "device_id", "",
                "address", "22 Sector Road", "pincode", "122001", "city_id", "2", "state", "Haryana", "state_id", "2",
                "referral_code", "RAVI" + mobile.substring(6), "reg_date", ApiServer.today());
        // Granted before the first screen starts, so the customer login runs with this permission
        // held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        LoginCustomerActivity login = VendorFlow.fromIntro(R.id.customer_login, LoginCustomerActivity.class);
        App.type(login, R.id.et_email, mobile);
        App.click(login, R.id.login_btn);
        // The first click only takes the mobile, and the header turning to Login shows the
        // password step.
        App.runUntil("the password step", () -> "Login".equals(text(login, R.id.logintxt)));
        App.type(login, R.id.et_pass, "ravi12345");
        App.forgetStarted();
        App.click(login, R.id.login_btn);
        CustomerDashboardActivity cd = (CustomerDashboardActivity) App.awaitAny(login);

        // "Become a Vendor" opens the business profile, filled from the customer's account.
        UpdateProfileActivity p = App.drawer(cd, "Become a Vendor", UpdateProfileActivity.class);
        assertEquals("22 Sector Road", text(p, R.id.et_address));
        App.runUntil("the lists", () -> "Gurgaon".equals(((Spinner) p.findViewById(R.id.sp_city)).getSelectedItem())
                && ((Spinner) p.findViewById(R.id.sp_natureBusiness)).getCount() > 0);
        // The checks run in order: business name empty, then equal to the customer's name with
        // case ignored (ravi kumar matches Ravi Kumar), then address empty.
        assertEquals("Please Enter Business Name", App.popupAfter(p, R.id.register_btn));
        App.type(p, R.id.et_name, "ravi kumar");
        assertEquals("Customer Name and Business Name Must Be Different", App.popupAfter(p, R.id.register_btn));
        App.type(p, R.id.et_name, "Ravi Electronics");
        App.type(p, R.id.et_address, "");
        assertEquals("Please Enter Address", App.popupAfter(p, R.id.register_btn));
        App.type(p, R.id.et_address, "22 Sector Road");
        // The save opens a new customer dashboard, which App.next picks up below.
        App.forgetStarted();
        App.click(p, R.id.register_btn);
        App.ok("business profile is saved");
        Map<String, Object> vendor = Server.get().find("vendors", "cust_id", (String) c.get("id"));
        assertEquals(mobile, vendor.get("mobile"));
        assertEquals("Ravi Electronics", vendor.get("business_name"));
        // The vendor takes the customer's password rather than a new one.
        assertEquals("ravi12345", vendor.get("password"));
        assertEquals("2", vendor.get("reg_process"));

        // The customer dashboard learns of the partner account and its drawer offers the vendor panel.
        CustomerDashboardActivity cd2 = (CustomerDashboardActivity) App.next(p, CustomerDashboardActivity.class);
        // Waits until the dashboard's wallet poll has stored the vendor's id as USERID.
        App.runUntil("the wallet poll", () -> vendor.get("id").equals(SharedPreference.getSharedPreferenceString(cd2, "USERID", "")));
        DashBoardActivity vd = App.drawer(cd2, "Vendor Panel", DashBoardActivity.class);
        App.runUntil("the vendor's status", () -> text(vd, R.id.impMsg).startsWith("Set up your cashback scheme"));
        // Without a cashback scheme the new-customer tile stays disabled.
        assertFalse(vd.findViewById(R.id.newCs_cv).isEnabled());
        // Customer Panel closes the vendor dashboard, leaving the customer one beneath it.
        App.drawer(vd, "Customer Panel");
        assertTrue(vd.isFinishing());

        // The customer logs out from the drawer, back to the splash; the server forgets the device.
        c.put("device_id", "device-1");
        App.drawer(cd2, "Log Out");
        App.answer(R.id.yes_Button);
        App.next(cd2, SplashActivity.class);
        assertEquals("", c.get("device_id"));
        assertFalse(SharedPreference.getSharedPreferenceBoolean(cd2, "CUSTISLOGEDIN", false));
    }
}
