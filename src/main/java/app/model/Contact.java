package app.model;

import com.google.android.gms.internal.measurement.c3_2;
import com.google.android.gms.internal.measurement.v2_2;
import com.wellevex.pokamax.data.ContactId;

import java.time.LocalDate;

import o1.d0_2;

public final class Contact {

    public final ContactId contactId;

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
        ac.l_2.f(contactId, "id");
        ac.l_2.f(company, "company");
        ac.l_2.f(title, "title");
        ac.l_2.f(firstname, "firstname");
        ac.l_2.f(lastname, "lastname");
        ac.l_2.f(street, "street");
        ac.l_2.f(zip, "zip");
        ac.l_2.f(city, "city");
        ac.l_2.f(state, "state");
        ac.l_2.f(country, "country");
        ac.l_2.f(locationUrl, "locationUrl");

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

        this.fullName = firstname + " " + lastname;
        this.zipCity = zip + " " + city;
    }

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
        ac.l_2.f(id, "id");
        ac.l_2.f(company, "company");
        ac.l_2.f(title, "title");
        ac.l_2.f(firstname, "firstname");
        ac.l_2.f(lastname, "lastname");
        ac.l_2.f(street, "street");
        ac.l_2.f(zip, "zip");
        ac.l_2.f(city, "city");
        ac.l_2.f(state, "state");
        ac.l_2.f(country, "country");
        ac.l_2.f(locationUrl, "locationUrl");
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
        if (pe.j_2.p0(firstname) && pe.j_2.p0(lastname)) {
            name = company;
        } else {
            name = pe.j_2.p0(firstname) ? lastname : fullName;
        }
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
        if (!ac.l_2.a(this.contactId, contact.contactId)) {
            return false;
        }
        if (!ac.l_2.a(this.birthday, contact.birthday)) {
            return false;
        }
        if (!ac.l_2.a(this.company, contact.company)) {
            return false;
        }
        if (!ac.l_2.a(this.title, contact.title)) {
            return false;
        }
        if (!ac.l_2.a(this.firstname, contact.firstname)) {
            return false;
        }
        if (!ac.l_2.a(this.lastname, contact.lastname)) {
            return false;
        }
        if (!ac.l_2.a(this.street, contact.street)) {
            return false;
        }
        if (!ac.l_2.a(this.zip, contact.zip)) {
            return false;
        }
        if (!ac.l_2.a(this.city, contact.city)) {
            return false;
        }
        if (!ac.l_2.a(this.state, contact.state)) {
            return false;
        }
        if (this.countryId != contact.countryId) {
            return false;
        }
        if (!ac.l_2.a(this.country, contact.country)) {
            return false;
        }
        return ac.l_2.a(this.locationUrl, contact.locationUrl);
    }

    @Override
    public final int hashCode() {
        int hashCode = this.contactId.hashCode() * 31;
        LocalDate localDate = this.birthday;
        return this.locationUrl.hashCode() + d0_2.a(this.country, c3_2.b(this.countryId, d0_2.a(this.state, d0_2.a(this.city, d0_2.a(this.zip, d0_2.a(this.street, d0_2.a(this.lastname, d0_2.a(this.firstname, d0_2.a(this.title, d0_2.a(this.company, (hashCode + (localDate == null ? 0 : localDate.hashCode())) * 31, 31), 31), 31), 31), 31), 31), 31), 31), 31), 31);
    }

    @Override
    public final String toString() {
        StringBuilder append = new StringBuilder("Contact(id=").append(this.contactId).append(", birthday=").append(this.birthday).append(", company=").append(this.company).append(", title=").append(this.title).append(", firstname=").append(this.firstname).append(", lastname=").append(this.lastname).append(", street=").append(this.street).append(", zip=").append(this.zip).append(", city=").append(this.city).append(", state=");
        append.append(this.state).append(", countryId=").append(this.countryId).append(", country=").append(this.country);
        append.append(", locationUrl=");
        return v2_2.a(append, this.locationUrl, ")");
    }
}
