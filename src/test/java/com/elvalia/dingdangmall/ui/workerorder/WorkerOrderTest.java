/*
 * Tests a worker's order screens in Robolectric, with orders seeded through paidOrder (category,
 * time, number of workers, receiver id) before start(). Rows are read from orderList, where the
 * first argument 0, 1 or 2 picks the today, personal or joint list. The tests cover the list
 * texts, the four button steps that post the location fix, and the cleaning checklist that opens
 * when a 日常保洁 service is finished. They also cover the route map to the order. Helpers share the
 * worker and backend state and mutate the seeded order JSON, so each step's changes are visible to
 * later asserts.
 */
package com.elvalia.dingdangmall.ui.workerorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONArray;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;

import com.alibaba.fastjson.JSONObject;
import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.WorkerTest;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Today's and waiting orders, the steps of a service, the cleaning checklist and the way to the order. */
public class WorkerOrderTest extends WorkerTest {

    @Test
    public void todaysOrdersAndTheOrdersWaitingAsPersonalOrJointOrders() {
        certifiedWorker();
        JSONObject today = paidOrder("空调清洗", tomorrowAt(9), 1, worker.getLoginUserId());
        // The order is booked for tomorrow, but moving its startTime to today puts it on the today
        // list.
        today.put("startTime", todayAt(12));
        JSONObject personal = paidOrder("日常保洁", tomorrowAt(9), 1, worker.getLoginUserId());
        JSONObject joint = paidOrder("日常保洁", tomorrowAt(14), 2, "8001");
        paidOrder("油烟机清洗", tomorrowAt(14), 1, null);
        start();

        List<String> shown = texts(row(orderList(0, 1), 0));
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("空调清洗", today.getString("order_no"), "个人工单",
                "北京市朝阳区望京街道望京SOHO T1 1201", "按时长服务", "72.00元", "现在出发")));
        assertTrue(texts(row(orderList(1, 1), 0)).contains(personal.getString("order_no")));
        View jointRow = row(orderList(2, 1), 0);
        // A joint order shows its number of workers and its own price.
        assertTrue(texts(jointRow).containsAll(Arrays.asList(joint.getString("order_no"), "合作工单：2位技师", "36.00元")));
        // the stand-in gave the joint order's second place to this worker of 望京 who cleans, and the range hood to nobody
        assertEquals(Arrays.asList("8001", worker.getLoginUserId()), joint.getJSONArray("receiverIds").toJavaList(String.class));
    }

    /** A paid order of this worker that starts today, on the today tab; its button as the list shows it. */
    private JSONObject todaysOrder(String category) {
        JSONObject order = paidOrder(category, tomorrowAt(9), 1, worker.getLoginUserId());
        // A startTime of today noon is what places the order on the today tab.
        order.put("startTime", todayAt(12));
        return order;
    }

    private TextView button() {
        // The right-hand button of the first row on the today list, which changes label as the
        // service goes on.
        return row(orderList(0, 1), 0).findViewById(R.id.btn_right);
    }

    @Test
    public void departArriveStartAndFinishEachSendTheLocationFix() {
        certifiedWorker();
        final JSONObject order = todaysOrder("空调清洗");
        fixAt(40.0123, 116.4876);
        start();
        final String[] buttons = {"现在出发", "我已到达", "开始服务", "完成服务", "已完成"};
        // Four clicks walk through five labels; for k = 0 the button must read "现在出发", and after
        // the click it must turn to "我已到达".
        for (int k = 0; k < 4; k++) {
            final String next = buttons[k + 1];
            assertEquals(buttons[k], button().getText().toString());
            click(button());
            waitFor(() -> next.equals(button().getText().toString()));
        }
        assertEquals(17, order.getIntValue("status"));
        JSONArray track = order.getJSONArray("track");
        // One track entry is written per click, carrying statuses 13, 14, 15 and 17 in order.
        assertEquals(Arrays.asList(13, 14, 15, 17), Arrays.asList(track.getJSONObject(0).getIntValue("status"),
                track.getJSONObject(1).getIntValue("status"), track.getJSONObject(2).getIntValue("status"), track.getJSONObject(3).getIntValue("status")));
        // The last entry carries the coordinates passed to fixAt.
        assertEquals(40.0123, track.getJSONObject(3).getDoubleValue("lat"), 1e-9);
        assertEquals(116.4876, track.getJSONObject(3).getDoubleValue("lng"), 1e-9);
    }

    /** Finishing a 日常保洁 service in progress opens its cleaning checklist. */
    private WorkerCompleteActivity checklist(JSONObject order) {
        // Status 15 before start() makes the button read "完成服务", as asserted next.
        order.put("status", 15);
        start();
        assertEquals("完成服务", button().getText().toString());
        click(button());
        final WorkerCompleteActivity complete = next(main, WorkerCompleteActivity.class);
        // Three room items must load before the checklist is used.
        waitFor(() -> ((GridView) complete.findViewById(R.id.gv_worker_complete_room)).getCount() == 3);
        return complete;
    }

    private static void tapItem(WorkerCompleteActivity complete, int grid, int position) {
        GridView items = complete.findViewById(grid);
        // The grid is not laid out, so a fresh item view is taken from the adapter and its type
        // area is clicked.
        click(items.getAdapter().getView(position, null, items).findViewById(R.id.ll_worker_complete_type));
    }

    @Test
    public void theCleaningChecklistFinishesTheServiceForTheBuyersCheck() {
        certifiedWorker();
        JSONObject order = todaysOrder("日常保洁");
        WorkerCompleteActivity complete = checklist(order);
        // The first text is skipped; the rest list both grids and the submit button in order.
        assertEquals(Arrays.asList("我已打扫干净的房间", "客厅", "卧室", "厨房", "我已清洁的物件", "窗户", "冰箱", "提交并完成服务"), texts(complete).subList(1, 9));
        tapItem(complete, R.id.gv_worker_complete_room, 0);
        // The living room is counted with one tap, while the bedroom opens a dialog that asks for
        // a number.
        tapItem(complete, R.id.gv_worker_complete_room, 1);
        MaterialDialog bedrooms = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("我已打扫干净的 卧室", bedrooms.getTitleView().getText().toString());
        bedrooms.getRecyclerView().measure(0, 0);
        // The dialog's list is measured and laid out by hand so that its children exist and can be
        // clicked.
        bedrooms.getRecyclerView().layout(0, 0, 480, 800);
        // The second row gives "卧室*2".
        click(bedrooms.getRecyclerView().getChildAt(1));
        tapItem(complete, R.id.gv_worker_complete_thing, 1);
        assertTrue(texts(complete).containsAll(Arrays.asList("客厅*1", "卧室*2", "冰箱*1")));
        click(complete, R.id.btn_worker_complete);

        waitFor(() -> ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.tv_btn) != null);
        assertEquals(16, order.getIntValue("status"));
        // The uploaded tags carry the counts 1, 2 and 1 chosen for the living room, bedroom and
        // fridge.
        assertEquals("{\"1\":1,\"2\":2,\"5\":1}", order.getJSONObject("tags").toJSONString());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_btn));
        assertEquals(1, shadowOf(complete).getResultCode());
        // The result is handed to the main screen by hand for the intent it started, after which
        // the row turns to "已质检".
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, 1, null);
        waitFor(() -> "已质检".equals(button().getText().toString()));
    }

    @Test
    public void aChecklistWithNothingCleanedIsRefused() {
        certifiedWorker();
        JSONObject order = todaysOrder("日常保洁");
        WorkerCompleteActivity complete = checklist(order);
        click(complete, R.id.btn_worker_complete);
        // Submitting with no room chosen only shows a toast; no tag upload is sent and the status
        // stays 15.
        assertEquals("请选择已打扫干净的房间", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.store().requests("Tag/uploadTags").isEmpty());
        assertEquals(15, order.getIntValue("status"));
    }

    @Test
    public void theOrdersAddressIsShownOnTheMapFromTheWorkersPosition() {
        certifiedWorker();
        todaysOrder("空调清洗");
        fixAt(40.0, 116.47);
        PackageInfo mapApp = new PackageInfo();
        mapApp.packageName = "com.baidu.BaiduMap";
        // Installing a package with this name makes the screen offer to open the route outside the
        // app.
        shadowOf(app.getPackageManager()).installPackage(mapApp);
        start();
        click(row(orderList(0, 1), 0).findViewById(R.id.iv_location));
        WorkerOrderMapActivity map = next(main, WorkerOrderMapActivity.class);
        // the installed map app is offered for the route
        assertEquals(View.VISIBLE, map.findViewById(R.id.tv_open).getVisibility());
        BaiduMap baiduMap = ((MapView) map.findViewById(R.id.map)).getMap();
        // the cycling route from the fix to the order's address is drawn in place of the address marker, then the walking one when chosen
        waitFor(() -> baiduMap.getOverlays().get(0) instanceof Polyline);
        final Overlay cycling = baiduMap.getOverlays().get(0);
        click(map, R.id.rb_walk);
        waitFor(() -> baiduMap.getOverlays().get(0) != cycling);
        // Choosing walking replaces the cycling line rather than adding a second one.
        assertEquals(1, baiduMap.getOverlays().size());
        List<LatLng> route = ((Polyline) baiduMap.getOverlays().get(0)).getPoints();
        // The route runs from the fix at 40.0, 116.47 to the order's address at 40.01, 116.49.
        assertEquals(Arrays.asList(40.0, 116.47, 40.01, 116.49), Arrays.asList(route.get(0).latitude, route.get(0).longitude,
                route.get(1).latitude, route.get(1).longitude));
        assertFalse(ShadowToast.showedToast("抱歉，未找到结果"));
    }
}
