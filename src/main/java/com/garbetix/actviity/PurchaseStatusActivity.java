/*
 * Shows the result of a purchase. It reads the order id, the start and end dates and a status code
 * from the launching intent, then picks an icon, a tint, a title and a message for that status.
 * The Home button returns to the dashboard and clears the screens beneath this one.
 */
package com.garbetix.actviity;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.garbetix.R;

public class PurchaseStatusActivity extends AppCompatActivity {

    TextView title;
    TextView orderid;
    TextView description;
    TextView startDate;
    TextView enddate;

    ImageView statusImg;

    Button btnHome;

    LinearLayout dateview_ll;

    /**
     * Each extra defaults to the empty string when it is absent. With status left empty, the
     * screen falls through to the generic failure branch.
     */
    private String OrderId = "";
    private String startDate_str = "";
    private String endDateStr = "";
    private String status = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_status);

        title = findViewById(R.id.title);
        orderid = findViewById(R.id.orderid);
        description = findViewById(R.id.description);
        startDate = findViewById(R.id.startDate);
        enddate = findViewById(R.id.enddate);
        statusImg = findViewById(R.id.statusImg);
        btnHome = findViewById(R.id.btnHome);
        dateview_ll = findViewById(R.id.dateview_ll);

        Intent intent = getIntent();
        if (intent.hasExtra("OrderId")) {
            OrderId = intent.getStringExtra("OrderId");
        }
        if (intent.hasExtra("startDate")) {
            startDate_str = intent.getStringExtra("startDate");
        }

        if (intent.hasExtra("endDate")) {
            endDateStr = intent.getStringExtra("endDate");
        }

        if (intent.hasExtra("status")) {
            status = intent.getStringExtra("status");
        }

        // The id is shown with a leading "# ", so an id of 1234 displays as "# 1234" and a missing
        // id displays just "# ".
        orderid.setText("# " + OrderId);
        if (status.equals("TXN_SUCCESS")) {
            // Only the TXN_SUCCESS branch makes the date row visible. Every other branch sets it
            // to GONE.
            dateview_ll.setVisibility(View.VISIBLE);
            statusImg.setImageDrawable(getResources().getDrawable(R.drawable.ic_verify));
            // SRC_IN draws the icon's shape in the primary colour. The failure branches tint it
            // red and the pending branch tints it green in the same way.
            statusImg.setColorFilter(ContextCompat.getColor(PurchaseStatusActivity.this, R.color.colorPrimary), android.graphics.PorterDuff.Mode.SRC_IN);
            // The dates are set only here. In every other branch their row is gone, so their text
            // keeps whatever the layout defines.
            startDate.setText(startDate_str);
            enddate.setText(endDateStr);
            title.setText("Success");
            description.setText("Thank you! Your Order Confirm Successfully");
        } else if (status.equals("TXN_FAILURE")) {
            dateview_ll.setVisibility(View.GONE);
            statusImg.setImageDrawable(getResources().getDrawable(R.drawable.ic_warning));
            statusImg.setColorFilter(ContextCompat.getColor(PurchaseStatusActivity.this, android.R.color.holo_red_dark), android.graphics.PorterDuff.Mode.SRC_IN);
            title.setText("Sorry! Transaction Failed");
            description.setText("Your Transaction Failed please try again later...");
        } else if (status.equals("PENDING")) {
            dateview_ll.setVisibility(View.GONE);
            statusImg.setImageDrawable(getResources().getDrawable(R.drawable.ic_clock));
            statusImg.setColorFilter(ContextCompat.getColor(PurchaseStatusActivity.this, android.R.color.holo_green_light), android.graphics.PorterDuff.Mode.SRC_IN);
            title.setText("Order Status Pending");
            description.setText("Your Transaction Status is pending...");
        } else {
            dateview_ll.setVisibility(View.GONE);
            statusImg.setImageDrawable(getResources().getDrawable(R.drawable.ic_warning));
            statusImg.setColorFilter(ContextCompat.getColor(PurchaseStatusActivity.this, android.R.color.holo_red_dark), android.graphics.PorterDuff.Mode.SRC_IN);
            title.setText("Sorry! Transaction Failed");
            description.setText("Your Transaction Status is Failed, please try again later...");
        }

        btnHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dashboard is started first. finishAffinity then finishes this activity and
                // those beneath it in the task that share its affinity, so Back from the dashboard
                // does not lead back to this result or the screens before it.
                Intent intent = new Intent(PurchaseStatusActivity.this, DashBoardActivity.class);
                startActivity(intent);
                finishAffinity();

            }
        });

    }


}
