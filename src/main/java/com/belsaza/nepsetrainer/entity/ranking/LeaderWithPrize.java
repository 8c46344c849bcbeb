/*
 * Bundles the ranking list, the weekly prize list and a special message with a code and message,
 * and carries them between Android components as a Parcelable. writeToParcel writes the five
 * fields in a fixed order, and the Parcel constructor, reached through CREATOR, reads them back in
 * that same order; each nested response is handled by its own Parcelable code. The no-argument
 * constructor goes through the mask constructor, which leaves the three nested objects null, sets
 * code to 0 and sets message to an empty string.
 */
package com.belsaza.nepsetrainer.entity.ranking;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

import lombok.Data;

@Data
public final class LeaderWithPrize implements Parcelable {
    /**
     * Android finds this static field by the name CREATOR when it rebuilds instances from a
     * Parcel; it delegates to the Parcel constructor.
     */
    public static final Creator CREATOR = new Creator();

    public static final Companion Companion = new Companion();
    private final RankingResponse rankingResponse;
    private final WeeklyPrizeResponse weeklyPrizeResponse;
    private final SpecialMsgResponse specialMsgResponse;
    @SerializedName("code")
    private Integer code;
    @SerializedName("message")
    private String message;

    @Override
    public int describeContents() {
        return 0;
    }

    public final Integer getCode() {
        return this.code;
    }

    public final RankingResponse getRankingResponse() {
        return this.rankingResponse;
    }

    public final SpecialMsgResponse getSpecialMsgResponse() {
        return this.specialMsgResponse;
    }

    public final WeeklyPrizeResponse getWeeklyPrizeResponse() {
        return this.weeklyPrizeResponse;
    }

    public static final class Creator implements Parcelable.Creator<LeaderWithPrize> {
        public LeaderWithPrize createFromParcel(Parcel parcel) {
            return new LeaderWithPrize(parcel);
        }

        public LeaderWithPrize[] newArray(int size) {
            return new LeaderWithPrize[size];
        }
    }

    public LeaderWithPrize(RankingResponse rankingResponse, WeeklyPrizeResponse weeklyPrizeResponse, SpecialMsgResponse specialMsgResponse, Integer code, String message) {
        this.rankingResponse = rankingResponse;
        this.weeklyPrizeResponse = weeklyPrizeResponse;
        this.specialMsgResponse = specialMsgResponse;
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
    public LeaderWithPrize(RankingResponse rankingResponse, WeeklyPrizeResponse weeklyPrizeResponse, SpecialMsgResponse specialMsgResponse, Integer code, String message, int mask, DefaultConstructorMarker marker) {
        // Bits 1, 2 and 4 default the three nested responses to null, bit 8 sets code to 0 and bit
        // 16 sets message to "". For bit 4, specialMsgResponse is passed only while the bit is
        // clear.
        this((mask & 1) != 0 ? null : rankingResponse, (mask & 2) != 0 ? null : weeklyPrizeResponse, (mask & 4) == 0 ? specialMsgResponse : null, (mask & 8) != 0 ? Integer.valueOf(0) : code, (mask & 16) != 0 ? "" : message);
    }

    public LeaderWithPrize(Parcel parcel) {
        // Reads must follow the exact order of writeToParcel: ranking, prize, special message,
        // code, message; a swapped read would take bytes meant for another field. Code is read
        // with readValue, so a null written by writeValue comes back as null.
        this((RankingResponse) parcel.readParcelable(RankingResponse.class.getClassLoader()), (WeeklyPrizeResponse) parcel.readParcelable(WeeklyPrizeResponse.class.getClassLoader()), (SpecialMsgResponse) parcel.readParcelable(SpecialMsgResponse.class.getClassLoader()), (Integer) parcel.readValue(Integer.TYPE.getClassLoader()), parcel.readString());
    }

    public LeaderWithPrize() {
        // 31 is binary 11111, so all five arguments are replaced by their defaults.
        this((RankingResponse) null, (WeeklyPrizeResponse) null, (SpecialMsgResponse) null, (Integer) null, (String) null, 31, (DefaultConstructorMarker) null);
    }

    /**
     * flags is ignored, and the nested objects are always written with flag 0.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(this.rankingResponse, 0);
        parcel.writeParcelable(this.weeklyPrizeResponse, 0);
        parcel.writeParcelable(this.specialMsgResponse, 0);
        parcel.writeValue(this.code);
        parcel.writeString(this.message);
    }
}
