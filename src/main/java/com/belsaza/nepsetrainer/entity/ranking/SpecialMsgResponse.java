/*
 * Carries one special message with an id, filled from JSON by Gson and parcelled for passing
 * between Android components. writeToParcel writes the id and then the message, and the Parcel
 * constructor reads them in that order.
 */
package com.belsaza.nepsetrainer.entity.ranking;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

import lombok.Data;

@Data
public final class SpecialMsgResponse implements Parcelable {
    public static final Creator CREATOR = new Creator();

    public static final Companion Companion = new Companion();
    @SerializedName("id")
    private final Integer id;
    @SerializedName("message")
    private final String message;

    @Override
    public int describeContents() {
        return 0;
    }

    public static final class Creator implements Parcelable.Creator<SpecialMsgResponse> {
        public SpecialMsgResponse createFromParcel(Parcel parcel) {
            return new SpecialMsgResponse(parcel);
        }

        public SpecialMsgResponse[] newArray(int size) {
            return new SpecialMsgResponse[size];
        }
    }

    public SpecialMsgResponse(Integer id, String message) {
        this.id = id;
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
    public SpecialMsgResponse(Integer id, String message, int mask, DefaultConstructorMarker marker) {
        // Both defaults here are null, so a masked id or message stays null rather than becoming 0
        // or an empty string as in the coupon and ranking responses.
        this((mask & 1) != 0 ? null : id, (mask & 2) != 0 ? null : message);
    }

    public SpecialMsgResponse(Parcel parcel) {
        this((Integer) parcel.readValue(Integer.TYPE.getClassLoader()), parcel.readString());
    }

    public SpecialMsgResponse() {
        // Mask 3 sets both bits, giving an object with a null id and a null message.
        this((Integer) null, (String) null, 3, (DefaultConstructorMarker) null);
    }

    public void writeToParcel(Parcel parcel, int flags) {
        // writeValue tags the value with its type, so a null id survives the round trip and reads
        // back as null.
        parcel.writeValue(this.id);
        parcel.writeString(this.message);
    }
}
