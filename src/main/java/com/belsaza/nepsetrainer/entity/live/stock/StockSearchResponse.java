/*
 * Gson model of a search reply: a list of CompaniesItem entries plus a message and a code. Message
 * and code can be overwritten through setters after parsing. The list has only a getter. Built
 * through the no-argument constructor, the reply starts with a null list, empty message and code
 * 0, and keys missing from the JSON leave those values unchanged.
 */
package com.belsaza.nepsetrainer.entity.live.stock;

import com.google.gson.annotations.SerializedName;
import com.belsaza.nepsetrainer.entity.live.CompaniesItem;
import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class StockSearchResponse {
   @SerializedName("stocks")
   private List<CompaniesItem> stocks;
   @SerializedName("message")
   private String message;
   @SerializedName("code")
   private Integer code;

   public StockSearchResponse() {
      // Mask 7 sets all three bits, so stocks becomes null, message empty and code 0.
      this(null, null, null, 7, null);
   }

   public StockSearchResponse(List<CompaniesItem> stocks, String message, Integer code) {
      this.stocks = stocks;
      this.message = message;
      this.code = code;
   }

   // Default-arguments constructor: each set bit in mask replaces that argument with its default
   public StockSearchResponse(List stocks, String message, Integer code, int mask, DefaultConstructorMarker marker) {
      // Bit 1 maps stocks to null, not to an empty list. Example: mask 4 keeps the passed list and
      // message and sets code to 0.
      this((mask & 1) != 0 ? null : stocks, (mask & 2) != 0 ? "" : message, (mask & 4) != 0 ? Integer.valueOf(0) : code);
   }

   public final Integer getCode() {
      return this.code;
   }

   public final String getMessage() {
      return this.message;
   }

   /**
    * Returns the same list object this reply holds. Callers that modify it also change what equals
    * and hashCode see.
    */
   public final List<CompaniesItem> getStocks() {
      return this.stocks;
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
      } else if (!(other instanceof StockSearchResponse)) {
         return false;
      } else {
         StockSearchResponse response = (StockSearchResponse)other;
         // Stocks lists are compared with List.equals, which requires equal length and compares
         // elements pairwise in order using each element's equals. Message and code are checked
         // next.
         return !Intrinsics.areEqual(this.stocks, response.stocks)?false:(!Intrinsics.areEqual(this.message, response.message)?false:Intrinsics.areEqual(this.code, response.code));
      }
   }

   public int hashCode() {
      List stocksValue = this.stocks;
      int codeHash = 0;
      int stocksHash;
      if (stocksValue != null) {
         stocksHash = stocksValue.hashCode();
      } else {
         stocksHash = 0;
      }

      String messageValue = this.message;
      int messageHash;
      if (messageValue != null) {
         messageHash = messageValue.hashCode();
      } else {
         messageHash = 0;
      }

      Integer codeValue = this.code;
      if (codeValue != null) {
         codeHash = codeValue.hashCode();
      }

      // Example: stocks and message null and code 9 give (0 * 31 + 0) * 31 + 9 = 9. A non-null
      // list contributes a hash built from every element.
      return (stocksHash * 31 + messageHash) * 31 + codeHash;
   }

   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("StockSearchResponse(stocks=");
      builder.append(this.stocks);
      builder.append(", message=");
      builder.append(this.message);
      builder.append(", code=");
      builder.append(this.code);
      builder.append(")");
      return builder.toString();
   }
}
