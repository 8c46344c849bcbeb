/*
 * Describes one sold stock position: the trade date, symbol, company name, quantity, bought and
 * sold prices, and profit, each read by Gson from the matching JSON key. Every field is final and
 * nullable, and the no-argument constructor leaves all seven null, so missing keys stay null.
 * equals and hashCode cover all seven fields in declaration order, and SoldResponse relies on them
 * when it compares its lists.
 */
package com.belsaza.nepsetrainer.entity;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class SoldStockItem {
    @SerializedName("date")
    private final String date;
    @SerializedName("symbol")
    private final String symbol;
    /**
     * Quantity, prices and profit are boxed Double values, so callers must handle null before
     * unboxing them.
     */
    @SerializedName("quantity")
    private final Double quantity;
    @SerializedName("boughtPrice")
    private final Double boughtPrice;
    @SerializedName("companyName")
    private final String companyName;
    @SerializedName("soldPrice")
    private final Double soldPrice;
    @SerializedName("profit")
    private final Double profit;

    public SoldStockItem() {
        // 127 has the seven low bits set, so every argument maps to its default, which is null
        // here.
        this(null, null, null, null, null, null, null, 127, null);
    }

    public SoldStockItem(String date, String symbol, Double quantity, Double boughtPrice, String companyName, Double soldPrice, Double profit) {
        this.date = date;
        this.symbol = symbol;
        this.quantity = quantity;
        this.boughtPrice = boughtPrice;
        this.companyName = companyName;
        this.soldPrice = soldPrice;
        this.profit = profit;
    }

    // Each set bit of mask replaces the matching argument with its default.
    public SoldStockItem(String date, String symbol, Double quantity, Double boughtPrice, String companyName, Double soldPrice, Double profit, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // Every default here is null, including the string fields, unlike the empty-string
        // defaults in the response classes.
        this((mask & 1) != 0 ? null : date, (mask & 2) != 0 ? null : symbol, (mask & 4) != 0 ? null : quantity, (mask & 8) != 0 ? null : boughtPrice, (mask & 16) != 0 ? null : companyName, (mask & 32) != 0 ? null : soldPrice, (mask & 64) != 0 ? null : profit);
    }

    public final Double getBoughtPrice() {
        return this.boughtPrice;
    }

    public final String getCompanyName() {
        return this.companyName;
    }

    public final String getDate() {
        return this.date;
    }

    /**
     * Profit comes straight from the JSON and is not computed from the prices here, so it need not
     * match them.
     */
    public final Double getProfit() {
        return this.profit;
    }

    public final Double getQuantity() {
        return this.quantity;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SoldStockItem)) {
            return false;
        }
        SoldStockItem soldStockItem = (SoldStockItem) obj;
        // Double.equals compares bit patterns, so NaN equals NaN while 0.0 and -0.0 differ; this
        // keeps equals consistent with hashCode.
        return Intrinsics.areEqual(this.date, soldStockItem.date) && Intrinsics.areEqual(this.symbol, soldStockItem.symbol) && Intrinsics.areEqual(this.quantity, soldStockItem.quantity) && Intrinsics.areEqual(this.boughtPrice, soldStockItem.boughtPrice) && Intrinsics.areEqual(this.companyName, soldStockItem.companyName) && Intrinsics.areEqual(this.soldPrice, soldStockItem.soldPrice) && Intrinsics.areEqual(this.profit, soldStockItem.profit);
    }

    public final Double getSoldPrice() {
        return this.soldPrice;
    }

    public final String getSymbol() {
        return this.symbol;
    }

    @Override
    public int hashCode() {
        String date = this.date;
        int profitHash = 0;
        // Example with only date set, to a string whose hash is h: h is multiplied by 31 once for
        // each of the six later fields, and each of those fields adds 0. The result is h times 31
        // to the sixth power, wrapping on int overflow.
        int datePart = (date != null ? date.hashCode() : 0) * 31;
        String symbol = this.symbol;
        int symbolPart = (datePart + (symbol != null ? symbol.hashCode() : 0)) * 31;
        Double quantity = this.quantity;
        int quantityPart = (symbolPart + (quantity != null ? quantity.hashCode() : 0)) * 31;
        Double boughtPrice = this.boughtPrice;
        int boughtPricePart = (quantityPart + (boughtPrice != null ? boughtPrice.hashCode() : 0)) * 31;
        String companyName = this.companyName;
        int companyNamePart = (boughtPricePart + (companyName != null ? companyName.hashCode() : 0)) * 31;
        Double soldPrice = this.soldPrice;
        int soldPricePart = (companyNamePart + (soldPrice != null ? soldPrice.hashCode() : 0)) * 31;
        Double profit = this.profit;
        if (profit != null) {
            profitHash = profit.hashCode();
        }
        return soldPricePart + profitHash;
    }

    @Override
    public String toString() {
        return "SoldStockItem(date=" + this.date + ", symbol=" + this.symbol + ", quantity=" + this.quantity + ", boughtPrice=" + this.boughtPrice + ", companyName=" + this.companyName + ", soldPrice=" + this.soldPrice + ", profit=" + this.profit + ")";
    }
}
