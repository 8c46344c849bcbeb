/*
 * Gson model of one news item with seven keys: tag, sourceId, timeStamp, created, link,
 * description and title. Every field is mutable inside the class, but only created, description,
 * link and title have getters, and there are no setters. Tag, sourceId and timeStamp appear only
 * in equals, hashCode and toString. The no-argument constructor fills every string with empty text
 * and both numbers with 0, and Gson then overwrites only the keys present in the JSON.
 */
package com.belsaza.nepsetrainer.entity.live.stock;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class StockNews {
   @SerializedName("tag")
   private String tag;
   @SerializedName("sourceId")
   private Integer sourceId;
   @SerializedName("timeStamp")
   private Long timeStamp;
   @SerializedName("created")
   private String created;
   @SerializedName("link")
   private String link;
   @SerializedName("description")
   private String description;
   @SerializedName("title")
   private String title;

   public StockNews() {
      // 127 is 1 + 2 + 4 + 8 + 16 + 32 + 64, so all seven bits are set and every argument takes
      // its default.
      this(null, null, null, null, null, null, null, 127, null);
   }

   public StockNews(String tag, Integer sourceId, Long timeStamp, String created, String link, String description, String title) {
      this.tag = tag;
      this.sourceId = sourceId;
      this.timeStamp = timeStamp;
      this.created = created;
      this.link = link;
      this.description = description;
      this.title = title;
   }

   // Default-arguments constructor: each set bit in mask replaces that argument with its default
   public StockNews(String tag, Integer sourceId, Long timeStamp, String created, String link, String description, String title, int mask, DefaultConstructorMarker marker) {
      // Bit 2 gives sourceId Integer 0 and bit 4 gives timeStamp Long 0. Every other bit gives
      // empty text. Example: mask 96 (32 + 64) defaults only description and title and keeps the
      // other five arguments as passed.
      this((mask & 1) != 0 ? "" : tag, (mask & 2) != 0 ? Integer.valueOf(0) : sourceId, (mask & 4) != 0 ? Long.valueOf(0L) : timeStamp,
              (mask & 8) != 0 ? "" : created, (mask & 16) != 0 ? "" : link, (mask & 32) != 0 ? "" : description, (mask & 64) != 0 ? "" : title);
   }

   public final String getCreated() {
      return this.created;
   }

   public final String getDescription() {
      return this.description;
   }

   public final String getLink() {
      return this.link;
   }

   public final String getTitle() {
      return this.title;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof StockNews)) {
         return false;
      } else {
         StockNews news = (StockNews)other;
         // Walks the seven fields in declaration order and returns false at the first mismatch.
         // Two items with the same title and link but different timeStamp values are unequal. Two
         // nulls in the same field count as equal.
         return !Intrinsics.areEqual(this.tag, news.tag)?false:(!Intrinsics.areEqual(this.sourceId, news.sourceId)?false:(!Intrinsics.areEqual(this.timeStamp, news.timeStamp)?false:(!Intrinsics.areEqual(this.created, news.created)?false:(!Intrinsics.areEqual(this.link, news.link)?false:(!Intrinsics.areEqual(this.description, news.description)?false:Intrinsics.areEqual(this.title, news.title))))));
      }
   }

   public int hashCode() {
      String text = this.tag;
      // titleHash starts at 0 and is set only when title is non-null. This is why the last branch
      // has no else.
      int titleHash = 0;
      int tagHash;
      if (text != null) {
         tagHash = text.hashCode();
      } else {
         tagHash = 0;
      }

      Integer sourceIdValue = this.sourceId;
      int sourceIdHash;
      if (sourceIdValue != null) {
         sourceIdHash = sourceIdValue.hashCode();
      } else {
         sourceIdHash = 0;
      }

      Long timeStampValue = this.timeStamp;
      int timeStampHash;
      if (timeStampValue != null) {
         timeStampHash = timeStampValue.hashCode();
      } else {
         timeStampHash = 0;
      }

      text = this.created;
      int createdHash;
      if (text != null) {
         createdHash = text.hashCode();
      } else {
         createdHash = 0;
      }

      text = this.link;
      int linkHash;
      if (text != null) {
         linkHash = text.hashCode();
      } else {
         linkHash = 0;
      }

      text = this.description;
      int descriptionHash;
      if (text != null) {
         descriptionHash = text.hashCode();
      } else {
         descriptionHash = 0;
      }

      text = this.title;
      if (text != null) {
         titleHash = text.hashCode();
      }

      // Folds the seven hashes as h = h * 31 + next, in the same order equals compares them. With
      // sourceId 1 and every other field null, the 1 is carried through five more multiplications:
      // 31^5 = 28629151. Longer strings push the products past the int range, and the value wraps
      // silently.
      return (((((tagHash * 31 + sourceIdHash) * 31 + timeStampHash) * 31 + createdHash) * 31 + linkHash) * 31 + descriptionHash) * 31 + titleHash;
   }

   public String toString() {
      // Includes the full description and link text, so one item can produce a long string.
      StringBuilder builder = new StringBuilder();
      builder.append("StockNews(tag=");
      builder.append(this.tag);
      builder.append(", sourceId=");
      builder.append(this.sourceId);
      builder.append(", timeStamp=");
      builder.append(this.timeStamp);
      builder.append(", created=");
      builder.append(this.created);
      builder.append(", link=");
      builder.append(this.link);
      builder.append(", description=");
      builder.append(this.description);
      builder.append(", title=");
      builder.append(this.title);
      builder.append(")");
      return builder.toString();
   }
}
