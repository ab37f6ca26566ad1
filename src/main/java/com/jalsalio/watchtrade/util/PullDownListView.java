/*
 * Wraps its first child ListView, adding a non-selectable header text and a clickable footer text.
 * A drag that starts while the header is on screen and ends more than one header height lower
 * calls onRefresh. A footer click calls onLoadMore. mLoading blocks further calls until the owner
 * calls onRefreshComplete or onLoadMoreComplete.
 */
package com.jalsalio.watchtrade.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

// 包着布局里的 ListView：下拉刷新，点底部加载更多
public class PullDownListView extends FrameLayout implements View.OnTouchListener, View.OnClickListener {
	public ListView mListView;
	private TextView mHeader;
	private TextView mFooter;
	private OnRefreshListioner mListener;
	private boolean mLoading = false;
	/**
	 * -1 marks a press that began away from the top, so its release cannot trigger a refresh.
	 */
	private float mDownY = -1;

	public interface OnRefreshListioner {
		void onRefresh();

		void onLoadMore();
	}

	public PullDownListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The inflated layout must have a ListView as child 0, or this line or the next one
		// throws.
		mListView = (ListView) getChildAt(0);
		mHeader = textView("下拉刷新");
		// Older ListView versions accept header views only before setAdapter, which is why the
		// header is added here, right after inflation.
		mListView.addHeaderView(mHeader, null, false);
		mFooter = textView("加载更多");
		mFooter.setOnClickListener(this);
		mListView.setOnTouchListener(this);
	}

	private TextView textView(String text) {
		TextView view = new TextView(getContext());
		view.setText(text);
		view.setGravity(Gravity.CENTER);
		view.setPadding(0, 30, 0, 30);
		return view;
	}

	public void setRefreshListioner(OnRefreshListioner listener) {
		mListener = listener;
	}

	public void setMore(boolean more) {
		// Removing first keeps at most one footer; removing a footer that is absent does nothing.
		mListView.removeFooterView(mFooter);
		if (more) {
			mListView.addFooterView(mFooter, null, false);
		}
	}

	public void onRefreshComplete() {
		mLoading = false;
	}

	public void onLoadMoreComplete() {
		mLoading = false;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// For example, a press at y 10 with the header visible and a release at y 400 gives 390,
		// which exceeds the header height (30 padding above and below the text), so a refresh
		// runs.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// 只有列表在顶部时才算下拉
			mDownY = mHeader.isShown() && mHeader.getTop() >= 0 ? event.getY() : -1;
		} else if (event.getAction() == MotionEvent.ACTION_UP && mDownY >= 0
				&& event.getY() - mDownY > mHeader.getHeight()) {
			load(true);
		}
		// Returning false lets the ListView still scroll and handle clicks as usual.
		return false;
	}

	@Override
	public void onClick(View v) {
		load(false);
	}

	private void load(boolean refresh) {
		// While a load runs or no listener is set, requests are silently dropped; if a complete
		// call is missed, every later load stays blocked.
		if (mLoading || mListener == null) {
			return;
		}
		mLoading = true;
		if (refresh) {
			mListener.onRefresh();
		} else {
			mListener.onLoadMore();
		}
	}
}
