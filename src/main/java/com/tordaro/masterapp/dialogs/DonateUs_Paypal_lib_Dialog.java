/*
 * Shows the same donate_dialog layout that DonateUsDialog uses, but attaches no data or listeners
 * to its views. The back key resets the requested orientation to unspecified before the default
 * back handling closes the activity.
 */
package com.tordaro.masterapp.dialogs;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.tordaro.masterapp.R;

public class DonateUs_Paypal_lib_Dialog extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.donate_dialog);

    }

    @Override
    public void onBackPressed() {
        try{
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }catch (IllegalStateException e){Log.d("Error : ",e.toString());}
        super.onBackPressed();
    }
}
