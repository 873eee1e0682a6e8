/*
 * Shows the entries of a Satellite_Data_Model's satellite_key_values_list in a RecyclerView, with
 * either a title-and-description card or an ad card for each row. Each entry's viewType decides
 * the row's kind. getItemViewType reports it, onCreateViewHolder inflates the matching layout and
 * holder, and onBindViewHolder fills that holder. The list is read on every call and never copied,
 * so the adapter shows the model's list as it is at that moment.
 */
package com.tordaro.masterapp.adapter.satelliteinfo;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordaro.masterapp.R;
import com.tordaro.masterapp.model.Key_Value_Model;
import com.tordaro.masterapp.model.Satellite_Data_Model;
import com.tordaro.masterapp.model.ads.Admob_Settings;
import com.tordaro.masterapp.utils.AdsUtility;

public class SatelliteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private Satellite_Data_Model satellite_data_model;

    public SatelliteAdapter(Context mContext, Satellite_Data_Model satellite_data_model) {
        this.mContext = mContext;
        this.satellite_data_model = satellite_data_model;
    }

    @Override
    public int getItemViewType(int position) {
        // RecyclerView passes this value back into onCreateViewHolder, so the entry's viewType
        // alone chooses the layout used for this position.
        return this.satellite_data_model.satellite_key_values_list.get(position).viewType;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        if (viewType == Satellite_Data_Model.AD_TYPE) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_ads, parent, false);
            return new ViewHolderAdMob(v);
        } else {
            // Any viewType other than AD_TYPE gets the satellite card, including values that
            // onBindViewHolder does not handle.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_satellite, parent, false);
            return new MyViewHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Key_Value_Model item = this.satellite_data_model.satellite_key_values_list.get(position);
        // The casts below depend on the holder having been created for this same viewType. An
        // entry that is neither CONTENT_TYPE nor AD_TYPE reaches default, so its satellite card is
        // left unfilled.
        switch (item.viewType) {
            case Satellite_Data_Model.CONTENT_TYPE:
                MyViewHolder myViewHolder = (MyViewHolder) holder;
                myViewHolder.txt_Title.setText(item.title);
                myViewHolder.txt_Description.setText(item.description);
                break;
            case Satellite_Data_Model.AD_TYPE:
                ViewHolderAdMob viewHolderAdMob = (ViewHolderAdMob) holder;
                // mContext is cast to Activity, so an adapter whose list holds ad entries must be
                // built with an Activity, or this throws ClassCastException. The ad is renewed on
                // every bind, including rebinds of a recycled holder.
                AdsUtility.renewAd(viewHolderAdMob.mainLayout, (Activity) mContext, Admob_Settings.is_Banner_Ads);
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        return this.satellite_data_model.satellite_key_values_list.size();
    }

    /**
     * Holds the two text views of card_satellite so they are looked up once per holder, not on
     * every bind.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_Title, txt_Description;

        public MyViewHolder(View view) {
            super(view);
            txt_Title = view.findViewById(R.id.txt_Title);
            txt_Description = view.findViewById(R.id.txt_Description);
        }
    }

    public class ViewHolderAdMob extends RecyclerView.ViewHolder {
        public RelativeLayout mainLayout;

        public ViewHolderAdMob(View v) {
            super(v);
            // Container in card_ads into which AdsUtility places the ad.
            mainLayout = v.findViewById(R.id.rl_Ads_Container);
        }
    }
}
