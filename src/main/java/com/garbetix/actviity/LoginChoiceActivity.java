/*
 * Shows the login choice layout when created and attaches no listeners or other behaviour of its
 * own.
 */
package com.garbetix.actviity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.garbetix.R;

public class LoginChoiceActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_choice);
    }
}
