/*
 * Failure details posted by HttpRequestThread: task id, HTTP status, server error number and
 * recognized text.
 */
package com.baidu.speech.speakerrecognition.request;

public class TaskResult {
	public int taskId;
	public int statusCode;

	public int errorNo;
	public String recogString;
}
