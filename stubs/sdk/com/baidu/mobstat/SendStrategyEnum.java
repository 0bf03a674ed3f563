/*
 * Stand-in for the maker's statistics SDK (com.baidu.mobstat.SendStrategyEnum): when the recorded
 * events would be sent. The stand-in sends nothing.
 */
package com.baidu.mobstat;

public enum SendStrategyEnum {
    APP_START
}
