/*
 * A plain holder for one news item with every field a string; only title, pic and url have
 * getters.
 */
package com.jalsalio.watchtrade.fragment.info.model;

// 资讯
public class InfoData {
	private String id;
	private String title;
	private String pic;
	private String des;
	private String url;

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public void setDes(String des) {
		this.des = des;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
