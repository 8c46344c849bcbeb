/*
 * Wraps a watchlist reply made of a list of company items, a message and a code, each mapped by
 * Gson from the JSON key in its annotation. The list has a getter but no setter, so after
 * construction it changes only through Gson or through the list object itself. The no-argument
 * constructor leaves the list null but sets message to "" and code to 0. The three-argument
 * constructor keeps every argument as passed.
 */
package com.belsaza.nepsetrainer.entity.watchlist;

import com.google.gson.annotations.SerializedName;

import com.belsaza.nepsetrainer.entity.live.CompaniesItem;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * The type Watch list response.
 */
public final class WatchListResponse {

    @SerializedName("watchlistCompanyList")
    private List<CompaniesItem> watchlistCompanyList;

    @SerializedName("message")
    private String message;

    @SerializedName("code")
    private Integer code;

    /**
     * Gets status code.
     *
     * @return the code
     */
    public final Integer getCode() {
        return this.code;
    }


    /**
     * Gets message.
     *
     * @return the message
     */
    public final String getMessage() {
        return this.message;
    }


    /**
     * Get the watchlistCompanyList
     *
     * @return list of companies
     */
    public final List<CompaniesItem> getWatchlistCompanyList() {
        // Returns the stored list reference itself, so changes a caller makes through it also
        // change this response's equals and hashCode results.
        return this.watchlistCompanyList;
    }

    /**
     * Sets status code
     *
     * @param code status code
     */
    public final void setCode(Integer code) {
        this.code = code;
    }

    /**
     * Sets the message
     *
     * @param message message
     */
    public final void setMessage(String message) {
        this.message = message;
    }


    /**
     * Instantiates a new Watch list response.
     *
     * @param watchlistCompanyList the watchlistCompanyList
     * @param message              message
     * @param code                 status code
     */
    public WatchListResponse(List<CompaniesItem> watchlistCompanyList, String message, Integer code) {
        this.watchlistCompanyList = watchlistCompanyList;
        this.message = message;
        this.code = code;
    }

    /**
     * Instantiates a new Watch list response.
     */
    public WatchListResponse() {
        // Mask 7 sets all three bits: the list stays null, message becomes "" and code 0.
        this(null, null, null, 7, null);
    }

    /**
     * Bit 1 gives the list a default of null, so a null list comes out the same with or without
     * that bit. Bit 2 defaults message to "" and bit 4 defaults code to 0. The raw List parameter
     * is handed on without element type checks.
     */
    public WatchListResponse(List watchlistCompanyList, String message, Integer code, int mask, DefaultConstructorMarker marker) {
        this(
                (mask & 1) != 0 ? null : watchlistCompanyList,
                (mask & 2) != 0 ? "" : message,
                (mask & 4) != 0 ? Integer.valueOf(0) : code);
    }

    public String toString() {
        return "WatchListResponse(watchList=" + this.watchlistCompanyList + ", message=" +
                this.message + ", code=" + this.code + ")";
    }

    public int hashCode() {
        List watchList = this.watchlistCompanyList;
        // List.hashCode combines element hashes in order, so equal lists hash alike; a null list
        // adds 0 before the multiply by 31.
        int result = (watchList != null ? watchList.hashCode() : 0) * 31;
        String message = this.message;
        result = (result + (message != null ? message.hashCode() : 0)) * 31;
        Integer statusCode = this.code;
        return result + (statusCode != null ? statusCode.hashCode() : 0);
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof WatchListResponse) {
                WatchListResponse other = (WatchListResponse) obj;
                // List.equals checks size and each element in order, so the same companies in a
                // different order make two responses unequal.
                if (Intrinsics.areEqual(this.watchlistCompanyList, other.watchlistCompanyList)
                        && Intrinsics.areEqual(this.message, other.message)
                        && Intrinsics.areEqual(this.code, other.code)) {
                    return true;
                }
            }
            return false;
        } else {
            return true;
        }
    }
}
