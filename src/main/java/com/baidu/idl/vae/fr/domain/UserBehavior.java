package com.baidu.idl.vae.fr.domain;

/**
 * Every field is a String, including timestamp, op and foodtype.
 */
public class UserBehavior {

    public String timestamp; // time stamp
    public String foodid; // id of the food
    public String foodname; // name of the food
    public String op; // operation
    public String day; // day
    public String foodtype; // type of this food
}
