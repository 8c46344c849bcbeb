/*
 * Holds one company's quote and fundamentals as twenty strings, filled either by Gson through the
 * @SerializedName keys or by one of the constructors, and passed between Android components as a
 * Parcelable. The no-argument constructor goes through the bitmask constructor with every bit set,
 * so each field starts as an empty string rather than null. writeToParcel and the Parcel
 * constructor walk the fields in the same order, because a Parcel is read back by position.
 * CREATOR is what Android uses to rebuild instances. equals, hashCode and toString all cover the
 * same twenty fields and accept nulls.
 */
package com.belsaza.nepsetrainer.entity.live;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CompaniesItem implements Parcelable {
    /**
     * Android finds this public static field by name when unparceling. The
     * DefaultConstructorMarker argument only reaches the private constructor and is never read, so
     * passing null is harmless.
     */
    public static final CompaniesItemCreator CREATOR = new CompaniesItemCreator(null);
    /**
     * Every field is a String, numeric ones included, so callers must parse prices, ratios and
     * counts before doing arithmetic. Gson uses the no-argument constructor when one exists, so a
     * key missing from the JSON keeps "". An explicit JSON null still stores null.
     */
    @SerializedName(value = "companyName")
    private String companyName;
    @SerializedName(value = "ltp")
    private String ltp;
    @SerializedName(value = "ltv")
    private String ltv;
    @SerializedName(value = "maxPrice")
    private String maxPrice;
    @SerializedName(value = "minPrice")
    private String minPrice;
    @SerializedName(value = "openingPrice")
    private String openingPrice;
    @SerializedName(value = "percentChange")
    private String percentChange;
    @SerializedName(value = "pointsChange")
    private String pointsChange;
    @SerializedName(value = "previousClosingPrice")
    private String previousClosingPrice;
    @SerializedName(value = "volume")
    private String volume;
    @SerializedName(value = "symbol")
    private String symbol;
    @SerializedName(value = "sector")
    private String sector;
    @SerializedName(value = "sharesOutstanding")
    private String sharesOutstanding;
    @SerializedName(value = "eps")
    private String eps;
    @SerializedName(value = "peRatio")
    private String peRatio;
    @SerializedName(value = "bookValue")
    private String bookValue;
    @SerializedName(value = "pbv")
    private String pbv;
    @SerializedName(value = "dividend")
    private String dividend;
    @SerializedName(value = "bonus")
    private String bonus;
    @SerializedName(value = "rightShare")
    private String rightShare;

    /**
     * Each getter returns the stored reference as is. It is null only if null was passed to the
     * full constructor, read from a Parcel, or set by Gson from a JSON null.
     */
    public final String getBonus() {
        return this.bonus;
    }

    public final String getBookValue() {
        return this.bookValue;
    }

    public final String getCompanyName() {
        return this.companyName;
    }

    public final String getDividend() {
        return this.dividend;
    }

    public final String getEps() {
        return this.eps;
    }

    public final String getLtp() {
        return this.ltp;
    }

    public final String getPbv() {
        return this.pbv;
    }

    public final String getPeRatio() {
        return this.peRatio;
    }

    public final String getPercentChange() {
        return this.percentChange;
    }

    public final String getPointsChange() {
        return this.pointsChange;
    }

    public final String getRightShare() {
        return this.rightShare;
    }

    public final String getSector() {
        return this.sector;
    }

    public final String getSharesOutstanding() {
        return this.sharesOutstanding;
    }

    public final String getSymbol() {
        return this.symbol;
    }

    public final String getVolume() {
        return this.volume;
    }

    /**
     * Stores every argument unchanged, nulls included. This parameter order is the order in which
     * the Parcel constructor feeds its readString results, so reordering parameters would shift
     * values between fields after a parcel round trip.
     */
    public CompaniesItem(String companyName, String ltp, String ltv, String maxPrice, String minPrice, String openingPrice, String percentChange, String pointsChange, String previousClosingPrice, String volume, String symbol, String sector, String sharesOutstanding, String eps, String peRatio, String bookValue, String pbv, String dividend, String bonus, String rightShare) {
        this.companyName = companyName;
        this.ltp = ltp;
        this.ltv = ltv;
        this.maxPrice = maxPrice;
        this.minPrice = minPrice;
        this.openingPrice = openingPrice;
        this.percentChange = percentChange;
        this.pointsChange = pointsChange;
        this.previousClosingPrice = previousClosingPrice;
        this.volume = volume;
        this.symbol = symbol;
        this.sector = sector;
        this.sharesOutstanding = sharesOutstanding;
        this.eps = eps;
        this.peRatio = peRatio;
        this.bookValue = bookValue;
        this.pbv = pbv;
        this.dividend = dividend;
        this.bonus = bonus;
        this.rightShare = rightShare;
    }

    // Every argument whose bit is set in i is replaced by an empty string.
    public CompaniesItem(String companyName, String ltp, String ltv, String maxPrice, String minPrice, String openingPrice, String percentChange, String pointsChange, String previousClosingPrice, String volume, String symbol, String sector, String sharesOutstanding, String eps, String peRatio, String bookValue, String pbv, String dividend, String bonus, String rightShare, int i, DefaultConstructorMarker marker) {
        // Bit k, with value 2^k, covers the k-th parameter counting from 0: companyName is bit 1
        // and rightShare is 524288 (2^19). For example, i = 3 blanks companyName and ltp and keeps
        // the other eighteen arguments. The marker parameter is never read.
        this((i & 1) != 0 ? "" : companyName, (i & 2) != 0 ? "" : ltp, (i & 4) != 0 ? "" : ltv, (i & 8) != 0 ? "" : maxPrice, (i & 16) != 0 ? "" : minPrice, (i & 32) != 0 ? "" : openingPrice, (i & 64) != 0 ? "" : percentChange, (i & 128) != 0 ? "" : pointsChange, (i & 256) != 0 ? "" : previousClosingPrice, (i & 512) != 0 ? "" : volume, (i & 1024) != 0 ? "" : symbol, (i & 2048) != 0 ? "" : sector, (i & 4096) != 0 ? "" : sharesOutstanding, (i & 8192) != 0 ? "" : eps, (i & 16384) != 0 ? "" : peRatio, (i & 32768) != 0 ? "" : bookValue, (i & 65536) != 0 ? "" : pbv, (i & 131072) != 0 ? "" : dividend, (i & 262144) != 0 ? "" : bonus, (i & 524288) != 0 ? "" : rightShare);
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcelled contents hold no file descriptors, which matches
        // a payload made only of strings.
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        // A reference to the same object returns true at once. Otherwise the other object must be
        // a CompaniesItem, and all twenty fields must match pair by pair. Intrinsics.areEqual
        // treats two nulls as equal and null versus "" as different, so an item read from JSON
        // nulls does not equal one built with the no-argument constructor.
        if (this != obj) {
            if (obj instanceof CompaniesItem) {
                CompaniesItem companiesItem = (CompaniesItem) obj;
                if (Intrinsics.areEqual(this.companyName, companiesItem.companyName) && Intrinsics.areEqual(this.ltp, companiesItem.ltp) && Intrinsics.areEqual(this.ltv, companiesItem.ltv) && Intrinsics.areEqual(this.maxPrice, companiesItem.maxPrice) && Intrinsics.areEqual(this.minPrice, companiesItem.minPrice) && Intrinsics.areEqual(this.openingPrice, companiesItem.openingPrice) && Intrinsics.areEqual(this.percentChange, companiesItem.percentChange) && Intrinsics.areEqual(this.pointsChange, companiesItem.pointsChange) && Intrinsics.areEqual(this.previousClosingPrice, companiesItem.previousClosingPrice) && Intrinsics.areEqual(this.volume, companiesItem.volume) && Intrinsics.areEqual(this.symbol, companiesItem.symbol) && Intrinsics.areEqual(this.sector, companiesItem.sector) && Intrinsics.areEqual(this.sharesOutstanding, companiesItem.sharesOutstanding) && Intrinsics.areEqual(this.eps, companiesItem.eps) && Intrinsics.areEqual(this.peRatio, companiesItem.peRatio) && Intrinsics.areEqual(this.bookValue, companiesItem.bookValue) && Intrinsics.areEqual(this.pbv, companiesItem.pbv) && Intrinsics.areEqual(this.dividend, companiesItem.dividend) && Intrinsics.areEqual(this.bonus, companiesItem.bonus) && Intrinsics.areEqual(this.rightShare, companiesItem.rightShare)) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order as h = h * 31 + fieldHash, counting null as 0,
        // which keeps it consistent with equals. Example: if companyName is "A" (hash 65) and
        // every other field is null or "", the result is 65 * 31^19, wrapped by int overflow. Null
        // and "" both hash to 0 but are still unequal.
        String str = this.companyName;
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.ltp;
        int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.ltv;
        int hashCode3 = (hashCode2 + (str3 != null ? str3.hashCode() : 0)) * 31;
        String str4 = this.maxPrice;
        int hashCode4 = (hashCode3 + (str4 != null ? str4.hashCode() : 0)) * 31;
        String str5 = this.minPrice;
        int hashCode5 = (hashCode4 + (str5 != null ? str5.hashCode() : 0)) * 31;
        String str6 = this.openingPrice;
        int hashCode6 = (hashCode5 + (str6 != null ? str6.hashCode() : 0)) * 31;
        String str7 = this.percentChange;
        int hashCode7 = (hashCode6 + (str7 != null ? str7.hashCode() : 0)) * 31;
        String str8 = this.pointsChange;
        int hashCode8 = (hashCode7 + (str8 != null ? str8.hashCode() : 0)) * 31;
        String str9 = this.previousClosingPrice;
        int hashCode9 = (hashCode8 + (str9 != null ? str9.hashCode() : 0)) * 31;
        String str10 = this.volume;
        int hashCode10 = (hashCode9 + (str10 != null ? str10.hashCode() : 0)) * 31;
        String str11 = this.symbol;
        int hashCode11 = (hashCode10 + (str11 != null ? str11.hashCode() : 0)) * 31;
        String str12 = this.sector;
        int hashCode12 = (hashCode11 + (str12 != null ? str12.hashCode() : 0)) * 31;
        String str13 = this.sharesOutstanding;
        int hashCode13 = (hashCode12 + (str13 != null ? str13.hashCode() : 0)) * 31;
        String str14 = this.eps;
        int hashCode14 = (hashCode13 + (str14 != null ? str14.hashCode() : 0)) * 31;
        String str15 = this.peRatio;
        int hashCode15 = (hashCode14 + (str15 != null ? str15.hashCode() : 0)) * 31;
        String str16 = this.bookValue;
        int hashCode16 = (hashCode15 + (str16 != null ? str16.hashCode() : 0)) * 31;
        String str17 = this.pbv;
        int hashCode17 = (hashCode16 + (str17 != null ? str17.hashCode() : 0)) * 31;
        String str18 = this.dividend;
        int hashCode18 = (hashCode17 + (str18 != null ? str18.hashCode() : 0)) * 31;
        String str19 = this.bonus;
        int hashCode19 = (hashCode18 + (str19 != null ? str19.hashCode() : 0)) * 31;
        String str20 = this.rightShare;
        return hashCode19 + (str20 != null ? str20.hashCode() : 0);
    }

    public CompaniesItem() {
        // 1048575 is 2^20 - 1, which sets all twenty low bits. Every null argument here is
        // therefore discarded and every field becomes "".
        this(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 1048575, null);
    }

    @Override
    public String toString() {
        // Nulls print as the text null and empty strings print as nothing, so "ltp=null" and
        // "ltp=" tell the two states apart.
        return "CompaniesItem(companyName=" + this.companyName + ", ltp=" + this.ltp + ", ltv=" + this.ltv + ", maxPrice=" + this.maxPrice + ", minPrice=" + this.minPrice + ", openingPrice=" + this.openingPrice + ", percentChange=" + this.percentChange + ", pointsChange=" + this.pointsChange + ", previousClosingPrice=" + this.previousClosingPrice + ", volume=" + this.volume + ", symbol=" + this.symbol + ", sector=" + this.sector + ", sharesOutstanding=" + this.sharesOutstanding + ", eps=" + this.eps + ", peRatio=" + this.peRatio + ", bookValue=" + this.bookValue + ", pbv=" + this.pbv + ", dividend=" + this.dividend + ", bonus=" + this.bonus + ", rightShare=" + this.rightShare + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The Kotlin check throws at once on a null parcel. The flags argument i is not used. Each
        // field goes out through one writeString in declaration order; a null is written as null
        // and reads back as null, so the round trip keeps the null-versus-empty distinction.
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        parcel.writeString(this.companyName);
        parcel.writeString(this.ltp);
        parcel.writeString(this.ltv);
        parcel.writeString(this.maxPrice);
        parcel.writeString(this.minPrice);
        parcel.writeString(this.openingPrice);
        parcel.writeString(this.percentChange);
        parcel.writeString(this.pointsChange);
        parcel.writeString(this.previousClosingPrice);
        parcel.writeString(this.volume);
        parcel.writeString(this.symbol);
        parcel.writeString(this.sector);
        parcel.writeString(this.sharesOutstanding);
        parcel.writeString(this.eps);
        parcel.writeString(this.peRatio);
        parcel.writeString(this.bookValue);
        parcel.writeString(this.pbv);
        parcel.writeString(this.dividend);
        parcel.writeString(this.bonus);
        parcel.writeString(this.rightShare);
    }

    public CompaniesItem(Parcel parcel) {
        // Java evaluates the arguments left to right, so the twenty readString calls consume the
        // parcel in exactly the order writeToParcel wrote. Adding a field means changing the write
        // order, this read list and the full constructor together.
        this(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
    }

    /**
     * The private constructor, reachable only through the marker overload, keeps construction to
     * the CREATOR field.
     */
    public static final class CompaniesItemCreator implements Parcelable.Creator<CompaniesItem> {
        private CompaniesItemCreator() {
        }

        @Override
        public CompaniesItem createFromParcel(Parcel parcel) {
            Intrinsics.checkParameterIsNotNull(parcel, "parcel");
            // Delegates to the Parcel constructor after rejecting a null parcel.
            return new CompaniesItem(parcel);
        }

        @Override
        public CompaniesItem[] newArray(int i) {
            // Returns an array of i null slots, which Android fills when unparceling arrays of
            // this type.
            return new CompaniesItem[i];
        }

        public CompaniesItemCreator(DefaultConstructorMarker marker) {
            this();
        }
    }
}
