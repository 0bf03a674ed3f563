/*
 * Stand-in for the sign-in SDK (a sign-in service, not rebuilt here): an account logged in on this
 * device. bduss is the token of its login.
 */
package com.baidu.sapi2;

public class SapiAccount {

    public String uid;
    public String username;
    public String displayname;
    public String bduss;
}
