package com.baidu.speech.speakerrecognition.request;

/**
 * Parsed from the server's "result" object; value is set to the request's globalPrefix on the last
 * successful request.
 */
public class SpeakerResponse {
	public Integer errNo;
	public String errorMessage;

	public String serialNo; // sn
	// return if error(-3009)
	public String recogText; // recog_str
	// return in every response
	public Integer index; // idx

	public String md5;
	public boolean flag;
	public Integer value;
}
