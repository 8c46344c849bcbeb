/*
 * Gson model of a news-list reply: a list of StockNews items plus a message and a code. Message
 * and code have setters for overwriting after parsing. The list has only a getter. The no-argument
 * constructor leaves news null, message empty and code 0, and any key absent from the JSON keeps
 * those values.
 */
package com.belsaza.nepsetrainer.entity.live.stock;

import com.google.gson.annotations.SerializedName;
import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class StockNewsResponse {
   @SerializedName("news")
   private List<StockNews> news;
   @SerializedName("message")
   private String message;
   @SerializedName("code")
   private Integer code;

   public StockNewsResponse() {
      // Mask 7 replaces all three arguments, giving null news, empty message and code 0.
      this(null, null, null, 7, null);
   }

   public StockNewsResponse(List<StockNews> news, String message, Integer code) {
      this.news = news;
      this.message = message;
      this.code = code;
   }

   // Default-arguments constructor: each set bit in mask replaces that argument with its default
   public StockNewsResponse(List news, String message, Integer code, int mask, DefaultConstructorMarker marker) {
      // Bit 1 yields null rather than an empty list. Example: mask 6 keeps the passed list but
      // defaults message and code.
      this((mask & 1) != 0 ? null : news, (mask & 2) != 0 ? "" : message, (mask & 4) != 0 ? Integer.valueOf(0) : code);
   }

   public final Integer getCode() {
      return this.code;
   }

   public final String getMessage() {
      return this.message;
   }

   /**
    * Hands back the stored list itself, so edits by the caller change this object's equality and
    * hash.
    */
   public final List<StockNews> getNews() {
      return this.news;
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
      } else if (!(other instanceof StockNewsResponse)) {
         return false;
      } else {
         StockNewsResponse response = (StockNewsResponse)other;
         // News lists match only when they have the same length and each pair of items agrees on
         // all seven StockNews fields. Message and code are checked after that.
         return !Intrinsics.areEqual(this.news, response.news)?false:(!Intrinsics.areEqual(this.message, response.message)?false:Intrinsics.areEqual(this.code, response.code));
      }
   }

   public int hashCode() {
      List newsValue = this.news;
      int codeHash = 0;
      int newsHash;
      if (newsValue != null) {
         newsHash = newsValue.hashCode();
      } else {
         newsHash = 0;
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

      // With news and message null and code 2, the result is (0 * 31 + 0) * 31 + 2 = 2. A non-null
      // list hashes every item, and each item hashes seven fields.
      return (newsHash * 31 + messageHash) * 31 + codeHash;
   }

   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("StockNewsResponse(news=");
      // Prints every news item in full through StockNews.toString.
      builder.append(this.news);
      builder.append(", message=");
      builder.append(this.message);
      builder.append(", code=");
      builder.append(this.code);
      builder.append(")");
      return builder.toString();
   }
}
