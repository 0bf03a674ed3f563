/*
 * Stand-in for the sign-in SDK (a sign-in service, not rebuilt here): a voice login's answer.
 */
package com.baidu.sapi2.result;

public class VoiceLoginResult extends SapiResult {
}
