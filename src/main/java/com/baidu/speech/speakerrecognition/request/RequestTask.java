/*
 * Builds the multipart body for one SpeakerRequest and hands it to an HttpRequestThread. A cancel
 * before send keeps the thread from starting, and a cancel after send aborts it.
 */
package com.baidu.speech.speakerrecognition.request;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Handler;

import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.util.ByteArrayBuffer;
import org.json.JSONException;
import org.json.JSONObject;

import com.baidu.speech.speakerrecognition.recognizer.Logger;
import com.baidu.speech.speakerrecognition.utility.DeviceUtils;
import com.baidu.speech.speakerrecognition.utility.Utils;

public class RequestTask {

	SpeakerRequest request;

	private boolean cancelled = false;
	private HttpRequestThread worker;

	private Context context;
	private Handler callback;

	public RequestTask(Context context, SpeakerRequest request, Handler callback) {
		super();
		this.context = context;
		this.request = request;
		this.callback = callback;
	}

	public SpeakerRequest getRequest() {
		return request;
	}

	@SuppressLint("NewApi")
	public void send() {
		JSONObject jobj = new JSONObject();
		try {
			// Index 1 and -1 both pass, so the first and the last request carry platform, user,
			// device id and device details.
			if (Math.abs(request.index) == 1) {
				jobj.put("pfm", Utils.deviceInfo() + (Utils.isWifiConnected(context) ? "&1" : "&3"));
				jobj.put("ver", "A2.3.0-15275+");
				jobj.put("user", request.user);
				jobj.put("uid", DeviceUtils.getDeviceId(context));

				if (!request.isSpeaker) {
					jobj.put("sid", request.sessionId);
				}

				JSONObject devInfo = new JSONObject();
				devInfo.put("os", Build.VERSION.RELEASE);
				devInfo.put("model", Build.MODEL);
				devInfo.put("brand", Build.BRAND);
				JSONObject devModel = new JSONObject();
				devModel.put("dev", devInfo);

				jobj.put("dev", devModel.toString());

			}
			jobj.put("pdt", request.product);
			if (request.isSpeaker) {
				// speaker requests send the global id alone, others prefix it
				jobj.put("glb", request.globalId);
			} else {
				// Integer plus string concatenates, e.g. prefix 5 and id "abc" give "5abc".
				jobj.put("glb", request.globalPrefix + request.globalId);
			}

			jobj.put("idx", request.index);
			jobj.put("txt", request.text);

			// Speaker requests send 0x10000 (65536); others also set 805306368, giving 805371904.
			int fun = 0;
			if (request.isSpeaker) {
				jobj.put("ptc", String.valueOf(1001));
			} else {
				fun |= 805306368;
			}

			fun |= 0x10000;

			jobj.put("fun", String.valueOf(fun));
			jobj.put("rtn", "json");

		} catch (JSONException e) {
			e.printStackTrace();
		}

		String params = jobj.toString();
		Logger.debug("request params: " + params);
		// The two gzip magic bytes at the start of the compressed params are overwritten with 0x75
		// 0x7b.
		byte paramsHead[] = Utils.gzip(params.getBytes());
		paramsHead[0] = (byte) 0x75;
		paramsHead[1] = (byte) 0x7b;

		// Each line is "--" plus the boundary declared in the content type, and the closing one
		// adds a trailing "--", following multipart framing.
		final byte delimiter[] = "\r\n----BD**VR++LIB\r\n".getBytes();
		final byte closingDelimiter[] = "\r\n----BD**VR++LIB--\r\n".getBytes();

		// Exact total of the five appended parts, so the buffer never has to grow.
		int size = delimiter.length * 2 + paramsHead.length + closingDelimiter.length + request.audio.length;

		ByteArrayBuffer buffer = new ByteArrayBuffer(size);
		buffer.append(delimiter, 0, delimiter.length);
		if (paramsHead != null) {
			buffer.append(paramsHead, 0, paramsHead.length);
		}
		buffer.append(delimiter, 0, delimiter.length);
		buffer.append(request.audio, 0, request.audio.length);
		buffer.append(closingDelimiter, 0, closingDelimiter.length);
		ByteArrayEntity reqEntity = new ByteArrayEntity(buffer.toByteArray());
		reqEntity.setContentType("multipart/form-data; boundary=--BD**VR++LIB");

		// The worker is created even when the task is cancelled, so a later cancel can still reach
		// it; it is started only if no cancel came first.
		worker = new HttpRequestThread(this, context, reqEntity, callback);
		if (!cancelled) {
			worker.start();
		}
	}

	/**
	 * Can be called before or after send; before send only the flag is set, and it alone blocks
	 * the start.
	 */
	public void cancel() {
		cancelled = true;
		if (worker != null) {
			worker.cancel();
		}
	}
}
