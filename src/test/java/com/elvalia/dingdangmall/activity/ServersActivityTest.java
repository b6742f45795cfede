/*
 * Walks two paths: from a home-page industry to its per-service provider tabs, and from
 * ServersActivity's search to keyword results and the map. Each screen is reached by a click and
 * taken with next, then filled from the test backend, so every list is waited on until its adapter
 * count matches. The backend's recorded requests show what the screens sent, such as each tab's
 * industryId and the search keyword. The servers helper builds the Industry extra by hand and
 * opens the search, and firstTab picks whichever provider tab has a created view.
 */
package com.elvalia.dingdangmall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.elvalia.dingdangmall.AppTest;
import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.base.BDLocationService;
import com.elvalia.dingdangmall.fragment.ServersFragment;
import com.elvalia.dingdangmall.model.Industry;
import com.elvalia.dingdangmall.model.IndustryChild;
import com.elvalia.dingdangmall.ui.UserMainActivity;
import com.elvalia.dingdangmall.ui.home.HomeFragment;
import com.elvalia.dingdangmall.util.PreferenceHelper;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Nearby providers by category, and search of providers by keyword. */
public class ServersActivityTest extends AppTest {

    @Test
    public void anIndustryOnTheHomePageListsItsNearbyProvidersPerServiceAndOpensOne() {
        storedLogin("13900000001", "123456");
        UserMainActivity main = launch(UserMainActivity.class);
        final ListView industries = fragment(main, HomeFragment.class).getView().findViewById(R.id.lv_home);
        // The backend supplies two industries, and the click below picks the second.
        waitFor(() -> industries.getCount() == 2);
        industries.performItemClick(null, 1, 0);

        ServersActivity servers = next(main, ServersActivity.class);
        // The indicator holds the chosen industry's service tabs.
        assertTrue(texts(servers.findViewById(R.id.servers_indicator)).containsAll(Arrays.asList("家电维修", "家电清洗", "空调维修")));
        final ListView nearby = (ListView) firstTab(servers).getView().findViewById(R.id.servers_list);
        waitFor(() -> nearby.getAdapter().getCount() == 1);
        // The single nearby provider's row shows its name, distance and description.
        assertTrue(texts(nearby).containsAll(Arrays.asList("王师傅家电", "1.2km", "空调、油烟机清洗维修")));
        // the tabs beside it load at the same time, in no fixed order
        assertTrue(backend.store().requests("user/getServiceList").stream().anyMatch(r -> "102".equals(r.getJSONObject("body").getString("industryId"))));

        // Clicking the only row opens that provider's page.
        nearby.performItemClick(null, 0, 0);
        final PersonalActivity personal = next(servers, PersonalActivity.class);
        waitFor(() -> texts(personal).contains("王师傅家电"));
    }

    @Test
    public void aKeywordSearchListsTheMatchingProvidersKeepsTheKeywordInTheHistoryAndShowsThemOnTheMap() {
        // Binds BDLocationService to a binder from a created service, so a bindService call for it
        // connects under Robolectric.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BDLocationService.class),
                Robolectric.buildService(BDLocationService.class).create().get().onBind(null));
        SearchActivity search = next(servers(), SearchActivity.class);
        // The search screen's grid lists service names from the backend before anything is typed.
        waitFor(() -> texts(search.findViewById(R.id.gv_act_search)).containsAll(Arrays.asList("日常保洁", "家电清洗")));

        ((AutoCompleteTextView) search.findViewById(R.id.actv_search_content)).setText("保洁");
        search.findViewById(R.id.btn_search).performClick();
        // The history is already saved when the click returns, holding just the keyword, with no
        // wait needed.
        assertEquals("保洁", PreferenceHelper.getValue(app, "search_history", ""));
        ServersSearchActivity found = next(search, ServersSearchActivity.class);
        // Resuming the search screen by hand, as if the user came back to it, lets it show the
        // saved keyword and the clear button.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(search);
        assertEquals(Arrays.asList("保洁"), texts(row((ListView) search.findViewById(R.id.lv_act_search_histroy), 0)));
        assertEquals(View.VISIBLE, search.findViewById(R.id.search_clear).getVisibility());
        final ListView list = found.findViewById(R.id.servers_search_list);
        // The keyword matches two providers.
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertTrue(texts(list).containsAll(Arrays.asList("张师傅保洁", "李阿姨家政")));
        // The first recorded keyword request carries the typed keyword in its body.
        assertEquals("保洁", backend.store().requests("user/getServiceListByKeyword").get(0).getJSONObject("body").getString("keyword"));

        // Tapping the results title opens the map of the found providers.
        found.findViewById(R.id.servers_search_title).performClick();
        MapActivity map = next(found, MapActivity.class);
        final RecyclerView cards = map.findViewById(R.id.map_recycler);
        // Waits for three cards; the two names asserted below are among them.
        waitFor(() -> cards.getAdapter().getItemCount() == 3);
        assertTrue(texts(cards).containsAll(Arrays.asList("张师傅保洁", "李阿姨家政")));
        // The card at position 1 opens the provider whose merchant_id is 9002.
        cards.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("9002", shadowOf(map).getNextStartedActivity().getStringExtra("merchant_id"));
    }

    @Test
    public void anEmptySearchIsRefusedWithItsMessage() {
        SearchActivity search = next(servers(), SearchActivity.class);
        ((AutoCompleteTextView) search.findViewById(R.id.actv_search_content)).setText("  ");
        // A keyword of spaces only is refused like an empty one.
        search.findViewById(R.id.btn_search).performClick();
        assertEquals(app.getString(R.string.str_hint_search_not_null), ShadowToast.getTextOfLatestToast());
        // No screen is started after the refusal.
        assertEquals(null, shadowOf(search).getNextStartedActivity());
    }

    /** ServersActivity as the home page's industry list starts it, with its search opened. */
    private ServersActivity servers() {
        // Builds the industry extra by hand, with id 101 and one child service.
        Industry industry = new Industry();
        industry.setId("101");
        industry.setIndustry_name("家政服务");
        industry.setServices(Arrays.asList(new IndustryChild("1011", "日常保洁")));
        ServersActivity servers = launch(ServersActivity.class, new Intent(app, ServersActivity.class).putExtra("industry", industry));
        // The search button is clicked here so callers can take SearchActivity with next.
        servers.findViewById(R.id.servers_search).performClick();
        return servers;
    }

    private static Fragment firstTab(ServersActivity servers) {
        // Several fragments can be attached, but only a ServersFragment whose view exists is a
        // displayed tab, so the first such one is returned.
        for (Fragment f : servers.getSupportFragmentManager().getFragments()) {
            if (f instanceof ServersFragment && f.getView() != null) {
                return f;
            }
        }
        // Throwing an assertion error turns a missing tab into a test failure rather than a null.
        throw new AssertionError("no tab");
    }
}
