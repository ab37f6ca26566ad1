/*
 * Shows a single system message under a fixed heading, with a back button that pops the fragment
 * back stack. The message-taking constructor stores the text in the arguments bundle, and onCreate
 * reads it back from there. The text shown therefore comes from the arguments rather than from the
 * constructor's field assignment.
 */
package com.jalsalio.watchtrade.fragment.personal;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalsalio.watchtrade.MainActivity;
import com.jalsalio.watchtrade.R;

@SuppressLint({ "ValidFragment", "NewApi" })
public class MsgDetailFregment extends Fragment implements View.OnClickListener {
	private View mView;
	private LayoutInflater inflater;
	private TextView toptitle;
	private TextView msgDetail;
	
	private int preSelImgIndex = 0;
	private String title = "";
	private String msg ="";

	public MsgDetailFregment() {
	}

	public MsgDetailFregment(String msg) {
		if (title.length() > 6) {
			title = title.substring(0, 6);//截取字符串
		}
		this.msg = msg;
		// Arguments are set in the constructor, before the fragment is attached, which is when
		// setArguments is permitted.
		setArguments(new Bundle());
		getArguments().putString("msg", msg);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-argument constructor sets no arguments, so this line expects the fragment to have
		// been created through the message constructor.
		msg = getArguments().getString("msg");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.msg_detail_layout, container,
				false);
		this.inflater = inflater;
		initView();
		return mView;

        
	}
	

    private void initView() {
    	toptitle = (TextView) mView.findViewById(R.id.top_title);
		toptitle.setText("系统消息");
		mView.findViewById(R.id.main_left_imgbtn).setOnClickListener(this);
		msgDetail = (TextView) mView.findViewById(R.id.system_msg);
		msgDetail.setText(msg);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.main_left_imgbtn:// 返回
			MainActivity.fragmentManager.popBackStack();
			break;
		}

	}


}
