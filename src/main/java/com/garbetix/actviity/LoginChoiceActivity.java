package com.garbetix.actviity;

import android.os.Bundle;

import androidx.appcompat.app.e_2;

import com.garbetix.R;

/**
 * Only shows activity_login_choice; no listeners are bound here.
 */
public class LoginChoiceActivity extends e_2 {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_choice);
    }
}
