/*
 * Static state shared across the app; tests reset userInfo between cases.
 */
package com.jalsalio.watchtrade.util;

import com.jalsalio.watchtrade.fragment.set.model.UserInfo;

public class GlobalData {
	public static UserInfo userInfo;//登录用户，未登录为 null
	public static String deviceNo = "";
}
