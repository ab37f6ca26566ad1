/*
 * Test helpers shared by both test classes, plus a start test that runs the app once and prints
 * its visible texts. server launches a Python API script once per JVM and points the HTTP proxy
 * properties at the port the script prints, so the handlers' plain-HTTP requests go to it. open
 * builds MainActivity with an optional msg extra and settles it. settle idles the main looper
 * until the activity's request pool has run all its tasks.
 */
package com.jalsalio.watchtrade;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalsalio.watchtrade.fragment.set.httpHandler.SettingHttpHandler;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.concurrent.ThreadPoolExecutor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The start (mvn -q test -Dtest=StartApp [-Dmsg=…]): the API stand-in, login, MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	private static String port;
	public static ActivityController<MainActivity> controller;

	// Starts stubs/api_server.py once; the app's HTTP requests go to it.
	public static void server() throws Exception {
		if (port == null) {
			Process process = new ProcessBuilder("python3", "stubs/api_server.py")
					.redirectError(ProcessBuilder.Redirect.INHERIT).start();
			// The script must print its port as its first stdout line; readLine blocks until it
			// does.
			port = new BufferedReader(new InputStreamReader(process.getInputStream())).readLine();
			// With these properties the default proxy selector sends http URLs for any host to the
			// local script.
			System.setProperty("http.proxyHost", "127.0.0.1");
			System.setProperty("http.proxyPort", port);
		}
	}

	public static MainActivity open(String msg) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
		if (msg != null) {
			intent.putExtra("msg", msg);
		}
		// setup takes the activity through create, start and resume; the controller is kept so
		// tests can pause, resume and recreate it.
		MainActivity activity = (controller = Robolectric.buildActivity(MainActivity.class, intent).setup()).get();
		settle(activity);
		return activity;
	}

	// Waits until the background requests are answered and shown.
	public static void settle(MainActivity activity) throws Exception {
		ThreadPoolExecutor pool = (ThreadPoolExecutor) activity.cachedThreadPoolMinPriority;
		// Runs at least two rounds, so tasks queued during the first idle are counted, and at most
		// 500 rounds of 20 ms, about 10 seconds.
		for (int i = 0; i < 500 && (i < 2 || pool.getCompletedTaskCount() < pool.getTaskCount()); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		// A final 100 ms of looper time runs main-thread work posted with short delays.
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
	}

	@Test
	public void start() throws Exception {
		server();
		System.out.println("login: " + new SettingHttpHandler().login("13800000000", "123456").msg);
		print(open(System.getProperty("msg")).getWindow().getDecorView());
	}

	private static void print(View view) {
		if (view instanceof TextView && view.isShown()) {
			System.out.println(((TextView) view).getText());
		}
		// Depth first: a visible TextView is printed before its children, so texts come out in
		// tree order.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			print(((ViewGroup) view).getChildAt(i));
		}
	}
}
