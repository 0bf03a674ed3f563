/*
 * Stand-in for the sign-in SDK (a sign-in service, not rebuilt here): the account a voice check
 * asks about. The stand-in's accounts have user names only, so every type looks up the user name.
 */
package com.baidu.sapi2.dto;

public class VoiceCheckDTO {

    public enum AccountType {
        MERGE, USERNAME, PHONE
    }

    public String account;
    public AccountType accountType;
}
