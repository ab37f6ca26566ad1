/*
 * A mutable, string-only record that PersonalHttpHandler.biddingList fills field by field.
 * imageUrl arrives with Config.imgUrl already prefixed, and the status and price stay text as
 * received.
 */
package com.jalsalio.watchtrade.fragment.personal.model;

// 竞拍记录，competionStatus "2" 为竞拍成功
public class BiddRecord {
	private String goodsNo;
	private String competionStatus;
	private String imageUrl;
	private String title;
	/**
	 * Text as the server sent it; the adapter puts it straight into a TextView, and any arithmetic
	 * would need parsing first.
	 */
	private String myPrice;

	public String getGoodsNo() {
		return goodsNo;
	}

	public void setGoodsNo(String goodsNo) {
		this.goodsNo = goodsNo;
	}

	public String getCompetionStatus() {
		return competionStatus;
	}

	public void setCompetionStatus(String competionStatus) {
		this.competionStatus = competionStatus;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getMyPrice() {
		return myPrice;
	}

	public void setMyPrice(String myPrice) {
		this.myPrice = myPrice;
	}
}
