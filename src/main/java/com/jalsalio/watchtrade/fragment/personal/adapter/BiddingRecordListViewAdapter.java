/*
 * Binds the shared list of bid records to rows that show the title and the user's price, with a
 * pay button only for won lots. A pay click first stores the row's position in the fragment's
 * zhifuPosition and then calls the shared listener. The listener therefore learns from the
 * fragment which record to pay for.
 */
package com.jalsalio.watchtrade.fragment.personal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalsalio.watchtrade.R;
import com.jalsalio.watchtrade.fragment.personal.BiddingRecordFregment;
import com.jalsalio.watchtrade.fragment.personal.model.BiddRecord;
import com.jalsalio.watchtrade.fragment.personal.model.BiddRecords;

public class BiddingRecordListViewAdapter extends BaseAdapter {
	private Context context;
	private BiddRecords biddRecords;
	private BiddingRecordFregment fregment;
	private View.OnClickListener listener;

	public BiddingRecordListViewAdapter(Context context, BiddRecords biddRecords,
			BiddingRecordFregment fregment, View.OnClickListener listener) {
		this.context = context;
		this.biddRecords = biddRecords;
		this.fregment = fregment;
		this.listener = listener;
	}

	/**
	 * Reads the live list each time, so records the caller appends to the same BiddRecords object
	 * appear on the next redraw.
	 */
	@Override
	public int getCount() {
		return biddRecords.biddRecordList.size();
	}

	@Override
	public Object getItem(int position) {
		return biddRecords.biddRecordList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, since records carry no numeric key.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Recycled rows keep their old visibility and listener, so both are set again below on
		// every bind.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.bidding_record_item, parent, false);
		}
		BiddRecord biddRecord = biddRecords.biddRecordList.get(position);
		((TextView) convertView.findViewById(R.id.title)).setText(biddRecord.getTitle());
		((TextView) convertView.findViewById(R.id.my_price)).setText(biddRecord.getMyPrice());
		View toPay = convertView.findViewById(R.id.to_pay);
		// 竞拍成功才能去支付
		toPay.setVisibility("2".equals(biddRecord.getCompetionStatus()) ? View.VISIBLE : View.GONE);
		// A fresh listener on each bind captures this row's position; a listener kept from a
		// recycled row would pay for the record shown there before.
		toPay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Stored before listener.onClick so the listener already sees the position when it
				// runs.
				fregment.zhifuPosition = position;
				listener.onClick(v);
			}
		});
		return convertView;
	}
}
