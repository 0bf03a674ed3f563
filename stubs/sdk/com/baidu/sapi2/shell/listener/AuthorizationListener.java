/*
 * Stand-in for the sign-in SDK (a sign-in service, not rebuilt here): the end of a login page. The
 * account is the session before onSuccess is called.
 */
package com.baidu.sapi2.shell.listener;

public abstract class AuthorizationListener {

    public abstract void onSuccess();

    public abstract void onFailed(int resultCode, String resultMsg);
}
