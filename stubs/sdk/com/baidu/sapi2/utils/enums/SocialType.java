/*
 * Stand-in for the sign-in SDK (a sign-in service, not rebuilt here): a third-party account type.
 * getType() is the what of the message the social login handler gets.
 */
package com.baidu.sapi2.utils.enums;

public enum SocialType {
    WEIXIN(42);

    private final int type;

    SocialType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
