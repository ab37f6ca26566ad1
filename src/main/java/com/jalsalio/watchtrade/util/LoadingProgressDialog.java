/*
 * A ProgressDialog with no changes, giving Gjfun a type of its own.
 */
package com.jalsalio.watchtrade.util;

import android.app.ProgressDialog;
import android.content.Context;

public class LoadingProgressDialog extends ProgressDialog {
	public LoadingProgressDialog(Context context) {
		super(context);
	}
}
