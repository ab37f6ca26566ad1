/*
 * Fetches two JSON lists from the remote info service and turns them into model objects wrapped in
 * a DataResult. Each method builds the request URL, calls HttpClent.getUrlInfo, and copies the
 * response's flag and msg. Only when flag is true does it map every element of the data array into
 * a model item, prefixing pic and url with fixed image and wap base paths. Any JSONException,
 * including a missing key in one element, sets flag to false and leaves object unassigned, so no
 * partial list is returned.
 */
package com.jalsalio.watchtrade.fragment.info.httpHandler;

import com.jalsalio.watchtrade.fragment.info.model.InfoData;
import com.jalsalio.watchtrade.fragment.info.model.InfoDatas;
import com.jalsalio.watchtrade.fragment.info.model.InfoImg;
import com.jalsalio.watchtrade.fragment.info.model.InfoImgs;
import com.jalsalio.watchtrade.util.DataResult;
import com.jalsalio.watchtrade.util.HttpClent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InfoHttpHandler {
	// 获取首页列表
	public DataResult InfoList(String pageNumber) {
		DataResult dataResult = new DataResult();
		InfoDatas infoDatas = new InfoDatas();
		// pageNumber is appended verbatim as the query value; passing "2" makes the URL end in
		// pageNumber=2.
		String path = "http://api.service.example/api/info_mation!getInfoMationList.do?pageNumber="
				+ pageNumber;
		String resultJson = HttpClent.getUrlInfo(path);
		try {
			JSONObject result = new JSONObject(resultJson);
			dataResult.flag = result.getBoolean("flag");
			dataResult.msg = result.getString("msg");
			if (dataResult.flag) {
				JSONArray jsonArray = result.getJSONArray("data");
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject userObject = jsonArray.getJSONObject(i);

					InfoData infoData = new InfoData();
					infoData.setId(userObject.getString("id"));
					infoData.setTitle(userObject.getString("title"));
					infoData.setPic("http://img.service.example/wtms/upload/image/"
							+ userObject.getString("pic"));
					infoData.setDes(userObject.getString("des"));
					infoData.setUrl("http://img.service.example/wtms/upload/wap/"
							+ userObject.getString("url"));

					infoDatas.infoList.add(infoData);
				}
			}
			// Set even when flag is false, so a server-side failure still yields an empty
			// InfoDatas rather than no object.
			dataResult.object = infoDatas;

		} catch (JSONException e) {
			dataResult.flag = false;
			e.printStackTrace();
		}
		return dataResult;
	}

	// 获取置顶图片
	public DataResult topImg() {
		DataResult dataResult = new DataResult();
		InfoImgs infoImgs = new InfoImgs();
		String path = "http://api.service.example/api/info_mation!getTopInfoMationList.do?";
		String resultJson = HttpClent.getUrlInfo(path);
		try {
			JSONObject result = new JSONObject(resultJson);
			dataResult.flag = result.getBoolean("flag");
			dataResult.msg = result.getString("msg");
			if (dataResult.flag) {
				JSONArray jsonArray = result.getJSONArray("data");
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject userObject = jsonArray.getJSONObject(i);

					InfoImg infoImg = new InfoImg();
					infoImg.setId(userObject.getString("id"));
					infoImg.setTitle(userObject.getString("title"));
					
					// 图片
					if (userObject.getString("pic").equals("")) {
						infoImg.setPic("");
					} else {
						infoImg.setPic("http://img.service.example/wtms/upload/image/"
								+ userObject.getString("pic"));
					}
					infoImg.setDes(userObject.getString("des"));
					infoImg.setIsTop(userObject.getString("isTop"));
					infoImg.setUrl("http://img.service.example/wtms/upload/wap/"
							+ userObject.getString("url"));

					infoImgs.imgList.add(infoImg);
				}
			}
			dataResult.object = infoImgs;

		} catch (JSONException e) {
			dataResult.flag = false;
			e.printStackTrace();
		}
		return dataResult;
	}
}
