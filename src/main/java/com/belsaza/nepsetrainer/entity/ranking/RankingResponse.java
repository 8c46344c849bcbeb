/*
 * Holds the top-leaders list with a code and message, read from JSON by Gson and passed between
 * Android components as a Parcelable. writeToParcel writes the list, then the code, then the
 * message. The Parcel constructor reads them back in that order and rebuilds each list item
 * through TopLeadersItem's CREATOR.
 */
package com.belsaza.nepsetrainer.entity.ranking;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

import lombok.Data;

import java.util.List;

@Data
public final class RankingResponse implements Parcelable {
    public static final Creator CREATOR = new Creator();
    public static final Companion Companion = new Companion();
    @SerializedName("topLeaders")
    private final List<TopLeadersItem> topLeaders;
    @SerializedName("code")
    private Integer code;
    @SerializedName("message")
    private String message;

    public int describeContents() {
        return 0;
    }

    public static final class Creator implements Parcelable.Creator<RankingResponse> {
        public RankingResponse createFromParcel(Parcel parcel) {
            return new RankingResponse(parcel);
        }

        public RankingResponse[] newArray(int size) {
            return new RankingResponse[size];
        }
    }

    public RankingResponse(List<TopLeadersItem> topLeaders, Integer code, String message) {
        this.topLeaders = topLeaders;
        this.code = code;
        this.message = message;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    // Each set bit in mask replaces the matching argument with its default.
    public RankingResponse(List<TopLeadersItem> topLeaders, Integer code, String message, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : topLeaders, (mask & 2) != 0 ? Integer.valueOf(0) : code, (mask & 4) != 0 ? "" : message);
    }

    public RankingResponse(Parcel parcel) {
        // createTypedArrayList relies on writeTypedList having written a count before the items; a
        // null list written there reads back as null.
        this(parcel.createTypedArrayList(TopLeadersItem.CREATOR), (Integer) parcel.readValue(Integer.TYPE.getClassLoader()), parcel.readString());
    }

    public RankingResponse() {
        // Mask 7 sets all three bits: the list stays null, code becomes 0 and message becomes "".
        this((List<TopLeadersItem>) null, (Integer) null, (String) null, 7, (DefaultConstructorMarker) null);
    }

    public void writeToParcel(Parcel parcel, int flags) {
        // This order must match the Parcel constructor.
        parcel.writeTypedList(this.topLeaders);
        parcel.writeValue(this.code);
        parcel.writeString(this.message);
    }
}
