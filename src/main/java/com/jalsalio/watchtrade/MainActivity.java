/*
 * Hosts the app's screens in the main_non_bottom container and publishes itself and its fragment
 * manager through static fields, so fragments and adapters can reach them without a reference.
 * onCreate first adds the bid record list. When the launching intent carries a "msg" extra, it
 * then puts a message detail screen over that list on the back stack, so Back returns to the
 * records.
 */
package com.jalsalio.watchtrade;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.jalsalio.watchtrade.fragment.personal.BiddingRecordFregment;
import com.jalsalio.watchtrade.fragment.personal.MsgDetailFregment;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class MainActivity extends FragmentActivity {
	/**
	 * Set in onCreate, so getInstant returns null before the first onCreate and the newest
	 * instance after a recreate.
	 */
	private static MainActivity instant;
	public static FragmentManager fragmentManager;
	// 网络请求线程池，最低优先级
	public ExecutorService cachedThreadPoolMinPriority = Executors.newCachedThreadPool(new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread thread = new Thread(r);
			thread.setPriority(Thread.MIN_PRIORITY);
			return thread;
		}
	});

	public static MainActivity getInstant() {
		return instant;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instant = this;
		setContentView(R.layout.main);
		fragmentManager = getSupportFragmentManager();
		// On a restore the fragment manager brings back the fragments and the back stack itself,
		// so adding them again would stack duplicate screens.
		if (savedInstanceState != null) {
			return;
		}
		fragmentManager.beginTransaction().add(R.id.main_non_bottom, new BiddingRecordFregment()).commit();
		// 从系统消息进入时打开消息详情
		String msg = getIntent().getStringExtra("msg");
		if (msg != null) {
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			transaction.replace(R.id.main_non_bottom, new MsgDetailFregment(msg));
			transaction.addToBackStack(null);
			transaction.commit();
		}
	}
}
