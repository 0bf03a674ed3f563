/*
 * Stand-in for the sign-in SDK (a sign-in service, not rebuilt here): a voice password
 * registration's answer.
 */
package com.baidu.sapi2.result;

public class VoiceRegResult extends SapiResult {
}
