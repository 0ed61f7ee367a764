package com.drasanix.india.models.dialog;

/**
 * Has no members.
 */
public class AppUpdateList {
}
