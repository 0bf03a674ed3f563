package com.baidu.speech.speakerrecognition.request;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Runs on the scheduler's worker thread and receives both ADD messages and the results posted by
 * HttpRequestThread.
 */
class SchedulerHandler extends Handler {

	final static int ADD = 0;

	final RequestScheduler scheduler;

	SchedulerHandler(RequestScheduler scheduler, Looper looper) {

		super(looper);

		this.scheduler = scheduler;
	}

	@Override
	public void handleMessage(Message msg) {
		synchronized (scheduler.lock) {
			if (scheduler.closed) {
				return;
			}

			switch (msg.what) {
			case 2100: // http request success
			case 2200: // speaker request success
				// Copy the message, because the original is recycled once handleMessage returns.
				scheduler.callbackHandler.sendMessage(Message.obtain(msg));
				scheduler.shutdown();
				break;
			case 2101: // request failed
			case 2102: // bad response
			case 2103: // http status error
			case 2104: // server error
			case 2201: // speaker request failed
			case 2202: // speaker bad response
			case 2203: // speaker http status error
			case 2204: // speaker server error
				// Discard everything still queued on this handler before reporting the error.
				scheduler.handler.removeCallbacksAndMessages(null);
				scheduler.callbackHandler.sendMessage(Message.obtain(msg));
				scheduler.shutdown();
				break;
			case ADD:
				RequestTask task = (RequestTask) msg.obj;

				// at most three requests run at the same time
				if (scheduler.runningCount < 3) {
					scheduler.runningCount++;
					task.send();

					scheduler.runningTasks.add(task);

					if (task.getRequest().index == 1) {
						// inform caller that first request has been sent
						scheduler.callbackHandler.obtainMessage(102, task.getRequest()).sendToTarget();
					}

				} else {
					scheduler.pendingTasks.add(task);
				}

				break;
			// Sent only for successful requests that are not the last; frees a slot and starts the
			// oldest pending task.
			case 1: // one http request task finished
				scheduler.runningCount--;

				if (scheduler.runningCount < 3 && !scheduler.pendingTasks.isEmpty()) {
					// retrieves and removes the head(first element) of this list.
					task = scheduler.pendingTasks.remove();
					scheduler.runningCount++;
					scheduler.runningTasks.add(task);
					task.send();
				}
				break;
			default:
				break;
			}
		}
	}
}
