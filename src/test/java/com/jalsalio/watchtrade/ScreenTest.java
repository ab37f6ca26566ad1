/*
 * Drives MainActivity under Robolectric against the local API server. Each case starts the server,
 * optionally logs in the test account, opens the activity and waits in StartApp.settle for the
 * pooled requests. It checks the record list's paging, pull-to-refresh and empty view, the goods
 * and message detail screens and their Back buttons, and the pay flow with its result toasts. It
 * also checks the doughnut chart's colours.
 */
package com.jalsalio.watchtrade;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jalsalio.watchtrade.fragment.personal.BiddingRecordFregment;
import com.jalsalio.watchtrade.fragment.personal.model.BiddRecord;
import com.jalsalio.watchtrade.fragment.set.httpHandler.SettingHttpHandler;
import com.jalsalio.watchtrade.util.CircleChart;
import com.jalsalio.watchtrade.util.GlobalData;
import com.jalsalio.watchtrade.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScreenTest {
	/**
	 * Goods numbers of the first page of six records, joined with spaces the way goods() builds
	 * them.
	 */
	private static final String PAGE1 = "G001 G002 G003 G004 G005 G006";
	private MainActivity activity;

	private void open(boolean login, String msg) throws Exception {
		StartApp.server();
		GlobalData.userInfo = null;
		if (login) {
			new SettingHttpHandler().login("13800000000", "123456");
		}
		activity = StartApp.open(msg);
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private void click(View view) throws Exception {
		view.performClick();
		StartApp.settle(activity);
	}

	private ListView list() {
		return (ListView) activity.findViewById(R.id.bidding_record_listview);
	}

	private Adapter rows() {
		// PullDownListView's header and footer make ListView wrap the adapter, so the records come
		// from the wrapped one.
		return ((HeaderViewListAdapter) list().getAdapter()).getWrappedAdapter();
	}

	private String goods() {
		String goods = "";
		for (int i = 0; i < rows().getCount(); i++) {
			// Calls rows() on every step, so it always reads the adapter currently set.
			goods += " " + ((BiddRecord) rows().getItem(i)).getGoodsNo();
		}
		return goods.trim();
	}

	private void loadMore() throws Exception {
		// While more pages exist, the last list position is the footer. HeaderViewListAdapter
		// returns the footer TextView there, and clicking it calls onLoadMore.
		click(list().getAdapter().getView(list().getCount() - 1, null, list()));
	}

	@Test
	public void recordsScreenShowsFirstPage() throws Exception {
		open(true, null);
		assertEquals("报价记录", text(R.id.top_title));
		assertEquals(PAGE1, goods());
		// Pausing and resuming must neither reload nor duplicate the first page.
		StartApp.controller.pause().resume();
		StartApp.settle(activity);
		assertEquals(PAGE1, goods());
	}

	@Test
	public void loadMoreAppendsNextPageAndPullDownStartsOver() throws Exception {
		open(true, null);
		loadMore();
		// The second load-more must add nothing new, leaving eight records.
		loadMore();
		assertEquals(PAGE1 + " G007 G008", goods());
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP }) {
			// Down at y 10, then move and up at y 400: the 390-pixel drag exceeds the header
			// height, so onRefresh runs. action == 0 is ACTION_DOWN.
			list().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 50, action == 0 ? 10 : 400, 0));
		}
		StartApp.settle(activity);
		// A refresh replaces the rows with page 1 instead of appending.
		assertEquals(PAGE1, goods());
		loadMore();
		// After a refresh, paging starts over, so load-more fetches page 2 again.
		assertEquals(PAGE1 + " G007 G008", goods());
	}

	@Test
	public void emptyViewWithoutLoginAndFailedLoadMoreKeepsRows() throws Exception {
		open(false, null);
		assertEquals("亲，您还没有参与竞拍哦", text(R.id.empty_msg));
		// Without a login, the list is hidden and the empty message is shown.
		assertEquals(View.GONE, activity.findViewById(R.id.sreach_list).getVisibility());
		open(true, null);
		String port = System.getProperty("http.proxyPort");
		// With the proxy on port 1 the load-more request fails. The rows must stay visible, and
		// the next load-more must still fetch page 2.
		System.setProperty("http.proxyPort", "1");
		loadMore();
		System.setProperty("http.proxyPort", port);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.sreach_list).getVisibility());
		loadMore();
		assertEquals(PAGE1 + " G007 G008", goods());
	}

	@Test
	public void recordOpensGoodsDetailAndBackReturns() throws Exception {
		open(true, null);
		// Position 1 is the first record, because position 0 is the header.
		list().performItemClick(null, 1, 0);
		StartApp.settle(activity);
		// The detail title and number come from the clicked record.
		assertEquals("手表1", text(R.id.top_title));
		assertEquals("G001", text(R.id.goods_no));
		click(activity.findViewById(R.id.main_left_imgbtn));
		assertEquals("报价记录", text(R.id.top_title));
	}

	@Test
	public void wonRecordPaysAndPaymentStandInAnswersUnpaid() throws Exception {
		open(true, null);
		// Only the fourth record, index 3, is a won lot with a visible pay button.
		for (int i = 0; i < 6; i++) {
			View toPay = rows().getView(i, null, list()).findViewById(R.id.to_pay);
			assertEquals(i == 3, toPay.getVisibility() == View.VISIBLE);
			if (i == 3) {
				toPay.performClick();
			}
		}
		// The dialog opened by the pay click, read from the fragment's static field.
		AlertDialog dialog = BiddingRecordFregment.alertDialog;
		assertEquals("手表4", ((TextView) dialog.findViewById(R.id.goods_name)).getText().toString());
		// Sure is clicked twice on the same dialog before a payment activity is expected to have
		// started.
		click(dialog.findViewById(R.id.sure_btn));
		click(dialog.findViewById(R.id.sure_btn));
		Intent pay = shadowOf(activity).getNextStartedActivityForResult().intent;
		// The charge JSON passed in the intent must carry amount 400000.
		assertEquals(400000, new org.json.JSONObject(pay.getStringExtra(
				"com.pingplusplus.android.PaymentActivity.CHARGE")).getInt("amount"));
		// Runs the payment activity on the same intent and feeds its result back to MainActivity.
		// That activity answers pay_result "fail", so the records screen must toast 支付失败.
		Activity payment = Robolectric.buildActivity(WXPayEntryActivity.class, pay).create().get();
		shadowOf(activity).receiveResult(pay, shadowOf(payment).getResultCode(), shadowOf(payment).getResultIntent());
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void paymentResultBranches() throws Exception {
		open(false, null);
		Fragment records = MainActivity.fragmentManager.findFragmentById(R.id.main_non_bottom);
		// Calls the record fragment's result handler directly for each branch: OK with success,
		// canceled, and an unknown code 5.
		records.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("pay_result", "success"));
		assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
		records.onActivityResult(1, Activity.RESULT_CANCELED, null);
		assertEquals("User canceled", ShadowToast.getTextOfLatestToast());
		records.onActivityResult(1, 5, null);
		assertEquals("An invalid Credential was submitted.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void messageOpensOverRecordsAndBackReturns() throws Exception {
		open(false, "您的拍品已成交");
		assertEquals("系统消息", text(R.id.top_title));
		assertEquals("您的拍品已成交", text(R.id.system_msg));
		// After a recreate the message screen comes back from saved fragment state, because
		// onCreate returns before reading the intent.
		activity = StartApp.controller.recreate().get();
		assertEquals("您的拍品已成交", text(R.id.system_msg));
		// Back pops the message screen and shows the records again.
		click(activity.findViewById(R.id.main_left_imgbtn));
		assertEquals("报价记录", text(R.id.top_title));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void circleChartDrawsInGraphColours() throws Exception {
		open(false, null);
		// Values 1, 2 and 3 total 6, giving arcs of 60, 120 and 180 degrees.
		View chart = new CircleChart().execute(activity, 1, 2, 3);
		// In a 90-pixel square the ring is centred at 45,45 with radius 30 and stroke 15. So
		// (45,75) lies at its bottom and (19,30) on its upper left, both about 30 pixels from the
		// centre; NATIVE mode makes the canvas really paint pixels.
		Bitmap bitmap = Bitmap.createBitmap(90, 90, Bitmap.Config.ARGB_8888);
		chart.layout(0, 0, 90, 90);
		chart.draw(new Canvas(bitmap));
		assertEquals(activity.getResources().getColor(R.color.grap1), bitmap.getPixel(19, 30));
		assertEquals(activity.getResources().getColor(R.color.grap3), bitmap.getPixel(45, 75));
	}
}
