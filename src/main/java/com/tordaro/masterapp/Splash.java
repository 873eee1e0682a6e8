/*
 * Splash screen that sets the app's startup state in the static Project_Settings fields and then
 * opens MainActivity. onCreate reads purchase and parsing values from the launch intent's extras.
 * When the launch type contains "guide" it saves three unlock flags to shared preferences; without
 * usable extras it restores them from there. A connectivity check then routes through showAlert:
 * offline shows a no-internet dialog, online either loads the data set through FirebaseDataService
 * or calls initApp. initApp, or the billing callbacks when billing is set up, finish the flags,
 * start ads if they are still shown, open MainActivity and close this screen.
 */
package com.tordaro.masterapp;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.Constants;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.tordaro.masterapp.crushhandler.CrashReportActivity;
import com.tordaro.masterapp.crushhandler.HandleAppCrash;
import com.tordaro.masterapp.internetcheck.ConnectivityReceiver;
import com.tordaro.masterapp.internetcheck.NoInternetConnection;
import com.tordaro.masterapp.model.FavoritelistVideos;
import com.tordaro.masterapp.model.Inapp_Purchase_Settings;
import com.tordaro.masterapp.model.Project_Settings;
import com.tordaro.masterapp.model.Purchase_Model;
import com.tordaro.masterapp.model.popup.Chromecast_Settings_Model;
import com.tordaro.masterapp.model.popup.Other_Player_Unlock_Model;
import com.tordaro.masterapp.model.popup.Remove_Ads_Setting_Model;
import com.tordaro.masterapp.utils.AdsUtility;
import com.tordaro.masterapp.utils.FirebaseDataService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Splash extends AppCompatActivity implements FirebaseDataService.OnDatasetChangedCallBack , BillingProcessor.IBillingHandler {

    TextView txt_Loading ;
    private NoInternetConnection noInternetConnection ;
    /**
     * Set by retriveDataSet before the load starts; showAlert reads it when choosing between
     * loading data and initApp.
     */
    Boolean isLoaded = false ;
    /**
     * Static, so it is shared by every Splash instance; it becomes true in onStart and false in
     * both onPause and onStop.
     */
    static boolean isActive ;
    /**
     * Kept so onDestroy can check by identity whether the receiver still holds this screen's
     * listener.
     */
    private ConnectivityReceiver.ConnectivityReceiverListener connectivityListener ;

    @Override
    public void call_DataSetChanged() {
        checkConnectivity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.splash);
        super.onCreate(savedInstanceState);

        // Private preferences file named after the package; it holds the three unlock flags
        // between launches.
        SharedPreferences pref = getSharedPreferences(getPackageName(), 0);
        Bundle b = getIntent().getExtras();

        if(b != null){
            Project_Settings.parsing_Type = b.getString("parsing_Type");
            Project_Settings.parsing_ID = b.getString("parsing_ID");
            // Both the type and the id must be non-null and non-empty; otherwise the stored flags
            // are restored instead.
            if(Project_Settings.parsing_Type != null &&
                    !Project_Settings.parsing_Type.equalsIgnoreCase("") &&
                    Project_Settings.parsing_ID != null &&
                    !Project_Settings.parsing_ID.equalsIgnoreCase("")){
                // This is a substring test, so any type containing "guide" takes this branch.
                if(Project_Settings.parsing_Type.contains("guide")){
                    // Expected as JSON text with a top-level "Purchase_List" object, e.g.
                    // {"Purchase_List":{"a":{"inapp_sku":"x","is_Purchased":true}}} yields one
                    // model with sku "x" marked purchased.
                    String purchaseList = b.getString("purchase_List") ;
                    if(purchaseList != null && !purchaseList.equalsIgnoreCase("")){
                        try {
                            JSONObject jObjList = new JSONObject(purchaseList).getJSONObject("Purchase_List");
                            List<Purchase_Model> purcahseList = new ArrayList<>();
                            getJsonPurchaseList(jObjList,purcahseList);
                            if(purcahseList.size() > 0){
                                // Each model is matched against all three SKUs; if two models
                                // share a SKU, the later one sets the flag.
                                for(int i = 0 ; i < purcahseList.size() ; i++){
                                    Purchase_Model purcahseModel = purcahseList.get(i);

                                    // The flags run in different senses: buying ad removal turns
                                    // ads off, buying the other player clears the lock, and buying
                                    // Chromecast grants support.
                                    if(Remove_Ads_Setting_Model.inapp_remove_ads_sku.equalsIgnoreCase(purcahseModel.getInapp_sku())){
                                        if(purcahseModel.getIs_Purchased()){
                                            Project_Settings.isAdsShown = false ;
                                        } else {
                                            Project_Settings.isAdsShown = true ;
                                        }
                                    }
                                    if(Other_Player_Unlock_Model.inapp_other_player_sku.equalsIgnoreCase(purcahseModel.getInapp_sku())){
                                        if(purcahseModel.getIs_Purchased()){
                                            Project_Settings.is_Other_Player_Lock = false ;
                                        } else {
                                            Project_Settings.is_Other_Player_Lock = true ;
                                        }
                                    }
                                    if(Chromecast_Settings_Model.inapp_chromecast_sku.equalsIgnoreCase(purcahseModel.getInapp_sku())){
                                        if(purcahseModel.getIs_Purchased()){
                                            Project_Settings.is_Chromecast_Support_Granted = true ;
                                        } else {
                                            Project_Settings.is_Chromecast_Support_Granted = false ;
                                        }
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            // A parse error leaves the flags as they were, and they are still
                            // saved below.
                            e.printStackTrace();
                        }

                    } else {
                        // Single-SKU form: Bundle.getBoolean returns false for a missing key, so a
                        // missing isPurchased counts as not purchased.
                        Project_Settings.inapp_sku = b.getString("inapp_sku");
                        Project_Settings.isPurchased = b.getBoolean("isPurchased");
                        if(Remove_Ads_Setting_Model.inapp_remove_ads_sku.equalsIgnoreCase(Project_Settings.inapp_sku)){
                            if(Project_Settings.isPurchased){
                                Project_Settings.isAdsShown = false ;
                            } else {
                                Project_Settings.isAdsShown = true ;
                            }
                        }
                        if(Other_Player_Unlock_Model.inapp_other_player_sku.equalsIgnoreCase(Project_Settings.inapp_sku)){
                            if(Project_Settings.isPurchased){
                                Project_Settings.is_Other_Player_Lock = false ;
                            } else {
                                Project_Settings.is_Other_Player_Lock = true ;
                            }
                        }
                        if(Chromecast_Settings_Model.inapp_chromecast_sku.equalsIgnoreCase(Project_Settings.inapp_sku)){
                            if(Project_Settings.isPurchased){
                                Project_Settings.is_Chromecast_Support_Granted = true ;
                            } else {
                                Project_Settings.is_Chromecast_Support_Granted = false ;
                            }
                        }
                    }

                    // Saved so that a later launch without these extras restores the same flags in
                    // the else branches below.
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putBoolean("isAdsShown", Project_Settings.isAdsShown);
                    editor.putBoolean("is_Other_Player_Lock", Project_Settings.is_Other_Player_Lock);
                    editor.putBoolean("is_Chromecast_Support_Granted", Project_Settings.is_Chromecast_Support_Granted);
                    editor.apply() ;

                } else {
                    // A non-guide launch only stores these values; showAlert reads the SKU and
                    // purchase list when deciding what to do next.
                    Project_Settings.inapp_base64EncodedPublicKey = b.getString("inapp_base64EncodedPublicKey");
                    Project_Settings.purchase_List = b.getString("purchase_List", "");
                    Project_Settings.inapp_sku = b.getString("inapp_sku");
                }
            } else if(pref != null){
                Project_Settings.isAdsShown = pref.getBoolean("isAdsShown", Project_Settings.isAdsShown);
                Project_Settings.is_Other_Player_Lock = pref.getBoolean("is_Other_Player_Lock", Project_Settings.is_Other_Player_Lock);
                Project_Settings.is_Chromecast_Support_Granted = pref.getBoolean("is_Chromecast_Support_Granted", Project_Settings.is_Chromecast_Support_Granted);
            }
        } else if(pref != null){
            Project_Settings.isAdsShown = pref.getBoolean("isAdsShown", Project_Settings.isAdsShown);
            Project_Settings.is_Other_Player_Lock = pref.getBoolean("is_Other_Player_Lock", Project_Settings.is_Other_Player_Lock);
            Project_Settings.is_Chromecast_Support_Granted = pref.getBoolean("is_Chromecast_Support_Granted", Project_Settings.is_Chromecast_Support_Granted);
        }

        // Stored globally: showAlert shows the dialog only while current_context is this screen,
        // and openMainActivity checks its type.
        Project_Settings.current_context = Splash.this;
        Project_Settings.base_context = Splash.this ;
        HandleAppCrash.deploy(this,CrashReportActivity.class);

        txt_Loading = findViewById(R.id.txt_Loading);
        txt_Loading.setVisibility(View.VISIBLE);
        noInternetConnection = new NoInternetConnection(Project_Settings.current_context);
        // Transparent window background for the dialog.
        noInternetConnection.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        // Closing the dialog triggers a fresh check, which shows it again if the device is still
        // offline and this screen is still current.
        noInternetConnection.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                checkConnectivity();
            }
        });

        // The first check runs before the listener is set; later network changes come through that
        // listener.
        checkConnectivity();

        // The receiver holds a single static listener, so setting it replaces any earlier one.
        ConnectivityReceiver.connectivityReceiverListener = connectivityListener = new ConnectivityReceiver.ConnectivityReceiverListener() {
            @Override
            public void onNetworkConnectionChanged(boolean isConnected) {
                showAlert(isConnected);
            }
        };
    }

    /**
     * Walks a JSON object recursively. The inapp_sku and is_Purchased keys fill one model for the
     * current level, and every other key is read as a nested object. Nested models are added as
     * they are found, and this level's model is added last, only if it has a non-empty SKU. It
     * returns the list it was given, or null if a value at this level fails to parse; onCreate
     * uses the filled list and ignores the return value.
     */
    private List<Purchase_Model> getJsonPurchaseList(JSONObject jsonObj , List<Purchase_Model> purchaseModelList) {

        // A null or empty object adds nothing.
        if (jsonObj == null || !jsonObj.keys().hasNext()){
            return  purchaseModelList ;
        }
        try {
            Iterator iteratorObj = jsonObj.keys();
            String jsonChildObjKey = "";
            Purchase_Model purchaseModel = null ;
            while (iteratorObj.hasNext()) {
                jsonChildObjKey = (String) iteratorObj.next();
                // Created at the first key even if that key is nested, so a level holding only
                // nested objects ends with a SKU-less model that is dropped below.
                if(purchaseModel == null){
                    purchaseModel = new Purchase_Model();
                }
                switch (jsonChildObjKey){
                    case "inapp_sku":
                        purchaseModel.setInapp_sku(jsonObj.getString(jsonChildObjKey));
                        break;
                    case "is_Purchased" :
                        // org.json's getBoolean accepts true/false and the strings "true"/"false";
                        // any other value throws and reaches the outer catch.
                        purchaseModel.setIs_Purchased(jsonObj.getBoolean(jsonChildObjKey));
                        break;
                    default:
                        // any other key is treated as a nested purchase object
                        try {
                            // A value under another key that is not an object throws here; a toast
                            // is shown and the loop goes on to the next key.
                            getJsonPurchaseList(jsonObj.getJSONObject(jsonChildObjKey), purchaseModelList);
                        } catch (JSONException e) {
                            Toast.makeText(this,"getJsonPurchase Error Inner : " + e.getMessage(),Toast.LENGTH_LONG).show();
                            e.printStackTrace();
                        }
                        break;
                }
            }
            if(purchaseModel != null && purchaseModel.getInapp_sku() != null && !purchaseModel.getInapp_sku().equalsIgnoreCase("")){
                purchaseModelList.add(purchaseModel);
            }
        } catch (JSONException e) {
            // This level's model is dropped, but anything already added from nested objects stays
            // in the list.
            Toast.makeText(this,"getJsonPurchase Error : " + e.getMessage(),Toast.LENGTH_LONG).show();
            e.printStackTrace();
            return null;
        }

        return purchaseModelList ;
    }

    /**
     * Called from onCreate, from the dialog's dismiss listener and from the dataset callback.
     */
    private void checkConnectivity() {
        boolean isConnected = ConnectivityReceiver.isConnected();
        showAlert(isConnected);
    }

    /**
     * Public because the connectivity listener calls it with each change of network state.
     */
    public void showAlert(boolean isConnected) {
        if(isConnected){
            if(noInternetConnection != null){
                if(noInternetConnection.isShowing()){
                    // hide() keeps the dialog without running the dismiss listener, so no second
                    // check starts here.
                    noInternetConnection.hide();
                }
            }
            if(!isLoaded && ((Project_Settings.inapp_sku == null || Project_Settings.inapp_sku.equalsIgnoreCase("") ) && Project_Settings.purchase_List == null || Project_Settings.purchase_List.equalsIgnoreCase(""))){
                retriveDataSet() ;
            }else {
                initApp() ;
            }


        } else {

            // The loading text is hidden while offline.
            txt_Loading.setVisibility(View.GONE);
            if(noInternetConnection != null && Project_Settings.current_context == this){
                noInternetConnection.show();
            }
        }

    }

    private void retriveDataSet(){
        isLoaded = true ;
        // Shared lists and the URL are reset before loading, so nothing from an earlier load is
        // left behind.
        Project_Settings.favorite_List_All = new ArrayList<>();
        Project_Settings.favorite_List = new FavoritelistVideos("");
        Project_Settings.website_Url = "" ;
        Project_Settings.introPageModelList = new ArrayList<>();
        Project_Settings.album_List = new ArrayList<>();

        // The context is set before loading starts; it is this screen, which is also the dataset
        // callback.
        FirebaseDataService.getInstance().setContext(Splash.this);
        FirebaseDataService.getInstance().loadDataFromFirebase();
    }

    private void initApp(){
        // Billing is set up only when the package matches the purchase package id; this screen
        // then waits for onBillingInitialized or onBillingError.
        if(Inapp_Purchase_Settings.purcahse_package_id.equalsIgnoreCase(getPackageName())){
            Project_Settings.billingProcessor = new BillingProcessor(Splash.this, Inapp_Purchase_Settings.inapp_base64EncodedPublicKey , Splash.this);
        } else {

            // Ads start only while the flag says they are shown; an IllegalStateException is
            // logged and startup goes on.
            if(Project_Settings.isAdsShown) {
                try {
                    AdsUtility.initialization();
                } catch (IllegalStateException ex) {
                    Log.d("Error : ", ex.toString());
                }
            }
            txt_Loading.setVisibility(View.GONE);
            openMainActivity();
            // Finished after starting MainActivity so that Back does not return to the splash.
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isActive = false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        isActive = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        isActive = false;
    }

    @Override
    protected void onDestroy() {
        // Another screen may have set its own listener since; only this one's is cleared.
        if(ConnectivityReceiver.connectivityReceiverListener == connectivityListener){
            ConnectivityReceiver.connectivityReceiverListener = null ;
        }
        // The hidden dialog still counts as shown; it goes without checking the network again.
        if(noInternetConnection != null){
            noInternetConnection.setOnDismissListener(null);
            noInternetConnection.dismiss();
        }
        super.onDestroy();
    }

    private void openMainActivity() {
        // Starts MainActivity only while the global context is this screen or a MainActivity; the
        // callers finish this screen either way.
        if(Project_Settings.current_context instanceof MainActivity || Project_Settings.current_context instanceof Splash) {
            startActivity(new Intent(Splash.this, MainActivity.class));
        }
    }

    @Override
    public void onProductPurchased(@NonNull String productId, @Nullable TransactionDetails details) {

    }

    @Override
    public void onPurchaseHistoryRestored() {

    }

    @Override
    public void onBillingError(int errorCode, @Nullable Throwable error) {
        // The billing service could not be bound, so onBillingInitialized never comes: go on unpaid.
        if (errorCode == Constants.BILLING_ERROR_BIND_PLAY_STORE_FAILED) {
            // Same path as initApp's no-billing branch. Any other error code does nothing here.
            if (Project_Settings.isAdsShown) {
                try {
                    AdsUtility.initialization();
                } catch (IllegalStateException ex) {
                    Log.d("Error : ", ex.toString());
                }
            }
            txt_Loading.setVisibility(View.GONE);
            openMainActivity();
            finish();
        }
    }

    @Override
    public void onBillingInitialized() {
        // Billing state overrides the flags: a remove-ads purchase turns ads off without starting
        // them, and otherwise ads start if still shown.
        if(Project_Settings.billingProcessor.isPurchased(Remove_Ads_Setting_Model.inapp_remove_ads_sku)){
            Project_Settings.isAdsShown = false ;
        } else if(Project_Settings.isAdsShown) {
            try {
                AdsUtility.initialization();
            } catch (IllegalStateException ex) {
                Log.d("Error : ", ex.toString());
            }
        }
        // Unlocked when bought, or when the purchase is switched off; e.g. is_Inapp_Purchase false
        // unlocks it without a purchase. The lock is never set back to true here.
        if(Project_Settings.billingProcessor.isPurchased(Other_Player_Unlock_Model.inapp_other_player_sku) || !Other_Player_Unlock_Model.is_Inapp_Purchase){
            Project_Settings.is_Other_Player_Lock = false ;
        }
        // Granted when bought or when Chromecast purchase is switched off; otherwise the earlier
        // value stays.
        if(Project_Settings.billingProcessor.isPurchased(Chromecast_Settings_Model.inapp_chromecast_sku) || !Chromecast_Settings_Model.is_inapp_chromecast){
            Project_Settings.is_Chromecast_Support_Granted = true ;
        }

        // The flags changed here are not written to preferences.
        openMainActivity();
        finish();
        txt_Loading.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result goes to the billing processor first, and to the superclass only if billing
        // did not handle it; with no billing processor nothing is passed on.
        if (Project_Settings.billingProcessor != null) {
            if (!Project_Settings.billingProcessor.handleActivityResult(requestCode, resultCode, data))
                super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
