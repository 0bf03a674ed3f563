/*
 * Sends one prepared multipart POST on its own thread and turns the outcome into a message for the
 * callback handler. performRequest runs the request with 30-second timeouts, parses a text/json
 * body into a SpeakerResponse through parseJsonResult, and maps the outcome to an internal status.
 * run then converts that status into a message code, adding 100 for speaker requests. cancel may
 * be called from another thread: it sets the flag and aborts the post, which makes a pending
 * execute fail and stops later notifications.
 */
package com.baidu.speech.speakerrecognition.request;

import android.content.Context;
import android.os.Handler;

import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

import com.baidu.android.common.net.CommonHttpClient;
import com.baidu.android.common.net.ConnectionSettings;
import com.baidu.speech.speakerrecognition.recognizer.Logger;
import com.baidu.speech.speakerrecognition.utility.Constants;

class HttpRequestThread extends Thread {
	private Context context;

	private HttpPost httpPost;
	private Handler callbackHandler;
	private boolean cancelled;
	/**
	 * Set to the raw body before parsing, so the error logs can show what the server sent even
	 * when parsing fails.
	 */
	private String lastResponse = "no response";
	/**
	 * Filled by performRequest and read by run for the success and server-error cases.
	 */
	private SpeakerResponse response;

	final RequestTask owner;

	public HttpRequestThread(RequestTask owner, Context context, HttpEntity entity, Handler callbackHandler) {
		super();
		this.owner = owner;
		this.context = context;
		httpPost = new HttpPost(Constants.SERVER_URL);
		httpPost.setEntity(entity);
		Logger.debug("content-length: " + entity.getContentLength());
		this.callbackHandler = callbackHandler;
	}

	/**
	 * Speaker requests use codes 100 higher, e.g. 2102 becomes 2202, so the receiving handler can
	 * tell the two request kinds apart.
	 */
	private int adjustCode(int code, boolean isSpeaker) {
		return (isSpeaker) ? (code + 100) : code;
	}

	private SpeakerResponse parseJson(String respStr) throws JSONException {
		return parseJsonResult(respStr, false);
	}

	private SpeakerResponse parseJsonResult(String respStr, boolean isSpeaker) throws JSONException {
		lastResponse = respStr;
		Logger.debug("get response: " + respStr);
		SpeakerResponse response = new SpeakerResponse();

		// The body must hold a result object with err_no, sn and idx; a missing one throws
		// JSONException, which performRequest reports as 2102.
		JSONObject resultJson = new JSONObject(respStr).getJSONObject("result");

		response.errNo = resultJson.getInt("err_no");
		response.errorMessage = resultJson.optString("error");
		response.serialNo = resultJson.getString("sn");
		response.index = resultJson.getInt("idx");

		// For speaker requests the speaker field is itself a JSON string; an md5 of "-1" turns a
		// zero err_no into -3009 and carries recog_str, matching how plain requests report -3009.
		if (isSpeaker && response.errNo == 0) {
			if (resultJson.optString("speaker").length() > 0) {
				JSONObject speakerJson = new JSONObject(resultJson.getString("speaker"));
				response.md5 = speakerJson.optString("md5");
				if (response.md5 != null && response.md5.equals("-1")) {
					response.recogText = speakerJson.optString("recog_str");
					response.errNo = -3009;
				}
			}
		} else if (!isSpeaker) {
			if (-3009 == response.errNo) {
				response.recogText = resultJson.optString("recog_str");
			}
			response.md5 = resultJson.optString("md5");
		}

		return response;
	}

	/**
	 * Once cancelled nothing is posted, so a result that arrives after cancel never reaches the
	 * handler.
	 */
	private void notifyResult(int code, Object payload) {
		if (!cancelled) {
			callbackHandler.obtainMessage(code, payload).sendToTarget();
		}
	}

	// returns 2100 (success), 2101 (request failed), 2102 (bad response), 2104 (server error),
	// -1 (cancelled) or the http status code when it is not 200
	private int performRequest() {
		int result = 0;
		HttpEntity entity = null;
		CommonHttpClient httpClient = new CommonHttpClient(context, new ConnectionSettings(context));
		// Both the connect and the socket-read timeouts are 30000 ms; a timeout surfaces as an
		// IOException and becomes 2101.
		HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), 30000);
		HttpConnectionParams.setSoTimeout(httpClient.getParams(), 30000);
		try {
			HttpResponse httpResponse = httpClient.execute(httpPost);
			int statusCode = httpResponse.getStatusLine().getStatusCode();

			if (statusCode == HttpStatus.SC_OK) {
				entity = httpResponse.getEntity();
				String type = entity.getContentType().getValue();
				// Only an exact "text/json" content type is parsed; any other value, including one
				// with a charset suffix, counts as a bad response.
				if (type.equals("text/json")) {
					if (owner.request.isSpeaker) {
						response = parseSpeakerJson(EntityUtils.toString(entity, "utf-8"));
					} else {
						response = parseJson(EntityUtils.toString(entity, "utf-8"));
					}
					if (response != null) {
						// Cancellation is checked again after parsing, so a request that finished
						// but was cancelled still yields -1 and run posts nothing.
						if (cancelled) {
							return -1;
						}
						if (response.errNo != 0) {
							return 2104;
						} else {
							return 2100;
						}
					} else {
						Logger.error("get bad response: " + lastResponse);
						result = 2102;
					}
				} else {
					Logger.error("parse error, content-type: " + type);
					result = 2102;
				}
			} else {
				result = statusCode;
			}
		} catch (ClientProtocolException e) {
			result = 2101;
		} catch (IOException e) {
			// The abort issued by cancel makes execute throw IOException; the flag separates that
			// case from a real network failure.
			if (cancelled) {
				result = -1;
			} else {
				result = 2101;
			}
		} catch (JSONException e) {
			Logger.error("get bad response, expect json, get: " + lastResponse);
			result = 2102;
		} finally {
			// Runs on every path, including the early returns inside the try.
			httpClient.release();
		}

		return result;
	}

	private SpeakerResponse parseSpeakerJson(String jsonString) throws JSONException {
		return parseJsonResult(jsonString, true);
	}

	/**
	 * May run on another thread while performRequest blocks in execute; the flag is set before the
	 * abort so the resulting IOException is read as cancellation.
	 */
	public void cancel() {
		cancelled = true;
		httpPost.abort();
	}

	@Override
	public void run() {
		// A status of -1 means the request was cancelled, so nothing is posted at all.
		int status = performRequest();
		if (status == -1) {
			return;
		}

		Logger.debug("http request task result: " + status);
		switch (status) {
		case 2100:
			Logger.debug("request success!");
			int successCode = adjustCode(status, owner.request.isSpeaker);
			// Only the last request, marked by a negative index, posts the full response with
			// value set to globalPrefix; earlier ones post message 1 so the scheduler can start a
			// pending task.
			if (owner.request.index < 0) {
				response.value = owner.request.globalPrefix;
				notifyResult(successCode, response);
			} else {
				notifyResult(1, null);
			}

			break;
		case 2101: // request failed
		case 2102: // bad response
			Logger.error("request error!");
			int requestError = adjustCode(status, owner.request.isSpeaker);
			TaskResult requestFailure = new TaskResult();
			requestFailure.taskId = owner.request.globalPrefix;
			notifyResult(requestError, requestFailure);
			break;
		case 2104: // server confirm error
			Logger.error("server commits an error!");
			int serverError = adjustCode(status, owner.request.isSpeaker);

			TaskResult serverFailure = new TaskResult();
			serverFailure.taskId = owner.request.globalPrefix;
			serverFailure.errorNo = response.errNo;
			serverFailure.recogString = response.recogText;
			notifyResult(serverError, serverFailure);
			break;
		default:
			Logger.error("http status error! status code: " + status);
			// The actual status code travels in statusCode.
			int statusError = adjustCode(2103, owner.request.isSpeaker);
			TaskResult statusFailure = new TaskResult();
			statusFailure.taskId = owner.request.globalPrefix;
			// Carries the raw status, e.g. 404, while the message code is 2103 or 2203.
			statusFailure.statusCode = status;
			notifyResult(statusError, statusFailure);
			break;
		}
	}

}
