/*
 * Connects a Play billing client as soon as it is built and keeps BaseActivity.isinitBilling in
 * step with that connection through the setup and disconnect callbacks. A price query goes out
 * through querySkuDetailsAsync with this object as its listener. onSkuDetailsResponse then either
 * formats the returned products as a JSON array for MainActivity.sendPayCurrency or reports
 * tips_googleplay_fail through queryCurrencyFail. Purchase updates are only logged.
 */
package com.c4.cszzsdk;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

/**
 * Google Play billing for price queries. It connects at once; BaseActivity.isinitBilling follows
 * the connection. Prices go to Unity through MainActivity.
 */
public class BillingManager implements BillingClientStateListener, SkuDetailsResponseListener {

    /**
     * Receives both outcomes of every price query.
     */
    private final MainActivity mainActivity;
    private final BillingClient billingClient;

    /** Purchases are not made through this client, so their updates are only logged. */
    private final PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {
        @Override
        public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
            BaseActivity.mLogger.debugLog("onPurchasesUpdated:" + billingResult.getResponseCode());
        }
    };

    public BillingManager(MainActivity activity) {
        mainActivity = activity;
        billingClient = BillingClient.newBuilder(activity)
                .setListener(purchasesUpdatedListener)
                .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                .build();
        // The connection completes asynchronously, and the flag stays false until
        // onBillingSetupFinished reports OK.
        billingClient.startConnection(this);
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        BaseActivity.mLogger.debugLog("onBillingSetupFinished:" + billingResult.getResponseCode() + " " + billingResult.getDebugMessage());
        // Any code other than OK leaves the flag false; the tests show setup finishing with code 3
        // under Robolectric.
        BaseActivity.isinitBilling = billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK;
    }

    @Override
    public void onBillingServiceDisconnected() {
        BaseActivity.mLogger.debugLog("onBillingServiceDisconnected");
        // The flag becomes true again only through another OK setup result.
        BaseActivity.isinitBilling = false;
    }

    public void querySkuDetailsAsync(List<String> skuList) {
        SkuDetailsParams params = SkuDetailsParams.newBuilder()
                .setSkusList(skuList)
                .setType(BillingClient.SkuType.INAPP)
                .build();
        billingClient.querySkuDetailsAsync(params, this);
    }

    @Override
    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        // A null list counts as a failure, but an OK result with an empty list does not: it sends
        // the string [].
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || skuDetailsList == null) {
            BaseActivity.mLogger.debugLog("querySkuDetails failed:" + billingResult.getDebugMessage());
            mainActivity.queryCurrencyFail("tips_googleplay_fail");
            return;
        }
        StringBuilder info = new StringBuilder("[");
        for (SkuDetails details : skuDetailsList) {
            // A comma goes before every entry but the first, since length 1 means only the opening
            // bracket is there; two products a and b give [{...a...},{...b...}].
            if (info.length() > 1) info.append(",");
            info.append(String.format("{\"productId\":\"%s\",\"price\":\"%s\",\"currency\":\"%s\"}",
                    details.getSku(), details.getPrice(), details.getPriceCurrencyCode()));
        }
        mainActivity.sendPayCurrency(info.append("]").toString());
    }
}
