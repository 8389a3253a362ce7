/*
 * Hosts a CustomerCashbackEarned fragment inside frmLayout, with a back button that finishes the
 * activity.
 */
package com.garbetix.actviity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.garbetix.R;
import com.garbetix.fragment.CustomerCashbackEarned;

public class CustomerShoppingHistroy extends AppCompatActivity {
     ImageView back;
     FrameLayout frmLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_shopping_histroy);
        back=findViewById(R.id.backSS);
        frmLayout=findViewById(R.id.frmLayout);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                finish();
            }
        });

        CustomerCashbackEarned customerShoppingHistroy=new CustomerCashbackEarned();
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        // replace puts the fragment into frmLayout under the tag "Shopping History" and removes
        // any fragment already there. This runs on every onCreate, including after the activity is
        // recreated.
        beginTransaction.replace(R.id.frmLayout, customerShoppingHistroy, "Shopping History");
        beginTransaction.commit();
    }
}
