/*
 * Represents one leaderboard entry with a name, rank, profit and points, read from JSON by Gson
 * and parcelled so that a RankingResponse can carry a list of them between Android components.
 * writeToParcel writes the four fields in order, and the Parcel constructor reads them back in the
 * same order. Rank and profit are nullable boxed values, and points arrive as a string rather than
 * a number.
 */
package com.belsaza.nepsetrainer.entity.ranking;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

import lombok.Data;

@Data
public final class TopLeadersItem implements Parcelable {
    /**
     * RankingResponse passes this CREATOR to createTypedArrayList to rebuild each list item.
     */
    public static final Creator CREATOR = new Creator();
    public static final Companion Companion = new Companion();
    @SerializedName("name")
    private final String name;
    @SerializedName("rank")
    private final Integer rank;
    @SerializedName("profit")
    private final Double profit;
    @SerializedName("points")
    private final String points;

    public int describeContents() {
        return 0;
    }

    public String getPoints() {
        return this.points;
    }

    public Integer getRank() {
        return this.rank;
    }

    public String getName() {
        return this.name;
    }

    public static final class Creator implements Parcelable.Creator<TopLeadersItem> {
        public TopLeadersItem createFromParcel(Parcel parcel) {
            return new TopLeadersItem(parcel);
        }

        public TopLeadersItem[] newArray(int size) {
            return new TopLeadersItem[size];
        }
    }

    public TopLeadersItem(String name, Integer rank, Double profit, String points) {
        this.name = name;
        this.rank = rank;
        this.profit = profit;
        this.points = points;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    // Each set bit in mask replaces the matching argument with its default.
    public TopLeadersItem(String name, Integer rank, Double profit, String points, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : name, (mask & 2) != 0 ? null : rank, (mask & 4) != 0 ? null : profit, (mask & 8) != 0 ? null : points);
    }

    public TopLeadersItem(Parcel parcel) {
        // The order is name, rank, profit, points, and it must match writeToParcel. Reading rank
        // and profit with readValue keeps a written null as null instead of a default number.
        this(parcel.readString(), (Integer) parcel.readValue(Integer.TYPE.getClassLoader()), (Double) parcel.readValue(Double.TYPE.getClassLoader()), parcel.readString());
    }

    public TopLeadersItem() {
        // Mask 15 is binary 1111, so all four fields are null.
        this((String) null, (Integer) null, (Double) null, (String) null, 15, (DefaultConstructorMarker) null);
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.name);
        parcel.writeValue(this.rank);
        parcel.writeValue(this.profit);
        parcel.writeString(this.points);
    }
}
