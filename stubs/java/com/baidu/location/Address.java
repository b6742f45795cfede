/* Stand-in for the Baidu Location SDK (device service): the postal address of a location fix, as plain immutable fields. */
package com.baidu.location;

public final class Address {
    public final String country;
    public final String province;
    public final String city;
    public final String district;
    public final String street;
    public final String streetNumber;
    /** The whole address as one line. */
    public final String address;

    private Address(Builder b) {
        this.country = b.country;
        this.province = b.province;
        this.city = b.city;
        this.district = b.district;
        this.street = b.street;
        this.streetNumber = b.streetNumber;
        this.address = b.address;
    }

    public static class Builder {
        private String country;
        private String province;
        private String city;
        private String district;
        private String street;
        private String streetNumber;
        private String address;

        public Builder country(String country) { this.country = country; return this; }
        public Builder province(String province) { this.province = province; return this; }
        public Builder city(String city) { this.city = city; return this; }
        public Builder district(String district) { this.district = district; return this; }
        public Builder street(String street) { this.street = street; return this; }
        public Builder streetNumber(String streetNumber) { this.streetNumber = streetNumber; return this; }
        public Builder address(String address) { this.address = address; return this; }

        public Address build() {
            return new Address(this);
        }
    }
}
