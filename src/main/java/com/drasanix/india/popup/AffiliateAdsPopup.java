package com.drasanix.india.popup;

/**
 * An affiliate promo: the same popup as a web ad, opened with an AffiliateAdsModel.
 */
public class AffiliateAdsPopup extends WebAndVideoAdsPopup {
}
