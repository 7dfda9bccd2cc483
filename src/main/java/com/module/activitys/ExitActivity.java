package com.module.activitys;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/** Opened by back on home: closes this task, and with it the app. */
public class ExitActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finishAffinity();
    }
}
