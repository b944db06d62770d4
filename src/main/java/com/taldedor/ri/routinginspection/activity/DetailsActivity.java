/*
 * Sets the activity_details layout as this screen's content when it is created and has no other
 * state or behavior.
 */
package com.taldedor.ri.routinginspection.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.taldedor.ri.routinginspection.R;

public class DetailsActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
    }
}
