/*
 * Models a JSON reply read by Gson through the @SerializedName keys: a list of CompaniesItem
 * entries plus several strings, two string lists, a message and an Integer code. Only companies,
 * message and code have getters, and message and code can also be replaced after construction. The
 * no-argument constructor goes through the bitmask constructor with all eight bits set. A fresh
 * instance, and any key Gson finds missing, therefore starts with null lists, empty strings and
 * code 0. Unlike CompaniesItem it is not Parcelable.
 */
package com.belsaza.nepsetrainer.entity.live;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LiveResponse {
    @SerializedName(value = "companies")
    private List<CompaniesItem> companies;
    @SerializedName(value = "id")
    private String id;
    @SerializedName(value = "instance")
    private String instance;
    @SerializedName(value = "market")
    private String market;
    @SerializedName(value = "nepse")
    private List<String> nepse;
    @SerializedName(value = "sensitive")
    private List<String> sensitive;
    @SerializedName(value = "message")
    private String message;
    @SerializedName(value = "code")
    private Integer code;

    public final Integer getCode() {
        return this.code;
    }

    public final List<CompaniesItem> getCompanies() {
        return this.companies;
    }

    public final String getMessage() {
        return this.message;
    }

    /**
     * Because message and code can be changed, running either setter changes hashCode and equals
     * results. An instance stored as a hash key or in a set can then no longer be found.
     */
    public final void setCode(Integer code) {
        this.code = code;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public LiveResponse(List<CompaniesItem> companies, String id, String instance, String market, List<String> nepse, List<String> sensitive, String message, Integer code) {
        this.companies = companies;
        this.id = id;
        this.instance = instance;
        this.market = market;
        this.nepse = nepse;
        this.sensitive = sensitive;
        this.message = message;
        this.code = code;
    }

    // Arguments whose bit is set in i fall back to null lists, empty strings and a zero code.
    public LiveResponse(List companies, String id, String instance, String market, List nepse, List sensitive, String message, Integer code, int i, DefaultConstructorMarker marker) {
        // Here the list parameters are raw List types, and some tests are written as == 0 to keep
        // the argument. Each set bit still means "fall back". For i = 64, only message becomes ""
        // and every other argument passes through. The zero code comes from Integer.valueOf(0).
        this((i & 1) != 0 ? null : companies, (i & 2) != 0 ? "" : id, (i & 4) != 0 ? "" : instance, (i & 8) != 0 ? "" : market, (i & 16) != 0 ? null : nepse, (i & 32) == 0 ? sensitive : null, (i & 64) == 0 ? message : "", (i & 128) != 0 ? Integer.valueOf(0) : code);
    }

    public LiveResponse() {
        // 255 is 2^8 - 1, so all eight arguments are replaced. companies, nepse and sensitive
        // become null; id, instance, market and message become ""; code becomes 0.
        this(null, null, null, null, null, null, null, null, 255, null);
    }

    @Override
    public boolean equals(Object obj) {
        // All eight fields must match under null-safe equality. Lists compare element by element,
        // so CompaniesItem.equals decides whether two companies lists match.
        if (this != obj) {
            if (obj instanceof LiveResponse) {
                LiveResponse liveResponse = (LiveResponse) obj;
                if (Intrinsics.areEqual(this.companies, liveResponse.companies) && Intrinsics.areEqual(this.id, liveResponse.id) && Intrinsics.areEqual(this.instance, liveResponse.instance) && Intrinsics.areEqual(this.market, liveResponse.market) && Intrinsics.areEqual(this.nepse, liveResponse.nepse) && Intrinsics.areEqual(this.sensitive, liveResponse.sensitive) && Intrinsics.areEqual(this.message, liveResponse.message) && Intrinsics.areEqual(this.code, liveResponse.code)) {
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
        List<CompaniesItem> list = this.companies;
        int i = 0;
        // Uses the same h * 31 + fieldHash fold as CompaniesItem, with null counted as 0 and the
        // code's hash added last without a final multiply. List.hashCode folds in each
        // CompaniesItem.hashCode, so a large companies list makes this cost grow with its size.
        int hashCode = (list != null ? list.hashCode() : 0) * 31;
        String str = this.id;
        int hashCode2 = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        String str2 = this.instance;
        int hashCode3 = (hashCode2 + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.market;
        int hashCode4 = (hashCode3 + (str3 != null ? str3.hashCode() : 0)) * 31;
        List<String> list2 = this.nepse;
        int hashCode5 = (hashCode4 + (list2 != null ? list2.hashCode() : 0)) * 31;
        List<String> list3 = this.sensitive;
        int hashCode6 = (hashCode5 + (list3 != null ? list3.hashCode() : 0)) * 31;
        String str4 = this.message;
        int hashCode7 = (hashCode6 + (str4 != null ? str4.hashCode() : 0)) * 31;
        Integer num = this.code;
        if (num != null) {
            i = num.hashCode();
        }
        return hashCode7 + i;
    }

    @Override
    public String toString() {
        // Lists print through their own toString, which nests the full toString of every
        // CompaniesItem, so the output can be long.
        return "LiveResponse(companies=" + this.companies + ", id=" + this.id + ", instance=" + this.instance + ", market=" + this.market + ", nepse=" + this.nepse + ", sensitive=" + this.sensitive + ", message=" + this.message + ", code=" + this.code + ")";
    }
}
