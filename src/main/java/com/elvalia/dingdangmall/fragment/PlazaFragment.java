/*
 * Shows a pull-to-refresh, paged list of square posts, and lets the user publish, praise, comment
 * on, reply to, report, hide and delete posts and delete their own comments. onCreateView builds
 * the views and the post adapter, wires paging, then starts the publish-permission and
 * certification requests. Row taps remember a post or comment index in fields, open a dialog, and
 * the dialog result comes back through handleEvent, which sends a request. Every request goes to
 * the shared requestCallback, which branches on the request's type code and edits squareList in
 * place or refreshes the whole list. Login and refresh events rerun the list, certification and
 * publish-status loads.
 */
package com.elvalia.dingdangmall.fragment;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.activity.PersonalActivity;
import com.elvalia.dingdangmall.activity.PlazaReleaseActivity;
import com.elvalia.dingdangmall.adapter.CommonAdapter;
import com.elvalia.dingdangmall.adapter.ViewHolder;
import com.elvalia.dingdangmall.base.ApiPaths;
import com.elvalia.dingdangmall.base.ApiRequest;
import com.elvalia.dingdangmall.base.ApiUrls;
import com.elvalia.dingdangmall.base.AppConstants;
import com.elvalia.dingdangmall.base.BaseFragment;
import com.elvalia.dingdangmall.base.PostPageDataSource;
import com.elvalia.dingdangmall.base.PostUploadDataSource;
import com.elvalia.dingdangmall.model.CertInfo;
import com.elvalia.dingdangmall.model.SquareInfo;
import com.elvalia.dingdangmall.model.SquareListInfo;
import com.elvalia.dingdangmall.ui.businesscert.CertActivity;
import com.elvalia.dingdangmall.util.DistanceFormatter;
import com.elvalia.dingdangmall.util.SafeLinkMovementMethod;
import com.elvalia.dingdangmall.util.ToastUtil;
import com.elvalia.dingdangmall.util.UserSession;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.MVCUltraHelper;
import com.shizhefei.task.Code;
import com.shizhefei.task.ICallback;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.header.MaterialHeader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlazaFragment extends BaseFragment implements View.OnClickListener {

    /**
     * The root view inflated in onCreateView; initViews looks up all other views inside it, so it
     * must be set first.
     */
    private View rootView;
    private TextView publishButton;
    private PtrClassicFrameLayout refreshLayout;
    private ListView listView;
    private MVCHelper<String> pagingHelper;
    /**
     * Paging data source for the square list; the outer adapter's notifyDataChanged writes the
     * server's page number back into it so the next load asks for the following page.
     */
    private PostPageDataSource squareLoader;
    private CommonAdapter squareAdapter;

    /**
     * Holds the most recently parsed page; squareList accumulates the posts of every page loaded
     * since the last refresh.
     */
    private SquareListInfo squareListInfo;
    private List<SquareInfo> squareList = new ArrayList<>();
    /**
     * Null until the type-65 request succeeds; the publish button checks it to decide between
     * reloading it, opening the release screen, or asking for certification.
     */
    private CertInfo certInfo;

    /**
     * Each index below is stored when a row control is tapped and read later, either in
     * handleEvent after a dialog closes or in requestCallback after the network call ends, so the
     * list must not change between those points.
     */
    private int reportPosition;
    private int shieldPosition;
    private int deletePosition;
    private int commentDeletePosition;
    private int praisePosition;
    private int commentPosition;
    private int replyPosition;

    /**
     * Set by sendComment with the text being posted.
     */
    private String replyContent;

    /**
     * Number of lines a post's text shows while collapsed; values above it trigger the expand
     * control.
     */
    private int previewLines = 3;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container; the fragment framework attaches the
        // returned view.
        rootView = inflater.inflate(R.layout.fragment_plaza, container, false);
        // initViews must run before initPaging, which needs both refreshLayout and squareAdapter;
        // squareLoader, read in the adapter's notifyDataChanged, is set in initPaging before any
        // page can arrive.
        initViews();
        initPaging();
        loadPublishStatus();
        loadCertInfo();
        return rootView;
    }

    private void initViews() {
        publishButton = (TextView) rootView.findViewById(R.id.plaza_btn);
        publishButton.setOnClickListener(this);

        listView = (ListView) rootView.findViewById(R.id.plaza_list);

        refreshLayout = (PtrClassicFrameLayout) rootView.findViewById(R.id.plaza_ptr);
        // The MaterialHeader is both the header view and a UI handler of the pull-to-refresh
        // layout, so it draws the pull progress; the 15 px top and bottom padding give it room.
        MaterialHeader header = new MaterialHeader(appContext);
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(
                PtrFrameLayout.LayoutParams.MATCH_PARENT, PtrFrameLayout.LayoutParams.WRAP_CONTENT));
        header.setPadding(0, 15, 0, 15);
        header.setPtrFrameLayout(refreshLayout);
        // The refresh indicator stays at least 800 ms, and the header takes 800 ms to close, so
        // very fast responses still show a visible refresh.
        refreshLayout.setLoadingMinTime(800);
        refreshLayout.setDurationToCloseHeader(800);
        refreshLayout.setHeaderView(header);
        refreshLayout.addPtrUIHandler(header);

        // Outer adapter: convert fills one post row, and notifyDataChanged receives each page's
        // raw response string from the paging helper.
        squareAdapter = new CommonAdapter<SquareInfo>(activity, R.layout.item_plaza, squareList) {

            @Override
            public void convert(ViewHolder holder, final SquareInfo square) {

                //用户头像
                SimpleDraweeView icon = (SimpleDraweeView) holder.getView(R.id.plaza_user_icon);
                // Placeholder choice follows the sex field: "1" gets the male default image,
                // anything else the female one, shown until the 36x36 avatar loads.
                GenericDraweeHierarchy hierarchy = icon.getHierarchy();
                if (square.getSex().equals("1")) {
                    hierarchy.setPlaceholderImage(R.mipmap.default_img_man);
                } else {
                    hierarchy.setPlaceholderImage(R.mipmap.default_img_woman);
                }
                icon.setHierarchy(hierarchy);
                holder.setImageUrl(R.id.plaza_user_icon, square.getSmallHeadIcon(), 36, 36);

                //认证级别
                if (square.getCertLevel().equals("1")) {
                    holder.setImageResource(R.id.plaza_v, R.mipmap.icon_v_blue);
                    holder.setVisible(R.id.plaza_v, true);
                } else if (square.getCertLevel().equals("2")) {
                    holder.setImageResource(R.id.plaza_v, R.mipmap.icon_v_orange);
                    holder.setVisible(R.id.plaza_v, true);
                } else {
                    holder.setVisible(R.id.plaza_v, false);
                }

                //用户名
                holder.setText(R.id.plaza_user_name, square.getNickName());

                //用户性别
                if (square.getSex().equals("1")) {
                    holder.setTextColor(R.id.plaza_user_age, Color.BLUE);
                } else {
                    holder.setTextColor(R.id.plaza_user_age, Color.RED);
                }

                //用户年龄
                holder.setText(R.id.plaza_user_age, square.getAgeGroup() + "后");

                //距离
                holder.setText(R.id.plaza_distance, DistanceFormatter.formatDistance(square.getDistance()));

                //用户专业领域
                String jobType = "";
                // Industry names are joined with "/" and duplicates skipped; for example Design,
                // Sales, Design gives "Design/Sales/", and the substring drops the last slash to
                // give "Design/Sales". With no industries the label is left empty.
                if (square.getIndustryInfo().size() != 0) {
                    String jobTypes = "";
                    for (int i = 0; i < square.getIndustryInfo().size(); i++) {
                        String jobType1 = square.getIndustryInfo().get(i).getIndustryName() + "/";
                        if (!jobTypes.contains(jobType1)) {
                            jobTypes = jobTypes + jobType1;
                        }
                    }
                    jobType = jobTypes.substring(0, jobTypes.length() - 1);
                }
                holder.setText(R.id.plaza_jobtype, jobType);


                // The coupon marker is visible when the flag is "0" and hidden for any other
                // value.
                if (square.getIfHaveCoupons().equals("0")) {
                    holder.setVisible(R.id.plaza_coupon, true);
                } else {
                    holder.setVisible(R.id.plaza_coupon, false);
                }

                final TextView describe = (TextView) holder.getView(R.id.plaza_describe);
                // Rows are recycled, so the line limit from an earlier post is cleared first;
                // otherwise getLineCount would measure the text under the old three-line cap.
                describe.setMaxLines(Integer.MAX_VALUE);
                describe.setText(square.getContent());

                // The line count is only known after layout, so the check is posted to run once
                // the view has been measured; longer text is cut to previewLines and the expand
                // icon is shown.
                describe.post(new Runnable() {
                    @Override
                    public void run() {
                        if (describe.getLineCount() > previewLines) {
                            describe.setMaxLines(previewLines);
                            holder.setVisible(R.id.plaza_describe_open, true);
                        } else {
                            holder.setVisible(R.id.plaza_describe_open, false);
                        }
                    }
                });

                holder.setOnClickListener(R.id.plaza_describe_open, new View.OnClickListener() {
                    // getMaxLines exists only from API 16, hence the target annotation on this
                    // handler.
                    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                    @Override
                    public void onClick(View view) {
                        // At the collapsed limit the text expands to its full line count and the
                        // icon switches to close; otherwise it collapses back to previewLines with
                        // the open icon.
                        if (describe.getMaxLines() == previewLines) {
                            describe.setMaxLines(describe.getLineCount());
                            holder.setImageResource(R.id.plaza_describe_open, R.mipmap.icon_plaza_close);
                        } else {
                            describe.setMaxLines(previewLines);
                            holder.setImageResource(R.id.plaza_describe_open, R.mipmap.icon_plaza_open);
                        }
                    }
                });


                // Zero pictures hide both image views; one picture shows the single large image at
                // 244x136; two or more show the grid instead.
                if (square.getPictureList().size() == 0) {
                    holder.setVisible(R.id.plaza_image_grid, false);
                    holder.setVisible(R.id.plaza_image, false);
                } else if (square.getPictureList().size() == 1) {
                    holder.setVisible(R.id.plaza_image_grid, false);
                    holder.setVisible(R.id.plaza_image, true);
                    holder.setImageUrl(R.id.plaza_image, square.getPictureList().get(0).getBigPicturePath(), 122 * 2, 68 * 2);
                } else {
                    holder.setVisible(R.id.plaza_image_grid, true);
                    holder.setVisible(R.id.plaza_image, false);
                    // The grid gets at most the first three pictures because the loop breaks after
                    // index 2; a post with five pictures shows three thumbnails.
                    final List<SquareInfo.PictureInfo> picList = new ArrayList<>();
                    for (int i = 0; i < square.getPictureList().size(); i++) {
                        picList.add(square.getPictureList().get(i));
                        if (i == 2) {
                            break;
                        }
                    }
                    // Thumbnail adapter for the grid: each cell loads the small picture at
                    // 110x110; its paging hooks are left empty.
                    holder.setAdapter(R.id.plaza_image_grid, new CommonAdapter<SquareInfo.PictureInfo>(activity, R.layout.item_image, picList) {
                        @Override
                        public void convert(ViewHolder holder, SquareInfo.PictureInfo picture) {
                            holder.setImageUrl(R.id.img, picture.getSmallPicturePath(), 55 * 2, 55 * 2);
                        }

                        @Override
                        public void notifyDataChanged(String t, boolean replace) {
                        }

                        @Override
                        public String getData() {
                            return "";
                        }
                    });
                }

                holder.setOnClickListener(R.id.plaza_image, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The popup receives the post's full picture list starting at index 0, so
                        // the viewer can move past the single shown image.
                        presenterHelper.createPhotoPopup(square.getPictureList(), 0).showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                    }
                });

                holder.setOnItemClickListener(R.id.plaza_image_grid, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // A grid position 0 to 2 is also an index into the full picture list,
                        // since the grid shows that list's first items in order.
                        presenterHelper.createPhotoPopup(square.getPictureList(), position).showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                    }
                });

                holder.setText(R.id.plaza_time, square.getReleaseTime());

                // Only when the skill check passes and the post belongs to the logged-in user is
                // delete shown instead of report and hide; all other posts get report and hide.
                if (UserSession.isSkillAvailable(getActivity()) && square.getUserId().equals(UserSession.getLoginUserId(getActivity()))) {
                    holder.setVisible(R.id.plaza_report, false);
                    holder.setVisible(R.id.plaza_shield, false);
                    holder.setVisible(R.id.plaza_delete, true);
                } else {
                    holder.setVisible(R.id.plaza_report, true);
                    holder.setVisible(R.id.plaza_shield, true);
                    holder.setVisible(R.id.plaza_delete, false);
                }

                holder.setOnClickListener(R.id.plaza_report, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Report asks for text of up to 200 characters; the result returns to
                        // handleEvent under the "report" tag with this position.
                        reportPosition = holder.getItemPosition();
                        dialogHelper.showInputDialogWithMaxLength("report", "请填写举报内容", "", "", 200);
                    }
                });

                holder.setOnClickListener(R.id.plaza_shield, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        shieldPosition = holder.getItemPosition();
                        dialogHelper.showConfirmDialog("shield", "是否屏蔽这篇文章？");
                    }
                });

                holder.setOnClickListener(R.id.plaza_delete, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        deletePosition = holder.getItemPosition();
                        dialogHelper.showConfirmDialog("delete", "是否删除这篇文章？");
                    }
                });

                // The praise icon and click treat "1" as the state where a praise can still be
                // sent; after a type-33 success the flag becomes "0" and further taps do nothing.
                holder.setImageResource(R.id.plaza_support, square.getIfHavePraised().equals("1") ? R.mipmap.icon_zan_un : R.mipmap.icon_zan);

                holder.setOnClickListener(R.id.plaza_support, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (square.getIfHavePraised().equals("1")) {
                            praisePosition = holder.getItemPosition();
                            praiseSquare(square.getInformationId());
                        }
                    }
                });

                holder.setText(R.id.plaza_support_num, square.getPraisesNum() + "");

                // comments is what the inner list shows and temp keeps the first five; comments is
                // always a prefix of the post's comment list, so a comment row's position also
                // indexes the full list.
                final List<SquareInfo.CommentInfo> comments = new ArrayList<>();
                final List<SquareInfo.CommentInfo> temp = new ArrayList<>();
                // Posts with more than five comments start with five shown and the show-all
                // control visible; five or fewer show them all with the control hidden.
                if (square.getCommentList().size() > 5) {

                    for (int i = 0; i < 5; i++) {
                        temp.add(square.getCommentList().get(i));
                    }
                    comments.addAll(temp);
                    holder.setVisible(R.id.plaza_show_all, true);
                } else {
                    comments.addAll(square.getCommentList());
                    holder.setVisible(R.id.plaza_show_all, false);
                }

                // Inner comment adapter, one row per visible comment; its paging hooks are left
                // empty because the data comes from the post.
                final CommonAdapter evalueAdapter = new CommonAdapter<SquareInfo.CommentInfo>(activity, R.layout.item_plaza_evalue, comments) {
                    @Override
                    public void convert(final ViewHolder commentHolder, final SquareInfo.CommentInfo comment) {
                        SpannableString nickName = new SpannableString(comment.getUserNickName());
                        // Names and the colon are orange and the body and " 回复 " separator grey;
                        // each span covers the whole of its piece.
                        nickName.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.theme_orange)), 0, nickName.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                        SpannableString content = new SpannableString(comment.getContent());
                        content.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.grey_33)), 0, content.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                        SpannableString replyedNickName = new SpannableString(comment.getReplyedNickName());
                        replyedNickName.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.theme_orange)), 0, replyedNickName.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                        SpannableString split = new SpannableString(" 回复 ");
                        split.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.grey_33)), 0, split.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                        SpannableString colon = new SpannableString("：");
                        colon.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.theme_orange)), 0, colon.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                        TextView contentView = (TextView) commentHolder.getView(R.id.plaza_evalue_content);

                        // The text is cleared before appending because a recycled row would
                        // otherwise keep the previous comment's text.
                        contentView.setText("");

                        // An empty replied-user id means a direct comment, shown as
                        // "name：content"; otherwise it is a reply, shown as "name 回复
                        // repliedName：content".
                        if (comment.getReplyedUserId().equals("")) {
                            contentView.append(nickName);
                            contentView.append(colon);
                            contentView.append(content);
                        } else {
                            contentView.append(nickName);
                            contentView.append(split);
                            contentView.append(replyedNickName);
                            contentView.append(colon);
                            contentView.append(content);
                        }

                        // A transparent highlight keeps taps on the text from leaving a coloured
                        // selection.
                        contentView.setHighlightColor(Color.TRANSPARENT);
                        contentView.setMovementMethod(SafeLinkMovementMethod.getInstance());

                        // The delete control appears only on comments written by the logged-in
                        // user.
                        if (comment.getUserId().equals(UserSession.getLoginUserId(appContext))) {
                            commentHolder.setVisible(R.id.plaza_evalue_delete, true);
                        } else {
                            commentHolder.setVisible(R.id.plaza_evalue_delete, false);
                        }

                        commentHolder.setOnClickListener(R.id.plaza_evalue_delete, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The type-35 success reads deletePosition as the post index and
                                // commentDeletePosition as the comment index, so both are stored
                                // before the request is sent.
                                deletePosition = holder.getItemPosition();
                                commentDeletePosition = commentHolder.getItemPosition();
                                deleteComment(comment.getReplyId(), comment.getUserId());
                            }
                        });

                        commentHolder.setOnClickListener(R.id.plaza_evalue_content, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Both indexes are kept so handleEvent can look up the replied-to
                                // user when the "evlaue_item" dialog returns its text.
                                commentPosition = holder.getItemPosition();
                                replyPosition = commentHolder.getItemPosition();
                                dialogHelper.showEvaluateDialog("evlaue_item");
                            }
                        });

                    }

                    @Override
                    public void notifyDataChanged(String t, boolean replace) {
                    }

                    @Override
                    public String getData() {
                        return "";
                    }
                };

                holder.setAdapter(R.id.plaza_evaluate_list, evalueAdapter);


                // Toggles the visible comments: more than five shown means collapse back to the
                // saved five with "显示更多...", otherwise show the whole list with "收起"; with eight
                // comments it switches between 5 and 8.
                holder.setOnClickListener(R.id.plaza_show_all, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (comments.size() > 5) {
                            comments.clear();
                            comments.addAll(temp);
                            holder.setText(R.id.plaza_show_all, "显示更多...");
                        } else {
                            comments.clear();
                            comments.addAll(square.getCommentList());
                            holder.setText(R.id.plaza_show_all, "收起");
                        }
                        evalueAdapter.notifyDataSetChanged();
                    }
                });

                holder.setOnClickListener(R.id.plaza_user_icon, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only user type "1" opens the personal page from the avatar.
                        if (square.getUserType().equals("1")) {
                            Intent intent = new Intent(activity, PersonalActivity.class);
                            intent.putExtra("merchant_id", square.getUserId());
                            startActivity(intent);
                        }
                    }
                });

                holder.setOnClickListener(R.id.plaza_evaluate, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position tells sendComment which post to attach the new comment to;
                        // an empty replied-user id marks a direct comment.
                        commentPosition = holder.getItemPosition();
                        dialogHelper.showEvaluateDialog("evalue");
                    }
                });
            }

            @Override
            public void notifyDataChanged(String t, boolean replace) {
                // On a refresh the list is emptied and the adapter re-set on the ListView before
                // the new page is appended; later pages are just appended.
                if (replace) {
                    squareList.clear();
                    listView.setAdapter(squareAdapter);
                }
                squareListInfo = SquareListInfo.getAll(t);
                squareList.addAll(squareListInfo.getData());
                // The page number from the response is handed back to the loader so the next
                // load-more requests the following page.
                squareLoader.setPage(squareListInfo.getPage());
                squareAdapter.notifyDataSetChanged();
            }

            @Override
            public String getData() {
                return "";
            }

        };
        listView.setAdapter(squareAdapter);

        // A tap anywhere on a post row opens that user's personal page without the user-type check
        // the avatar uses.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(activity, PersonalActivity.class);
                intent.putExtra("merchant_id", squareList.get(i).getUserId());
                startActivity(intent);
            }
        });

    }

    /**
     * Builds the first-page request for the list: default coordinates, the logged-in user, 15
     * items per page starting at page 1.
     */
    private void initPaging() {
        Map<String, Object> map = new HashMap<>();
        map.put("lat", AppConstants.defaultLatitude + "");
        map.put("lng", AppConstants.defaultLongitude + "");
        map.put("loginUserId", UserSession.getLoginUserId(appContext));
        map.put("pageSize", "15");
        map.put("currPage", 1 + "");
        ApiRequest request = new ApiRequest(ApiUrls.getSquarePublishListPath, map, appContext.getApiUrl(ApiPaths.apiGetSquarePublishList));
        squareLoader = new PostPageDataSource(request, appContext);

        // The helper binds to the pull-to-refresh layout, runs squareLoader on pull and load-more,
        // and passes each result to squareAdapter.notifyDataChanged.
        pagingHelper = new MVCUltraHelper<>(refreshLayout);
        pagingHelper.setDataSource(squareLoader);
        pagingHelper.setAdapter(squareAdapter);
    }

    /**
     * Shared completion handler for every one-off request in this fragment; it hides the loading
     * view, then branches on the request's type code.
     */
    private ICallback<String> requestCallback = new ICallback<String>() {
        @Override
        public void onPreExecute(Object source) {
            PostUploadDataSource source1 = (PostUploadDataSource) source;
        }

        @Override
        public void onProgress(Object source, int i, long l, long l2, Object o) {

        }

        @Override
        public void onPostExecute(Object source, Code type, Exception e, String responseString) {
            PostUploadDataSource source1 = (PostUploadDataSource) source;
            activity.loadingView.setVisibility(View.GONE);
            switch (type) {
                // A failed publish-status check (type 31) hides the publish button silently; any
                // other failure shows the exception message as a toast.
                case EXCEPTION:
                    if (source1.getRequest().getType() == 31) {
                        publishButton.setVisibility(View.GONE);
                    } else {
                        ToastUtil.show(appContext, e.getMessage());
                    }
                    break;
                case SUCCESS:
                    switch (source1.getRequest().getType()) {
                        case 31:
                            publishButton.setVisibility(View.VISIBLE);
                            break;
                        // A new comment or reply reloads the whole list from page one rather than
                        // inserting the comment locally.
                        case 32:
                            pagingHelper.refresh();
                            break;
                        case 33:
                            // A praise marks the post as praised and adds one to its count in
                            // place, then redraws the rows.
                            squareList.get(praisePosition).setIfHavePraised("0");
                            squareList.get(praisePosition).setPraisesNum(squareList.get(praisePosition).getPraisesNum() + 1);
                            squareAdapter.notifyDataSetChanged();
                            break;
                        case 34:
                            // Removing by index depends on deletePosition still pointing to the
                            // same post as when the dialog was confirmed.
                            squareList.remove(deletePosition);
                            squareAdapter.notifyDataSetChanged();
                            break;
                        case 35:
                            squareList.get(deletePosition).getCommentList().remove(commentDeletePosition);
                            squareAdapter.notifyDataSetChanged();
                            break;
                        case 65:
                            certInfo = CertInfo.getDetail(responseString);
                            break;
                        case 110:
                            ToastUtil.show(appContext, "举报成功");
                            break;
                        case 111:
                            squareList.remove(shieldPosition);
                            squareAdapter.notifyDataSetChanged();
                            break;
                    }
                    break;
            }
        }
    };

    /**
     * Loads the user's certification details; the type-65 success stores them in certInfo.
     */
    private void loadCertInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("loginUserId", UserSession.getLoginUserId(appContext));
        ApiRequest request = new ApiRequest(ApiUrls.getCertInfoPath, map, appContext.getApiUrl(ApiPaths.apiGetCertInfo), 65);
        PostUploadDataSource source = new PostUploadDataSource(request, appContext);
        refreshHelper.execute(source, requestCallback);
    }

    /**
     * Checks whether the user may publish; success shows the publish button and failure hides it.
     */
    private void loadPublishStatus() {
        Map<String, Object> map = new HashMap<>();
        map.put("loginUserId", UserSession.getLoginUserId(appContext));
        ApiRequest request = new ApiRequest(ApiUrls.checkPublishSquarePath, map, appContext.getApiUrl(ApiPaths.apiCheckPublishSquare), 31);
        PostUploadDataSource source = new PostUploadDataSource(request, appContext);
        refreshHelper.execute(source, requestCallback);
    }

    /**
     * Sends the report reason for one post; success only shows a toast and leaves the list as is.
     */
    private void reportSquare(String informationId, String reason) {
        Map<String, Object> map = new HashMap<>();
        map.put("squareId", informationId);
        map.put("loginUserId", UserSession.getLoginUserId(appContext));
        map.put("reason", reason);
        ApiRequest request = new ApiRequest(ApiUrls.reportTalkPath, map, appContext.getApiUrl(ApiPaths.apiReportTalk), 110);
        PostUploadDataSource source = new PostUploadDataSource(request, appContext);
        refreshHelper.execute(source, requestCallback);
    }

    /**
     * Hides one post for this user; on success requestCallback removes it from the list at
     * shieldPosition.
     */
    private void shieldSquare(String informationId) {
        Map<String, Object> map = new HashMap<>();
        map.put("squareId", informationId);
        map.put("loginUserId", UserSession.getLoginUserId(appContext));
        ApiRequest request = new ApiRequest(ApiUrls.disableTalkPath, map, appContext.getApiUrl(ApiPaths.apiDisableTalk), 111);
        PostUploadDataSource source = new PostUploadDataSource(request, appContext);
        refreshHelper.execute(source, requestCallback);
    }

    /**
     * Deletes a post by its id and owner id; on success the post at deletePosition is removed from
     * the list.
     */
    private void deleteSquare(String informationId, String userId) {
        Map<String, Object> map = new HashMap<>();
        map.put("informationId", informationId);
        map.put("userId", userId);
        ApiRequest request = new ApiRequest(ApiUrls.deleteSquareInfoPath, map, appContext.getApiUrl(ApiPaths.apiDeleteSquareInfo), 34);
        PostUploadDataSource source = new PostUploadDataSource(request, appContext);
        refreshHelper.execute(source, requestCallback);
    }

    /**
     * Deletes one comment by reply id and author id; the list update relies on the indexes stored
     * when its delete control was tapped.
     */
    private void deleteComment(String replyId, String userId) {
        Map<String, Object> map = new HashMap<>();
        map.put("replyId", replyId);
        map.put("userId", userId);
        ApiRequest request = new ApiRequest(ApiUrls.deleteSquareReplyPath, map, appContext.getApiUrl(ApiPaths.apiDeleteSquareReply), 35);
        PostUploadDataSource source = new PostUploadDataSource(request, appContext);
        refreshHelper.execute(source, requestCallback);
    }

    /**
     * Praises a post; praisePosition must already point to it, since the success branch updates
     * that entry.
     */
    private void praiseSquare(String informationId) {
        Map<String, Object> map = new HashMap<>();
        map.put("informationId", informationId);
        map.put("loginUserId", UserSession.getLoginUserId(appContext));
        ApiRequest request = new ApiRequest(ApiUrls.praiseSquarePath, map, appContext.getApiUrl(ApiPaths.apiPraiseSquare), 33);
        PostUploadDataSource source = new PostUploadDataSource(request, appContext);
        refreshHelper.execute(source, requestCallback);
    }

    /**
     * Posts a comment on the post at commentPosition; a non-empty replyedUserId makes it a reply
     * to that user.
     */
    private void sendComment(String content, String replyedUserId) {
        this.replyContent = content;
        Map<String, Object> map = new HashMap<>();
        map.put("informationId", squareList.get(commentPosition).getInformationId());
        map.put("content", content);
        map.put("replyedUserId", replyedUserId);
        map.put("loginUserId", UserSession.getLoginUserId(appContext));
        ApiRequest request = new ApiRequest(ApiUrls.commentSquarePath, map, appContext.getApiUrl(ApiPaths.apiCommentSquare), 32);
        PostUploadDataSource source = new PostUploadDataSource(request, appContext);
        refreshHelper.execute(source, requestCallback);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.plaza_btn:
                // Without certification data the tap only starts reloading it and the user must
                // tap again; personal status 2 or merchant status 5 opens the release screen, and
                // anything else asks to go to certification.
                if (certInfo == null) {
                    loadCertInfo();
                } else if (certInfo.getPersonalStatus() == 2 || certInfo.getMerchantStatus() == 5) {
                    startActivity(new Intent(activity, PlazaReleaseActivity.class));
                } else {
                    dialogHelper.showConfirmDialog("cert", "发布个人动态需要先通过认证");
                }
                break;
        }
    }

    @Override
    public void handleEvent(Object... obj) {
        // obj[0] is the dialog tag; obj[1] holds the entered text for input dialogs and a Boolean
        // for confirm dialogs, where true means confirmed.
        String tag = (String) obj[0];
        switch (tag) {
            case "evalue":
                sendComment((String) obj[1], "");
                break;
            case "evlaue_item":
                // The replied-to user comes from the full comment list at replyPosition, which
                // matches the visible row because the shown comments are a prefix of that list.
                sendComment((String) obj[1], squareList.get(commentPosition).getCommentList().get(replyPosition).getUserId());
                break;
            case "shield":
                if ((boolean) obj[1]) {
                    shieldSquare(squareList.get(shieldPosition).getInformationId());
                }
                break;
            case "report":
                String content = (String) obj[1];
                reportSquare(squareList.get(reportPosition).getInformationId(), content);
                break;
            case "delete":
                if ((boolean) obj[1]) {
                    deleteSquare(squareList.get(deletePosition).getInformationId(), squareList.get(deletePosition).getUserId());
                }
                break;
            case "cert":
                if ((boolean) obj[1]) {
                    CertActivity.launch(activity);
                }
                break;
        }
    }

    /**
     * Login and refresh events reload the list and both status requests; the null check covers
     * events before initPaging has created the helper.
     */
    @Override
    public void onEventMainThread(String e) {
        super.onEventMainThread(e);
        switch (e) {
            case "login":
            case "refresh1":
                if (pagingHelper != null) {
                    pagingHelper.refresh();
                }
                loadCertInfo();
                loadPublishStatus();
                break;
        }
    }
}
