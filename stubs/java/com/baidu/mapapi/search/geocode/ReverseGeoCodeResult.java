/* Stand-in for the Baidu Map SDK search service: answer of a reverse geocoding; the stand-in answers NO_ERROR with the asked point, an empty address and the known places near it (GeoCoder.setPlaces). */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class ReverseGeoCodeResult extends SearchResult {

    public static class AddressComponent {
        public String province = "";
        public String city = "";
        public String district = "";
        public String street = "";
        public String streetNumber = "";
    }

    private final LatLng location;
    private final String address;
    private final AddressComponent addressDetail;
    private final List<PoiInfo> poiList;

    public ReverseGeoCodeResult(ERRORNO error, LatLng location, String address, AddressComponent addressDetail, List<PoiInfo> poiList) {
        super(error);
        this.location = location;
        this.address = address;
        this.addressDetail = addressDetail == null ? new AddressComponent() : addressDetail;
        this.poiList = poiList == null ? new ArrayList<PoiInfo>() : poiList;
    }

    public LatLng getLocation() { return location; }
    public String getAddress() { return address; }
    public AddressComponent getAddressDetail() { return addressDetail; }
    public List<PoiInfo> getPoiList() { return poiList; }
}
