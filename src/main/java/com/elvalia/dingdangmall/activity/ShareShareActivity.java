/*
 * Invite-sharing screen with two buttons that share the same invite link to WeChat Moments or a
 * WeChat chat. The title carries the user's nickname, the description and logo image are fixed,
 * and the sending is done by the base class's shareWebLinkToPlatform. It handles no events.
 */
package com.elvalia.dingdangmall.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.base.ApiUrls;
import com.elvalia.dingdangmall.base.BaseActivity;
import com.elvalia.dingdangmall.util.UserSession;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * 分享邀请
 */
public class ShareShareActivity extends BaseActivity {
    /**
     * 标题
     */
    private TextView titleView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_share);
        initViews();
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.activity_title);
        titleView.setText("分享");
    }

    /**
     * 分享到平台
     *
     * @param platform 分享平台
     */
    private void shareTo(SHARE_MEDIA platform) {

        // The link is built from the logged-in user's id, so every user shares a personal invite
        // URL; only the target platform changes between the two buttons.
        shareWebLinkToPlatform(
                UserSession.getUserInfo(appContext).getNickName() + "邀请您开启诚信共享生活",
                "图书 玩具 电影票免费送啦！",
                new UMImage(this, R.mipmap.icon_logo_share),
                ApiUrls.shareInviteUrl(UserSession.getUserInfo(appContext).getLoginUserId()),
                platform);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.share_share_circle:
                shareTo(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.share_share_wechat:
                shareTo(SHARE_MEDIA.WEIXIN);
                break;
        }
    }

    /**
     * No events are handled on this screen.
     */
    @Override
    public void handleEvent(Object... params) {

    }

}
