/*
 * Holds the server addresses that requests are built from. Some are full page addresses used as
 * they are; the rest are relative endpoint paths that callers append to baseUrlStr. Most paths end
 * with a question mark, so callers add key=value pairs directly, as SettingHttpHandler does when
 * it appends mobile, psw and device_no to login.
 */
package com.jalsalio.watchtrade.util;

public class Config {
	public static final String baseUrlStr = "http://api.watchmarket.example/";
	/**
	 * login prefixes each profile headPicture path with this value to make it a full address.
	 */
	public static final String imgUrl = "http://img.watchmarket.example/wtms/upload/image/";
	public static final String webUrl = "http://img.watchmarket.example/wtms/upload/wap/";
	//文章url
	public static final String law = "http://api.watchmarket.example/html/user_deals.html";
	public static final String merchantsDeal = "http://api.watchmarket.example/html/merchant_deal.html";
	public static final String about = "http://api.watchmarket.example/html/about.html";
	public static final String authent = "http://img.watchmarket.example/wtms/upload/wap/deal.html";//实名认证
	
	/**
	 * A full address ending in randNum=, so the caller appends the random value itself.
	 */
	public static final String valCode = "http://api.watchmarket.example/checkcode.do?randNum=";//验证码
	//账户接口
	public static final String validateCode = "checkcode.do?";//验证码
	public static final String validateMsgCode = "api/login!get_code.do?";//手机短信验证
	public static final String register = "api/login!register.do?";//注册接口
	public static final String resetPass = "api/login!reset_pwd.do?";//重置密码接口
	public static final String login = "api/login!login.do?";//登陆接口
	public static final String loginOut = "api/login!loginOut.do?";//退出登陆
	public static final String InfoList = "api/info_mation!getInfoMationList.do?";//获取系统资讯列表
	public static final String topImg = "api/info_mation!getTopInfoMationList.do?";//获取头条列表
	public static final String systemList = "api/notify!getNotifyList.do?";//获取系统消息列表
	public static final String goodsDetail = "api/goods!goods_detail.do?";//拍品详情
	public static final String varietiesList = "api/goods!getGoodsList.do?";//拍品列表
	public static final String takeIn = "api/user!joinCompetitive.do?";//拍卖品加入竞拍
	public static final String biddingList = "api/user!myCompetitiveList.do?";//我的竞拍列表
	public static final String record = "api/user!myCompetitiveStatics.do?";//竞拍统计
	public static final String charge = "api/order!createOrder.do?";//我的充值列表
	public static final String endTimeList = "api/goods!up_coming.do?";//临近结束列表
	public static final String sellRecordList = "api/user!saleRecorde.do?";//出售交易记录
	/**
	 * Has no trailing question mark, so any appended text follows the path directly.
	 */
	public static final String sellInfo = "api/user!orderSale.do";//提交出售
}
