/*
 * Holds the weekly prize list with a message and code, read from JSON by Gson and parcelled
 * between Android components. The Parcel order here is list, message, code, which differs from
 * RankingResponse's list, code, message. writeToParcel and the Parcel constructor agree on this
 * order, so they must change together.
 */
package com.belsaza.nepsetrainer.entity.ranking;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

import lombok.Data;

import java.util.List;

@Data
public final class WeeklyPrizeResponse implements Parcelable {
    public static final Creator CREATOR = new Creator();

    public static final Companion Companion = new Companion();
    @SerializedName("weeklyPrize")
    private final List<WeeklyPrizeItem> weeklyPrize;
    @SerializedName("message")
    private String message;
    @SerializedName("code")
    private Integer code;

    @Override
    public int describeContents() {
        return 0;
    }

    public static final class Creator implements Parcelable.Creator<WeeklyPrizeResponse> {
        public WeeklyPrizeResponse createFromParcel(Parcel parcel) {
            return new WeeklyPrizeResponse(parcel);
        }

        public WeeklyPrizeResponse[] newArray(int size) {
            return new WeeklyPrizeResponse[size];
        }
    }

    public WeeklyPrizeResponse(List<WeeklyPrizeItem> weeklyPrize, String message, Integer code) {
        this.weeklyPrize = weeklyPrize;
        this.message = message;
        this.code = code;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    // Each set bit in mask replaces the matching argument with its default.
    public WeeklyPrizeResponse(List<WeeklyPrizeItem> weeklyPrize, String message, Integer code, int mask, DefaultConstructorMarker marker) {
        // For example, mask 2 keeps the given list and code but replaces message with an empty
        // string.
        this((mask & 1) != 0 ? null : weeklyPrize, (mask & 2) != 0 ? "" : message, (mask & 4) != 0 ? Integer.valueOf(0) : code);
    }

    public WeeklyPrizeResponse(Parcel parcel) {
        // Each item is rebuilt through WeeklyPrizeItem.CREATOR after the count that writeTypedList
        // wrote; a null list reads back as null.
        this(parcel.createTypedArrayList(WeeklyPrizeItem.CREATOR), parcel.readString(), (Integer) parcel.readValue(Integer.TYPE.getClassLoader()));
    }

    public WeeklyPrizeResponse() {
        // Mask 7 defaults all three: the list stays null, message becomes "" and code becomes 0.
        this((List<WeeklyPrizeItem>) null, (String) null, (Integer) null, 7, (DefaultConstructorMarker) null);
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeTypedList(this.weeklyPrize);
        parcel.writeString(this.message);
        parcel.writeValue(this.code);
    }
}
