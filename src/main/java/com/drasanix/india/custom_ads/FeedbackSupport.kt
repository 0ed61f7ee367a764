package com.drasanix.india.custom_ads

/**
 * Has no properties or members.
 */
class FeedbackSupport
