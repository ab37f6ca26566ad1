/*
 * Blocking HTTP calls for the personal screens. Each call builds a GET URL from Config, fetches
 * the body with HttpClent, and parses a JSON envelope of flag, msg and data into a DataResult.
 * Because they wait on the network, they belong off the main thread.
 */
package com.jalsalio.watchtrade.fragment.personal.handler;

import com.jalsalio.watchtrade.fragment.personal.model.BiddRecord;
import com.jalsalio.watchtrade.fragment.personal.model.BiddRecords;
import com.jalsalio.watchtrade.util.Config;
import com.jalsalio.watchtrade.util.DataResult;
import com.jalsalio.watchtrade.util.GlobalData;
import com.jalsalio.watchtrade.util.HttpClent;

import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PersonalHttpHandler {
	// 我的竞拍列表，flag "0" 为全部；需登录
	public DataResult biddingList(String pageNumber, String flag) {
		// When no user is logged in, this returns flag false with null msg and object, and no
		// request is sent.
		DataResult data = new DataResult();
		if (GlobalData.userInfo == null) {
			return data;
		}
		BiddRecords biddRecords = new BiddRecords();
		String httpUrl = Config.baseUrlStr + Config.biddingList + "user_no="
				+ GlobalData.userInfo.getUserNo() + "&pageNumber=" + pageNumber
				+ "&flag=" + flag;
		try {
			// A failed request gives "" from HttpClent. JSONObject rejects that with a
			// JSONException, which ends in the catch below with flag false.
			JSONObject json = new JSONObject(HttpClent.getUrlInfo(httpUrl));
			data.flag = json.getBoolean("flag");
			data.msg = json.getString("msg");
			if (data.flag) {
				JSONArray jsonArray = json.getJSONArray("data");
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject object = jsonArray.getJSONObject(i);
					BiddRecord biddRecord = new BiddRecord();
					biddRecord.setGoodsNo(object.getString("goodsNo"));
					biddRecord.setCompetionStatus(object.getString("competionStatus"));
					// Prefixes the pic path with Config.imgUrl, so the record holds a full image
					// address.
					biddRecord.setImageUrl(Config.imgUrl + object.getString("pic"));
					biddRecord.setTitle(object.getString("title"));
					biddRecord.setMyPrice(object.getString("myPrice"));
					biddRecords.biddRecordList.add(biddRecord);
				}
			}
			// Also set when flag is false, so callers get an empty list instead of null; after a
			// parse error this line is skipped and object stays null.
			data.object = biddRecords;
		} catch (JSONException e) {
			// One record missing a key drops the whole page, including the records already parsed.
			data.flag = false;
			e.printStackTrace();
		}
		return data;
	}

	// 充值凭据
	public DataResult getChargeData(String json) {
		DataResult data = new DataResult();
		String httpUrl = Config.baseUrlStr + Config.charge + "data="
				+ URLEncoder.encode(json);
		try {
			JSONObject result = new JSONObject(HttpClent.getUrlInfo(httpUrl));
			data.flag = result.getBoolean("flag");
			data.msg = result.getString("msg");
			if (data.flag) {
				// The charge is handed on as the raw JSONObject; nothing is unpacked here.
				data.object = result.getJSONObject("data");
			}
		} catch (JSONException e) {
			data.flag = false;
			e.printStackTrace();
		}
		return data;
	}
}
