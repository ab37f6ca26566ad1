package com.jalsalio.watchtrade.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/** Billing stand-in for the payment activity: no payment service here, so it always answers unpaid. */
public class WXPayEntryActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String charge = getIntent().getStringExtra("com.pingplusplus.android.PaymentActivity.CHARGE");
		Intent result = new Intent();
		result.putExtra("pay_result", "fail");
		result.putExtra("error_msg", charge == null ? "invalid_charge" : "unpaid");
		setResult(RESULT_OK, result);
		finish();
	}
}
