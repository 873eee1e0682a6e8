/*
 * Shows a non-cancelable information dialog with an optional guide image, a title and a scrollable
 * description, all read from static App_Information_Popup_Model fields. It locks the host activity
 * to portrait when created. The close button and Back each unlock it again, then store
 * info_remind_id under "info_remind_id" in shared preferences and dismiss.
 */
package com.tordaro.masterapp.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tordaro.masterapp.R;
import com.tordaro.masterapp.model.popup.App_Information_Popup_Model;
import com.tordaro.masterapp.utils.FB_Utils;
import com.tordaro.masterapp.utils.FirebaseDataService;
import com.squareup.picasso.Picasso;

public class App_Information_Popup_Dialog extends Dialog {
    public Dialog d;
    public Context mContext;
    Activity parent_activity;
    private ImageView iv_App_Info_Guide;
    private TextView txt_App_Info_Title;
    private TextView txt_App_Info_Description;
    private ProgressBar img_App_Info_loadingbar;
    private ImageButton btn_App_Info_No;

    /**
     * Being not cancelable means an outside touch does nothing, while Back still runs the
     * overridden onBackPressed.
     */
    public App_Information_Popup_Dialog(Context context) {
        super(context);
        this.mContext = context;
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.app_information_dialog);

        FB_Utils.analytic_Screen_Log_Event("APP_INFO_DIALOG");

        // Throws ClassCastException if the constructor received a context that is not an Activity.
        parent_activity = (Activity) mContext;

        try {
            parent_activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (IllegalStateException e) {
            Log.d("Error : ", e.toString());
        }

        iv_App_Info_Guide = findViewById(R.id.iv_App_Info_Guide);
        txt_App_Info_Title = findViewById(R.id.txt_App_Info_Title);
        txt_App_Info_Description = findViewById(R.id.txt_App_Info_Description);
        btn_App_Info_No = findViewById(R.id.btn_App_Info_No);
        img_App_Info_loadingbar = findViewById(R.id.img_App_Info_loadingbar);

        // Lets the description scroll inside its own bounds when the text is longer than the view.
        txt_App_Info_Description.setMovementMethod(new ScrollingMovementMethod());

        // An empty guide URL hides both the image and the spinner. Otherwise the spinner stays
        // until Picasso reports success or error, and only success drops the padding.
        if (!App_Information_Popup_Model.info_guide_image_url.equalsIgnoreCase(""))
            Picasso.with(getContext()).load(App_Information_Popup_Model.info_guide_image_url)
                    .error(R.mipmap.ic_launcher)
                    .into(iv_App_Info_Guide, new com.squareup.picasso.Callback() {
                        @Override
                        public void onSuccess() {
                            iv_App_Info_Guide.setPadding(0, 0, 0, 0);
                            img_App_Info_loadingbar.setVisibility(View.GONE);
                        }

                        @Override
                        public void onError() {
                            img_App_Info_loadingbar.setVisibility(View.GONE);
                        }
                    });
        else {
            img_App_Info_loadingbar.setVisibility(View.GONE);
            iv_App_Info_Guide.setVisibility(View.GONE);
        }

        txt_App_Info_Title.setText(App_Information_Popup_Model.info_title);
        // Only the initial description is shown; nothing else in this class changes the text
        // later.
        txt_App_Info_Description.setText(App_Information_Popup_Model.info_initial_description);


        btn_App_Info_No.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    parent_activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                } catch (IllegalStateException e) {
                    Log.d("Error : ", e.toString());
                }

                // The model's current remind id is stored before closing; the Back path writes the
                // same key.
                SharedPreferences.Editor editor = FirebaseDataService.getInstance().share_Preferences.edit();
                editor.putString("info_remind_id", App_Information_Popup_Model.info_remind_id);
                editor.apply();

                dismiss();
            }
        });
    }

    @Override
    public void onBackPressed() {
        try {
            parent_activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } catch (IllegalStateException e) {
            Log.d("Error : ", e.toString());
        }

        SharedPreferences.Editor editor = FirebaseDataService.getInstance().share_Preferences.edit();
        editor.putString("info_remind_id", App_Information_Popup_Model.info_remind_id);
        editor.apply();

        dismiss();
        super.onBackPressed();
    }
}
