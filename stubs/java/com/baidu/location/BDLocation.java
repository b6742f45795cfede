/* Stand-in for the Baidu Location SDK (device service): one location fix with plain getters and setters; filled by a test or start program and handed out by LocationClient. */
package com.baidu.location;

import android.os.Parcel;
import android.os.Parcelable;

public class BDLocation implements Parcelable {
    /** Location types (values of getLocType) that the app treats as a successful fix. */
    public static final int TypeNone = 0;
    public static final int TypeGpsLocation = 61;
    public static final int TypeCacheLocation = 65;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeNetWorkLocation = 161;

    private int locType = TypeNone;
    private double latitude;
    private double longitude;
    private float radius;
    private float direction = -1f;
    private String coorType;
    private String buildingName;
    private String locationDescribe;
    private Address address = new Address.Builder().build();

    public BDLocation() {
    }

    /** Copy of another fix (LocationClient hands each listener delivery a copy). */
    public BDLocation(BDLocation other) {
        this.locType = other.locType;
        this.latitude = other.latitude;
        this.longitude = other.longitude;
        this.radius = other.radius;
        this.direction = other.direction;
        this.coorType = other.coorType;
        this.buildingName = other.buildingName;
        this.locationDescribe = other.locationDescribe;
        this.address = other.address;
    }

    public int getLocType() { return locType; }
    public void setLocType(int locType) { this.locType = locType; }

    public double getLatitude() { return latitude; }
    public void setLatitude(double latitude) { this.latitude = latitude; }

    public double getLongitude() { return longitude; }
    public void setLongitude(double longitude) { this.longitude = longitude; }

    /** Accuracy radius in metres. */
    public float getRadius() { return radius; }
    public void setRadius(float radius) { this.radius = radius; }

    /** Heading in degrees, -1 when unknown. */
    public float getDirection() { return direction; }
    public void setDirection(float direction) { this.direction = direction; }

    public String getCoorType() { return coorType; }
    public void setCoorType(String coorType) { this.coorType = coorType; }

    public String getBuildingName() { return buildingName; }
    public void setBuildingName(String buildingName) { this.buildingName = buildingName; }

    public String getLocationDescribe() { return locationDescribe; }
    public void setLocationDescribe(String locationDescribe) { this.locationDescribe = locationDescribe; }

    /** Never null; an address with null fields when none was set. */
    public Address getAddress() { return address; }
    public void setAddr(Address address) { this.address = address == null ? new Address.Builder().build() : address; }

    public String getAddrStr() { return address.address; }
    public String getCountry() { return address.country; }
    public String getProvince() { return address.province; }
    public String getCity() { return address.city; }
    public String getDistrict() { return address.district; }
    public String getStreet() { return address.street; }
    public String getStreetNumber() { return address.streetNumber; }

    @Override
    public String toString() {
        return "BDLocation{locType=" + locType + ", latitude=" + latitude + ", longitude=" + longitude
                + ", radius=" + radius + ", direction=" + direction + ", addr=" + address.address
                + ", city=" + address.city + ", buildingName=" + buildingName + "}";
    }

    /** A fix travels in Intent extras, as the SDK's does. */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(locType);
        out.writeDouble(latitude);
        out.writeDouble(longitude);
        out.writeFloat(radius);
        out.writeFloat(direction);
        out.writeString(coorType);
        out.writeString(buildingName);
        out.writeString(locationDescribe);
        out.writeStringArray(new String[] {address.country, address.province, address.city, address.district,
                address.street, address.streetNumber, address.address});
    }

    public static final Parcelable.Creator<BDLocation> CREATOR = new Parcelable.Creator<BDLocation>() {
        @Override
        public BDLocation createFromParcel(Parcel in) {
            BDLocation location = new BDLocation();
            location.locType = in.readInt();
            location.latitude = in.readDouble();
            location.longitude = in.readDouble();
            location.radius = in.readFloat();
            location.direction = in.readFloat();
            location.coorType = in.readString();
            location.buildingName = in.readString();
            location.locationDescribe = in.readString();
            String[] a = in.createStringArray();
            location.address = new Address.Builder().country(a[0]).province(a[1]).city(a[2]).district(a[3])
                    .street(a[4]).streetNumber(a[5]).address(a[6]).build();
            return location;
        }

        @Override
        public BDLocation[] newArray(int size) {
            return new BDLocation[size];
        }
    };
}
