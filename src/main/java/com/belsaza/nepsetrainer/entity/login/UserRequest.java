/*
 * Holds a user's id, name, email and avatar as plain strings, with no JSON key annotations. The
 * no-argument constructor sets all four to "", and the four-argument one stores its values as
 * given. Id, name and email have getters and setters, while avatar is set only through the
 * constructor. Equals, hashCode and toString still include avatar, so two requests differing only
 * in avatar are unequal.
 */
package com.belsaza.nepsetrainer.entity.login;

import java.util.Objects;

public final class UserRequest {
    private java.lang.String id;
    private java.lang.String name;
    private java.lang.String email;
    private java.lang.String avatar;
    
    public UserRequest() {
        // Empty strings rather than null mean a default instance's getters return "" until a
        // setter stores something else, null included.
        this("", "", "", "");
    }
    
    public UserRequest(@org.jetbrains.annotations.Nullable
    java.lang.String id, @org.jetbrains.annotations.Nullable
    java.lang.String name, @org.jetbrains.annotations.Nullable
    java.lang.String email, @org.jetbrains.annotations.Nullable
    java.lang.String avatar) {
        super();
        this.id = id;
        this.name = name;
        this.email = email;
        this.avatar = avatar;
    }
    
    @org.jetbrains.annotations.Nullable
    public final java.lang.String getEmail() {
        return email;
    }
    
    @org.jetbrains.annotations.Nullable
    public final java.lang.String getId() {
        return id;
    }
    
    @org.jetbrains.annotations.Nullable
    public final java.lang.String getName() {
        return name;
    }
    
    public final void setEmail(@org.jetbrains.annotations.Nullable
    java.lang.String email) {
        this.email = email;
    }
    
    public final void setId(@org.jetbrains.annotations.Nullable
    java.lang.String id) {
        this.id = id;
    }
    
    @java.lang.Override
    public boolean equals(@org.jetbrains.annotations.Nullable
    java.lang.Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UserRequest)) {
            return false;
        }
        UserRequest that = (UserRequest) other;
        // All four fields must match under Objects.equals, and a null matches only a null.
        return Objects.equals(id, that.id) && Objects.equals(name, that.name)
                && Objects.equals(email, that.email) && Objects.equals(avatar, that.avatar);
    }
    
    public final void setName(@org.jetbrains.annotations.Nullable
    java.lang.String name) {
        this.name = name;
    }
    
    @java.lang.Override
    public int hashCode() {
        // Uses the same field order as equals. A default instance hashes to 0 because each empty
        // string hashes to 0.
        int result = (id != null ? id.hashCode() : 0) * 31;
        result = (result + (name != null ? name.hashCode() : 0)) * 31;
        result = (result + (email != null ? email.hashCode() : 0)) * 31;
        return result + (avatar != null ? avatar.hashCode() : 0);
    }
    
    @java.lang.Override
    @org.jetbrains.annotations.NotNull
    public java.lang.String toString() {
        return "UserRequest(id=" + id + ", name=" + name + ", email=" + email + ", avatar=" + avatar + ")";
    }
}
