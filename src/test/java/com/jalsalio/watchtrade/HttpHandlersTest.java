/*
 * Checks the info and settings HTTP handlers against the local API server that StartApp.server
 * starts, with no user logged in at the start of each case. The cases cover paging, URL prefixes,
 * verification codes, registration, password reset, the login field mapping and logout. The server
 * keeps its state across cases, so each case that registers uses its own mobile number.
 */
package com.jalsalio.watchtrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.jalsalio.watchtrade.fragment.info.httpHandler.InfoHttpHandler;
import com.jalsalio.watchtrade.fragment.info.model.InfoData;
import com.jalsalio.watchtrade.fragment.info.model.InfoDatas;
import com.jalsalio.watchtrade.fragment.info.model.InfoImgs;
import com.jalsalio.watchtrade.fragment.set.httpHandler.SettingHttpHandler;
import com.jalsalio.watchtrade.util.DataResult;
import com.jalsalio.watchtrade.util.GlobalData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpHandlersTest {
	/**
	 * The prefix the handlers are expected to put before picture paths.
	 */
	private static final String IMAGE = "http://img.service.example/wtms/upload/image/";
	private final SettingHttpHandler setting = new SettingHttpHandler();

	@Before
	public void server() throws Exception {
		StartApp.server();
		// login stores its user in this static field, so it is cleared here to keep the cases
		// independent.
		GlobalData.userInfo = null;
	}

	@Test
	public void infoListGivesAPageWithPrefixes() {
		// The first item of page 1; page 2 is expected to hold just 2 items.
		InfoData first = ((InfoDatas) new InfoHttpHandler().InfoList("1").object).infoList.get(0);
		assertEquals("资讯1", first.getTitle());
		assertEquals(IMAGE + "n1.jpg", first.getPic());
		assertEquals("http://img.service.example/wtms/upload/wap/n1.html", first.getUrl());
		assertEquals(2, ((InfoDatas) new InfoHttpHandler().InfoList("2").object).infoList.size());
	}

	@Test
	public void topImgKeepsAnEmptyPic() {
		InfoImgs top = (InfoImgs) new InfoHttpHandler().topImg().object;
		assertEquals(IMAGE + "n1.jpg", top.imgList.get(0).getPic());
		// An empty pic must stay "" instead of receiving the prefix.
		assertEquals("", top.imgList.get(1).getPic());
	}

	@Test
	public void valideCodeGivesTheCodeOrRefusesABadMobile() {
		// For a valid mobile, object is the code itself and must be six digits.
		assertTrue(((String) setting.valideCode("13900000001", "0").object).matches("\\d{6}"));
		DataResult bad = setting.valideCode("123", "0");
		assertFalse(bad.flag);
		assertEquals("", bad.object);
	}

	@Test
	public void registerOnlyOnce() {
		// Requests a code first, as every case that registers does.
		setting.valideCode("13900000002", "0");
		assertTrue(setting.register("13900000002", "pw", "新表友").flag);
		assertFalse(setting.register("13900000002", "pw", "新表友").flag);
	}

	@Test
	public void resetPassChangesTheLoginPassword() {
		setting.valideCode("13900000003", "0");
		// The password contains &, so it must be encoded. A raw & would cut it to "o", and the
		// next line checks that "o" is refused.
		setting.register("13900000003", "o&d", "新表友");
		assertFalse(setting.login("13900000003", "o").flag);
		assertTrue(setting.resetPass("13900000003", "n&w").flag);
		assertFalse(setting.login("13900000003", "o&d").flag);
		assertFalse(setting.login("13900000003", "n").flag);
		assertTrue(setting.login("13900000003", "n&w").flag);
	}

	@Test
	public void loginMapsSexAndCommissionOrRefusesAWrongPassword() {
		assertFalse(setting.login("13800000000", "wrong").flag);
		// A failed login leaves the global user unset.
		assertNull(GlobalData.userInfo);
		assertTrue(setting.login("13800000000", "123456").flag);
		assertEquals("男", GlobalData.userInfo.getSex());
		assertEquals("5", GlobalData.userInfo.getPoundage());
		setting.valideCode("13900000004", "0");
		setting.register("13900000004", "pw", "新表友");
		setting.login("13900000004", "pw");
		// A user registered without a sex reads back as 不确定.
		assertEquals("不确定", GlobalData.userInfo.getSex());
	}

	@Test
	public void loginOutOnlyWithALoggedInUser() {
		// With no user logged in, msg stays null, as in a DataResult the handler never filled.
		assertNull(setting.loginOut().msg);
		setting.login("13800000000", "123456");
		assertTrue(setting.loginOut().flag);
		// Logout clears the user, so a second logout fails.
		assertFalse(setting.loginOut().flag);
	}
}
