/*
 * Shows one intro page: a title, a description and a banner image loaded with Picasso, with a
 * spinner until the image loads or fails. bindData supplies an IntroPageModel, kept in a field and
 * also as JSON in the arguments so a recreated fragment can rebuild it. When
 * Settings_Model.isDummy is set, placeholder text and the default thumbnail replace the model's
 * content.
 */
package com.tordaro.masterapp.intropage;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordaro.masterapp.R;
import com.tordaro.masterapp.model.Display_Settings_Model;
import com.tordaro.masterapp.model.Settings_Model;
import com.tordaro.masterapp.model.intropage.IntroPageModel;
import com.google.gson.Gson;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

public class IntroPageFragment extends Fragment {
    TextView txt_Title, txt_Desc;
    ImageView img_Banner;
    RelativeLayout main_Bg;
    View rootView;
    private IntroPageModel introPageModel;
    private ProgressBar img_Banner_Loading;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.intro_slide_fragment, container, false);
        txt_Title = rootView.findViewById(R.id.txt_Title);
        txt_Desc = rootView.findViewById(R.id.txt_Desc);
        img_Banner = rootView.findViewById(R.id.img_Banner);
        main_Bg = rootView.findViewById(R.id.main_Bg);
        img_Banner_Loading = rootView.findViewById(R.id.img_Banner_Loading);
        // A page that the pager restores, after a rotation for example, gets its model back from
        // the arguments, since bindData is not called for it.
        if (introPageModel == null && getArguments() != null)
            introPageModel = new Gson().fromJson(getArguments().getString("intro_page"), IntroPageModel.class);
        // Dummy mode ignores the model entirely.
        if (Settings_Model.isDummy) {
            txt_Title.setText(Settings_Model.dummy_Text);
            txt_Desc.setText(Settings_Model.dummy_Text);
            Picasso.with(getContext()).load(Display_Settings_Model.default_Thumbnail_Url).into(img_Banner);
        } else if (introPageModel != null) {
            txt_Title.setText(introPageModel.getTitle());
            txt_Desc.setText(introPageModel.getDesc());
            // On failure the launcher icon is shown; in either case the Picasso callback hides the
            // spinner.
            Picasso.with(getContext()).load(introPageModel.getImg_Url()).error(R.mipmap.ic_launcher).into(img_Banner, new Callback() {
                @Override
                public void onSuccess() {
                    img_Banner_Loading.setVisibility(View.GONE);
                }

                @Override
                public void onError() {
                    img_Banner_Loading.setVisibility(View.GONE);
                }
            });
        }
        return rootView;
    }

    /**
     * The intro_page key must match the one onCreateView reads back. The field takes priority
     * there, and the arguments are used only when it is null.
     */
    public void bindData(IntroPageModel introPageModel) {
        this.introPageModel = introPageModel;
        Bundle args = new Bundle();
        args.putString("intro_page", new Gson().toJson(introPageModel));
        setArguments(args);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
