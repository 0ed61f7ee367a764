/*
 * Stand-in for the in-app billing library (Play Billing): billing is a service that is not rebuilt
 * here. It answers unpaid: initialize() reports the processor initialized, nothing is purchased
 * unless a test's own call to markPurchasedForTest says so, and purchase() buys nothing.
 */
package com.drasanix.india.billing.v4;

public class PurchaseInfo {
}
