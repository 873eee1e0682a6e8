/*
 * Keeps six text settings for a feedback prompt, filled from a Firebase snapshot by matching child
 * names and returned by toMap for writes. Every field is a String, so an object made with either
 * constructor maps all six keys to null.
 */
package com.tordaro.masterapp.model.firebase.popup;

import com.google.firebase.database.Exclude;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("ALL")
public class FB_Feedback_Settings_Data {

    public String feedback_Title;
    public String feedback_Email;
    public String feedback_CC_Email;
    public String feedback_Subject;
    public String feedback_Message;
    public String initial_Feedback_Text;

    // Default constructor required for calls to DataSnapshot.getValue(FB_Feedback_Settings_Data.class)
    public FB_Feedback_Settings_Data() { }

    // Arguments are ignored; no field is set.
    public FB_Feedback_Settings_Data(Integer value1, Integer value2, Integer value3, Integer value4,
            Integer value5, Boolean flag) { }

    @Exclude
    public Map<String, Object> toMap(){

        // Keys copy the field names with their mixed case, such as feedback_CC_Email, so renaming
        // a field means changing its key here too.
        HashMap<String, Object> result = new HashMap<>();
        result.put("feedback_Title", feedback_Title);
        result.put("feedback_Email", feedback_Email);
        result.put("feedback_CC_Email", feedback_CC_Email);
        result.put("feedback_Subject", feedback_Subject);
        result.put("feedback_Message", feedback_Message);
        result.put("initial_Feedback_Text", initial_Feedback_Text);

        return result;
    }
}
