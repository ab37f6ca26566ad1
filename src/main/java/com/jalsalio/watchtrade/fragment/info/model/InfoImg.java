/*
 * A headline news item, adding an isTop string with a setter only.
 */
package com.jalsalio.watchtrade.fragment.info.model;

// 头条资讯
public class InfoImg extends InfoData {
	private String isTop;

	public void setIsTop(String isTop) {
		this.isTop = isTop;
	}
}
