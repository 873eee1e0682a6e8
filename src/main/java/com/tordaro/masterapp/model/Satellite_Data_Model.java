/*
 * Scrapes a channel's technical details from a web page into key-value rows, then opens the
 * satellite info screen. Each update shows a spinner that cannot be cancelled and starts a worker
 * thread. That thread fetches the page with Jsoup, pairs key and value elements, can splice in ad
 * rows, and then, on the UI thread of Project_Settings.current_context, closes the spinner and
 * launches the activity.
 */
package com.tordaro.masterapp.model;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;

import com.tordaro.masterapp.R;
import com.tordaro.masterapp.activity.Satellite_Info_Activity;
import com.tordaro.masterapp.model.ads.Admob_Settings;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class Satellite_Data_Model {
    public static final int CONTENT_TYPE = 1;
    public static final int AD_TYPE = 2;

    public List<Key_Value_Model> satellite_key_values_list;
    private ProgressDialog pDialog;
    private Context mContext;

    public Satellite_Data_Model(String astra, Context context) {
        updateInformation(astra, context);
    }

    public void updateInformation(String astra, Context context) {
        mContext = context;
        // A new list is created on each call rather than the old one being cleared.
        satellite_key_values_list = new ArrayList<>();

        pDialog = new ProgressDialog(mContext, R.style.MyAlertDialogStyle);
        pDialog.setMessage("Preparing Channel Info...!");
        // Not cancellable, so the spinner stays up until the worker thread's UI callback dismisses
        // it.
        pDialog.setCancelable(false);
        pDialog.setIndeterminate(false);
        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pDialog.show();

        getAstra(astra);
    }

    private void getAstra(String StreamUrl) {
        // Network access runs off the main thread, as Android requires, so the blocking page fetch
        // holds up only this worker.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String astra_url = StreamUrl;

                try {
                    //Connect to web page
                    final Document document = Jsoup.connect(astra_url).get();

                    document.title();
                    Elements html = document.getElementsByClass("technical-details__list");
                    int count = 0;

                    for (Element technical : html) {
                        Elements table_key = technical.getElementsByClass("technical-details__item-key");
                        Elements table_value = technical.getElementsByClass("technical-details__item-value");

                        // Keys and values are paired by index within one block; in a block with
                        // fewer value elements than key elements the keys left without a value
                        // are skipped.
                        count = 0;
                        for (Element element : table_key) {
                            if (count >= table_value.size()) break;
                            Key_Value_Model model = new Key_Value_Model(table_key.get(count).text(), table_value.get(count).text(), CONTENT_TYPE);
                            satellite_key_values_list.add(model);
                            count++;
                        }
                    }

                    //AD
                    if (Admob_Settings.satellite_Repeat_Count > 1) {
                        // Example with satellite_Repeat_Count 3 and six content rows: inserts
                        // happen at i=2 and, after the list grows to seven, at i=5, giving C C A C
                        // C A C C. Positions count ad rows too, and an ad is never the last row.
                        for (int i = 0; i < satellite_key_values_list.size(); i++) {
                            int position = i + 1;
                            // Ads are added only while Project_Settings.isAdsShown and
                            // Admob_Settings.is_Banner_Ads are both true; add(i, ...) pushes the
                            // current row one place down.
                            if (position > 1 && position < satellite_key_values_list.size() && position % Admob_Settings.satellite_Repeat_Count == 0 && Project_Settings.isAdsShown && Admob_Settings.is_Banner_Ads) {
                                Key_Value_Model model = new Key_Value_Model("", "", AD_TYPE); //Add Object
                                satellite_key_values_list.add(i, model);
                            }
                        }
                    }

                } catch (IOException e) {

                }

                // After an IOException the rows parsed so far are kept and this block still runs,
                // so the spinner closes and the activity opens even when the fetch fails.
                Project_Settings.current_context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        pDialog.dismiss();

                        Intent i = new Intent(mContext, Satellite_Info_Activity.class);
                        // FLAG_ACTIVITY_NEW_TASK lets startActivity work when mContext is not an
                        // Activity.
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(i);
                    }
                });
            }
        }).start();
    }
}
