/*
 * Queues speaker requests and runs them over HTTP from a dedicated handler thread. submit wraps
 * each request in a RequestTask and posts an ADD message to SchedulerHandler, which starts tasks
 * and receives their results. shutdown cancels running tasks, drops pending ones and stops the
 * thread.
 */
package com.baidu.speech.speakerrecognition.request;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import java.util.LinkedList;

import com.baidu.speech.speakerrecognition.recognizer.Logger;
import com.baidu.speech.speakerrecognition.utility.Constants;

public class RequestScheduler {

	private Context context;

	private HandlerThread workerThread;
	Handler handler;
	Handler callbackHandler;

	LinkedList<RequestTask> pendingTasks;
	LinkedList<RequestTask> runningTasks;
	int runningCount = 0;

	/**
	 * Read without the lock in submit and set under the lock in shutdown.
	 */
	volatile boolean closed = false;
	/**
	 * Shared with SchedulerHandler so that message handling and shutdown never interleave.
	 */
	final byte[] lock = new byte[0];

	public RequestScheduler(Context context, Handler callbackHandler) {
		Logger.debug("SERVER: " + Constants.SERVER_URL);
		this.context = context;
		this.callbackHandler = callbackHandler;
		pendingTasks = new LinkedList<RequestTask>();
		runningTasks = new LinkedList<RequestTask>();
		workerThread = new HandlerThread("requestScheduleThread");
		workerThread.start();

		createHandler();
	}

	private void createHandler() {
		handler = new SchedulerHandler(this, workerThread.getLooper());
	}

	/**
	 * Java monitors are reentrant, so SchedulerHandler can call this after a terminal result while
	 * it already holds lock.
	 */
	public void shutdown() {
		synchronized (lock) {
			closed = true;
			for (RequestTask task : runningTasks) {
				task.cancel();
			}
			pendingTasks.clear();
			workerThread.quit();
		}
	}

	public void submit(SpeakerRequest req) {
		if (!closed) {
			RequestTask task = new RequestTask(context, req, handler);
			handler.obtainMessage(SchedulerHandler.ADD, task).sendToTarget();
		}

	}
}
