/*
 * Static holder for shared app state. The model parsers show JSONException toasts through
 * base_context only once it has been set.
 */
package com.drasanix.india.models;

import android.content.Context;

public class Project_Settings {

    public static Context context;
    public static Context base_context;
    public static boolean isCoreApp = false;
    public static boolean isDebugMode = false;
    public static boolean sentToSettings;

    public static String privacy_policy = "https://policy.example/privacy";
}
