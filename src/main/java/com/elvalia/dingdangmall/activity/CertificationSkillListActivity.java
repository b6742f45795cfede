/*
 * Lists the user's skill certifications from a paged post request and lets a rejected one be
 * picked. MVCNormalHelper drives PostPageDataSource and calls the adapter's notifyDataChanged for
 * the first page and for later pages. Each row shows the certification text and a status view
 * chosen by status code. Tapping a row with status 2 returns result 1, with its text under "name",
 * to the calling screen. Taps on rows with any other status are ignored.
 */
package com.elvalia.dingdangmall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.adapter.CommonAdapter;
import com.elvalia.dingdangmall.adapter.ViewHolder;
import com.elvalia.dingdangmall.base.ApiPaths;
import com.elvalia.dingdangmall.base.ApiRequest;
import com.elvalia.dingdangmall.base.ApiUrls;
import com.elvalia.dingdangmall.base.BaseActivity;
import com.elvalia.dingdangmall.base.PostPageDataSource;
import com.elvalia.dingdangmall.model.CertSkill;
import com.elvalia.dingdangmall.util.UserSession;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.MVCNormalHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CertificationSkillListActivity extends BaseActivity {

    private TextView titleView;
    private ListView listView;

    private CommonAdapter skillAdapter;
    private List<CertSkill> skills = new ArrayList<>();
    /**
     * Owns paging for listView and is started by loadCerts.
     */
    private MVCHelper<String> pager;
    private PostPageDataSource dataRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certification_skill_list);
        initView();
        // Called after initView because the helper needs listView and skillAdapter to exist.
        loadCerts();
    }

    /**
     * 初始化
     */
    private void initView() {
        titleView = (TextView) findViewById(R.id.activity_title);
        titleView.setText("我的认证");

        listView = (ListView) findViewById(R.id.certification_skill_list_list);
        // The adapter wraps skills directly, so changes to that list show after
        // notifyDataSetChanged.
        skillAdapter = new CommonAdapter(CertificationSkillListActivity.this,
                R.layout.item_certification_skill, skills) {
            @Override
            public void convert(ViewHolder holder, Object item) {
                convert(holder, (CertSkill) item);
            }

            public String getDataString() {
                return "";
            }

            @Override
            public String getData() {
                return getDataString();
            }

            // On refresh the list is emptied and the adapter reattached; a further page is appended.
            public void notifyDataChanged(String datas, boolean isRefresh) {
                if (isRefresh) {
                    skills.clear();
                    listView.setAdapter(skillAdapter);
                }
                // CertSkill.getList turns the response string into entries that are added to
                // skills.
                skills.addAll(CertSkill.getList(datas));
                skillAdapter.notifyDataSetChanged();
            }

            public void convert(ViewHolder holder, CertSkill cert) {
                holder.setText(R.id.certification_skill_name, cert.getText());
                // Status 0 shows red "审核中", 1 shows the success view, and 2 shows grey "未通过" with
                // the reason. Any other value hides both status views and clears the reason.
                switch (cert.getStatus()) {
                    case 0:
                        holder.setVisible(R.id.certification_skill_status, true);
                        holder.setVisible(R.id.certification_skill_success, false);
                        holder.setTextColor(R.id.certification_skill_status, getResources().getColor(R.color.red));
                        holder.setText(R.id.certification_skill_status, "审核中");
                        holder.setText(R.id.certification_skill_reason, "");
                        break;
                    case 1:
                        holder.setVisible(R.id.certification_skill_status, false);
                        holder.setVisible(R.id.certification_skill_success, true);
                        holder.setText(R.id.certification_skill_reason, "");
                        break;
                    case 2:
                        holder.setVisible(R.id.certification_skill_status, true);
                        holder.setVisible(R.id.certification_skill_success, false);
                        holder.setTextColor(R.id.certification_skill_status, getResources().getColor(R.color.grey_99));
                        holder.setText(R.id.certification_skill_status, "未通过");
                        holder.setText(R.id.certification_skill_reason, "理由：" + cert.getReason());
                        break;
                    default:
                        holder.setVisible(R.id.certification_skill_status, false);
                        holder.setVisible(R.id.certification_skill_success, false);
                        holder.setText(R.id.certification_skill_reason, "");
                        break;
                }
            }
        };
        listView.setAdapter(skillAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only rejected entries (status 2) are returned; the caller uses the text to
                // refill its name field.
                if(skills.get(position).getStatus() == 2) {
                    Intent data = new Intent();
                    data.putExtra("name",skills.get(position).getText());
                    setResult(1, data);
                    finish();
                }
            }
        });
    }

    /**
     * 初始化列表加载
     */
    private void loadCerts() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("loginUserId", UserSession.getLoginUserId(appContext));
        dataRequest = new PostPageDataSource(new ApiRequest(ApiUrls.getCertsPath, params, appContext.getApiUrl(ApiPaths.apiGetCerts)), appContext);
        // The helper is bound to listView and given the data source and adapter before refresh
        // starts the first load.
        pager = new MVCNormalHelper<>(listView);
        pager.setDataSource(dataRequest);
        pager.setAdapter(skillAdapter);
        pager.refresh();
    }

    @Override
    public void handleEvent(Object... args) {

    }

    @Override
    public void onClick(View v) {

    }
}
