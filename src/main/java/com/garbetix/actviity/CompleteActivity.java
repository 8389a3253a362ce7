package com.garbetix.actviity;

import android.os.Bundle;

import androidx.appcompat.app.e_2;

import com.garbetix.R;

/**
 * Screen that only shows activity_complete. It reads no extras and sets no listeners.
 */
public class CompleteActivity extends e_2 {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete);
    }
}
