package com.wa.sdk.pay;

import android.app.Activity;

import com.wa.sdk.common.model.WACallback;
import com.wa.sdk.common.model.WAResult;
import com.wa.sdk.pay.model.WAChannelProduct;
import com.wa.sdk.pay.model.WAPurchaseResult;
import com.wa.sdk.pay.model.WASkuResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the publisher SDK's payments, which can't be had here. No product is configured
 * and no payment is taken: every payment answers unpaid.
 */
public class WAPayProxy {
    public static void initialize(Activity activity, WACallback<WAResult> callback) {
        callback.onSuccess(200, "Payment initialized", new WAResult(200, "Payment initialized"));
    }

    public static void queryInventory(WACallback<WASkuResult> callback) {
        callback.onSuccess(200, "No products", new WASkuResult(new ArrayList<>()));
    }

    public static void queryChannelProduct(String channel, WACallback<Map<String, WAChannelProduct>> callback) {
        callback.onSuccess(200, "No products", new HashMap<>());
    }

    public static void payUI(Activity activity, String productId, String extInfo, WACallback<WAPurchaseResult> callback) {
        callback.onError(402, "Nothing was paid for " + productId + ": no payment service here", null, null);
    }
}
