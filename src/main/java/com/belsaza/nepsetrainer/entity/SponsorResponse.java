/*
 * Holds sponsor details from a JSON reply: a name, a numeric id, a title, a url, a social site, a
 * show flag, a short msg and an external link. It also holds a message and a code that callers can
 * replace through setters. Gson maps each field by the key on its annotation, and the no-argument
 * constructor supplies defaults for keys the JSON lacks. equals, hashCode and toString cover all
 * ten fields in declaration order.
 */
package com.belsaza.nepsetrainer.entity;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class SponsorResponse {
    @SerializedName("name")
    private final String name;
    /**
     * The JSON key "id" lands in the field identifier, which has no getter; toString prints it
     * back under the name id.
     */
    @SerializedName("id")
    private final Integer identifier;
    @SerializedName("title")
    private final String title;
    @SerializedName("url")
    private final String url;
    @SerializedName("socialSite")
    private final String socialSite;
    /**
     * show is a boxed Boolean, so it is null when the key is missing, and callers need a null
     * check before unboxing it.
     */
    @SerializedName("show")
    private final Boolean show;
    /**
     * msg (key "msg") and message (key "message") are separate fields; only message can be
     * changed, and only message gets a non-null default.
     */
    @SerializedName("msg")
    private final String msg;
    @SerializedName("externalLink")
    private final String externalLink;
    @SerializedName("message")
    private String message;
    @SerializedName("code")
    private Integer code;

    public SponsorResponse() {
        // 1023 sets all ten low bits, so every field takes its default from the mask constructor.
        this(null, null, null, null, null, null, null, null, null, null, 1023, null);
    }

    public SponsorResponse(String name, Integer identifier, String title, String url, String socialSite, Boolean show, String msg, String externalLink, String message, Integer code) {
        this.name = name;
        this.identifier = identifier;
        this.title = title;
        this.url = url;
        this.socialSite = socialSite;
        this.show = show;
        this.msg = msg;
        this.externalLink = externalLink;
        this.message = message;
        this.code = code;
    }

    // Each set bit of mask replaces the matching argument with its default.
    public SponsorResponse(String name, Integer identifier, String title, String url, String socialSite, Boolean show, String msg, String externalLink, String message, Integer code, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // Bits 1 through 128 cover the eight sponsor fields and give null. Bit 256 gives an empty
        // message and bit 512 gives a code of 0, so with mask 1023 only message and code end up
        // non-null.
        this((mask & 1) != 0 ? null : name, (mask & 2) != 0 ? null : identifier, (mask & 4) != 0 ? null : title, (mask & 8) != 0 ? null : url, (mask & 16) != 0 ? null : socialSite, (mask & 32) != 0 ? null : show, (mask & 64) != 0 ? null : msg, (mask & 128) != 0 ? null : externalLink, (mask & 256) != 0 ? "" : message, (mask & 512) != 0 ? Integer.valueOf(0) : code);
    }

    public final String getExternalLink() {
        return this.externalLink;
    }

    public final String getMsg() {
        return this.msg;
    }

    public final String getName() {
        return this.name;
    }

    public final Boolean getShow() {
        return this.show;
    }

    public final String getSocialSite() {
        return this.socialSite;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getUrl() {
        return this.url;
    }

    /**
     * code and message are the only mutable fields, so equals and hashCode change after these
     * setters run; an instance used as a hash key must not be changed through them while it is
     * stored.
     */
    public final void setCode(Integer code) {
        this.code = code;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SponsorResponse)) {
            return false;
        }
        SponsorResponse sponsorResponse = (SponsorResponse) obj;
        // Each comparison is null-safe, so two null values count as equal.
        return Intrinsics.areEqual(this.name, sponsorResponse.name) && Intrinsics.areEqual(this.identifier, sponsorResponse.identifier) && Intrinsics.areEqual(this.title, sponsorResponse.title) && Intrinsics.areEqual(this.url, sponsorResponse.url) && Intrinsics.areEqual(this.socialSite, sponsorResponse.socialSite) && Intrinsics.areEqual(this.show, sponsorResponse.show) && Intrinsics.areEqual(this.msg, sponsorResponse.msg) && Intrinsics.areEqual(this.externalLink, sponsorResponse.externalLink) && Intrinsics.areEqual(this.message, sponsorResponse.message) && Intrinsics.areEqual(this.code, sponsorResponse.code);
    }

    @Override
    public int hashCode() {
        String name = this.name;
        int codeHash = 0;
        // Every field multiplies the running total by 31 before the next one is added, with null
        // counting as 0; only code is added without a multiplier.
        int namePart = (name != null ? name.hashCode() : 0) * 31;
        Integer identifier = this.identifier;
        int identifierPart = (namePart + (identifier != null ? identifier.hashCode() : 0)) * 31;
        String title = this.title;
        int titlePart = (identifierPart + (title != null ? title.hashCode() : 0)) * 31;
        String url = this.url;
        int urlPart = (titlePart + (url != null ? url.hashCode() : 0)) * 31;
        String socialSite = this.socialSite;
        int socialSitePart = (urlPart + (socialSite != null ? socialSite.hashCode() : 0)) * 31;
        Boolean show = this.show;
        int showPart = (socialSitePart + (show != null ? show.hashCode() : 0)) * 31;
        String msg = this.msg;
        int msgPart = (showPart + (msg != null ? msg.hashCode() : 0)) * 31;
        String externalLink = this.externalLink;
        int externalLinkPart = (msgPart + (externalLink != null ? externalLink.hashCode() : 0)) * 31;
        String message = this.message;
        int messagePart = (externalLinkPart + (message != null ? message.hashCode() : 0)) * 31;
        Integer code = this.code;
        if (code != null) {
            codeHash = code.hashCode();
        }
        return messagePart + codeHash;
    }

    @Override
    public String toString() {
        return "SponsorResponse(name=" + this.name + ", id=" + this.identifier + ", title=" + this.title + ", url=" + this.url + ", socialSite=" + this.socialSite + ", show=" + this.show + ", msg=" + this.msg + ", externalLink=" + this.externalLink + ", message=" + this.message + ", code=" + this.code + ")";
    }
}
