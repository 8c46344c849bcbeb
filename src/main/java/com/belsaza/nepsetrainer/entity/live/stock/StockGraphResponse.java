/*
 * Gson model of a price-series reply: a symbol, a list of StockGraphPrices points, and a message
 * and code pair. Symbol and prices are final. Only prices has a getter. Message and code have
 * setters, so callers can overwrite them after parsing. The no-argument constructor leaves symbol
 * and message empty, code 0 and prices null, so getPrices returns null whenever the JSON carried
 * no prices key.
 */
package com.belsaza.nepsetrainer.entity.live.stock;

import com.google.gson.annotations.SerializedName;
import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class StockGraphResponse {
   @SerializedName("symbol")
   private final String symbol;
   @SerializedName("prices")
   private final List<StockGraphPrices> prices;
   @SerializedName("message")
   private String message;
   @SerializedName("code")
   private Integer code;

   public StockGraphResponse() {
      // Mask 15 sets bits 1, 2, 4 and 8, replacing all four arguments with their defaults.
      this(null, null, null, null, 15, null);
   }

   public StockGraphResponse(String symbol, List<StockGraphPrices> prices, String message, Integer code) {
      this.symbol = symbol;
      this.prices = prices;
      this.message = message;
      this.code = code;
   }

   // Default-arguments constructor: each set bit in mask replaces that argument with its default
   public StockGraphResponse(String symbol, List prices, String message, Integer code, int mask, DefaultConstructorMarker marker) {
      // Bit 2 maps prices to null rather than an empty list, so a defaulted reply has no list to
      // iterate.
      this((mask & 1) != 0 ? "" : symbol, (mask & 2) != 0 ? null : prices, (mask & 4) != 0 ? "" : message,
              (mask & 8) != 0 ? Integer.valueOf(0) : code);
   }

   public final Integer getCode() {
      return this.code;
   }

   public final String getMessage() {
      return this.message;
   }

   /**
    * Returns the stored list itself. Any change a caller makes to it alters this object's equals
    * and hashCode results.
    */
   public final List<StockGraphPrices> getPrices() {
      return this.prices;
   }

   public final void setCode(Integer code) {
      this.code = code;
   }

   public final void setMessage(String message) {
      this.message = message;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof StockGraphResponse)) {
         return false;
      } else {
         StockGraphResponse response = (StockGraphResponse)other;
         // Checks symbol, prices, message and code in that order. Prices are compared with
         // List.equals, element by element through StockGraphPrices.equals, so both lists must
         // have the same length and order.
         return !Intrinsics.areEqual(this.symbol, response.symbol)?false:(!Intrinsics.areEqual(this.prices, response.prices)?false:(!Intrinsics.areEqual(this.message, response.message)?false:Intrinsics.areEqual(this.code, response.code)));
      }
   }

   public int hashCode() {
      String text = this.symbol;
      int codeHash = 0;
      int symbolHash;
      if (text != null) {
         symbolHash = text.hashCode();
      } else {
         symbolHash = 0;
      }

      List pricesValue = this.prices;
      int pricesHash;
      if (pricesValue != null) {
         pricesHash = pricesValue.hashCode();
      } else {
         pricesHash = 0;
      }

      text = this.message;
      int messageHash;
      if (text != null) {
         messageHash = text.hashCode();
      } else {
         messageHash = 0;
      }

      Integer codeValue = this.code;
      if (codeValue != null) {
         codeHash = codeValue.hashCode();
      }

      // With every field null except code 3, the result is ((0 * 31 + 0) * 31 + 0) * 31 + 3 = 3.
      // The list hash visits every element, so the cost grows with the number of points.
      return ((symbolHash * 31 + pricesHash) * 31 + messageHash) * 31 + codeHash;
   }

   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("StockGraphResponse(symbol=");
      builder.append(this.symbol);
      builder.append(", prices=");
      // Prints every point through StockGraphPrices.toString, which makes the output grow with the
      // list.
      builder.append(this.prices);
      builder.append(", message=");
      builder.append(this.message);
      builder.append(", code=");
      builder.append(this.code);
      builder.append(")");
      return builder.toString();
   }
}
