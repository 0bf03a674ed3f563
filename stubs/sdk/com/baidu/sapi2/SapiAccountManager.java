/*
 * Stand-in for the sign-in SDK (a sign-in service, not rebuilt here). It keeps both sides of the
 * sign-in in the app's SharedPreferences: what the sign-in server would know of each registered
 * account (user name, uid, display name, password hash, voice token, tokens it issued), and what
 * the device knows (the accounts logged in here with their bduss, the session, the account last
 * used). Keys: "user.<name>" = uid; "username.", "displayname.", "password.", "voice.", "bduss."
 * + uid; "token.<token>" = uid; "accounts" (uids, comma separated), "session", "last_uid".
 */
package com.baidu.sapi2;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public class SapiAccountManager {

    /** Told when another app shares its login. Nothing shares offline, so it is never called. */
    public interface SilentShareListener {
        void onSilentShare();
    }

    private static final SapiAccountManager INSTANCE = new SapiAccountManager();
    private static SilentShareListener silentShareListener;

    private final SapiAccountService accountService = new SapiAccountService(this);
    private SapiConfiguration configuration;

    public static SapiAccountManager getInstance() {
        return INSTANCE;
    }

    public static void registerSilentShareListener(SilentShareListener listener) {
        silentShareListener = listener;
    }

    public void init(SapiConfiguration configuration) {
        this.configuration = configuration;
    }

    public SapiAccountService getAccountService() {
        return accountService;
    }

    public boolean isLogin() {
        return getSession() != null;
    }

    /** The session's account, or null when logged out. */
    public SapiAccount getSession() {
        String uid = prefs().getString("session", null);
        return uid == null ? null : account(uid);
    }

    /** A field of the session ("uid", "username", "displayname" or "bduss"), or null when logged out. */
    public String getSession(String key) {
        SapiAccount session = getSession();
        if (session == null) {
            return null;
        }
        switch (key) {
            case "uid":
                return session.uid;
            case "username":
                return session.username;
            case "displayname":
                return session.displayname;
            case "bduss":
                return session.bduss;
            default:
                return null;
        }
    }

    /** Ends the session; its account stays logged in on this device until removeLoginAccount. */
    public void logout() {
        prefs().edit().remove("session").apply();
    }

    public List<SapiAccount> getLoginAccounts() {
        List<SapiAccount> accounts = new ArrayList<SapiAccount>();
        for (String uid : loginUids()) {
            accounts.add(account(uid));
        }
        return accounts;
    }

    /** Makes an account logged in on this device the session. */
    public void validate(SapiAccount account) {
        if (loginUids().contains(account.uid)) {
            prefs().edit().putString("session", account.uid).apply();
        }
    }

    public void removeLoginAccount(SapiAccount account) {
        if (account == null) {
            return;
        }
        List<String> uids = loginUids();
        uids.remove(account.uid);
        SharedPreferences.Editor editor = prefs().edit()
                .putString("accounts", TextUtils.join(",", uids)).remove("bduss." + account.uid);
        if (account.uid.equals(prefs().getString("session", null))) {
            editor.remove("session");
        }
        editor.apply();
    }

    SharedPreferences prefs() {
        return configuration.context.getSharedPreferences("sapi_accounts", Context.MODE_PRIVATE);
    }

    private List<String> loginUids() {
        String uids = prefs().getString("accounts", "");
        return new ArrayList<String>(uids.isEmpty() ? new ArrayList<String>() : Arrays.asList(uids.split(",")));
    }

    private SapiAccount account(String uid) {
        SapiAccount account = new SapiAccount();
        account.uid = uid;
        account.username = prefs().getString("username." + uid, null);
        account.displayname = prefs().getString("displayname." + uid, null);
        account.bduss = prefs().getString("bduss." + uid, null);
        return account;
    }

    /** Logs an account in on this device with a new bduss: it is the session from now on. */
    SapiAccount login(String uid) {
        List<String> uids = loginUids();
        if (!uids.contains(uid)) {
            uids.add(uid);
        }
        prefs().edit().putString("accounts", TextUtils.join(",", uids))
                .putString("bduss." + uid, UUID.randomUUID().toString())
                .putString("session", uid).putString("last_uid", uid).apply();
        return account(uid);
    }

    /** The uid of a registered user name, or null. */
    String uidOf(String username) {
        return prefs().getString("user." + username, null);
    }

    /** The uid of the account logged in on this device with this bduss, or null. */
    String uidOfBduss(String bduss) {
        for (String uid : loginUids()) {
            if (prefs().getString("bduss." + uid, "").equals(bduss)) {
                return uid;
            }
        }
        return null;
    }

    /** Registers a user name, also its display name; null when it is taken. A null password allows no password login. */
    String register(String username, String password) {
        if (uidOf(username) != null) {
            return null;
        }
        long next = prefs().getLong("next_uid", 1000);
        String uid = String.valueOf(next);
        prefs().edit().putLong("next_uid", next + 1).putString("user." + username, uid)
                .putString("username." + uid, username).putString("displayname." + uid, username).apply();
        if (password != null) {
            setPassword(uid, password);
        }
        return uid;
    }

    boolean checkPassword(String uid, String password) {
        return hash(uid, password).equals(prefs().getString("password." + uid, null));
    }

    void setPassword(String uid, String password) {
        prefs().edit().putString("password." + uid, hash(uid, password)).apply();
    }

    String voiceToken(String uid) {
        return prefs().getString("voice." + uid, null);
    }

    void setVoiceToken(String uid, String voiceToken) {
        prefs().edit().putString("voice." + uid, voiceToken).apply();
    }

    /** A new token that stands for the account, such as an auth sid or a verify token. */
    String issueToken(String uid) {
        String token = UUID.randomUUID().toString();
        prefs().edit().putString("token." + token, uid).apply();
        return token;
    }

    /** The uid a token stands for, or null. */
    String tokenOwner(String token) {
        return prefs().getString("token." + token, null);
    }

    private static String hash(String uid, String password) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest((uid + ":" + password).getBytes(Charset.forName("UTF-8")));
            return new BigInteger(1, digest).toString(16);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
