/*
 * Holds relative server endpoint paths, two base URLs, three fixed storage directories and static
 * helpers that build share and invite links. Each path is a controller/method segment with no
 * leading slash, grouped under the banner comments by feature. The helpers join homeBaseUrl, a
 * prefix constant and their arguments at call time, so reassigning homeBaseUrl or a prefix changes
 * every link built afterwards. Every path and base URL field is public, static and non-final. Only
 * sdCardRoot, downloadDir and cacheDir are final.
 */
package com.elvalia.dingdangmall.base;

import android.util.Log;

/**
 * Has no instance state. Every member is static, so the class is used only through the class name,
 * and a reassigned field is seen everywhere at once.
 */
public class ApiUrls {

	/**----------------------我的-----------------------**/
	/** 修改密码 */
	public static String updatePasswordPath = "user/updatePassword";
	/** 重置密码 */
	public static String resetPasswordPath = "user/resetPassword";
	/** 注销 */
	public static String logoutPath = "user/logout";
	/** 修改用户信息 */
	public static String updateUserInfoPath = "user/updateUserInfo";

	/**----------------------订单-----------------------**/
	/** 创建订单 */
	public static String createOrderPath = "order/createOrder";
	/** 再次提醒订单--再来一单 */
	public static String reminderOrderPath = "order/reminderOrder";
	/** 商家接单状态 */
	public static String acceptOrderPath = "order/acceptOrder";
	/** 余额支付 */
	public static String paidOrderByWalletPath = "order/paidOrderByWallet";
	/** 拿到支付宝的支付参数 */
	public static String alipayParamsPath = "pay/alipayParamet";
	/** 发送订单支付成功回执至服务器--POST */
	public static String thirdPaySuccessPath = "order/thirdPaySuccess";
	/** 确认完成订单 */
	public static String completeOrderPath = "order/completeOrder";
	/** 评价订单 */
	public static String orderEvaluationPath = "order/orderEvaluation";
	/** 取消订单 */
	public static String cancelOrderPath = "order/cancelOrder";
	/** 获得用户的订单列表 */
	public static String getUserOrderListPath = "order/getUserOrderList";
	/** 获得提供服务的卖家订单列表 */
	public static String getServiceOrderListPath = "order/getServiceOrderList";
	/** 获得订单详情 */
	public static String getOrderInfoPath = "order/getOrderInfo";

	/**----------------------共用-----------------------**/
	/** 获取行业分类列表 */
	public static String getAllIndustryPath = "user/getAllIndustry";

	/**----------------------店铺-----------------------**/
	/** 保存(店铺,服务)背幕墙图片 */
	public static String addBackWallImgPath = "user/addBackWallImg";
	/** 删除(店铺,服务)背幕墙图片 */
	public static String deleteBackWallImgPath = "user/deleteBackWallImg";
	/** 通过用户ID获取用户信息 */
	public static String getUserInfoByIdPath = "user/getUserInfoById";
	
	/**----------------------地址-----------------------**/
	/** 获取用户地址列表 */
	public static String getUserAddrListPath = "user/getUserAddrList";
	/** 添加用户地址 */
	public static String addUserAddressPath = "user/addUserAddress";
	
	/**----------------------服务-----------------------**/
	/** 保存用户服务信息 */
	public static String updateUserServiceInfoPath = "user/updateUserServiceInfo";
	/** 更新用户地址 */
	public static String updateUserAddrPath = "user/updateUserAddr";
	/** 删除用户地址 */
	public static String deleteUserAddrPath = "user/deleteUserAddr";
	/** 获取专家认证信息 */
	public static String getCertInfoPath = "user/getCertInfo";
	/** SD卡目录 */
    public final static String sdCardRoot = "/mnt/sdcard/DingDangMall";
    
    /**----------------------分销-----------------------**/
    /** 获取分销店铺会员列表 */
    public static String getReferrerListPath = "referrer/getReferrerList";

	/**----------------------控制接口-----------------------**/
    /** 分享接口 */
	public static String shareCodePrefix = "static/share/code/";
	/**
	 * Ends in a slash because shareInfoUrl appends the info argument straight after it.
	 */
	public static String shareInfoPrefix = "static/shareinfo/id/";
	/**
	 * Relative like the endpoint paths, but no helper in this class joins it to baseUrl or
	 * homeBaseUrl, so that joining happens wherever it is read.
	 */
	public static String defaultShareImagePath = "static/images/download.png";

	/**----------------------地址(新版)-----------------------**/
	/** 设置默认地址 */
	public static String setDefaultAddrPath = "user/setDefaultAddr";
	
	/**----------------------认证(新版)-----------------------**/
	/** 提交服务认证 */
	public static String serviceCertPath = "user/serviceCert";
	/** 获取认证信息 */
	public static String getCertsPath = "user/getCerts";
	
	/**----------------------支付-----------------------**/
	public static String getPrepayIdPath = "pay/getPrepayId";
	/**
	 * Lives under the pay/ controller beside getPrePayIdPath.
	 */
	public static String minCheckPath = "pay/minCheck";
	/**
	 * Has the same pay/ controller as minCheckPath and differs only in its method segment.
	 */
	public static String aliMinCheckPath = "pay/aliMinCheck";
	
	/**----------------------控制接口-----------------------**/
	/** 获取版本 */
	public static String checkVersionPath = "index/checkVersion";
	/** 广场协议 **/
	public static String guangchangAgreementPath = "static/guangchangxieyi";
	/** 注册协议 **/
	public static String userAgreementPath = "static/yonghuxieyi";
	/** 更新设备-Id **/
	public static String updateDeviceIdPath = "user/updateDeviceId";
	/** 修改地址 */
	public static String updateServiceAddressPath = "user/updateServiceAddress";
	/** 用户uid更新云通信token **/
	public static String updateRongyunPath = "user/updateRongyun";
	/** 获取首页数据 **/
	public static String getAllIndexPath = "User/getAllIndex";
	/** 获取单位 **/
	public static String getAllUnitPath = "user/getAllUnit";
	/** 取消订单叮当 **/
	public static String cancelOrderDNPath = "Order/cancelOrderDN";
	/**
	 * Uses the lowercase order/ controller, while the cancelOrderDNPath just above it uses the
	 * capitalised Order/. Each string is kept exactly as written.
	 */
	public static String customServicePath = "order/customService";
	/** 首页广告轮换图 **/
	public static String getAdverIndexPath = "user/getAdverIndex";
	/** 拿到入驻的信用分 **/
	public static String updateIsCreditInPath = "user/updateIsCreditIn";
	/** 发单协议 **/
	public static String publishAgreementPath = "static/fabuxieyi";
	/** 获取卖家钱包信息 **/
	public static String getSellerWalletPath = "user/getSellerWallet";
	/** 获取买家钱包信息 **/
	public static String getBuyerWalletPath = "user/getBuyerWallet";
	/** 钱包详情 **/
	public static String getWalletDetailPath = "user/getWalletDetail";

	
	/**----------------------新版认证接口-----------------------**/
	/**个人认证**/
	public static String personalCertPath = "user/personalCert";
	/**企业认证**/
	public static String companyCertPath = "user/companyCert";
	
	/**----------------------卡券接口-----------------------**/
	public static String getMyCouponsListPath = "coupons/getMyCouponsList";
	
	/**----------------------修改个人信息接口-----------------------**/
	public static String updateUserInfoAltPath = "user/updateUserInfo";
	
	/**----------------------钱包-----------------------**/
	/**获取我的钱包信息**/
	public static String getWalletInfoPath = "user/getWalletInfo";
	/**添加绑定账号**/
	public static String addBoundAccountPath = "user/addBoundAccount";
	/**删除绑定账号**/
	public static String deleteBoundAccountPath = "user/deleteBoundAccount";
	/**申请提现**/
	public static String applyCashPath = "user/applyCash";
	/**获取钱包账单列表**/
	public static String getMyWalletBillListPath = "user/getMyWalletBillList";
	
	/**----------------------其他-----------------------**/
	/**将用户位置上传服务器**/
	public static String uploadUserLatAndLngPath = "user/uploadUserLatAndLng";
	/**获取店铺和服务热门数据**/
	public static String getHotInfoPath = "user/getHotInfo";
	
	
	/**----------------------优惠卷-----------------------**/
	/**卖家发布优惠券**/
	public static String publishCouponsPath = "coupons/publishCoupons";
	/**获取服务的优惠券列表**/
	public static String getServiceCouponsListPath = "coupons/getServiceCouponsList";
	/**获取我的优惠券列表**/
	public static String getMyCouponsListAltPath = "coupons/getMyCouponsList";
	/**删除用户领取的优惠券**/
	public static String deleteDetailCouponsPath = "coupons/deleteDetailCoupons";
	/**删除优惠券**/
	public static String deleteCouponsPath = "coupons/deleteCoupons";
	/**优惠券-上架**/
	public static String setCouponsShelvesPath = "coupons/setCouponsShelves";
	/**优惠券-下架**/
	public static String setCouponsShelvesDownPath = "coupons/setCouponsShelvesDown";

	
	/**----------------------系统配置-----------------------**/
	/**意见反馈**/
	public static String userFeedbackPath = "user/userFeedback";
	/**帮助页面**/
	public static String helpPagePath = "static/help/help.html";
	/**更新系统配置**/
	public static String updateSysConfigPath = "user/updateSysConfig";
	
	
	
	/**----------------------分销-----------------------**/
	/**获分销店铺的访问量**/
	public static String getUserReferrerAmountPath = "referrer/getUserReferrerAmount";
	
	
	
	/**----------------------消息-----------------------**/
	/**查询是否有新消息**/
	public static String getNewMsgInfoPath = "msg/getNewMsgInfo";
	/**通过手机号查找用户**/
	public static String getUserInfoByPhonePath = "user/getUserInfoByPhone";
	/**获取消息列表**/
	public static String getMsgListPath = "msg/getMsgList";
	/**删除消息**/
	public static String deleteMsgPath = "msg/deleteMsg";
	
	/**
	 * Spelled out in full rather than built from sdCardRoot, so changing sdCardRoot does not move
	 * it. cacheDir follows the same pattern. Both end in a slash, unlike sdCardRoot, so a file
	 * name can be appended directly.
	 */
	public static final String downloadDir = "/mnt/sdcard/DingDangMall/download/";
	
	
	
	/**----------------------分享赚钱接口-----------------------**/
	/**下架分享单**/
	public static String downShareOrderPath = "share/downShareOrder";
	/**获取个人信用分**/
	public static String getPersonCreditValuePath = "share/getPersonCreditValue";
	/**获取分享类型**/
	public static String getShareTypePath = "share/getShareType";
	/**修改地址**/
	public static String updateSellerAddressPath = "share/updateSellerAddress";
	/**删除地址**/
	public static String delSellerAddressPath = "share/delSellerAddress";
	/**获取我的分享单**/
	public static String getMyShareOrderPath = "share/getMyShareOrder";
	/**确认完成订单**/
	public static String completeShareOrderPath = "share/completeShareOrder";
	/**获取新闻**/
	public static String getShareNewsPath = "share/getNews";
	
	/**----------------------其他-----------------------**/
	public static String shareInvitePrefix = "static/shareInvite/id/";
	public static String activitySharePath = "static/activityShare";
	
	/**----------------------叮叮技能接口-----------------------**/
	/**获取市级城市列表**/
	public static String getAllCityPath = "Skill/getAllCity";
	/**获取所有的技能列表**/
	public static String getAllSkillPath = "Skill/getAllSkill";
	/**上传认证视频**/
	public static String updateSkillCertPath = "Skill/updateSkillCert";
	/**获取保姆HOC认证信息**/
	public static String getSkillCertInfoPath = "Skill/getSkillCertInfo";
	/**提交资料**/
	public static String upCertInfoPath = "Skill/upCertInfo";
	/**获取认证描述**/
	public static String getSkillCertDescPath = "Skill/getSkillCertDesc";
	/**获取所有的区域信息，包括市级下的区级**/
	public static String getAllAreaPath = "Skill/getAllArea";
	/**更新保姆工作区域**/
	public static String setSkillerAreaPath = "Skill/setSkillerArea";
	/**保姆二维码扫码，返回邀请码**/
	public static String regNannyReplaceCodePath = "Skill/regNannyReplaceCode";
	/**保姆详情页接口**/
	public static String skillInfoPath = "Skill/skillInfo";
	/**获取当前时间，几点几分**/
	public static String getTimePath = "Skill/getTime";
	/**改单接口，增加一个单子**/
	public static String addOrderPath = "Skill/addorder";
	/**设置休息时间**/
	public static String setRestDayPath = "Skill/setRestDay";
	/**获取某技能下的工作时间表（是否休息）**/
	public static String getSkillPath = "Skill/getSkill";
	/**更改订单（同意还是不同意等）**/
	public static String changeOrderPath = "Skill/changeOrder";
	/**获取所有的标签列表**/
	public static String getAllTagsPath = "Tag/getAllTags";
	/**文章举报保姆给人工**/
	public static String reportTalkPath = "talk/reportTalk";
	/**保姆关闭普通服务，无法进行聊天**/
	public static String disableTalkPath = "talk/disableTalk";
	/**从文章列表进入个人主页或文章详情点击屏蔽文章，屏蔽该人所有文章**/
	public static String pingbiUserPath = "user/pingbiUser";
	/**
	 * Belongs to the lowercase user/ controller, as do the service radius and industry paths that
	 * follow.
	 */
	public static String updateUserServiceOnePath = "user/updateUserServiceOne";
	/**默认地址**/
	public static String updateUserServiceDefaultPath = "user/updateUserServiceDefault";
	/**修改店铺信息**/
	public static String updateUserShopInfoPath = "user/updateUserShopInfo";
	/**更新服务半径**/
	public static String updateServiceRadiusPath = "user/updateServiceRadius";
	/**删除服务半径**/
	public static String deleteServiceRadiusPath = "user/deleteServiceRadius";
	/**删除服务类型**/
	public static String deleteIndustryPath = "user/deleteIndustry";
	/**获取服务半径**/
	public static String getServiceRadiusPath = "user/getServiceRadius";
	/**获取行业信息**/
	public static String getIndustryPath = "user/getIndustry";
	/**发票注意事项**/
	public static String invoiceEnsureInfoPath = "static/invoiceEnsureInfo";
	/**获取三级行业**/
	public static String thirdIndustryPath = "user/thirdIndustry";
	/**拿到视频问题**/
	public static String getVideoQuestionsPath = "user/getVideoQuestions";
	/**提交问题**/
	public static String upVideoCreditPath = "user/upVideoCredit";
	/**是否在审核中**/
	public static String getVideoStatusPath = "user/getVideoStatus";
	
	/**----------------------分享单-----------------------**/
	/** 发布分享单 **/
	public static String createShareOrderPath = "share/createShareOrder";
	/** 增加分享单地址 **/
	public static String addShareSellerAddressPath = "share/addShareSellerAddress";
	/** 获取分享地址列表 **/
	public static String getSellerAddressPath = "share/getSellerAddress";
	/** 进行分享单举报 **/
	public static String shareOrderReportPath = "share/shareOrderReport";
	/** 下架分享单 **/
	public static String shareOrderForbidPath = "share/shareOrderForbid";
	/** 拿到分享单的商家列表 **/
	public static String getSellerOrderPath = "share/getSellerOrder";
	/**
	 * Sits under the share/ controller, while the two payment paths after it use pay/.
	 */
	public static String payCreditValuePath = "share/payCreditValue";
	/**
	 * Uses the pay/ controller even though it is listed in the share order section. Only its
	 * method segment distinguishes it from shareWxPayPath.
	 */
	public static String shareAliPayPath = "pay/shareAliPay";
	/**
	 * Pairs with shareAliPayPath under pay/. Both are separate from the Package and Overtime
	 * payment paths.
	 */
	public static String shareWxPayPath = "pay/shareWxPay";
	/**要么通过要么不通过**/
	public static String confirmShareOrderPath = "share/confirmShareOrder";
	
	/**----------------------其他-----------------------**/
	public static final String cacheDir = "/mnt/sdcard/DingDangMall/cache/";
	/**
	 * Uses a capitalised User/ controller segment, unlike most paths in the user group, which are
	 * lowercase.
	 */
	public static String minPayBankCardPath = "User/minPayBankCard";
	/** 获得包月的当前时间和一周后时间 **/
	public static String getDayTimePath = "Skill/getDayTime";
	/** 发放差值接口 **/
	public static String wagesPath = "Skill/wages";
	/** 获取认证保姆列表 **/
	public static String getCertSkillerPath = "Skill/getCertSkiller";
	
	/** 预付款 **/
	public static String prePayInfoPath = "Activity/prePayInfo";
	/**
	 * Part of the Activity/ prepayment group with prePayInfoPath above and prePayAliPath further
	 * down.
	 */
	public static String prePayWxPath = "Activity/prePayWx";
	/** 余额支付接口 **/
	public static String entityCardPath = "Activity/entityCard";
	/** 余额支付接口--其它支付的时候用  **/
	public static String entityCardPayPath = "Activity/entityCardPay";
	/**
	 * Activity/ controller, next to entityCardPayPath in the same prepayment block.
	 */
	public static String prePayCardPayPath = "Activity/prePayCardPay";
	/**
	 * Begins a pair of Skill/ paths. getCheckFaceInfoPath shares the checkFace stem.
	 */
	public static String checkFacePath = "Skill/checkFace";
	/**
	 * Skill/ controller, companion to checkFacePath.
	 */
	public static String getCheckFaceInfoPath = "Skill/getCheckFaceInfo";
	/** 删除技能 **/
	public static String delSkillPath = "Skill/delSkill";
	/** 添加技能 **/
	public static String addSkillPath = "Skill/addSkill";
	/**
	 * The first of three consecutive Skill/ lookups whose method segments end in Res or Cards.
	 */
	public static String getRegionResPath = "Skill/getRegionRes";
	/**
	 * Skill/ controller, listed with getRegionResPath.
	 */
	public static String getSkillResPath = "Skill/getSkillRes";
	/**
	 * Skill/ controller, even though its neighbours prePayAliPath and getPrePayCardPath use
	 * Activity/.
	 */
	public static String getPayCardsPath = "Skill/getPayCards";
	/**
	 * Completes the Activity/prePay* set with prePayInfoPath and prePayWxPath.
	 */
	public static String prePayAliPath = "Activity/prePayAli";
	/** 获得 玩卡车交预存款的状态 **/
	public static String getPrePayCardPath = "Activity/getPrePayCard";
	/**
	 * Skill/ controller. It is distinct from addOrderPath, whose method segment is the lowercase
	 * addorder.
	 */
	public static String getAddOrderInfoPath = "Skill/getAddOrderInfo";
	/** 获得充值列表 **/
	public static String getEntityCardPath = "Activity/getEntityCard";
	/** 获得充值列表详情 **/
	public static String getEntityCardDetailPath = "Activity/getEntityCardDetail";
	/**
	 * Opens the Article/ controller group. The three paths after it share the same controller
	 * prefix.
	 */
	public static String getArticlePath = "Article/getArticle";
	/**
	 * Article/ controller. It reads comments, while addArticleCommentPath on the next line writes
	 * them.
	 */
	public static String getArticleCommentPath = "Article/getArticleComment";
	/**
	 * Article/ controller, counterpart to getArticleCommentPath.
	 */
	public static String addArticleCommentPath = "Article/addArticleComment";
	/**
	 * Last of the Article/ block. articleRulePath further down also uses this controller.
	 */
	public static String viewArticlePath = "Article/viewArticle";
	/** 获取普通服务 **/
	public static String getCommonOrderPath = "Skill/getCommonOrder";
	/**
	 * Tag/ controller. It differs from getAllTagsPath (Tag/getAllTags) only by the User infix, so
	 * the two are easy to confuse when editing.
	 */
	public static String getAllUserTagsPath = "Tag/getAllUserTags";
	/** 上传标签 **/
	public static String uploadTagsPath = "Tag/uploadTags";
	/** 评价订单 **/
	public static String pjOrderPath = "Skill/pjOrder";
	/** 再次预约订单 **/
	public static String zpOrderPath = "Skill/zpOrder";
	/** 拿到评论列表 **/
	public static String getCommentListPath = "Skill/getCommentList";
	/** 订单列表，保姆端 **/
	public static String getOrderListPath = "Skill/getOrderList";
	/**获取保姆的订单列表**/
	public static String getOrderListCalendarPath = "Skill/getOrderListCalendar";
	/**个人页面的选择标签**/
	public static String confirmTagsPath = "Tag/confirmTags";
	/**技能服务的用户订单列表**/
	public static String getSkillUserOrderListPath = "Skill/getUserOrderList";
	/**微信获取预付款**/
	public static String getWxPrepayIdPath = "Skill/getWxPrepayId";
	/**获取订单详情**/
	public static String orderDetailPath = "Skill/orderDetail";
	/**技能取消订单**/
	public static String orderCancelPath = "Skill/orderCancel";
	/**技能预付款**/
	public static String alipayParamsSkillPath = "Skill/alipayParamet";
	/** 余额支付 **/
	public static String orderPayByWalletPath = "Skill/orderPayByWallet";
	/** 个人中心 **/
	public static String minePath = "Skill/mine";
	/**
	 * Skill/ controller, placed between the two personal-centre paths minePath and
	 * skillServerMePath.
	 */
	public static String skillServiceTimePath = "Skill/skillServiceTime";
	/** 保姆个人中心 **/
	public static String skillServerMePath = "Skill/skillServerMe";
	/** 获得改单数据 **/
	public static String changeOrderInfoPath = "Skill/changeOrderInfo";
	/** 拿到地址接口 **/
	public static String addressNoPath = "Skill/addressNo";
	/**
	 * Ends in a slash because friendInviteUrl appends the invite argument directly. The full link
	 * is homeBaseUrl, then this prefix, then the argument.
	 */
	public static String friendInvitePrefix = "static/jzInviteFriends/id/";
	/**
	 * Trailing slash for the same reason, in this case for skillInviteUrl.
	 */
	public static String skillInvitePrefix = "static/jzInviteSkill/id/";
	/** 保姆取消订单 **/
	public static String cancelSkillOrderPath = "Skill/cancelOrder";
	/**
	 * Skill/ controller. Its method segment is setServeTimeDay, not the setRestDay of
	 * setRestDayPath.
	 */
	public static String setServeTimeDayPath = "Skill/setServeTimeDay";
	/** 玩卡车取消订单**/
	public static String cancelOrderLogPath = "Skill/cancelOrderLog";
	/**获取所有的订单，包括叮当，玩卡车**/
	public static String getAllOrderPath = "Order/getAllOrder";
	/**删除订单接口**/
	public static String deleteOrderPath = "Order/deleteOrder";
	
	
	/**----------------------支付接口-----------------------**/
	
	/** 服务器baseurl */
	public static String baseUrl = "https://shop.example/";
	
	
	/**
	 * One of the Overtime/ controller paths, along with getOverTimeAmountPath and the two Overtime
	 * parameter paths under the overtime payment banner.
	 */
	public static String yuEPackagePayPath = "Overtime/yuEPackagePay";
	
	
	/**----------------------玩卡车兑换优惠券-----------------------**/
	/** 兑换优惠券 **/
	public static String exchangeCouponsPath = "Sjskill/exchangeCoupons";
	
	
	
	
	/**----------------------玩卡车会员卡接口-----------------------**/
	/**通过会员卡号激活会员卡**/
	public static String getCardByCodePath = "Membership/getCardByCode";
	/**通过会员卡号获取详情**/
	public static String getCardInfoPath = "Membership/getCardInfo";
	/**玩卡车-用户锁定地址**/
	public static String lockAddressPath = "Membership/lockAddress";
	/**玩卡车-保姆-老用户锁定地址**/
	public static String lockOldAddressPath = "Membership/lockOldAddress";
	/**获取信息**/
	public static String getAllCardInfoPath = "Membership/getAllCardInfo";
	/**购买玩卡车会员卡**/
	public static String payForCardPath = "Membership/payForCard";
	/**会员卡升级**/
	public static String upForCardPath = "Membership/upForCard";
	/**关于叮当会员-协议**/
	public static String membershipInformationPath = "Static/membershipInformation";
	/** 将地址锁定，获取锁定信息**/
	public static String checkAddrLockInfoPath = "Membership/checkAddrLockInfo";
	
	
	
	/**----------------------叮当加班接口-----------------------**/
	public static String getOverTimeAmountPath = "Overtime/getOverTimeAmount";
	/**
	 * Shares its getGMXZ method segment with getMembershipGMXZPath. Only the Activity/ controller
	 * prefix tells them apart.
	 */
	public static String getActivityGMXZPath = "Activity/getGMXZ";
	/**
	 * Same method segment as getActivityGMXZPath, but under the Membership/ controller.
	 */
	public static String getMembershipGMXZPath = "Membership/getGMXZ";
	
	
	
	/**
	 * Skill/ controller. It sits alone between the overtime and cash banners.
	 */
	public static String getLastBuyerPath = "Skill/getLastBuyer";
	
	
	/**----------------------叮当提现接口-----------------------**/
	public static String cashShareTimePath = "Cash/shareTime";
	/**
	 * Cash/ controller. The method segment getAllinfo has a lowercase i and is kept exactly as
	 * written.
	 */
	public static String getCashAllInfoPath = "Cash/getAllinfo";
	/**
	 * Completes the Cash/ trio with cashShareTimePath and getCashAllInfoPath.
	 */
	public static String cashInOffPath = "Cash/inOff";
	
	
	/**----------------------叮叮分成接口-----------------------**/
	public static String fwfInfoPath = "Skill/fwfInfo";
	/**
	 * Uses the Article/ controller even though it is listed under a banner whose other paths use
	 * Skill/.
	 */
	public static String articleRulePath = "Article/articleRule";
	/**
	 * Skill/ controller. It pairs with historyWagesInfoPath, which has the same stem plus Info.
	 */
	public static String historyWagesPath = "Skill/historyWages";
	/**
	 * Skill/ controller, companion to historyWagesPath.
	 */
	public static String historyWagesInfoPath = "Skill/historyWagesInfo";
	
	
	/**----------------------叮叮包月接口-----------------------**/
	public static String getPrePayCardInfoPath = "Skill/getPrePayCardInfo";
	/**获取某月的前三名**/
	public static String getTopThreePath = "Package/getTopThree";
	/**获取包月优惠**/
	public static String getAllPackagePath = "Package/getAllPackage";
	/**获取包月单**/
	public static String getPackageOrderPath = "Package/getPackageOrder";
	/**
	 * Package/ controller. It is distinct from addPackageOrderPath, which targets
	 * Package/addPackageOrder.
	 */
	public static String addPackagePath = "Package/addPackage";
	/**
	 * The first of three Package/paidBy* paths. They differ only in the payment name after paidBy.
	 */
	public static String paidByWalletPath = "Package/paidByWallet";
	/**
	 * Package/ controller. Its siblings paidByWalletPath and paidByAlipayPath differ only in the
	 * suffix.
	 */
	public static String paidByWxpayPath = "Package/paidByWxpay";
	/**
	 * The last of the three Package/paidBy* paths.
	 */
	public static String paidByAlipayPath = "Package/paidByAlipay";
	/**获得某个包月的信息**/
	public static String packageInfoPath = "Package/packageInfo";
	/**包月加单**/
	public static String packageAddOrderPath = "Package/addorder";
	/**
	 * Has the same getAllSkill method segment as getAllSkillPath, but under Package/ instead of
	 * Skill/, hence the Package infix in the name.
	 */
	public static String getAllPackageSkillPath = "Package/getAllSkill";
	/**
	 * Package/ controller. It is distinct from userAddSkillOrderPath (Package/userAddSkillOrder) a
	 * few lines below.
	 */
	public static String addSkillOrderPath = "Package/addSkillOrder";
	/**获取技能时间表**/
	public static String getSkillOrderPath = "Package/getSkillOrder";
	/**获取用户所有技能订单**/
	public static String getUserSkillOrderPath = "Package/getUserSkillOrder";
	/**用户购买单次**/
	public static String userAddSkillOrderPath = "Package/userAddSkillOrder";
	/**添加包月订单**/
	public static String addPackageOrderPath = "Package/addPackageOrder";
	/**获得包月的时间表信息**/
	public static String getPackageOrderUserPath = "Package/getPackageOrderUser";
	/**
	 * Package/ controller, listed after getPackageOrderUserPath. Both share the getPackageOrder
	 * stem with getPackageOrderPath and getPackageOrderInfoPath.
	 */
	public static String getPackageOrderOnePath = "Package/getPackageOrderOne";
	/**核对码**/
	public static String validCheckCodePath = "Package/validCheckCode";
	/**拿到保姆包月信息**/
	public static String getPackageOrderInfoPath = "Package/getPackageOrderInfo";
	
	
	/**----------------------零售优惠券接口-----------------------**/
	/**拿到优惠券**/
	public static String getCouponsNewPath = "Skillcoupons/getCouponsNew";
	
	/**----------------------叮当加班支付接口-----------------------**/
	/**微信的时候获取微信参数**/
	public static String getWxPackageParametPath = "Overtime/getWxPackageParamet";
	/**阿里的时候拿到阿里支付参数**/
	public static String getAliParametPath = "Overtime/getAliParamet";
	
	
	/**----------------------入驻接口-----------------------**/
	/** homebaseurl */
	public static String homeBaseUrl = "https://shop.example/Home/";
	/**拿到初始话的信息**/
	public static String getInitInfoPath = "common/getInitInfo";
	/**搜索内拿到用户信息的-----数量**/
	public static String getUserCountPath = "user/getUserCount";
	/**搜索内列表**/
	public static String getServiceListPath = "user/getServiceList";
	/**搜索内热门**/
	public static String getHotInfoAltPath = "user/getHotInfo";
	/**按关键字搜索服务列表**/
	public static String getServiceListByKeywordPath = "user/getServiceListByKeyword";
	/**获得提供服务的用户信息**/
	public static String getServiceInfoPath = "user/getServiceInfo";
	/**获得评价列表**/
	public static String getEvaluateListPath = "user/getEvaluateList";
	/**举报**/
	public static String reportPath = "user/report";
	/**领取优惠券**/
	public static String userReceiveCouponsPath = "coupons/userReceiveCoupons";
	/**
	 * Opens the talk/ square group. The publish, check, comment, praise and delete paths that
	 * follow share this controller.
	 */
	public static String getSquarePublishListPath = "talk/getSquarePublishList";
	/**发布广场**/
	public static String publishSquarePath = "talk/publishSquare";
	/**处理广场**/
	public static String checkPublishSquarePath = "talk/checkPublishSquare";
	/**广场 ：两种情况，1 评论广场内容，2 对评价的回复**/
	public static String commentSquarePath = "talk/commentSquare";
	/**点赞**/
	public static String praiseSquarePath = "talk/praiseSquare";
	/**删除广场**/
	public static String deleteSquareInfoPath = "talk/deleteSquareInfo";
	/**删除回复**/
	public static String deleteSquareReplyPath = "talk/deleteSquareReply";

	/** 注册 **/
	public static String registerPath = "user/register";
	/** 手机号码验证 */
	public static String phoneValidatorPath = "user/phoneValidator";
	/***用户协议**/
    public static String useProtocolPagePath = "static/help/use_protocol.html";
	/** 登录 */
	public static String loginPath = "user/login";
	/** 发送验证码 */
	public static String getCheckCodePath = "user/getCheckCode";


	/**
	 * 注册分享链接拼装
	 */
	
	public static String shareCodeUrl(String code){
		// Builds the string twice with the same concatenation, once for the verbose log under the
		// share_url tag and once for the return value. With code "abc", the result is homeBaseUrl
		// followed by static/share/code/abc.
		Log.v("share_url", homeBaseUrl + shareCodePrefix + code);
		// Java string concatenation turns a null code into the text null, and an empty code leaves
		// just the prefix with its trailing slash. Neither case is rejected.
		return homeBaseUrl + shareCodePrefix + code;
	}
	
	/**
	 * 分享信息链接拼装
	 */
	public static String shareInfoUrl(String info){
		// Logs the link under the same share_url tag as the other link builders.
		Log.v("share_url", homeBaseUrl + shareInfoPrefix + info);
		// With info "9", the result is homeBaseUrl followed by static/shareinfo/id/9. A null
		// argument appends the word null.
		return homeBaseUrl + shareInfoPrefix + info;
	}

	/**分享赚钱邀请好友**/
	public static String shareInviteUrl(String invite){
		// Logs before returning. The order has no effect on the result.
		Log.v("share_url", homeBaseUrl + shareInvitePrefix + invite);
		// With invite "12", the result is homeBaseUrl followed by static/shareInvite/id/12.
		return homeBaseUrl + shareInvitePrefix + invite;
	}

	/**分享赚钱拼装订单**/
	public static String shareOrderUrl(String id,String orderId){
		// Reuses shareInvitePrefix rather than a prefix of its own. The id goes right after the
		// prefix's slash, and the literal /orderId/ supplies the separators around orderId.
		Log.v("share_url", homeBaseUrl + shareInvitePrefix + id + "/orderId/" + orderId);
		// With id "7" and orderId "42", the result is homeBaseUrl followed by
		// static/shareInvite/id/7/orderId/42. Either argument being null puts the word null in
		// that position.
		return homeBaseUrl + shareInvitePrefix + id + "/orderId/" + orderId;
	}
	
	/**技能邀请路径拼装**/
	public static String skillInviteUrl(String invite){
		// Logs under the shared share_url tag, using skillInvitePrefix as the path.
		Log.v("share_url", homeBaseUrl + skillInvitePrefix + invite);
		// With invite "5", the result is homeBaseUrl followed by static/jzInviteSkill/id/5.
		return homeBaseUrl + skillInvitePrefix + invite;
	}


	/**好友邀请路径拼装**/
	public static String friendInviteUrl(String invite){
		// Same shape as skillInviteUrl, but built on friendInvitePrefix.
		Log.v("share_url", homeBaseUrl + friendInvitePrefix + invite);
		// With invite "5", the result is homeBaseUrl followed by static/jzInviteFriends/id/5.
		return homeBaseUrl + friendInvitePrefix + invite;
	}

	/**活动分享路径拼装**/
	public static String activityShareUrl(){
		// Takes no argument and writes no log entry, unlike the other link builders. The result is
		// homeBaseUrl followed by static/activityShare, with no trailing slash.
		return homeBaseUrl + activitySharePath;
	}
}
