/*
 * Shows a grid of Cleaning entries that are passed in when the fragment is created, and opens the
 * detail screen for the entry the user taps. newInstance puts the list into the arguments Bundle.
 * initView builds the adapter and the click listener over the fragment's own cleaningList.
 * initData then refills that same list from the arguments and attaches the adapter. No presenter
 * is used.
 */
package com.elvalia.dingdangmall.ui.home;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.adapter.CommonAdapter;
import com.elvalia.dingdangmall.adapter.ViewHolder;
import com.elvalia.dingdangmall.model.Cleaning;
import com.elvalia.dingdangmall.ui.base.BaseMvpFragment;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.placeorder.CleaningDetailActivity;
import com.elvalia.dingdangmall.view.MyMesureGridView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeTopFragment extends BaseMvpFragment {
    private CommonAdapter adapter;

    @BindView(R.id.gv_service)
    MyMesureGridView mGvService;
    private List<Cleaning> cleaningList = new ArrayList<>();

    /**
     * The list is stored under the key "list" that initData reads back; the cast throws
     * ClassCastException if the caller's List implementation is not Serializable.
     */
    public static HomeTopFragment newInstance(List<Cleaning> list){
        HomeTopFragment fragment = new HomeTopFragment();
        Bundle args = new Bundle();
        args.putSerializable("list", (Serializable) list);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        // The adapter wraps the very cleaningList instance that initData refills, so any item
        // change there shows up once the adapter is set; each cell shows the item's icon, with 20
        // and 20 passed as size arguments, and its name.
        adapter = new CommonAdapter<Cleaning>(activity, R.layout.item_home_industry2, cleaningList) {
            @Override
            public void convert(ViewHolder viewHolder, Cleaning item) {
                viewHolder.setImageUrl(R.id.home_industry_img, item.getIcon(), 20, 20);
                viewHolder.setText(R.id.home_industry_name, item.getName());
            }

            @Override
            public void notifyDataChanged(String item, boolean checked) {
            }

            @Override
            public String getData() {
                return null;
            }
        };

        mGvService.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid position indexes straight into cleaningList, the same list the adapter
                // draws from, so position 2 opens the third entry shown.
                CleaningDetailActivity.start(activity, cleaningList.get(position));
            }
        });
    }

    @Override
    public void initData() {
        // Clearing before adding means a repeated initData replaces the entries rather than
        // appending them again; getArguments() is only non-null when the fragment came from
        // newInstance.
        cleaningList.clear();
        cleaningList.addAll((List<Cleaning>) getArguments().getSerializable("list"));
        // The adapter is only attached after the list has been filled; initView must have run
        // first, or adapter is still null here.
        mGvService.setAdapter(adapter);
    }

    @Override
    public void handleEvent(Object... objects) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_top;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

}
