/*
 * Shows a dialog asking the user to rate the app in the store in exchange for unlocking the Setup
 * TV feature. The rate button opens the store listing, then after
 * RateUs_For_SetupTV_Model.delay_Activation_Milisecond clears Setup_TV_Model.is_Lock and saves it
 * to FirebaseDataService's shared preferences. It then switches the text to the success message
 * and hides the rate controls. Because the dialog is non-cancelable, it closes only through the No
 * button or the overridden back handling.
 */
package com.tordaro.masterapp.dialogs;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordaro.masterapp.R;
import com.tordaro.masterapp.model.Settings_Model;
import com.tordaro.masterapp.model.firebase.setuptv.Setup_TV_Model;
import com.tordaro.masterapp.model.popup.RateUs_For_SetupTV_Model;
import com.tordaro.masterapp.utils.FirebaseDataService;

public class RateUsDialog extends Dialog {

    public Context mContext;
    public Dialog d;
    public ImageView iv_Bg;
    public TextView txt_Title;
    public TextView txt_Rateus;
    public FloatingActionButton btn_Rateus;
    private ImageButton btn_Rateus_No;
    private LinearLayout ln_Ratebar;

    public RateUsDialog(Context context) {
        super(context);
        mContext = context;
        // A non-cancelable Dialog ignores outside touches and the default back action, which is
        // why onBackPressed calls dismiss itself.
        this.setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.rateus_dialog);

        iv_Bg = (ImageView) findViewById(R.id.iv_Bg);
        txt_Title = (TextView) findViewById(R.id.txt_Title);

        /*Set_All_Data*/
        txt_Rateus = (TextView) findViewById(R.id.txt_Rateus);
        txt_Rateus.setMovementMethod(new ScrollingMovementMethod());
        btn_Rateus = (FloatingActionButton) findViewById(R.id.btn_Rateus);
        ln_Ratebar = (LinearLayout) findViewById(R.id.ln_Ratebar);

        txt_Rateus.setText(RateUs_For_SetupTV_Model.initial_rateus_message);

        btn_Rateus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rateUs();

                // The unlock runs once the delay passes, whatever the user did in the store. It is
                // not tied to an actual rating.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Setup_TV_Model.is_Lock = false;

                        /*change preference file*/
                        SharedPreferences.Editor editor = FirebaseDataService.getInstance().share_Preferences.edit();
                        // Saved under the key "is_Lock". apply() writes in the background, while
                        // the static field is already updated for the running app.
                        editor.putBoolean("is_Lock", Setup_TV_Model.is_Lock);
                        editor.apply();
                        /*change preference file*/

                        txt_Rateus.setText(RateUs_For_SetupTV_Model.sucess_rateus_message);
                        btn_Rateus.setVisibility(View.GONE);
                        ln_Ratebar.setVisibility(View.GONE);

                    }
                }, RateUs_For_SetupTV_Model.delay_Activation_Milisecond);
            }
        });

        btn_Rateus_No = (ImageButton) findViewById(R.id.btn_Rateus_No);
        btn_Rateus_No.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void rateUs() {
        try {
            this.mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + Settings_Model.package_Id)));
        } catch (ActivityNotFoundException e) {
            this.mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + Settings_Model.package_Id)));
        }
    }

    @Override
    public void onBackPressed() {
        // dismiss() is what closes the dialog here, since super.onBackPressed only cancels dialogs
        // that are cancelable.
        dismiss();
        super.onBackPressed();
    }
}
