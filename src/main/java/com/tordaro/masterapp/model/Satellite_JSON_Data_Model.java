/*
 * Turns one channel JSON object into display strings and an ordered list of key-value rows for a
 * details screen. The JSON constructor resets every string field to empty, servicetype to TV and
 * both ids to null, then calls parsing. parsing joins the packages and genres name arrays and the
 * channel languages array into comma-separated strings, copies the channel fields, and only then
 * builds the row list. Because rows are appended after all fields are read, a JSONException during
 * reading leaves a fresh list empty, while fields read before the failure keep their values.
 */
package com.tordaro.masterapp.model;

import android.util.Log;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Satellite_JSON_Data_Model {
    /**
     * These match the values in Satellite_Data_Model; the placeholder rows below use that class's
     * AD_TYPE, which equals this one.
     */
    public static final int CONTENT_TYPE = 1;
    public static final int AD_TYPE = 2;

    /**
     * parsing fixes the row order: up to 21 content rows with six ad placeholder rows between
     * them.
     */
    public List<Key_Value_Model> satellite_key_values_list;

    public String servicetype;
    public String logo_url;
    public String website;
    public String genres;
    public String free;
    public String encryption;
    public String satellite;
    public String languages;
    public String available_in;
    public String originating_from;
    public String package_ids;
    public String codec;
    public String standard;
    public String sd;
    public String hd;
    public String uhd;
    public String target_markets;
    public String orbital_position;
    public String polarization;
    public String transponder_number;
    public String frequency;
    public String audio_subcarrier;
    public String symbol_rate;

    /**
     * parsing does not assign id or genre_id; the JSON constructor sets them to null.
     */
    public Integer id;
    public Integer genre_id;

    /**
     * Leaves every field null, the row list included, and parsing needs a non-null list, so the
     * list must be set before parsing is called on such an object.
     */
    public Satellite_JSON_Data_Model() {

    }

    public Satellite_JSON_Data_Model(JSONObject astra) {
        id = null;
        genre_id = null;
        // servicetype is not read from the JSON, so the first row shows TV unless a caller changes
        // the field.
        servicetype = "TV";
        logo_url = "";
        website = "";
        genres = "";
        free = "";
        encryption = "";
        satellite = "";
        languages = "";
        available_in = "";
        originating_from = "";
        package_ids = "";
        codec = "";
        standard = "";
        sd = "";
        hd = "";
        uhd = "";
        target_markets = "";
        orbital_position = "";
        polarization = "";
        transponder_number = "";
        frequency = "";
        audio_subcarrier = "";
        symbol_rate = "";
        // The list must exist before parsing, which appends to it.
        satellite_key_values_list = new ArrayList<>();
        parsing(astra);
    }

    public void parsing(JSONObject data) {
        try {
            //Parsing packages
            JSONArray jsonArray = data.getJSONArray("packages");

            if (jsonArray != null && jsonArray.length() > 0) {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    // Example: [{"name":"A"},{"name":"B"}] gives "A, B"; the separator follows
                    // every element but the last, and an empty array leaves package_ids empty.
                    sb.append(object.getString("name"));

                    if (i < jsonArray.length() - 1) {
                        sb.append(", ");
                    }
                }
                package_ids = sb.toString();
            }

            //Parsing genres
            JSONArray genre_array = data.getJSONArray("genres");
            if (genre_array != null && genre_array.length() > 0) {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < genre_array.length(); i++) {
                    JSONObject object = genre_array.getJSONObject(i);
                    sb.append(object.getString("name"));

                    if (i < genre_array.length() - 1) {
                        sb.append(", ");
                    }
                }
                genres = sb.toString();
            }

            //Parsing channel
            JSONObject channel = data.getJSONObject("channel");
            if (channel != null) {
                logo_url = channel.getString("logo_url");
                website = channel.getString("website");
                // Booleans become YES or NO, so after a full parse the Free/Pay, SD, HD and UHD
                // rows are always present.
                free = channel.getBoolean("free") ? "YES" : "NO";
                encryption = channel.getString("encryption");
                available_in = channel.getString("available_in");
                originating_from = channel.getString("originating_from");
                codec = channel.getString("codec");
                standard = channel.getString("standard");
                sd = channel.getBoolean("sd") ? "YES" : "NO";
                hd = channel.getBoolean("hd") ? "YES" : "NO";
                uhd = channel.getBoolean("uhd") ? "YES" : "NO";
                satellite = channel.getString("satellite");
                target_markets = channel.getString("target_markets");
                orbital_position = channel.getString("orbital_position");
                polarization = channel.getString("polarization");
                transponder_number = channel.getString("transponder_number");
                frequency = channel.getString("frequency");
                audio_subcarrier = channel.getString("audio_subcarrier");
                symbol_rate = channel.getString("symbol_rate");


                //parsing languages
                JSONArray langJsonArray = channel.getJSONArray("languages");

                if (langJsonArray != null && langJsonArray.length() > 0) {
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < langJsonArray.length(); i++) {
                        sb.append(langJsonArray.getString(i));

                        if (i < langJsonArray.length() - 1) {
                            sb.append(", ");
                        }
                    }
                    languages = sb.toString();
                }
            }

            // Servicetype is always the first row; each later content row is added only when its
            // string is non-empty, and equalsIgnoreCase("") matches only the empty string.
            satellite_key_values_list.add(new Key_Value_Model("Servicetype", servicetype, CONTENT_TYPE));

            if (genres != null && !genres.equalsIgnoreCase("")) {
                satellite_key_values_list.add(new Key_Value_Model("Genre", genres, CONTENT_TYPE));
            }

            if (free != null && !free.equalsIgnoreCase("")) {
                satellite_key_values_list.add(new Key_Value_Model("Free/Pay", free, CONTENT_TYPE));
            }

            if (encryption != null && !encryption.equalsIgnoreCase("")) {
                satellite_key_values_list.add(new Key_Value_Model("Encryption", encryption, CONTENT_TYPE));
            }

            //DUMMY
            satellite_key_values_list.add(new Key_Value_Model("", "", Satellite_Data_Model.AD_TYPE));

            if (languages != null && !languages.equalsIgnoreCase("")) {
                satellite_key_values_list.add(new Key_Value_Model("Languages", languages, CONTENT_TYPE));
            }

            if (available_in != null && !available_in.equalsIgnoreCase("")) {
                // available_in is shown under the label Reception list.
                satellite_key_values_list.add(new Key_Value_Model("Reception list", available_in, CONTENT_TYPE));
            }

            if (satellite != null && !satellite.equalsIgnoreCase("")) {
                satellite_key_values_list.add(new Key_Value_Model("Satellite", satellite, CONTENT_TYPE));
            }

            //DUMMY
            satellite_key_values_list.add(new Key_Value_Model("", "", Satellite_Data_Model.AD_TYPE));

            if (originating_from != null && !originating_from.equalsIgnoreCase("")) {
                satellite_key_values_list.add(new Key_Value_Model("Originating countries", originating_from, CONTENT_TYPE));
            }

            if (package_ids != null && !package_ids.equalsIgnoreCase("")) {
                satellite_key_values_list.add(new Key_Value_Model("Package", package_ids, CONTENT_TYPE));
            }

            if (codec != null && !codec.equalsIgnoreCase("")) {
                // The codec value is shown under the combined label MPEG-2/MPEG-4.
                satellite_key_values_list.add(new Key_Value_Model("MPEG-2/MPEG-4", codec, CONTENT_TYPE));
            }

            //DUMMY
            satellite_key_values_list.add(new Key_Value_Model("", "", Satellite_Data_Model.AD_TYPE));

            if (standard != null && !standard.equalsIgnoreCase("")) {
                satellite_key_values_list.add(new Key_Value_Model("Standard", standard, CONTENT_TYPE));
            }

            if (sd != null && !sd.equalsIgnoreCase("")) {
                satellite_key_values_list.add(new Key_Value_Model("SD", sd, CONTENT_TYPE));
            }

            if (hd != null && !hd.equalsIgnoreCase("")) {
                satellite_key_values_list.add(new Key_Value_Model("HD", hd, CONTENT_TYPE));
            }

            //DUMMY
            satellite_key_values_list.add(new Key_Value_Model("", "", Satellite_Data_Model.AD_TYPE));

            if (uhd != null && !uhd.equalsIgnoreCase("")) {
                satellite_key_values_list.add(new Key_Value_Model("UHD", uhd, CONTENT_TYPE));
            }

            if (target_markets != null && !target_markets.equalsIgnoreCase("")) {
                // target_markets is shown under the label Technical reception.
                satellite_key_values_list.add(new Key_Value_Model("Technical reception", target_markets, CONTENT_TYPE));
            }

            if (orbital_position != null && !orbital_position.equalsIgnoreCase("")) {
                satellite_key_values_list.add(new Key_Value_Model("Orbital position", orbital_position, CONTENT_TYPE));
            }

            //DUMMY
            satellite_key_values_list.add(new Key_Value_Model("", "", Satellite_Data_Model.AD_TYPE));

            if (polarization != null && !polarization.equalsIgnoreCase("")) {
                satellite_key_values_list.add(new Key_Value_Model("Polarization", polarization, CONTENT_TYPE));
            }

            if (transponder_number != null && !transponder_number.equalsIgnoreCase("")) {
                satellite_key_values_list.add(new Key_Value_Model("Transponder number", transponder_number, CONTENT_TYPE));
            }

            if (frequency != null && !frequency.equalsIgnoreCase("")) {
                satellite_key_values_list.add(new Key_Value_Model("Frequency (MHz)", frequency, CONTENT_TYPE));
            }

            //DUMMY
            satellite_key_values_list.add(new Key_Value_Model("", "", Satellite_Data_Model.AD_TYPE));

            if (audio_subcarrier != null && !audio_subcarrier.equalsIgnoreCase("")) {
                satellite_key_values_list.add(new Key_Value_Model("Audio subcarrier (MHz)", audio_subcarrier, CONTENT_TYPE));
            }

            if (symbol_rate != null && !symbol_rate.equalsIgnoreCase("")) {
                // logo_url and website are read from the channel but get no row.
                satellite_key_values_list.add(new Key_Value_Model("Symbol rate", symbol_rate, CONTENT_TYPE));
            }

        } catch (JSONException e) {
            // The toast needs Project_Settings.current_context to be set; every JSON call comes
            // before the first row is added, so for an object built by the JSON constructor the
            // list is still empty here.
            Toast.makeText(Project_Settings.current_context, "Astara Error : "+e.getMessage(), Toast.LENGTH_LONG).show();
            Log.d("Error : ", e.getMessage());
        }
    }


}
