/*
 * Immutable user profile record. Only the identifier and avatarUrl are required non-null; humanId,
 * email, name, locale, mode and recruitingUrl may be null, and equals and hashCode handle those
 * nulls. All eleven fields take part in equality and hashing in declaration order, and toString
 * prints every field, with recruitable labelled isRecruitable.
 */
package app.model;

import com.wellevex.pokamax.data.ProfileId;

import kotlin.jvm.internal.Intrinsics;

public final class Profile {
    public final ProfileId profileId;
    public final String humanId;
    public final String email;
    public final String name;
    public final int credits;
    public final String locale;
    public final String mode;

    public final String avatarUrl;
    public final boolean active;
    public final String recruitingUrl;
    public final boolean recruitable;

    public Profile(ProfileId id,
                   String humanId,
                   String email,
                   String name,
                   int credits,
                   String locale,
                   String mode,
                   String avatarUrl,
                   boolean active,
                   String recruitingUrl,
                   boolean recruitable) {
        // Only these two are checked, which is why hashCode guards every other string field but
        // not these.
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(avatarUrl, "avatarUrl");
        this.profileId = id;
        this.humanId = humanId;
        this.email = email;
        this.name = name;
        this.credits = credits;
        this.locale = locale;
        this.mode = mode;
        this.avatarUrl = avatarUrl;
        this.active = active;
        this.recruitingUrl = recruitingUrl;
        this.recruitable = recruitable;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Profile)) return false;

        Profile profile = (Profile) o;

        // areEqual treats two nulls as equal, so two profiles that both lack an email, for
        // example, still match on that field.
        if (!Intrinsics.areEqual(this.profileId, profile.profileId)) return false;
        if (!Intrinsics.areEqual(humanId, profile.humanId)) return false;
        if (!Intrinsics.areEqual(email, profile.email)) return false;
        if (!Intrinsics.areEqual(name, profile.name)) return false;
        if (credits != profile.credits) return false;
        if (!Intrinsics.areEqual(locale, profile.locale)) return false;
        if (!Intrinsics.areEqual(mode, profile.mode)) return false;
        if (!Intrinsics.areEqual(avatarUrl, profile.avatarUrl)) return false;
        if (active != profile.active) return false;
        if (!Intrinsics.areEqual(recruitingUrl, profile.recruitingUrl)) return false;
        return recruitable == profile.recruitable;
    }

    @Override
    public int hashCode() {
        // Each nullable string adds 0 when null; credits is added as its raw int value.
        int result = profileId.hashCode();
        result = 31 * result + (humanId != null ? humanId.hashCode() : 0);
        result = 31 * result + (email != null ? email.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + credits;
        result = 31 * result + (locale != null ? locale.hashCode() : 0);
        result = 31 * result + (mode != null ? mode.hashCode() : 0);
        result = 31 * result + avatarUrl.hashCode();
        // Boolean.hashCode yields 1231 for true and 1237 for false; since two more steps multiply
        // by 31, flipping active alone shifts the final hash by 6*31*31 = 5766, modulo int
        // overflow.
        result = 31 * result + Boolean.hashCode(active);
        result = 31 * result + (recruitingUrl != null ? recruitingUrl.hashCode() : 0);
        result = 31 * result + Boolean.hashCode(recruitable);
        return result;
    }

    @Override
    public String toString() {
        // The label printed for recruitable is isRecruitable rather than the field name.
        return "Profile(id=" +
                profileId +
                ", humanId=" +
                humanId +
                ", email=" +
                email +
                ", name=" +
                name +
                ", credits=" +
                credits +
                ", locale=" +
                locale +
                ", mode=" +
                mode +
                ", avatarUrl=" +
                avatarUrl +
                ", active=" +
                active +
                ", recruitingUrl=" +
                recruitingUrl +
                ", isRecruitable=" +
                recruitable +
                ')';
    }
}
