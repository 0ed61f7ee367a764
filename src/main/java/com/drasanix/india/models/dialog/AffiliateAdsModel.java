package com.drasanix.india.models.dialog;


/**
 * Serializable holder for one affiliate ad entry: the fields of a web ad. Every string starts
 * empty, never null.
 */
public class AffiliateAdsModel extends WebAndVideoAdsModel {
}
