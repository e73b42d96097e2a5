/*
 * Sends a GET to a heartbeat URL on a daemon Timer, once at start and then every 60 seconds, until
 * stop cancels the timer.
 */
package com.easefun.polyvsdk.rtmp.chat;

import com.easefun.polyvsdk.rtmp.chat.util.NetUtil;

import java.util.Timer;
import java.util.TimerTask;

class PolyvChatHeartBeat {

	static final String HEARTBEAT_URL = System.getProperty("educationlive.polyv.server", "https://chat-api.livecloud.example") + "/front/heartbeat?";
	private Timer timer;
	private TimerTask timerTask;

	PolyvChatHeartBeat() {
		timer = new Timer(true);
	}

	void start(final String url) {
		timerTask = new TimerTask() {
			@Override
			public void run() {
				NetUtil.with(url, "GET", 1).getData();
			}
		};
		// stop cancels and nulls the timer, and a cancelled Timer cannot schedule again, so a
		// later start needs a new one.
		if (timer == null) {
			timer = new Timer(true);
		}

		//多次调用schedule,每次间隔60秒的调用run方法
		timer.scheduleAtFixedRate(timerTask, 0, 60000);
	}

	void stop() {
		if (timer != null) {
			timer.cancel();
			timer.purge();
			timer = null;
		}
	}

}
