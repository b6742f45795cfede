/*
 * Checks that launching the buyer's main screen, with a logged-in user and a device fix in place,
 * uploads the fix to user/uploadUserLatAndLng. The stored user then holds the fix as its last
 * coordinates, and the fix's district is kept in preferences under "county".
 */
package com.elvalia.dingdangmall.ui.base;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSONObject;
import com.baidu.location.Address;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.elvalia.dingdangmall.AppTest;
import com.elvalia.dingdangmall.ui.UserMainActivity;
import com.elvalia.dingdangmall.util.PreferenceHelper;

import org.junit.Test;

/** A location fix is uploaded for the logged-in user. */
public class LocationUploadTest extends AppTest {

    @Test
    public void aFixIsUploadedForTheLoggedInUser() {
        storedLogin("13800000001", "123456");
        BDLocation fix = new BDLocation();
        fix.setLatitude(31.2304);
        fix.setLongitude(121.4737);
        fix.setLocType(BDLocation.TypeGpsLocation);
        fix.setAddr(new Address.Builder().province("上海市").city("上海市").district("黄浦区").build());
        LocationClient.setDeviceLocation(fix);

        launch(UserMainActivity.class);
        // The test waits for the upload request itself to be recorded, not for the stored values,
        // so the assertions below read the user row only after that request has arrived.
        waitFor(() -> !backend.store().requests("user/uploadUserLatAndLng").isEmpty());
        JSONObject user = backend.store().find("users", "userPhone", "13800000001");
        // Coordinates are compared as doubles with a 1e-9 tolerance.
        assertEquals(31.2304, user.getDoubleValue("lastLatitude"), 1e-9);
        assertEquals(121.4737, user.getDoubleValue("lastLongitude"), 1e-9);
        assertEquals("黄浦区", PreferenceHelper.getValue(app, "county", ""));
    }
}
