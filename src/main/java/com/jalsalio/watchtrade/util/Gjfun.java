/*
 * Static helpers that show or dismiss a loading dialog and toggle the empty-list message inside a
 * given view.
 */
package com.jalsalio.watchtrade.util;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jalsalio.watchtrade.R;

public class Gjfun {
	public static LoadingProgressDialog startProgressDialog(LoadingProgressDialog dialog, Context context) {
		// Reuses the caller's dialog when one is given; with null a new one is made, so the caller
		// must keep the returned dialog to stop it later.
		if (dialog == null) {
			dialog = new LoadingProgressDialog(context);
		}
		dialog.show();
		return dialog;
	}

	public static void stopProgressDialog(LoadingProgressDialog dialog) {
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	// 空数据提示：show 为 true 时显示 msg 和 tip
	public static void emptyLayout(View view, String msg, String tip, boolean show) {
		view.findViewById(R.id.empty_layout).setVisibility(show ? View.VISIBLE : View.GONE);
		// Texts are set only when showing; hiding leaves the old texts in place.
		if (show) {
			((TextView) view.findViewById(R.id.empty_msg)).setText(msg);
			((TextView) view.findViewById(R.id.empty_tip)).setText(tip);
		}
	}
}
