/*
 * Shows one lot's title and goods number, read from the arguments bundle that the four-argument
 * constructor fills, and pops the back stack when the top-left button is clicked.
 */
package com.jalsalio.watchtrade.fragment.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalsalio.watchtrade.MainActivity;
import com.jalsalio.watchtrade.R;

// 拍品详情
@SuppressLint("ValidFragment")
public class GoodsDetailFragment extends Fragment implements View.OnClickListener {
	/**
	 * Used when the system recreates the fragment; the saved arguments bundle is restored then, so
	 * onCreateView still finds goodsNo and title.
	 */
	public GoodsDetailFragment() {
	}

	/**
	 * Keeps goodsNo and title in the arguments bundle rather than in fields, because arguments
	 * survive recreation.
	 */
	public GoodsDetailFragment(String goodsNo, String competionStatus, String imageUrl, String title) {
		setArguments(new Bundle());
		getArguments().putString("goodsNo", goodsNo);
		getArguments().putString("title", title);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View mView = inflater.inflate(R.layout.goods_detail_layout, container, false);
		((TextView) mView.findViewById(R.id.top_title)).setText(getArguments().getString("title"));
		((TextView) mView.findViewById(R.id.goods_no)).setText(getArguments().getString("goodsNo"));
		mView.findViewById(R.id.main_left_imgbtn).setOnClickListener(this);
		return mView;
	}

	@Override
	public void onClick(View v) {
		// Returns to whatever screen lies under this one on the back stack, such as the record
		// list.
		MainActivity.fragmentManager.popBackStack();
	}
}
