/*
 * Non-cancelable disclaimer dialog that shows Disclaimer_Setting_Model.initial_disclaimer_message.
 * Until the user agrees it offers Agree and Disagree; after that it offers Close. Agree sets
 * Project_Settings.dialogShown and also saves it as "dialogShown" in FirebaseDataService's shared
 * preferences. Disagree dismisses the dialog and finishes the host activity. The same flag decides
 * whether the back key can close the dialog.
 */
package com.tordaro.masterapp.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import com.tordaro.masterapp.R;
import com.tordaro.masterapp.model.Project_Settings;
import com.tordaro.masterapp.model.popup.Disclaimer_Setting_Model;
import com.tordaro.masterapp.utils.FB_Utils;
import com.tordaro.masterapp.utils.FirebaseDataService;

public class DisclaimerDialog extends AlertDialog {

    public FloatingActionButton btn_Agree, btn_Disagree;
    public TextView txt_Disclaimer;
    public Activity mContext;
    private ImageButton btn_Colse;

    public DisclaimerDialog(@NonNull Activity context) {
        super(context);
        mContext = context;
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Feature is requested before super.onCreate, because AlertDialog sets up its content
        // there and features cannot be requested after that.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.disclaimer_dialog);

        FB_Utils.analytic_Screen_Log_Event("Disclaimer");

        txt_Disclaimer = findViewById(R.id.txt_Disclaimer);
        txt_Disclaimer.setMovementMethod(new ScrollingMovementMethod());
        btn_Agree = findViewById(R.id.btn_Agree);
        btn_Disagree = findViewById(R.id.btn_Disagree);
        btn_Colse = findViewById(R.id.btn_Close);

        txt_Disclaimer.setText(Disclaimer_Setting_Model.initial_disclaimer_message);

        // On a first showing the user must choose Agree or Disagree. After agreeing, only Close is
        // offered.
        if (!Project_Settings.dialogShown) {
            btn_Agree.setVisibility(View.VISIBLE);
            btn_Disagree.setVisibility(View.VISIBLE);
            btn_Colse.setVisibility(View.GONE);
        } else {
            btn_Agree.setVisibility(View.GONE);
            btn_Disagree.setVisibility(View.GONE);
            btn_Colse.setVisibility(View.VISIBLE);
        }

        btn_Agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The in-memory flag changes this session's later showings at once. apply() writes
                // the preference in the background.
                Project_Settings.dialogShown = true;
                FirebaseDataService firebaseDataService = FirebaseDataService.getInstance();
                SharedPreferences.Editor editor = firebaseDataService.share_Preferences.edit();
                editor.putBoolean("dialogShown", true);
                editor.apply();
                dismiss();
            }
        });

        btn_Disagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                // Disagreeing closes the activity that opened the dialog, not just the dialog.
                mContext.finish();
            }
        });

        btn_Colse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Because setCancelable(false) stops super.onBackPressed from cancelling, this explicit
        // dismiss is the only way back closes the dialog, and it applies only after agreement.
        if (Project_Settings.dialogShown)
            dismiss();
        super.onBackPressed();
    }
}
