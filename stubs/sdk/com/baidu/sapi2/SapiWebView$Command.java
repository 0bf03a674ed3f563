/*
 * Stand-in for the sign-in SDK (a sign-in service, not rebuilt here): a command from the login page
 * to an interpreter. The stand-in's entries carry no arguments. A top-level class, because the
 * app's interpreter names it by this binary name.
 */
package com.baidu.sapi2;

class SapiWebView$Command {
}
