/*
 * Shows a donation prompt as a full activity. Its image, title and message come from the static
 * fields of Donation_Settings, and it logs a "DONATE_US" analytics screen event when created. The
 * screen is locked to portrait while open, and both the close button and the back key release that
 * lock before the activity goes away. Tapping the donate button runs processPayment, which adds a
 * scheme to the donation URL if needed and opens it either in the system browser or in
 * Browser_managerActivity, as Donation_Settings.is_system_browser selects.
 */
package com.tordaro.masterapp.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tordaro.masterapp.R;
import com.tordaro.masterapp.activity.Browser_managerActivity;
import com.tordaro.masterapp.model.popup.Donation_Settings;
import com.tordaro.masterapp.utils.FB_Utils;
import com.squareup.picasso.Picasso;

public class DonateUsDialog extends AppCompatActivity {

    private ProgressBar img_Donation_loadingbar;
    private ImageButton btn_Donation_No;
    private Button btn_donate_us;
    private ImageView iv_Donation_Image;
    private EditText et_Donation_Amount;
    private TextView txt_Donation_Title,txt_Donation_Message;
    public Context mContext;
    public Dialog d;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.donate_dialog);
        // Touches outside the window do not close it, so the user leaves only through the close
        // button or the back key, and both of them reset the orientation first.
        setFinishOnTouchOutside(false);
        FB_Utils.analytic_Screen_Log_Event("DONATE_US");
        try{
            // If locking the orientation fails, the failure is only logged, so the prompt still
            // opens.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }catch (IllegalStateException e){Log.d("Error : ",e.toString());}
        iv_Donation_Image = findViewById(R.id.iv_Donation_Image);
        txt_Donation_Title = findViewById(R.id.txt_Donation_Title);
        et_Donation_Amount = findViewById(R.id.et_Donation_Amount);
        txt_Donation_Message = findViewById(R.id.txt_Donation_Message);
        btn_Donation_No = findViewById(R.id.btn_Donation_No);
        btn_donate_us = findViewById(R.id.btn_donate_us);
        img_Donation_loadingbar = findViewById(R.id.img_Donation_loadingbar);
        // An empty image URL hides both the image and the spinner. Otherwise Picasso loads the
        // image asynchronously, and the spinner stays visible until one of the two callbacks hides
        // it.
        if (!Donation_Settings.donation_image_url.equalsIgnoreCase(""))
            Picasso.with(this)
                    .load(Donation_Settings.donation_image_url)
                    .error(R.mipmap.ic_launcher)
                    .into(iv_Donation_Image, new com.squareup.picasso.Callback() {
                        @Override
                        public void onSuccess() {
                            // Padding is cleared only after a successful load, so the fallback
                            // icon keeps the layout's padding.
                            iv_Donation_Image.setPadding(0, 0, 0, 0);
                            img_Donation_loadingbar.setVisibility(View.GONE);
                        }
                        @Override
                        public void onError() {
                            img_Donation_loadingbar.setVisibility(View.GONE);
                        }
                    });
        else {
            img_Donation_loadingbar.setVisibility(View.GONE);
            iv_Donation_Image.setVisibility(View.GONE);
        }
        txt_Donation_Title.setText(Donation_Settings.donation_title);
        txt_Donation_Message.setText(Donation_Settings.initial_donation_message);
        btn_donate_us.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                processPayment();
            }
        });
        btn_Donation_No.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                }catch (IllegalStateException e){Log.d("Error : ",e.toString());}
                finish();

            }
        });
    }
    private void processPayment(){
        // Prefix a scheme when the configured URL has none
        if (Donation_Settings.donation_url.startsWith("http://") || Donation_Settings.donation_url.startsWith("https://"));
        else {
            Donation_Settings.donation_url = "http://" + Donation_Settings.donation_url;
        }
        // When true, an ACTION_VIEW intent lets any installed browser open the URL. When false,
        // the URL is passed to Browser_managerActivity under the extra key "web_url".
        if (Donation_Settings.is_system_browser){
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(Donation_Settings.donation_url));
            // FLAG_ACTIVITY_NEW_TASK is set because the intent is started from the base context
            // rather than from the activity itself.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getBaseContext().startActivity(i);
        }else{
            Intent i = new Intent(getBaseContext(), Browser_managerActivity.class);
            i.putExtra("web_url",Donation_Settings.donation_url);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getBaseContext().startActivity(i);
        }
    }

    /**
     * The back key does the same as the close button: it releases the portrait lock before the
     * default back handling finishes the activity.
     */
    @Override
    public void onBackPressed() {
        try{
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }catch (IllegalStateException e){Log.d("Error : ",e.toString());}
        super.onBackPressed();
    }
}
