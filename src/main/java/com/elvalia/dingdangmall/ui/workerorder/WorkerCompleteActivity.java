/*
 * Lets a worker mark which rooms and which objects of an order were cleaned, then submits those
 * marks. initData reads the order id and isTag from the intent, hides the button bar when isTag is
 * 2 and asks the presenter to load the order. The presenter answers through showCheckAll, which
 * refills roomChecks and thingChecks in place and reattaches the two grid adapters built in
 * initView. Tapping a cell changes that WorkerCheck's checked count, and the submit button packs
 * every positive count into one string for presenter.saveTag. handleEvent reacts to the "complete"
 * tag, the same tag showCompleteDialog passes to the dialog factory, by setting result 1 and
 * finishing.
 */
package com.elvalia.dingdangmall.ui.workerorder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.adapter.CommonAdapter;
import com.elvalia.dingdangmall.adapter.ViewHolder;
import com.elvalia.dingdangmall.model.WorkerCheck;
import com.elvalia.dingdangmall.model.WorkerCheckAll;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.workerorder.contract.CheckContract;
import com.elvalia.dingdangmall.ui.workerorder.presenter.CheckPresenterImpl;
import com.elvalia.dingdangmall.util.ToastUtil;
import com.elvalia.dingdangmall.view.MyMesureGridView;

import java.util.ArrayList;
import java.util.List;

public class WorkerCompleteActivity extends BaseNormalActivity<CheckPresenterImpl> implements CheckContract.CheckView {
    @BindView(R.id.gv_worker_complete_room)
    MyMesureGridView gv_worker_complete_room;
    @BindView(R.id.gv_worker_complete_thing)
    MyMesureGridView gv_worker_complete_thing;
    @BindView(R.id.btn_worker_complete)
    Button btn_worker_complete;
    @BindView(R.id.ll_btn)
    LinearLayout mLlBtn;
    @BindView(R.id.ll_all)
    LinearLayout mLlAll;

    private WorkerCheckAll workerCheckAll;
    private String orderId;
    /**
     * Read in initData with a default of 1; only the value 2 is special, making the screen
     * read-only by hiding the button bar and ignoring cell taps.
     */
    private int isTag;
    private CommonAdapter roomAdapter;
    private CommonAdapter thingAdapter;
    /**
     * The adapters are built over these two list instances, so showCheckAll clears and refills
     * them rather than assigning new lists.
     */
    private List<WorkerCheck> roomChecks = new ArrayList<>();
    private List<WorkerCheck> thingChecks = new ArrayList<>();

    /**
     * Starts the screen from the fragment, so the result returns to that fragment with request
     * code 24; the activity argument only supplies the context for the intent.
     */
    public static void start(Activity mContext, Fragment mFragment, String orderId, int isTag) {
        Intent intent = new Intent(mContext, WorkerCompleteActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("isTag", isTag);
        mFragment.startActivityForResult(intent, 24);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // An unchecked cell shows the bare name in grey on the plain block; a checked one shows
        // name, "*" and the count in white on the orange block, e.g. name "Kitchen" with checked 2
        // shows "Kitchen*2".
        roomAdapter = new CommonAdapter<WorkerCheck>(this, R.layout.item_worker_complete, roomChecks) {
            @Override
            public void convert(ViewHolder holder, final WorkerCheck check) {
                if (check.getChecked() == 0) {
                    holder.setText(R.id.tv_worker_complete_type, check.getName());
                    holder.setBackgroundRes(R.id.ll_worker_complete_type, R.drawable.block_1_3_2_cc);
                    holder.setTextColorRes(R.id.tv_worker_complete_type, R.color.grey_33);
                } else {
                    holder.setText(R.id.tv_worker_complete_type, check.getName() + "*" + check.getChecked());
                    holder.setBackgroundRes(R.id.ll_worker_complete_type, R.drawable.block_2_2_orange);
                    holder.setTextColorRes(R.id.tv_worker_complete_type, R.color.white);
                }
                // Tap rules: ignored when isTag is 2; a checked item goes back to 0; an unchecked
                // item with an empty desc becomes 1; otherwise the desc values are offered in a
                // dialog.
                holder.setOnClickListener(R.id.ll_worker_complete_type, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isTag == 2) {
                            return;
                        }
                        if (check.getChecked() == 0) {
                            if (check.getDesc().equals("")) {
                                check.setChecked(1);
                                // notifyDataSetChanged re-runs convert, so the cell picks up its
                                // new label and style.
                                roomAdapter.notifyDataSetChanged();
                            } else {
                                // desc is a comma-separated list of counts, and each choice is
                                // shown with the unit appended, e.g. desc "1,2,3" with unit "m"
                                // lists "1m", "2m", "3m".
                                final String descs[] = check.getDesc().split(",");
                                String itemz[] = new String[descs.length];
                                for (int i = 0; i < descs.length; i++) {
                                    itemz[i] = descs[i] + check.getUnit();
                                }
                                new MaterialDialog.Builder(WorkerCompleteActivity.this)
                                        .title("我已打扫干净的 " + check.getName())
                                        .items(itemz)
                                        .itemsCallback(new MaterialDialog.ListCallback() {
                                            @Override
                                            public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                                                // which indexes descs, so the stored count is the
                                                // bare number without the unit; picking "2m" above
                                                // stores 2. Each desc part must be a plain integer,
                                                // or parseInt throws NumberFormatException.
                                                check.setChecked(Integer.parseInt(descs[which]));
                                                roomAdapter.notifyDataSetChanged();
                                            }
                                        })
                                        .show();
                            }
                        } else {
                            check.setChecked(0);
                            roomAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }

            // Data reaches this screen through showCheckAll rather than these adapter hooks, so
            // both are left as no-ops.
            @Override
            public String getData() {
                return null;
            }

            @Override
            public void notifyDataChanged(String jsonString, boolean isClear) {
            }
        };
        gv_worker_complete_room.setAdapter(roomAdapter);

        // Same cell rendering and tap rules as roomAdapter, applied to thingChecks; its selection
        // callback also dismisses the dialog itself.
        thingAdapter = new CommonAdapter<WorkerCheck>(this, R.layout.item_worker_complete, thingChecks) {
            @Override
            public void convert(ViewHolder holder, final WorkerCheck check) {
                if (check.getChecked() == 0) {
                    holder.setText(R.id.tv_worker_complete_type, check.getName());
                    holder.setBackgroundRes(R.id.ll_worker_complete_type, R.drawable.block_1_3_2_cc);
                    holder.setTextColorRes(R.id.tv_worker_complete_type, R.color.grey_33);
                } else {
                    holder.setText(R.id.tv_worker_complete_type, check.getName() + "*" + check.getChecked());
                    holder.setBackgroundRes(R.id.ll_worker_complete_type, R.drawable.block_2_2_orange);
                    holder.setTextColorRes(R.id.tv_worker_complete_type, R.color.white);
                }
                holder.setOnClickListener(R.id.ll_worker_complete_type, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isTag == 2) {
                            return;
                        }
                        if (check.getChecked() == 0) {
                            if (check.getDesc().equals("")) {
                                check.setChecked(1);
                                thingAdapter.notifyDataSetChanged();
                            } else {
                                final String descs[] = check.getDesc().split(",");
                                String itemz[] = new String[descs.length];
                                for (int i = 0; i < descs.length; i++) {
                                    itemz[i] = descs[i] + check.getUnit();
                                }
                                new MaterialDialog.Builder(WorkerCompleteActivity.this)
                                        .title("我已打扫干净的 " + check.getName())
                                        .items(itemz)
                                        .itemsCallback(new MaterialDialog.ListCallback() {
                                            @Override
                                            public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                                                check.setChecked(Integer.parseInt(descs[which]));
                                                thingAdapter.notifyDataSetChanged();
                                                dialog.dismiss();
                                            }
                                        })
                                        .show();
                            }
                        } else {
                            check.setChecked(0);
                            thingAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }

            @Override
            public String getData() {
                return null;
            }

            @Override
            public void notifyDataChanged(String jsonString, boolean isClear) {
            }
        };
        gv_worker_complete_thing.setAdapter(thingAdapter);
    }

    @Override
    public void initData() {
        orderId = getIntent().getStringExtra("orderId");
        // Falls back to 1 when the extra is absent, which leaves the screen editable.
        isTag = getIntent().getIntExtra("isTag", 1);
        // The loaded checks arrive later through showCheckAll.
        presenter.loadOrder(orderId);
        if (isTag == 2) {
            mLlBtn.setVisibility(View.GONE);
        } else {
            mLlBtn.setVisibility(View.VISIBLE);
        }
    }

    @NonNull
    @Override
    public BasePresenter createPresenter() {
        return new CheckPresenterImpl(appContext);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_worker_complete;
    }

    @OnClick(R.id.btn_worker_complete)
    public void onViewClicked() {
        // Checked items as "id,count" pairs separated by ';'
        StringBuilder stringBuilder = new StringBuilder();
        // Room entries come first, then object entries, and each is added only if its count is
        // above zero; e.g. room id 5 with count 2 and object id 9 with count 1 give "5,2;9,1;".
        for (WorkerCheck check : roomChecks) {
            if (check.getChecked() > 0) {
                stringBuilder.append(check.getId() + "," + check.getChecked() + ";");
            }
        }
        for (WorkerCheck check : thingChecks) {
            if (check.getChecked() > 0) {
                stringBuilder.append(check.getId() + "," + check.getChecked() + ";");
            }
        }
        // With nothing checked, a toast asks the worker to choose and nothing is sent.
        if (stringBuilder.length() == 0) {
            ToastUtil.show(appContext, "请选择已打扫干净的房间");
            return;
        }
        // Drops the trailing ';', so "5,2;9,1;" becomes "5,2;9,1"; the empty check above ensures
        // there is a character to drop.
        stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        presenter.saveTag(orderId, stringBuilder.toString());
    }

    @Override
    public void handleEvent(Object... objects) {
        // objects[0] must be a String tag; any tag other than "complete" is ignored.
        switch ((String) objects[0]) {
            case "complete":
                // Result code 1 goes back to the fragment that launched this screen with request
                // code 24.
                setResult(1);
                finish();
                break;
        }
    }

    @Override
    public ViewGroup getContainer() {
        // Returns the root layout as the container the base activity asks for.
        return mLlAll;
    }

    @Override
    public void showCheckAll(WorkerCheckAll workerCheckAll) {
        // Refills the existing lists and sets each adapter on its grid again so the grids rebuild;
        // counts chosen before a reload are lost, because the new WorkerCheck objects replace the
        // old ones.
        this.workerCheckAll = workerCheckAll;
        roomChecks.clear();
        roomChecks.addAll(workerCheckAll.getRoom());
        gv_worker_complete_room.setAdapter(roomAdapter);
        thingChecks.clear();
        thingChecks.addAll(workerCheckAll.getObje());
        gv_worker_complete_thing.setAdapter(thingAdapter);
    }

    @Override
    public void showCompleteDialog() {
        // Opens the completion dialog tagged "complete", the tag handleEvent acts on.
        dialogFactory.showWorkerCompleteDialog("complete");
    }
}
