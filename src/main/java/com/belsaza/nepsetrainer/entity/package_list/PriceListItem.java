/*
 * Immutable price entry with two string amounts and an integer id, bound to the JSON keys
 * virtualRs, actualRs and id. The fields are final and readable only through getters, so a changed
 * entry needs a new instance. Equality and hashing compare all three fields.
 */
package com.belsaza.nepsetrainer.entity.package_list;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class PriceListItem {
    @SerializedName(value = "virtualRs")
    private final java.lang.String virtualRs;
    @SerializedName(value = "actualRs")
    private final java.lang.String actualRs;
    @SerializedName(value = "id")
    private final java.lang.Integer id;
    
    public PriceListItem() {
        // The defaults are "", "" and 0. The amounts stay strings, so any numeric use must parse
        // them first.
        this("", "", 0);
    }
    
    @java.lang.Override
    @org.jetbrains.annotations.NotNull
    public java.lang.String toString() {
        return "PriceListItem(virtualRs=" + virtualRs + ", actualRs=" + actualRs + ", id=" + id + ")";
    }
    
    @java.lang.Override
    public int hashCode() {
        // Computes (virtualRs*31 + actualRs)*31 + id, counting null as 0. For example, "", "" and
        // id 5 hash to 5.
        int result = (virtualRs != null ? virtualRs.hashCode() : 0) * 31;
        result = (result + (actualRs != null ? actualRs.hashCode() : 0)) * 31;
        return result + (id != null ? id.hashCode() : 0);
    }
    
    @java.lang.Override
    public boolean equals(@org.jetbrains.annotations.Nullable
    java.lang.Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PriceListItem)) {
            return false;
        }
        PriceListItem that = (PriceListItem) other;
        // All three fields must match, and a null equals only a null.
        return Objects.equals(virtualRs, that.virtualRs) && Objects.equals(actualRs, that.actualRs)
                && Objects.equals(id, that.id);
    }
    
    public PriceListItem(@org.jetbrains.annotations.Nullable
    java.lang.String virtualRs, @org.jetbrains.annotations.Nullable
    java.lang.String actualRs, @org.jetbrains.annotations.Nullable
    java.lang.Integer id) {
        super();
        this.virtualRs = virtualRs;
        this.actualRs = actualRs;
        this.id = id;
    }
    
    @org.jetbrains.annotations.Nullable
    public final java.lang.String getVirtualRs() {
        return virtualRs;
    }
    
    @org.jetbrains.annotations.Nullable
    public final java.lang.String getActualRs() {
        return actualRs;
    }
    
    @org.jetbrains.annotations.Nullable
    public final java.lang.Integer getId() {
        return id;
    }
}
