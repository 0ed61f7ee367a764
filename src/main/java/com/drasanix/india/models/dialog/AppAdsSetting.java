/*
 * Holds one shared, static list of AppUpdateList entries, null until assigned.
 */
package com.drasanix.india.models.dialog;

import java.util.ArrayList;

public class AppAdsSetting {

    public static ArrayList<AppUpdateList> app_update_list;
}
