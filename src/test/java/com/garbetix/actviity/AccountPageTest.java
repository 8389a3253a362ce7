/*
 * Takes a newly registered vendor from the dashboard drawer's Account entry through the account
 * page's three tabs and its password dialog. Each test types into the page with App helpers and
 * expects a client-side popup for each bad field. It then saves through a yes confirmation and the
 * server's message dialog. The vendor's server row is fetched before the edits and read after
 * them, so the checks expect that row map to show what the saves stored.
 */
package com.garbetix.actviity;

import static com.garbetix.App.text;
import static com.garbetix.App.click;
import static com.garbetix.App.dialog;
import static com.garbetix.VendorFlow.lastOtp;
import static com.garbetix.App.popup;
import static com.garbetix.VendorFlow.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.garbetix.App;
import com.garbetix.R;
import com.garbetix.Server;
import com.garbetix.VendorFlow;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** The vendor's account profile (Basic, Address, Business tabs) and its password, from the drawer's "Account". */
@RunWith(RobolectricTestRunner.class)
public class AccountPageTest {

    /**
     * Returns the page once its profile fields exist and its loader has closed. Tab 0 is Basic, 1
     * Address and 2 Business, and 0 needs no select because it shows first.
     */
    private static AccountPage account(VendorFlow v, int tab) throws Exception {
        AccountPage a = App.drawer(v.dashboard, "Account", AccountPage.class);
        App.runUntil("the profile", () -> a.findViewById(R.id.nameF) != null);
        if (tab > 0) ((TabLayout) a.findViewById(R.id.tabLayout)).getTabAt(tab).select();
        App.runFor(0);
        settle(a);
        return a;
    }

    /** Saves the tab through its confirmation and returns the server's message dialog. */
    private static Dialog save(Activity a, int button, String answer) throws Exception {
        App.click(a, button);
        App.answer(R.id.yes_Button);
        // The caller clicks the returned dialog's submit button to close it.
        return dialog(answer);
    }

    @Test
    public void basicTabChecksItsFieldsAndAChangedMobileNeedsItsOtp() throws Exception {
        VendorFlow v = VendorFlow.registerAndLogIn();
        Map<String, Object> row = Server.get().find("vendors", "id", v.userId);
        AccountPage a = account(v, 0);
        assertEquals(v.name, text(a, R.id.nameF));
        assertEquals(v.mobile, text(a, R.id.mobileF));
        App.type(a, R.id.nameF, "");
        assertEquals("Please Enter Name", App.popupAfter(a, R.id.saveBasicF));
        // The name is still empty when the mobile popup comes, so the screen checks the mobile
        // before the name.
        App.type(a, R.id.mobileF, "");
        assertEquals("Please Enter Mobile Number", App.popupAfter(a, R.id.saveBasicF));
        App.type(a, R.id.mobileF, v.mobile);
        App.type(a, R.id.nameF, "Meera Shah");
        App.type(a, R.id.emailF, "meera@shop.in");
        // Closing the success message finishes the account page, and the dashboard's welcome line
        // takes the new name.
        click(save(a, R.id.saveBasicF, "Basic Details Updated Successfully"), R.id.btn_submit);
        assertTrue(a.isFinishing());
        assertEquals("meera@shop.in", row.get("email"));
        assertEquals("Welcome Meera Shah", text(v.dashboard, R.id.welcomname));

        // A new mobile: the OTP goes to it; a wrong one is refused, the right one lets the change through.
        String mobile = Server.newMobile();
        a = account(v, 0);
        App.type(a, R.id.mobileF, mobile);
        App.click(a, R.id.saveBasicF);
        // A changed mobile brings the OTP dialog instead of the yes confirmation, and settle waits
        // for the OTP request so lastOtp finds it.
        Dialog otp = dialog(R.id.firstPinView);
        settle(a);
        ((TextView) otp.findViewById(R.id.firstPinView)).setText(lastOtp(mobile).equals("1234") ? "4321" : "1234");
        // The pin typed above is always wrong: 4321 if the sent OTP is 1234, and 1234 otherwise.
        click(otp, R.id.btn_submit);
        App.ok("Wrong OTP");
        // Saving again shows the OTP dialog again, and lastOtp reads the newest OTP sent to that
        // mobile.
        App.click(a, R.id.saveBasicF);
        otp = dialog(R.id.firstPinView);
        settle(a);
        ((TextView) otp.findViewById(R.id.firstPinView)).setText(lastOtp(mobile));
        click(otp, R.id.btn_submit);
        // Only after the right OTP does the usual yes confirmation follow, and only then is the
        // new mobile stored.
        App.answer(R.id.yes_Button);
        App.ok("Basic Details Updated Successfully");
        assertEquals(mobile, row.get("mobile"));
    }

    @Test
    public void addressAndBusinessTabsLookUpThePinAndTheTypes() throws Exception {
        VendorFlow v = VendorFlow.registerAndLogIn();
        Map<String, Object> row = Server.get().find("vendors", "id", v.userId);
        AccountPage a = account(v, 1);
        assertEquals("12 Market Road", text(a, R.id.addressF));
        assertEquals("Gurgaon", ((Spinner) a.findViewById(R.id.cityF)).getSelectedItem());
        App.type(a, R.id.addressF, "");
        assertEquals("Please Enter Address", App.popupAfter(a, R.id.saveAddressF));
        // A four-digit pin is refused on the device, while the six-digit 999999 reaches the
        // server, which answers with the ERROR message.
        App.type(a, R.id.et_pin, "4000");
        assertEquals("Please Enter Valid Pin Code", App.popupAfter(a, R.id.pinCodeSubmitADDRESS));
        App.type(a, R.id.et_pin, "999999");
        App.click(a, R.id.pinCodeSubmitADDRESS);
        App.ok("ERROR");
        App.type(a, R.id.et_pin, "400001");
        App.click(a, R.id.pinCodeSubmitADDRESS);
        AccountPage page = a;
        App.runUntil("Mumbai", () -> "Mumbai".equals(((Spinner) page.findViewById(R.id.cityF)).getSelectedItem())
                && "Maharashtra".equals(((Spinner) page.findViewById(R.id.stateF)).getSelectedItem()));
        App.runFor(100);
        App.type(a, R.id.addressF, "7 Marine Drive");
        click(save(a, R.id.saveAddressF, "Address Updated Successfully"), R.id.btn_submit);
        // City and state are stored as the pin lookup filled them, not as typed.
        assertEquals("Mumbai", row.get("city_name"));
        assertEquals("Maharashtra", row.get("state"));
        assertEquals("400001", row.get("pincode"));

        a = account(v, 2);
        Spinner types = a.findViewById(R.id.natureBusinessF);
        assertEquals("Grocery", types.getSelectedItem());
        // The last business type, which the check at the end shows is Others, reveals the
        // free-text field.
        types.setSelection(types.getAdapter().getCount() - 1);
        App.runFor(100);
        assertEquals(View.VISIBLE, a.findViewById(R.id.et_other).getVisibility());
        // With that field still empty the refusal comes after the confirmation, as a message
        // dialog rather than a popup.
        click(save(a, R.id.saveBusinessF, "Please Enter Nature of Business"), R.id.btn_submit);
        App.type(a, R.id.et_other, "Handicrafts");
        App.type(a, R.id.nameBusinessF, "Craft Corner");
        click(save(a, R.id.saveBusinessF, "Business Details Updated Successfully"), R.id.btn_submit);
        assertEquals("Craft Corner", row.get("business_name"));
        // The row keeps the type's id, so its name is read from business_types.
        assertEquals("Others", Server.get().find("business_types", "id", (String) row.get("natureofbusiness")).get("business_type_name"));
        assertEquals("Handicrafts", row.get("natureofbusinessother"));
    }

    @Test
    public void passwordChangeChecksItsFieldsAndTheOldPassword() throws Exception {
        VendorFlow v = VendorFlow.registerAndLogIn();
        AccountPage a = account(v, 0);
        App.click(a, R.id.cahngePassTv);
        Dialog d = dialog(R.id.changepass_btn);
        // Each row holds the old, new and confirm text and the popup expected. The rows follow the
        // dialog's order of checks: old empty, new empty, new under six characters, confirm empty,
        // then a mismatch.
        String[][] steps = {{"", "", "", "Please enter your old password."}, {v.password, "", "", "Please enter your New password."},
                {v.password, "abc", "", "Password must be minimum six character long."},
                {v.password, "fresh123", "", "Please enter password again."},
                {v.password, "fresh123", "fresh124", "Password not match..."}};
        for (String[] s : steps) {
            ((TextView) d.findViewById(R.id.old_pass_et)).setText(s[0]);
            ((TextView) d.findViewById(R.id.newpass_et)).setText(s[1]);
            ((TextView) d.findViewById(R.id.confirmpass_et)).setText(s[2]);
            click(d, R.id.changepass_btn);
            assertEquals(s[3], popup());
        }
        ((TextView) d.findViewById(R.id.old_pass_et)).setText("wrongpass");
        ((TextView) d.findViewById(R.id.confirmpass_et)).setText("fresh123");
        // The new field keeps fresh123 from the last row. Old is now wrong and confirm matches, so
        // only the server can refuse it.
        click(d, R.id.changepass_btn);
        App.ok("Old Password Does Not Match");
        App.click(a, R.id.cahngePassTv);
        d = dialog(R.id.changepass_btn);
        ((TextView) d.findViewById(R.id.old_pass_et)).setText(v.password);
        ((TextView) d.findViewById(R.id.newpass_et)).setText("fresh123");
        ((TextView) d.findViewById(R.id.confirmpass_et)).setText("fresh123");
        click(d, R.id.changepass_btn);
        App.ok("Password Changed Successfully");
        assertTrue(a.isFinishing());
        assertEquals("fresh123", Server.get().find("vendors", "id", v.userId).get("password"));
    }
}
