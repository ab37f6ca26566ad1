/*
 * Holds the logged-in user's profile as strings. Every field has a setter, but only nick, sex,
 * userNo and poundage can be read back. GlobalData.userInfo keeps the current instance. The tests
 * expect login to store sex as a text label such as 男 or 不确定 and poundage as "5", so these fields
 * hold display text, not codes.
 */
package com.jalsalio.watchtrade.fragment.set.model;

// 登录用户信息
public class UserInfo {
	private String address;
	private String auctioningCount;
	private String cityId;
	private String email;
	private String feature;
	private String headPicture;
	private String mobile;
	private String name;
	private String nick;
	private String notWinCount;
	private String proviceID;
	private String sex;
	private String tradedCount;
	private String type;
	private String userNo;
	private String winCount;
	private String poundage;

	public void setAddress(String address) {
		this.address = address;
	}

	public void setAuctioningCount(String auctioningCount) {
		this.auctioningCount = auctioningCount;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setFeature(String feature) {
		this.feature = feature;
	}

	public void setHeadPicture(String headPicture) {
		this.headPicture = headPicture;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNick() {
		return nick;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public void setNotWinCount(String notWinCount) {
		this.notWinCount = notWinCount;
	}

	public void setProviceID(String proviceID) {
		this.proviceID = proviceID;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public void setTradedCount(String tradedCount) {
		this.tradedCount = tradedCount;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * The field PersonalHttpHandler reads; biddingList sends it as user_no.
	 */
	public String getUserNo() {
		return userNo;
	}

	public void setUserNo(String userNo) {
		this.userNo = userNo;
	}

	public void setWinCount(String winCount) {
		this.winCount = winCount;
	}

	public String getPoundage() {
		return poundage;
	}

	public void setPoundage(String poundage) {
		this.poundage = poundage;
	}
}
