/*
 * Hosts the vendor bank details screen: it sets up a back button that closes the activity and adds
 * the bank details fragment into the frmLayout container.
 */
package com.garbetix.actviity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.garbetix.R;
import com.garbetix.fragment.BankDetailsFragment;

public class VendorBankDetail extends AppCompatActivity {
    ImageView back;
    FrameLayout frmLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vendor_bank_detail);

        back = findViewById(R.id.backSS);
        frmLayout = findViewById(R.id.frmLayout);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // On recreation the fragment manager restores the fragment added earlier, so returning
        // here keeps a second copy from stacking in the same container.
        if (savedInstanceState != null) {
            return;
        }

        BankDetailsFragment fragment = new BankDetailsFragment();

        FragmentTransaction transaction;

        transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.frmLayout, fragment, "Bank Detail");
        transaction.commit();

    }
}
