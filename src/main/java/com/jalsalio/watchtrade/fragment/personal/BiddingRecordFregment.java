/*
 * Shows the user's bid records as a pull-to-refresh, paged list and lets the user start a payment
 * for a chosen record. Loading runs infolistRunnable on the activity's thread pool, which stores
 * its result in the shared dataResult field and posts GET_SUC or GET_FAIL to handler. The callback
 * then merges the page into biddRecords and toggles the empty layout and load-more, or rolls back
 * pageNumber on failure. Payment follows the same pattern: zhifuDialog builds jsonObject and
 * fetches a charge in the background, and the dialog's confirm button launches the payment
 * activity only once GET_CHARGE_SUC has stored charge. flag selects which record list the server
 * returns, and title labels the screen.
 */
package com.jalsalio.watchtrade.fragment.personal;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalsalio.watchtrade.MainActivity;
import com.jalsalio.watchtrade.R;
import com.jalsalio.watchtrade.fragment.home.GoodsDetailFragment;
import com.jalsalio.watchtrade.fragment.personal.adapter.BiddingRecordListViewAdapter;
import com.jalsalio.watchtrade.fragment.personal.handler.PersonalHttpHandler;
import com.jalsalio.watchtrade.fragment.personal.model.BiddRecords;
import com.jalsalio.watchtrade.util.DataResult;
import com.jalsalio.watchtrade.util.Gjfun;
import com.jalsalio.watchtrade.util.GlobalData;
import com.jalsalio.watchtrade.util.LoadingProgressDialog;
import com.jalsalio.watchtrade.util.PullDownListView;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class BiddingRecordFregment extends Fragment implements
		PullDownListView.OnRefreshListioner, View.OnClickListener {
	private View mView;
	Object charge; //ping++ 充值凭据
	JSONObject jsonObject;
	ListView listView;

	PullDownListView mPullDownView;
	// 竞拍记录
	private BiddRecords biddRecords = new BiddRecords();
	private BiddRecords biddRecordsTemp = new BiddRecords();
	private BiddingRecordListViewAdapter biddingRecordListViewAdapter;
	/**
	 * Written on the pool thread by infolistRunnable and read in the handler callback; each load
	 * replaces it.
	 */
	private DataResult dataResult = new DataResult();
	private DataResult dataResultForZf = new DataResult();
	private PersonalHttpHandler personalHttpHandler = new PersonalHttpHandler();
	private int pageNumber = 1;
	/**
	 * Page number from before the last refresh, restored if that refresh fails.
	 */
	private int pageNumberTemp = 1;
	/**
	 * True when the pending load should replace the list, false when it appends a further page.
	 */
	private boolean isRefreash = false;
	private int preSelImgIndex = 0;
	private LoadingProgressDialog mProgress = null;
	/**
	 * Index into biddRecords of the record to pay for; it is only reset to -1 here, and
	 * zhifuDialog acts only when it holds another value.
	 */
	public int zhifuPosition = -1;
	private  static final int REQUEST_CODE_PAYMENT = 1;
	/**
	 * Static, so the most recently shown payment dialog is reachable without this instance.
	 */
	public  static AlertDialog alertDialog;
	
	
	private String flag = "0";
	private String title = "";//标题
	TextView toptitle;

	/**
	 * The no-argument form uses flag "0" and the default heading; the two-argument form lets
	 * callers pick another list and title.
	 */
	public BiddingRecordFregment() {
		super();
		this.flag="0";
		this.title ="报价记录";
	}
	
	public BiddingRecordFregment(String flag,String title) {
		super();
		this.flag=flag;
		this.title =title;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.bidding_record_layout, container,
				false);
		// initView must run first because initData uses the views it finds, and getInfoList shows
		// the progress dialog that onResume later checks.
		initView();
		initData();
		getInfoList();
		return mView;
	}

	private void initView() {
		listView = (ListView) mView.findViewById(R.id.bidding_record_listview);
		toptitle = (TextView) mView.findViewById(R.id.top_title);
		mPullDownView = (PullDownListView) mView.findViewById(R.id.sreach_list);
		zhifuPosition = -1;
	}

	private void initData() {
		toptitle.setText(title);
		mView.findViewById(R.id.main_left_imgbtn).setOnClickListener(this);
		biddingRecordListViewAdapter = new BiddingRecordListViewAdapter(
				getActivity(), biddRecords,this,this);
		listView.setAdapter(biddingRecordListViewAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				// position is offset by one, so the record at position - 1 is opened; its goods
				// number, status, image and title go to the detail fragment, which is added to the
				// back stack so back returns here.
				FragmentTransaction transaction = MainActivity.fragmentManager.beginTransaction();
				GoodsDetailFragment goodsDetailFragment = new GoodsDetailFragment(
						biddRecords.biddRecordList.get(position - 1)
								.getGoodsNo(), biddRecords.biddRecordList.get(
								position - 1).getCompetionStatus(),biddRecords.biddRecordList.get(
										position - 1).getImageUrl(),biddRecords.biddRecordList.get(
												position - 1).getTitle());
				transaction.replace(R.id.main_non_bottom, goodsDetailFragment);
				transaction.addToBackStack(null);
				transaction.commit();
			}
		});
		mPullDownView.setRefreshListioner(this);
		listView = mPullDownView.mListView;
	}

	private void getInfoList() {
		// The progress dialog is shown before the work is queued and is stopped in both result
		// branches of the callback.
		mProgress = Gjfun.startProgressDialog(mProgress, getActivity());
		((MainActivity) getActivity()).cachedThreadPoolMinPriority
				.execute(infolistRunnable);
	}

	Runnable infolistRunnable = new Runnable() {

		@Override
		public void run() {
			// pageNumber is read when the task runs, so it reflects the change made by onRefresh
			// or onLoadMore just before queueing.
			dataResult = personalHttpHandler.biddingList(pageNumber + "",flag);
			int what = GET_FAIL;
			if (dataResult.flag) {
				what = GET_SUC;
			}
			sendMessage(what);
		}
	};

	Handler.Callback callback = new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case GET_SUC:
				Gjfun.stopProgressDialog(mProgress);
				mPullDownView.onRefreshComplete();
				mPullDownView.onLoadMoreComplete();
				// A refresh clears old rows only here, after a successful response, so a failed
				// refresh leaves the current rows on screen.
				if (isRefreash) {
					biddRecords.biddRecordList.clear();
				}
				for (int i = 0; i < ((BiddRecords) dataResult.object).biddRecordList
						.size(); i++) {
					biddRecords.biddRecordList
							.add(
									((BiddRecords) dataResult.object).biddRecordList
											.get(i));
				}
				if (biddRecords.biddRecordList.size() == 0) {
					Gjfun.emptyLayout(
							mView,
							"亲，您还没有参与竞拍哦",
							"",
							true);
					mView.findViewById(R.id.sreach_list).setVisibility(View.GONE);
				} else {
					// With fewer than six rows in total, load-more is turned off; a first page of
					// 4 rows hides it, while 6 or more keeps it.
					if (biddRecords.biddRecordList.size() < 6) {
						mPullDownView.setMore(false);
					} else {
						mPullDownView.setMore(true);
					}
					Gjfun.emptyLayout(mView, null, "", false);
					mView.findViewById(R.id.sreach_list).setVisibility(View.VISIBLE);
				}
				biddingRecordListViewAdapter.notifyDataSetChanged();
				break;
			case GET_FAIL:
				Gjfun.stopProgressDialog(mProgress);
				mPullDownView.onRefreshComplete();
				mPullDownView.onLoadMoreComplete();
				if (biddRecords.biddRecordList.size() == 0) {
					Gjfun.emptyLayout(
							mView,
							"亲，您还没有参与竞拍哦",
							"",
							true);
					mView.findViewById(R.id.sreach_list).setVisibility(View.GONE);
				}
				// Undoes the page change of the failed request: a refresh restores the page saved
				// in onRefresh (say 3), a load-more steps back from 4 to 3, and the value never
				// drops below 1.
				pageNumber = isRefreash ? pageNumberTemp : Math.max(1, pageNumber - 1);
				break;
			case GET_CHARGE_SUC:
				// Stored for the dialog's confirm button, which ignores taps while charge is still
				// null.
				charge =  dataResultForZf.object;
				break;
			case GET_CHARGE_FAIL:
				Toast.makeText(getActivity(), "网络不稳定，请稍后再试", Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
			return false;
		}
	};
	/**
	 * Handler(callback) binds to the Looper of the thread that constructs the fragment, so the
	 * pool-thread runnables hand their results over through sendMessage instead of touching views.
	 */
	Handler handler = new Handler(callback);
	public static final int GET_SUC = 1;
	public static final int GET_FAIL = 2;
	//充值凭据
	public   static final int GET_CHARGE_SUC = 3;
	public   static final int GET_CHARGE_FAIL = 4;
	

	private void sendMessage(int what) {
		Message msg = new Message();
		msg.what = what;
		handler.sendMessage(msg);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.main_left_imgbtn:// 返回
			MainActivity.fragmentManager.popBackStack();
			break;
		case R.id.to_pay://去支付
			zhifuDialog();
			break;
		}
	}

	@Override
	public void onRefresh() {
		// Saved so a failed refresh can restore the page the user had reached.
		pageNumberTemp = pageNumber;
		pageNumber = 1;
		isRefreash = true;
		getInfoList();
	}

	@Override
	public void onLoadMore() {
		isRefreash = false;
		// Incremented before the request; the GET_FAIL branch decrements it again.
		pageNumber++;
		getInfoList();
	}

	@Override
	public void onResume() {
		super.onResume();
		// The list is emptied on each resume and reloaded from page 1 through onRefresh, unless a
		// load is still showing its progress dialog.
		biddRecords.biddRecordList.clear();
		biddingRecordListViewAdapter.notifyDataSetChanged();
		if (!mProgress.isShowing()) {
			onRefresh();
		}
	}
	
	/**
	 * 选择支付弹框
	 */
	public void zhifuDialog() {
		// Nothing happens until a record has been chosen.
		if (-1 != zhifuPosition) {
		// bindData must come before getCharge, because the background request serializes
		// jsonObject.
		bindData();//绑定参数
		// Cleared so the confirm button cannot submit a previous payment's charge before the new
		// one arrives.
		charge = null;
		getCharge();//获取充值凭据
		alertDialog = new AlertDialog.Builder(MainActivity.getInstant())
				.create();
		alertDialog.show();
		alertDialog.setCanceledOnTouchOutside(false);
		final Window window = alertDialog.getWindow();
		// The custom layout is applied after show(), once the dialog's window has been set up.
		window.setContentView(R.layout.zhifu_dialog);
		window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		TextView sureBtn = (TextView) window.findViewById(R.id.sure_btn);
		TextView goodsName = (TextView) window.findViewById(R.id.goods_name);
		goodsName.setText(biddRecords.biddRecordList.get(zhifuPosition).getTitle());
		TextView price = (TextView) window.findViewById(R.id.info_detail_price);
		price.setText(biddRecords.biddRecordList.get(zhifuPosition).getMyPrice());
		sureBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A tap before GET_CHARGE_SUC, or after a failed fetch, is ignored and the dialog
				// stays open.
				if (charge == null) {
					return;
				}
				alertDialog.dismiss();
				Intent intent = new Intent();
				// 包名 + 类名 = Activity 全路径
				String packageName = MainActivity.getInstant().getPackageName();
				// The target activity is resolved by class name inside this app's package, and the
				// charge is passed in its string form under a fixed extra key.
				ComponentName componentName = new ComponentName(packageName, packageName + ".wxapi.WXPayEntryActivity");
				intent.setComponent(componentName);

				intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", charge.toString()); // 服务端生成的 Charge 对象 toString ()
				startActivityForResult(intent, REQUEST_CODE_PAYMENT);
				
			}

		});
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only results for the payment request are handled; RESULT_OK is then split by the
		// pay_result extra, where only "success" counts as paid.
		if (requestCode == REQUEST_CODE_PAYMENT) {
			if (resultCode == Activity.RESULT_OK) {
				String result = data.getExtras().getString("pay_result");
				String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
				if ("success".equals(result)) {
					Toast.makeText(MainActivity.getInstant(), "支付成功", Toast.LENGTH_SHORT).show();
				} else {

					Toast.makeText(MainActivity.getInstant(), "支付失败", Toast.LENGTH_SHORT).show();
				}
			} else if (resultCode == Activity.RESULT_CANCELED) {
				Toast.makeText(MainActivity.getInstant(), "User canceled", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(MainActivity.getInstant(), "An invalid Credential was submitted.", Toast.LENGTH_SHORT).show();
			}

		}
	}
	
	
	private void bindData() {
		jsonObject = new JSONObject();
		try {
			jsonObject.put("goods_name", biddRecords.biddRecordList.get(zhifuPosition).getTitle());
			// The price is sent in hundredths, so a record price of "25" becomes 2500; getMyPrice
			// must hold a whole number for parseInt.
			Integer price = Integer.parseInt(biddRecords.biddRecordList.get(zhifuPosition).getMyPrice())*100;
			jsonObject.put("goods_price", price.toString());
			jsonObject.put("goods_no", biddRecords.biddRecordList.get(zhifuPosition).getGoodsNo());
			// Reads the current user from GlobalData.userInfo, which must already be set.
			jsonObject.put("user_name", GlobalData.userInfo.getNick());
			jsonObject.put("user_no", GlobalData.userInfo.getUserNo());
			jsonObject.put("pay_channel", "alipay");
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	private void getCharge() {
		((MainActivity) getActivity()).cachedThreadPoolMinPriority
				.execute(getChargreRunnable);
	}
	
	 Runnable getChargreRunnable = new Runnable() {

			@Override
			public void run() {
				dataResultForZf = personalHttpHandler.getChargeData(jsonObject.toString());
				int what = GET_CHARGE_FAIL;
				if (dataResultForZf.flag) {
					what = GET_CHARGE_SUC;
				}
				sendMessage(what);
			}
		};


}
