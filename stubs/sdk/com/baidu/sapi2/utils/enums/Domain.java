/*
 * Stand-in for the sign-in SDK (a sign-in service, not rebuilt here): the server environment the
 * app names. The stand-in keeps its accounts on the device and talks to no server.
 */
package com.baidu.sapi2.utils.enums;

public enum Domain {
    DOMAIN_ONLINE
}
