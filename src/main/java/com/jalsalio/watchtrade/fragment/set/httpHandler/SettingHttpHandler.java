/*
 * Wraps the account endpoints for the SMS code, registration, password reset, login and logout.
 * Each method builds a request address from Config.baseUrlStr, an endpoint path and query
 * parameters, fetches the body through HttpClent.getUrlInfo, and copies the JSON flag and msg into
 * a new DataResult. A JSONException is caught, its stack trace printed, and the partly filled
 * DataResult is still returned. login stores the signed-in profile in the shared
 * GlobalData.userInfo, and loginOut reads the user number from it, so loginOut sends a request
 * only after login has set that field.
 */
package com.jalsalio.watchtrade.fragment.set.httpHandler;

import com.jalsalio.watchtrade.fragment.set.model.UserInfo;
import com.jalsalio.watchtrade.util.Config;
import com.jalsalio.watchtrade.util.DataResult;
import com.jalsalio.watchtrade.util.GlobalData;
import com.jalsalio.watchtrade.util.HttpClent;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingHttpHandler {

	public DataResult valideCode(String mobile, String type) {
		DataResult data = new DataResult();
		String httpUrl = Config.baseUrlStr + Config.validateMsgCode + "mobile="
				+ mobile + "&type=" + type;

		String resultJson = HttpClent.getUrlInfo(httpUrl);
		try {
			JSONObject json = new JSONObject(resultJson);
			data.flag = json.getBoolean("flag");
			data.msg = json.getString("msg");
			// Set before the flag check, so a false flag leaves object as an empty string; on
			// success it becomes the code string nested under data.
			data.object = "";
			if (data.flag) {
				JSONObject object = json.getJSONObject("data");

				data.object = object.getString("code");
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data;

	}

	public DataResult register(String mobile, String psw, String nick) {
		DataResult data = new DataResult();
		// Password and nick go through URLEncoder, while mobile is inserted exactly as given.
		String httpUrl = Config.baseUrlStr + Config.register + "mobile="
				+ mobile + "&psw=" + URLEncoder.encode(psw) + "&nick="
				+ URLEncoder.encode(nick);
		String resultJson = HttpClent.getUrlInfo(httpUrl);
		try {
			JSONObject json = new JSONObject(resultJson);
			data.flag = json.getBoolean("flag");
			data.msg = json.getString("msg");

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data;

	}

	public DataResult resetPass(String mobile, String newPassWord) {
		DataResult data = new DataResult();
		String httpUrl = Config.baseUrlStr + Config.resetPass + "mobile="
				+ mobile + "&newPassWord=" + URLEncoder.encode(newPassWord);
		String resultJson = HttpClent.getUrlInfo(httpUrl);
		try {
			JSONObject json = new JSONObject(resultJson);
			data.flag = json.getBoolean("flag");
			data.msg = json.getString("msg");

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data;

	}

	public DataResult login(String mobile, String PassWord) {
		DataResult data = new DataResult();
		// device_no comes from the shared GlobalData.deviceNo, not from a parameter.
		String httpUrl = Config.baseUrlStr + Config.login + "mobile=" + mobile
				+ "&psw=" + URLEncoder.encode(PassWord) + "&device_no=" + GlobalData.deviceNo;
		String resultJson = HttpClent.getUrlInfo(httpUrl);
		try {
			JSONObject json = new JSONObject(resultJson);
			data.flag = json.getBoolean("flag");
			data.msg = json.getString("msg");
			if (data.flag) {
				// A fresh UserInfo replaces any earlier one before parsing; if a key below is
				// missing, the catch leaves it partly filled while data.flag is already true.
				GlobalData.userInfo = new UserInfo();
				JSONObject object = json.getJSONObject("data");
				GlobalData.userInfo.setAddress(object.getString("address"));
				GlobalData.userInfo.setAuctioningCount(object
						.getString("auctioningCount"));
				GlobalData.userInfo.setCityId(object.getString("cityId"));
				GlobalData.userInfo.setEmail(object.getString("email"));
				GlobalData.userInfo.setFeature(object.getString("feature"));
				// The server sends a relative path, and prefixing Config.imgUrl turns it into a
				// full image address.
				GlobalData.userInfo.setHeadPicture(Config.imgUrl
						+ object.getString("headPicture"));
				GlobalData.userInfo.setMobile(object.getString("mobile"));
				GlobalData.userInfo.setName(object.getString("name"));
				GlobalData.userInfo.setNick(object.getString("nick"));
				GlobalData.userInfo.setNotWinCount(object
						.getString("notWinCount"));
				GlobalData.userInfo.setProviceID(object.getString("proviceID"));
				// Sex code "0" and "1" map to 男 and 女; any other value, such as "2", becomes 不确定.
				if (object.getString("sex").equals("0")) {
					GlobalData.userInfo.setSex("男");
				} else if (object.getString("sex").equals("1")) {
					GlobalData.userInfo.setSex("女");
				} else {
					GlobalData.userInfo.setSex("不确定");
				}
				GlobalData.userInfo
						.setTradedCount(object.getString("tradedCount"));
				GlobalData.userInfo.setType(object.getString("type"));
				GlobalData.userInfo.setUserNo(object.getString("userNo"));
				GlobalData.userInfo.setWinCount(object.getString("winCount"));
				// Strips the percent sign, so a ratio of "5%" is stored as "5".
				String poundage = object.getString("commission_ratio").replace(
						"%", "");
				GlobalData.userInfo.setPoundage(poundage);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data;

	}

	public DataResult loginOut() {
		DataResult data = new DataResult();
		// With no logged-in user, no request is made and the new DataResult is returned untouched.
		if (GlobalData.userInfo != null) {
			String httpUrl = Config.baseUrlStr + Config.loginOut + "user_no="
					+ GlobalData.userInfo.getUserNo();
			String resultJson = HttpClent.getUrlInfo(httpUrl);
			try {
				JSONObject json = new JSONObject(resultJson);
				data.flag = json.getBoolean("flag");
				data.msg = json.getString("msg");

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return data;
	}
}
