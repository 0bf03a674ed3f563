package com.baidu.speech.speakerrecognition.request;

/**
 * One upload chunk; index 1 or -1 also carries the first-request fields, and -1 is both first and
 * last.
 */
public class SpeakerRequest {
	public String globalId;
	public String text;
	public int globalPrefix = 0; // optional
	// a negative value marks the last request
	public int index = 0; // optional. set to 1 at first request
	public byte audio[] = new byte[0]; // optional
	// speaker recognition flag
	public boolean isSpeaker = false;

	// first request parameters:
	public String sessionId;
	public String user;
	public String product; // pdt, sent with every request
}
