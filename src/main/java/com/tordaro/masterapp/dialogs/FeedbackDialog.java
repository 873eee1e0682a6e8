/*
 * Shows a non-cancelable feedback dialog and logs a "FEEDBACK" screen event when created. Its
 * scrollable text comes from Feedback_Settings_Model. The mail button is hidden when
 * Settings_Model.isDummy is set; otherwise it logs "FEEDBACK_EMAIL" and calls sendFeedback, which
 * builds a mailto URI and starts an ACTION_SENDTO intent. The close button and the back key both
 * dismiss the dialog.
 */
package com.tordaro.masterapp.dialogs;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.tordaro.masterapp.R;
import com.tordaro.masterapp.model.Settings_Model;
import com.tordaro.masterapp.model.popup.Feedback_Settings_Model;
import com.tordaro.masterapp.utils.FB_Utils;

public class FeedbackDialog extends Dialog {
    public Dialog d;
    public FloatingActionButton btn_Feedback_Mail;
    private ImageButton btn_Feedback_No;
    public TextView txt_Feedback;
    public Context mContext;
    public FeedbackDialog(Context context) {
        super(context);
        mContext = context;
        // With cancelation off, the default back handling would not close the dialog, which is why
        // onBackPressed calls dismiss explicitly.
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, because Android rejects feature
        // requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.feedback_dialog);
        FB_Utils.analytic_Screen_Log_Event("FEEDBACK");
        txt_Feedback = findViewById(R.id.txt_Feedback);
        // ScrollingMovementMethod lets long feedback text scroll inside the TextView itself.
        txt_Feedback.setMovementMethod(new ScrollingMovementMethod());
        btn_Feedback_Mail = findViewById(R.id.btn_Feedback_Mail);
        if (Settings_Model.isDummy ) {
            btn_Feedback_Mail.setVisibility(View.GONE);
        }else{
            btn_Feedback_Mail.setVisibility(View.VISIBLE);
        }
        txt_Feedback.setText(Feedback_Settings_Model.initial_Feedback_Text);
        btn_Feedback_Mail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FB_Utils.analytic_Screen_Log_Event("FEEDBACK_EMAIL");
                sendFeedback();
            }
        });
        btn_Feedback_No = findViewById(R.id.btn_Feedback_No);

        btn_Feedback_No.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
    private void sendFeedback(){
        // Subject and body are percent-encoded with Uri.encode so that spaces and '&' cannot break
        // the query. For example, "Bug & idea" becomes "Bug%20%26%20idea". The two addresses are
        // inserted as they are.
        String intent_uri = "mailto:" + Feedback_Settings_Model.feedback_Email + "?cc="
                + Feedback_Settings_Model.feedback_CC_Email + "&subject=" + Uri.encode(Feedback_Settings_Model.feedback_Subject)
                + "&body=" + Uri.encode(Feedback_Settings_Model.feedback_Message);
        // ACTION_SENDTO with a mailto URI matches only email apps. When none is installed,
        // startActivity throws ActivityNotFoundException, which ends in a short toast.
        Intent i = new Intent(Intent.ACTION_SENDTO);
        i.setData(Uri.parse(intent_uri));
        try {
            getContext().startActivity(i);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(getContext(), "Mail App Not Found.", Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public void onBackPressed() {
        dismiss();
        super.onBackPressed();
    }
}
