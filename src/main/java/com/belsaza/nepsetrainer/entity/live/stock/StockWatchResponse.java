/*
 * Gson model of a three-key JSON reply with message, status and code. Created through the
 * no-argument constructor, it starts with empty message and status and code 0, and keys the JSON
 * omits keep those defaults. Message and code are exposed through getters and setters. Status is
 * read only by equals, hashCode and toString.
 */
package com.belsaza.nepsetrainer.entity.live.stock;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class StockWatchResponse {
   @SerializedName("message")
   private String message;
   @SerializedName("status")
   private String status;
   @SerializedName("code")
   private Integer code;

   public StockWatchResponse() {
      // The 7 sets bits 1, 2 and 4, so all three nulls here are replaced by defaults.
      this(null, null, null, 7, null);
   }

   public StockWatchResponse(String message, String status, Integer code) {
      this.message = message;
      this.status = status;
      this.code = code;
   }

   // Default-arguments constructor: each set bit in mask replaces that argument with its default
   public StockWatchResponse(String message, String status, Integer code, int mask, DefaultConstructorMarker marker) {
      // Example: mask 1 empties message only and keeps the passed status and code as given, nulls
      // included.
      this((mask & 1) != 0 ? "" : message, (mask & 2) != 0 ? "" : status, (mask & 4) != 0 ? Integer.valueOf(0) : code);
   }

   public final Integer getCode() {
      return this.code;
   }

   public final String getMessage() {
      return this.message;
   }

   public final void setMessage(String message) {
      this.message = message;
   }

   public final void setCode(Integer code) {
      this.code = code;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof StockWatchResponse)) {
         return false;
      } else {
         StockWatchResponse response = (StockWatchResponse)other;
         // Compares message, then status, then code, stopping at the first mismatch. A null field
         // matches only another null, never empty text or 0.
         return !Intrinsics.areEqual(this.message, response.message)?false:(!Intrinsics.areEqual(this.status, response.status)?false:Intrinsics.areEqual(this.code, response.code));
      }
   }

   public int hashCode() {
      String text = this.message;
      // Stays 0 when code is null, so that field adds nothing to the sum.
      int codeHash = 0;
      int messageHash;
      if (text != null) {
         messageHash = text.hashCode();
      } else {
         messageHash = 0;
      }

      text = this.status;
      int statusHash;
      if (text != null) {
         statusHash = text.hashCode();
      } else {
         statusHash = 0;
      }

      Integer codeValue = this.code;
      if (codeValue != null) {
         codeHash = codeValue.hashCode();
      }

      // Each null counts as 0 and the fields fold with 31. With message and status null and code 8
      // the result is (0 * 31 + 0) * 31 + 8 = 8. Big values wrap in int.
      return (messageHash * 31 + statusHash) * 31 + codeHash;
   }

   public String toString() {
      // A null field prints as null and an empty default prints as nothing, so the two can be told
      // apart in the output.
      StringBuilder builder = new StringBuilder();
      builder.append("StockWatchResponse(message=");
      builder.append(this.message);
      builder.append(", status=");
      builder.append(this.status);
      builder.append(", code=");
      builder.append(this.code);
      builder.append(")");
      return builder.toString();
   }
}
