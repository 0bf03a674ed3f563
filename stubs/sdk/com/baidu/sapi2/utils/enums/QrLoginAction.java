/*
 * Stand-in for the sign-in SDK (a sign-in service, not rebuilt here): what a scanned login sign
 * asks for.
 */
package com.baidu.sapi2.utils.enums;

public enum QrLoginAction {
    LOGIN("login");

    private final String name;

    QrLoginAction(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
