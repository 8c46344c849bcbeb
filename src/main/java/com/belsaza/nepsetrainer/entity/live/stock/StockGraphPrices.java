/*
 * Gson model of one point in a price series: a nested StockGraphDate, the price as text and a Long
 * timeStamp. The fields are final and have no setters, so only the constructors and Gson's
 * reflective binding assign them. Only price and timeStamp have getters.
 */
package com.belsaza.nepsetrainer.entity.live.stock;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class StockGraphPrices {
   @SerializedName("date")
   private final StockGraphDate date;
   @SerializedName("price")
   private final String price;
   @SerializedName("timeStamp")
   private final Long timeStamp;

   public StockGraphPrices() {
      // Mask 7 defaults all three arguments. Unlike the response classes, only price gets a
      // non-null default (empty text), while date and timeStamp stay null.
      this(null, null, null, 7, null);
   }

   public StockGraphPrices(StockGraphDate date, String price, Long timeStamp) {
      this.date = date;
      this.price = price;
      this.timeStamp = timeStamp;
   }

   // Default-arguments constructor: each set bit in mask replaces that argument with its default
   public StockGraphPrices(StockGraphDate date, String price, Long timeStamp, int mask, DefaultConstructorMarker marker) {
      // Example: mask 2 empties price but keeps whatever date and timeStamp were passed, nulls
      // included.
      this((mask & 1) != 0 ? null : date, (mask & 2) != 0 ? "" : price, (mask & 4) != 0 ? null : timeStamp);
   }

   public final String getPrice() {
      return this.price;
   }

   public final Long getTimeStamp() {
      return this.timeStamp;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof StockGraphPrices)) {
         return false;
      } else {
         StockGraphPrices prices = (StockGraphPrices)other;
         // StockGraphDate declares no equals of its own, so two points match on date only when
         // both dates are null or are the same instance. After that, price and timeStamp are
         // compared in turn.
         return !Intrinsics.areEqual(this.date, prices.date)?false:(!Intrinsics.areEqual(this.price, prices.price)?false:Intrinsics.areEqual(this.timeStamp, prices.timeStamp));
      }
   }

   public int hashCode() {
      StockGraphDate dateValue = this.date;
      int timeStampHash = 0;
      int dateHash;
      if (dateValue != null) {
         dateHash = dateValue.hashCode();
      } else {
         dateHash = 0;
      }

      String priceValue = this.price;
      int priceHash;
      if (priceValue != null) {
         priceHash = priceValue.hashCode();
      } else {
         priceHash = 0;
      }

      Long timeStampValue = this.timeStamp;
      if (timeStampValue != null) {
         timeStampHash = timeStampValue.hashCode();
      }

      // With date and price null and timeStamp 7, the result is (0 * 31 + 0) * 31 + 7 = 7. A
      // non-null date contributes its identity hash, so the value can differ between runs.
      return (dateHash * 31 + priceHash) * 31 + timeStampHash;
   }

   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("StockGraphPrices(date=");
      // The date prints through Object's default toString, as its class name and an identity hash.
      builder.append(this.date);
      builder.append(", price=");
      builder.append(this.price);
      builder.append(", timeStamp=");
      builder.append(this.timeStamp);
      builder.append(")");
      return builder.toString();
   }
}
