/*
 * Shows a non-cancelable affiliate product dialog. Its text, image, link, button label and browser
 * choice come from a given Album, or from static Affiliate_Popup_Model fields when the album is
 * null. While the dialog is up the host activity is held in portrait, and the buy, close and back
 * paths each set it back to unspecified. Only the model-backed case writes affiliate_remind_id to
 * shared preferences on those paths; the album-backed case records nothing.
 */
package com.tordaro.masterapp.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tordaro.masterapp.R;
import com.tordaro.masterapp.activity.Browser_managerActivity;
import com.tordaro.masterapp.model.Album;
import com.tordaro.masterapp.model.popup.Affiliate_Popup_Model;
import com.tordaro.masterapp.utils.FB_Utils;
import com.tordaro.masterapp.utils.FirebaseDataService;
import com.squareup.picasso.Picasso;

import javax.annotation.Nullable;

public class Affiliate_Popup_Dialog extends Dialog {
    public Dialog d;
    public Context mContext;
    Activity parent_activity;
    private ImageView iv_Product;
    private String affiliate_product_image_url;
    private TextView txt_Title;
    private String affiliate_product_title;
    private TextView txt_Affiliate_Message;
    private String affiliate_dialog_title;
    private Button btn_BuyNow;
    private ProgressBar img_Product_Loadingbar;
    private ImageButton btn_Product_No;
    private String affiliate_product_url;
    private String affiliate_btn_name = "";
    /**
     * True when the dialog is built from an Album, which turns off the remind-id writes that apply
     * only to the model-driven popup.
     */
    private boolean isFromAdapter = false;

    /**
     * Stays empty in the album case, where it is never written to preferences.
     */
    private String affiliate_remind_id = "";
    private boolean is_system_browser = true;

    /**
     * The display values are copied once, here, so later changes to the album or the static model
     * do not alter a dialog that is already built. The context must be an Activity, because
     * onCreate casts it.
     */
    public Affiliate_Popup_Dialog(Context context, @Nullable Album album) {
        super(context);
        this.mContext = context;
        setCancelable(false);

        if (album != null) {
            isFromAdapter = true;
            affiliate_product_title = album.getAffiliate_product_title();
            affiliate_dialog_title = album.getAffiliate_dialog_title();
            affiliate_product_image_url = album.getAffiliate_product_image_url();
            affiliate_product_url = album.getAffiliate_product_url();
            is_system_browser = album.getIs_system_browser();
            affiliate_btn_name = album.getAffiliate_btn_name();
        } else {
            isFromAdapter = false;
            affiliate_remind_id = Affiliate_Popup_Model.affiliate_remind_id;
            affiliate_product_title = Affiliate_Popup_Model.affiliate_product_title;
            affiliate_dialog_title = Affiliate_Popup_Model.affiliate_dialog_title;
            affiliate_product_image_url = Affiliate_Popup_Model.affiliate_product_image_url;
            affiliate_product_url = Affiliate_Popup_Model.affiliate_product_url;
            is_system_browser = Affiliate_Popup_Model.is_system_browser;
            affiliate_btn_name = Affiliate_Popup_Model.affiliate_btn_name;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.affiliate_dialog);

        FB_Utils.analytic_Screen_Log_Event("AFFILIATE_DIALOG");

        // Throws ClassCastException if the dialog was built with a context that is not an
        // Activity, such as the application context.
        parent_activity = (Activity) mContext;

        // Holds the host in portrait while the dialog shows; an IllegalStateException from the
        // platform is only logged, so the dialog still opens.
        try {
            parent_activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (IllegalStateException e) {
            Log.d("Error : ", e.toString());
        }

        iv_Product = findViewById(R.id.iv_Product);
        txt_Title = findViewById(R.id.txt_Title);
        txt_Affiliate_Message = findViewById(R.id.txt_Affiliate_Message);
        btn_Product_No = findViewById(R.id.btn_Product_No);
        btn_BuyNow = findViewById(R.id.btn_BuyNow);
        img_Product_Loadingbar = findViewById(R.id.img_Product_Loadingbar);

        // The label falls back to "GO" when the configured name is null or empty.
        if (affiliate_btn_name != null) {
            if (!affiliate_btn_name.equalsIgnoreCase(""))
                btn_BuyNow.setText(affiliate_btn_name);
            else
                btn_BuyNow.setText("GO");
        } else
            btn_BuyNow.setText("GO");

        // An empty image URL hides both the image and the spinner instead of loading anything; a
        // null URL would throw here. There is no placeholder, so the view keeps its layout content
        // until Picasso reports back.
        if (!affiliate_product_image_url.equalsIgnoreCase("")) {
            Picasso.with(getContext()).load(affiliate_product_image_url)
                    .error(R.mipmap.ic_launcher)
                    .into(iv_Product, new com.squareup.picasso.Callback() {
                        @Override
                        public void onSuccess() {
                            iv_Product.setPadding(0, 0, 0, 0);
                            img_Product_Loadingbar.setVisibility(View.GONE);
                        }

                        @Override
                        public void onError() {
                            img_Product_Loadingbar.setVisibility(View.GONE);
                        }
                    });
        } else {
            img_Product_Loadingbar.setVisibility(View.GONE);
            iv_Product.setVisibility(View.GONE);
        }

        txt_Title.setText(affiliate_dialog_title);
        txt_Affiliate_Message.setText(affiliate_product_title);

        // Orientation is unlocked before leaving for the product link. The dialog is not dismissed
        // on this path, so it is still showing when the user returns.
        btn_BuyNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    parent_activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                } catch (IllegalStateException e) {
                    Log.d("Error : ", e.toString());
                }

                redirectToBrowse(affiliate_product_url);

                if (!isFromAdapter) {
                    SharedPreferences.Editor editor = FirebaseDataService.getInstance().share_Preferences.edit();
                    editor.putString("affiliate_remind_id", affiliate_remind_id);
                    editor.apply();
                }
            }
        });

        btn_Product_No.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    parent_activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                } catch (IllegalStateException e) {
                    Log.d("Error : ", e.toString());
                }

                if (!isFromAdapter) {
                    SharedPreferences.Editor editor = FirebaseDataService.getInstance().share_Preferences.edit();
                    editor.putString("affiliate_remind_id", affiliate_remind_id);
                    editor.apply();
                }

                dismiss();
            }
        });
    }

    private void redirectToBrowse(String webUrls) {
        if (!webUrls.startsWith("http://") && !webUrls.startsWith("https://"))
            webUrls = "http://" + webUrls;

        if (is_system_browser) {
            Intent browseIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(webUrls));
            browseIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(browseIntent);
        } else {
            Intent intent = new Intent(mContext, Browser_managerActivity.class);
            intent.putExtra("web_url", webUrls);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        }
    }

    /**
     * Unlocks orientation and records the remind id exactly like the close button, then dismisses.
     */
    @Override
    public void onBackPressed() {
        try {
            parent_activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } catch (IllegalStateException e) {
            Log.d("Error : ", e.toString());
        }

        if (!isFromAdapter) {
            SharedPreferences.Editor editor = FirebaseDataService.getInstance().share_Preferences.edit();
            editor.putString("affiliate_remind_id", affiliate_remind_id);
            editor.apply();
        }

        dismiss();
        super.onBackPressed();
    }
}
