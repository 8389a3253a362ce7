/*
 * Displays the static activity_complete layout and adds no behaviour beyond inflating it.
 */
package com.garbetix.actviity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.garbetix.R;

public class CompleteActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete);
    }
}
