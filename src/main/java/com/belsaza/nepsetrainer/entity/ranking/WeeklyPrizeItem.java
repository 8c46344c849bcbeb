/*
 * Represents one weekly prize entry with a position, title, type and value, read from JSON by Gson
 * and parcelled so that a WeeklyPrizeResponse can carry a list of them. writeToParcel writes the
 * position first as a tagged value and then the three strings. The Parcel constructor reads them
 * back in that order.
 */
package com.belsaza.nepsetrainer.entity.ranking;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

import lombok.Data;

@Data
public final class WeeklyPrizeItem implements Parcelable {
    /**
     * WeeklyPrizeResponse hands this CREATOR to createTypedArrayList to rebuild each item from the
     * parcel.
     */
    public static final Creator CREATOR = new Creator();
    public static final Companion Companion = new Companion();
    @SerializedName("position")
    private final Integer position;
    @SerializedName("title")
    private final String title;
    @SerializedName("type")
    private final String type;
    @SerializedName("value")
    private final String value;

    public int describeContents() {
        return 0;
    }

    public String getTitle() {
        return this.title;
    }

    public String getValue() {
        return this.value;
    }

    public static final class Creator implements Parcelable.Creator<WeeklyPrizeItem> {
        public WeeklyPrizeItem createFromParcel(Parcel parcel) {
            return new WeeklyPrizeItem(parcel);
        }

        public WeeklyPrizeItem[] newArray(int size) {
            return new WeeklyPrizeItem[size];
        }
    }

    public WeeklyPrizeItem(Integer position, String title, String type, String value) {
        this.position = position;
        this.title = title;
        this.type = type;
        this.value = value;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    // Each set bit in mask replaces the matching argument with its default.
    public WeeklyPrizeItem(Integer position, String title, String type, String value, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : position, (mask & 2) != 0 ? null : title, (mask & 4) != 0 ? null : type, (mask & 8) != 0 ? null : value);
    }

    public WeeklyPrizeItem(Parcel parcel) {
        // The three strings are read by position alone, so title, type and value must stay in the
        // order writeToParcel writes them; otherwise they would land in the wrong fields without
        // any error.
        this((Integer) parcel.readValue(Integer.TYPE.getClassLoader()), parcel.readString(), parcel.readString(), parcel.readString());
    }

    public WeeklyPrizeItem() {
        // Mask 15 sets all four bits, so every field is null.
        this((Integer) null, (String) null, (String) null, (String) null, 15, (DefaultConstructorMarker) null);
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(this.position);
        parcel.writeString(this.title);
        parcel.writeString(this.type);
        parcel.writeString(this.value);
    }
}
