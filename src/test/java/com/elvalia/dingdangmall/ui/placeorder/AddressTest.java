/*
 * Covers the address book reached from the my tab: adding an address through the form and the
 * service-area map, editing one field, deleting, and refusing a blank contact name. The device
 * location and the map's places are faked through LocationClient.setDeviceLocation and
 * GeoCoder.setPlaces, and the after-hook clears the places. A finished child screen's result is
 * handed back to its caller with returnResult, and the caller then shows or reloads the change.
 */
package com.elvalia.dingdangmall.ui.placeorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.baidu.location.Address;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.UserMainActivity;
import com.elvalia.dingdangmall.ui.my.MyFragment;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The buyer's saved addresses, added on the service-area map, edited and deleted. */
public class AddressTest extends PlaceOrderTest {

    @After
    public void forgetPlaces() {
        GeoCoder.setPlaces(null);
    }

    private static PoiInfo place(String name, String address, double lat, double lng) {
        PoiInfo poi = new PoiInfo();
        poi.name = name;
        poi.address = address;
        poi.location = new LatLng(lat, lng);
        return poi;
    }

    private AddressActivity myAddresses() {
        UserMainActivity main = launch(UserMainActivity.class);
        // The list is reached the way a user reaches it, by clicking the address entry in the my
        // tab.
        fragment(main, MyFragment.class).getView().findViewById(R.id.ll_address).performClick();
        return next(main, AddressActivity.class);
    }

    @Test
    public void aNewAddressIsPickedOnTheServiceAreaMap() {
        buyerWithAddress();
        BDLocation here = new BDLocation();
        here.setLatitude(40.012);
        here.setLongitude(116.49);
        here.setLocType(BDLocation.TypeGpsLocation);
        here.setAddr(new Address.Builder().province("北京市").city("北京市").district("朝阳区").build());
        LocationClient.setDeviceLocation(here);
        GeoCoder.setPlaces(Arrays.asList(place("望京SOHO", "北京市朝阳区", 40.0, 116.48),
                place("北湖渠", "北京市朝阳区", 40.03, 116.50)));

        AddressActivity list = myAddresses();
        list.findViewById(R.id.ll_address_add).performClick();
        AddressPlusActivity form = next(list, AddressPlusActivity.class);
        form.findViewById(R.id.ll_area).performClick();
        AddressMapActivity map = next(form, AddressMapActivity.class);
        ListView places = map.findViewById(R.id.lv_location);
        // the service areas come from the backend, the places from the map's own search
        waitFor(() -> places.getAdapter().getCount() == 2 && !((MapView) map.findViewById(R.id.map)).getMap().getOverlays().isEmpty());
        assertEquals(3, ((MapView) map.findViewById(R.id.map)).getMap().getOverlays().size());

        // 北湖渠 at index 1 lies outside every service area, so picking it is refused and recorded in
        // unservedAddresses under its name.
        clickItem(places, 1);
        assertEquals("不在服务范围内", ShadowToast.getTextOfLatestToast());
        waitFor(() -> backend.store().all("unservedAddresses").size() == 1);
        assertEquals("北湖渠", backend.store().all("unservedAddresses").get(0).getString("area"));

        clickItem(places, 0);
        // The in-area 望京SOHO goes back to the form, which then shows its name as the area.
        returnResult(form, map);
        assertTrue(texts(form).contains("望京SOHO"));
        ((EditText) form.findViewById(R.id.et_name)).setText("李先生");
        ((EditText) form.findViewById(R.id.et_phone)).setText("13900000003");
        ((EditText) form.findViewById(R.id.et_address)).setText("2号楼1单元302");
        ((SwitchButton) form.findViewById(R.id.switch_default)).setChecked(true);
        form.findViewById(R.id.btn).performClick();
        waitFor(form::isFinishing);
        // Saving finishes the form, and handing its result to the list makes the list reload to
        // two rows.
        returnResult(list, form);

        ListView rows = list.findViewById(R.id.lv_address);
        waitFor(() -> rows.getAdapter().getCount() == 2);
        // The new address appears as row 0, ahead of the one buyerWithAddress created. The row
        // shows the area name, the detail, the phone and the two actions.
        assertEquals(Arrays.asList("望京SOHO", "2号楼1单元302", "电话：13900000003", "编辑", "删除"), texts(row(rows, 0)));
        JSONObject added = backend.store().find("addresses", "name", "李先生");
        // The stored record takes region 1 from the picked place, is flagged default, and keeps
        // 望京SOHO's latitude of 40.0.
        assertEquals("1", added.getString("region_id"));
        assertEquals("1", added.getString("defaultFlag"));
        assertEquals("40.0", added.getString("addrLat"));
    }

    @Test
    public void aSavedAddressIsEditedThenDeleted() {
        buyerWithAddress();
        // A second address is added straight through the backend endpoint, so the list has two
        // rows and this one is row 1.
        Map<String, Object> old = new HashMap<>();
        old.put("loginUserId", user.getLoginUserId());
        old.put("name", "王女士");
        old.put("phone", "13800000002");
        old.put("areaDesc", "酒仙桥");
        old.put("addrDesc", "将台路5号");
        old.put("lat", "39.97");
        old.put("lng", "116.49");
        post("user/addUserAddress", old);

        AddressActivity list = myAddresses();
        ListView rows = list.findViewById(R.id.lv_address);
        row(rows, 1).findViewById(R.id.iv_address_edit).performClick();
        AddressPlusActivity form = next(list, AddressPlusActivity.class);
        ((EditText) form.findViewById(R.id.et_phone)).setText("13900000009");
        form.findViewById(R.id.btn).performClick();
        waitFor(form::isFinishing);
        returnResult(list, form);
        waitFor(() -> texts(row(rows, 1)).contains("电话：13900000009"));
        // Only the phone changed, and the record with id 2 is updated in place.
        assertEquals("13900000009", backend.store().get("addresses", 2).getString("phone"));

        row(rows, 1).findViewById(R.id.iv_address_del).performClick();
        waitFor(() -> rows.getAdapter().getCount() == 1);
        // After row 1 is deleted, only the address from buyerWithAddress remains, both on screen
        // and in the store.
        assertEquals(Arrays.asList("北京市朝阳区望京街道", "望京SOHO T1 1201", "电话：13800000002", "编辑", "删除"), texts(row(rows, 0)));
        assertEquals(1, backend.store().all("addresses").size());
    }

    @Test
    public void anAddressWithoutAContactNameIsRefused() {
        buyerWithAddress();
        AddressActivity list = myAddresses();
        row(list.findViewById(R.id.lv_address), 0).findViewById(R.id.iv_address_edit).performClick();
        AddressPlusActivity form = next(list, AddressPlusActivity.class);
        ((EditText) form.findViewById(R.id.et_name)).setText(" ");
        form.findViewById(R.id.btn).performClick();
        // idle runs the click's pending work before the toast is read.
        idle();
        assertEquals("请填写联系人姓名！", ShadowToast.getTextOfLatestToast());
        assertTrue(!form.isFinishing());
        // No update request was sent, and the stored name is still the original one.
        assertEquals(0, backend.store().requests("user/updateUserAddr").size());
        assertEquals("王女士", backend.store().get("addresses", 1).getString("name"));
    }
}
