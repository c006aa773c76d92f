package com.wa.sdk.pay.model;

import java.util.List;

/** Stand-in for the publisher SDK, which can't be had here: the products on sale. */
public class WASkuResult {
    private final List<WASkuDetails> skuList;

    public WASkuResult(List<WASkuDetails> skuList) {
        this.skuList = skuList;
    }

    public List<WASkuDetails> getSkuList() {
        return skuList;
    }
}
