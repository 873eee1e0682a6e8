/*
 * Static defaults for the feedback email: addresses, subject, dialog title, body and intro text.
 * All are public and can be reassigned at run time.
 */
package com.tordaro.masterapp.model.popup;

public class Feedback_Settings_Model {
    public static String feedback_CC_Email = "support@feedback.example";
    public static String feedback_Email = "contact@feedback.example";
    public static String feedback_Subject = "Feedback on your app";
    public static String feedback_Title = "Send Feedback";
    /**
     * Both concatenated strings are joined at compile time into single constant values.
     */
    public static String feedback_Message = "Hi, \n\\n\\nYour Feedback sample app rocks!" + " I would like to give you some feedback:";
    public static String initial_Feedback_Text = "If you have any kind of query, Then mail us " + "know.\\nWe will work resolve it.";
}
