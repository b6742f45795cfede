/*
 * Checks that AddressSearchActivity lists map places, keeps only those inside a service area, and
 * returns a picked place only when it lies inside one. The places come from GeoCoder.setPlaces and
 * the starting position from BaseMvpActivity.lastLocation. The after-hook clears the places so
 * they do not carry over into other tests.
 */
package com.elvalia.dingdangmall.ui.placeorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.Address;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.base.BaseMvpActivity;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The search variant of the service-area picker, which nothing in the program starts: started with the service name it reads. */
public class AddressSearchTest extends PlaceOrderTest {

    @After
    public void forgetPlaces() {
        GeoCoder.setPlaces(null);
    }

    private static PoiInfo place(String name, double lat, double lng) {
        PoiInfo poi = new PoiInfo();
        poi.name = name;
        poi.address = "北京市";
        poi.location = new LatLng(lat, lng);
        return poi;
    }

    private static String shown(ListView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.tv_address)).getText().toString();
    }

    @Test
    public void aSearchedPlaceInsideAServiceAreaIsPicked() {
        buyerWithAddress();
        BDLocation here = new BDLocation();
        here.setLatitude(40.012);
        here.setLongitude(116.49);
        here.setAddr(new Address.Builder().province("北京市").city("北京市").build());
        // Setting the static last location gives the screen its starting position and province and
        // city.
        BaseMvpActivity.lastLocation = here;
        GeoCoder.setPlaces(Arrays.asList(place("望京SOHO", 40.0, 116.48), place("北湖渠", 40.03, 116.50),
                place("天安门", 39.9087, 116.3975)));
        AddressSearchActivity search = launch(AddressSearchActivity.class,
                new Intent(app, AddressSearchActivity.class).putExtra("serviceName", "日常保洁"));
        ListView places = search.findViewById(R.id.lv_location);
        int inArea = app.getResources().getColor(R.color.grey_33);
        // Of the three places, only the two inside a service area are listed. The colour check
        // also waits until the first row has the in-area colour applied.
        waitFor(() -> places.getAdapter().getCount() == 2
                && ((TextView) row(places, 0).findViewById(R.id.tv_address)).getCurrentTextColor() == inArea);
        // The rows keep the order in which the geocoder returned the places.
        assertEquals("望京SOHO 北湖渠", shown(places, 0) + " " + shown(places, 1));

        type(search, R.id.et_search, "天安门");
        waitFor(() -> places.getAdapter().getCount() == 1);
        clickItem(places, 0);
        // Picking a place outside every area is refused with a toast. The place name is recorded
        // in unservedAddresses, and the screen stays open.
        assertEquals("不在服务范围内", ShadowToast.getTextOfLatestToast());
        waitFor(() -> backend.store().all("unservedAddresses").size() == 1);
        assertEquals("天安门", backend.store().all("unservedAddresses").get(0).getString("area"));
        assertTrue(!search.isFinishing());

        type(search, R.id.et_search, "望京");
        waitFor(() -> places.getAdapter().getCount() == 2);
        clickItem(places, 0);
        assertTrue(search.isFinishing());
        // A place inside an area finishes the screen with result code 1, carrying the place name
        // and its region id 1.
        assertEquals(1, shadowOf(search).getResultCode());
        Intent picked = shadowOf(search).getResultIntent();
        assertEquals("望京SOHO 1", picked.getStringExtra("name") + " " + picked.getStringExtra("regionId"));
    }
}
