/*
 * Holds a notification's title, body and picture URL as final fields and lets Android pass it
 * between components through a Parcel. writeToParcel writes the three strings in field order and
 * the Parcel constructor reads them back in that same order, so the two must change together. The
 * shared CREATOR rebuilds single objects and arrays on the receiving side.
 */
package com.belsaza.nepsetrainer.entity.notification;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Notification implements Parcelable {
    /**
     * Android looks up a public static field named CREATOR to unparcel this type, so renaming or
     * removing it stops instances being read from a Parcel.
     */
    public static final NotificationCreator CREATOR = new NotificationCreator(null);
    private final String title;
    private final String body;
    private final String bigPicUrl;

    public Notification(Parcel parcel) {
        // Reads title, body, then bigPicUrl, matching the write order; a string written as null
        // reads back as null.
        this(parcel.readString(), parcel.readString(), parcel.readString());
    }

    public final String getBigPicUrl() {
        return this.bigPicUrl;
    }

    public final String getBody() {
        return this.body;
    }

    public final String getTitle() {
        return this.title;
    }

    public int describeContents() {
        // Returns 0 because only strings are written, with no file descriptors.
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.title);
        parcel.writeString(this.body);
        parcel.writeString(this.bigPicUrl);
    }

    public static final class NotificationCreator implements Parcelable.Creator<Notification> {

        private NotificationCreator() {
        }

        /**
         * Only delegates to the private constructor; the argument is ignored, and CREATOR passes
         * null for it.
         */
        public NotificationCreator(DefaultConstructorMarker marker) {
            this();
        }

        public Notification createFromParcel(Parcel parcel) {
            return new Notification(parcel);
        }

        public Notification[] newArray(int size) {
            // Returns an array of the requested size with every slot null, for the platform to
            // fill.
            return new Notification[size];
        }
    }

    public Notification(String title, String body, String bigPicUrl) {
        this.title = title;
        this.body = body;
        this.bigPicUrl = bigPicUrl;
    }

    public String toString() {
        return "NotifObj(title=" + this.title + ", body=" + this.body + ", bigPicUrl=" + this.bigPicUrl + ")";
    }

    public int hashCode() {
        String title = this.title;
        int result = (title != null ? title.hashCode() : 0) * 31;
        String body = this.body;
        result = (result + (body != null ? body.hashCode() : 0)) * 31;
        String bigImg = this.bigPicUrl;
        return result + (bigImg != null ? bigImg.hashCode() : 0);
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof Notification) {
                Notification notif = (Notification) obj;
                if (Intrinsics.areEqual(this.title, notif.title)
                        && Intrinsics.areEqual(this.body, notif.body)
                        && Intrinsics.areEqual(this.bigPicUrl, notif.bigPicUrl)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
