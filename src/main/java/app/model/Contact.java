/*
 * Holds one immutable address-book contact and builds a multi-line postal label from it. The
 * constructor rejects null for every reference field except birthday, then derives fullName and
 * zipCity once, so those two always match the name and zip/city fields they came from.
 * copy$default rebuilds a contact from an existing one under a bit mask and goes through the same
 * constructor checks. equals, hashCode and toString cover the thirteen constructor values and
 * leave the two derived strings out.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import com.wellevex.pokamax.data.ContactId;

import java.time.LocalDate;


public final class Contact {

    public final ContactId contactId;

    /**
     * Nullable: it is the only reference field the constructor does not check, and equals and
     * hashCode treat a null birthday as a value, with hash 0.
     */
    public final LocalDate birthday;

    public final String company;

    public final String title;

    public final String firstname;

    public final String lastname;

    public final String street;

    public final String zip;

    public final String city;

    public final String state;

    public final int countryId;

    public final String country;

    public final String locationUrl;

    /**
     * Joined from firstname and lastname with one space, e.g. "Ada" and "Lee" give "Ada Lee". With
     * a blank firstname it would start with a space, so formatLabel uses lastname alone in that
     * case.
     */
    public final String fullName;

    /**
     * "12345 MyCity"
     */
    public final String zipCity;

    public Contact(
        ContactId contactId,
        LocalDate birthday,
        String company,
        String title,
        String firstname,
        String lastname,
        String street,
        String zip,
        String city,
        String state,
        int countryId,
        String country,
        String locationUrl
    ) {
        // The checks report contactId under the name "id", the same label toString prints. A null
        // here throws before any field is assigned.
        Intrinsics.checkNotNullParameter(contactId, "id");
        Intrinsics.checkNotNullParameter(company, "company");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(firstname, "firstname");
        Intrinsics.checkNotNullParameter(lastname, "lastname");
        Intrinsics.checkNotNullParameter(street, "street");
        Intrinsics.checkNotNullParameter(zip, "zip");
        Intrinsics.checkNotNullParameter(city, "city");
        Intrinsics.checkNotNullParameter(state, "state");
        Intrinsics.checkNotNullParameter(country, "country");
        Intrinsics.checkNotNullParameter(locationUrl, "locationUrl");

        this.contactId = contactId;
        this.birthday = birthday;
        this.company = company;
        this.title = title;
        this.firstname = firstname;
        this.lastname = lastname;
        this.street = street;
        this.zip = zip;
        this.city = city;
        this.state = state;
        this.countryId = countryId;
        this.country = country;
        this.locationUrl = locationUrl;

        // Both derived strings are built after the null checks, so neither can contain the text
        // "null".
        this.fullName = firstname + " " + lastname;
        this.zipCity = zip + " " + city;
    }

    /**
     * Each set bit in mask copies one field from contact, in constructor order from bit 1
     * (contactId) to bit 4096 (locationUrl). For birthday (bit 2) and countryId (bit 1024), a
     * clear bit takes the argument instead. For every other field, a clear bit leaves null, which
     * the checks below reject with an exception. So usable masks keep all the other bits set: 8189
     * replaces only the birthday, 7167 only the countryId, and 7165 both.
     */
    public static Contact copy$default(Contact contact, LocalDate birthday, int countryId, int mask) {
        String locationUrl = null;
        ContactId id = (mask & 1) != 0 ? contact.contactId : null;
        LocalDate newBirthday = ((mask & 2) != 0) ? contact.birthday : birthday;
        String company = ((mask & 4) != 0 ? contact.company : null);
        String title = ((mask & 8) != 0 ? contact.title : null);
        String firstname = ((mask & 16) != 0 ? contact.firstname : null);
        String lastname = ((mask & 32) != 0 ? contact.lastname : null);
        String street = ((mask & 64) != 0 ? contact.street : null);
        String zip = ((mask & 128) != 0 ? contact.zip : null);
        String city = ((mask & 256) != 0 ? contact.city : null);
        String state = ((mask & 512) != 0 ? contact.state : null);
        int newCountryId = ((mask & 1024) != 0 ? contact.countryId : countryId);
        String country = ((mask & 2048) != 0 ? contact.country : null);
        if ((mask & 4096) != 0) {
            locationUrl = contact.locationUrl;
        }
        // These checks repeat the constructor's and fail here first when a field's bit was clear,
        // naming that field.
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(company, "company");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(firstname, "firstname");
        Intrinsics.checkNotNullParameter(lastname, "lastname");
        Intrinsics.checkNotNullParameter(street, "street");
        Intrinsics.checkNotNullParameter(zip, "zip");
        Intrinsics.checkNotNullParameter(city, "city");
        Intrinsics.checkNotNullParameter(state, "state");
        Intrinsics.checkNotNullParameter(country, "country");
        Intrinsics.checkNotNullParameter(locationUrl, "locationUrl");
        return new Contact(id, newBirthday, company, title, firstname, lastname, street, zip, city, state, newCountryId, country, locationUrl);
    }

    /**
     * The label layout is
     * {Full name or company name}
     * {Street}
     * {PLZ Ort}
     * {Country}
     * Special cases:
     * - If the company field is set AND firstname and lastname is empty, a company only contact was created
     */
    public final String formatLabel() {
        String name;
        // Both names blank gives the company alone. Only firstname blank gives lastname alone.
        // Otherwise fullName is used. Example: firstname "" and lastname "Lee" yield "Lee", while
        // firstname "Ada" and lastname "" yield "Ada " with a trailing space. isBlank also treats
        // whitespace-only names as empty.
        if (StringsKt.isBlank(firstname) && StringsKt.isBlank(lastname)) {
            name = company;
        } else {
            name = StringsKt.isBlank(firstname) ? lastname : fullName;
        }
        // Title, state and countryId never appear on the label, and zipCity supplies the third
        // line.
        return name + "\n" + street + "\n" + zipCity + "\n" + country;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Contact)) {
            return false;
        }
        Contact contact = (Contact) obj;
        // areEqual is null-safe, which matters for birthday. fullName and zipCity need no
        // comparison because they follow from the compared fields.
        if (!Intrinsics.areEqual(this.contactId, contact.contactId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.birthday, contact.birthday)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.company, contact.company)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, contact.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.firstname, contact.firstname)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lastname, contact.lastname)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.street, contact.street)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.zip, contact.zip)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.city, contact.city)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.state, contact.state)) {
            return false;
        }
        if (this.countryId != contact.countryId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.country, contact.country)) {
            return false;
        }
        return Intrinsics.areEqual(this.locationUrl, contact.locationUrl);
    }

    @Override
    public final int hashCode() {
        // Applies a 31-multiplier hash over the same thirteen values equals compares, in
        // declaration order. A null birthday contributes 0, so equal contacts always hash alike.
        int hashCode = this.contactId.hashCode() * 31;
        LocalDate localDate = this.birthday;
        return this.locationUrl.hashCode() + (((((((((((hashCode + (localDate == null ? 0 : localDate.hashCode())) * 31 + this.company.hashCode()) * 31 + this.title.hashCode()) * 31 + this.firstname.hashCode()) * 31 + this.lastname.hashCode()) * 31 + this.street.hashCode()) * 31 + this.zip.hashCode()) * 31 + this.city.hashCode()) * 31 + this.state.hashCode()) * 31 + Integer.hashCode(this.countryId)) * 31 + this.country.hashCode()) * 31;
    }

    @Override
    public final String toString() {
        // Prints contactId under the label "id".
        StringBuilder append = new StringBuilder("Contact(id=").append(this.contactId).append(", birthday=").append(this.birthday).append(", company=").append(this.company).append(", title=").append(this.title).append(", firstname=").append(this.firstname).append(", lastname=").append(this.lastname).append(", street=").append(this.street).append(", zip=").append(this.zip).append(", city=").append(this.city).append(", state=");
        append.append(this.state).append(", countryId=").append(this.countryId).append(", country=").append(this.country);
        append.append(", locationUrl=");
        return append.append(this.locationUrl).append(")").toString();
    }
}
