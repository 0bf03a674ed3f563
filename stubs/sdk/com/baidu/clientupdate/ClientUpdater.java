/*
 * Stand-in for the maker's update SDK (com.baidu.clientupdate.ClientUpdater), which can't be had
 * here. checkUpdate asks the update endpoint (a setting; StandIns points it at the stand-in server
 * on this machine) for the newest version and compares it with the app's versionName.
 * startDownload fetches the announced package on a background thread, broadcasts its progress and
 * states, checks its digest when RSA checking is on, and hands a good package to the installer.
 */
package com.baidu.clientupdate;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.baidu.clientupdate.appinfo.ClientUpdateInfo;
import com.baidu.clientupdate.download.Download;
import com.baidu.clientupdate.download.DownloadState;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class ClientUpdater {

    public static final String ACTION_PROGRESS = "com.baidu.clientupdate.download.PROGRESS_CHANGE";
    public static final String ACTION_STATUS = "com.baidu.clientupdate.download.STATUS_CHANGE";
    public static final String ACTION_RSA_FAIL = "com.baidu.clientupdate.RSA.STATUS_FAIL";

    /** The update endpoint, answering with the newest version as JSON. */
    public static String endpoint = "http://127.0.0.1:8080/update";

    private static ClientUpdater instance;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final AtomicLong nextId = new AtomicLong(1);
    /** The running downloads by id, and whether each was cancelled. */
    private final Map<Long, Boolean> downloads = new ConcurrentHashMap<>();
    private String osName = "";
    private String typeId = "";
    private String from = "";
    private boolean useRSA;
    // Kept only: the stand-in fetches no key and reads no configuration.
    private boolean downloadPublicKey;
    private boolean useCFG;

    private ClientUpdater(Context context) {
        this.context = context;
    }

    /** One per application (under Robolectric, each test has its own). */
    public static synchronized ClientUpdater getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new ClientUpdater(context.getApplicationContext());
        }
        return instance;
    }

    public void setOsName(String osName) {
        this.osName = osName;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setUseRSA(boolean useRSA) {
        this.useRSA = useRSA;
    }

    public void setDownloadPublicKey(boolean downloadPublicKey) {
        this.downloadPublicKey = downloadPublicKey;
    }

    public void setUseCFG(boolean useCFG) {
        this.useCFG = useCFG;
    }

    /** Asks the endpoint on a background thread; the answer goes to the callback there. */
    public void checkUpdate(final IClientUpdaterCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                check(callback);
            }
        }, "ClientUpdater-check").start();
    }

    private void check(IClientUpdaterCallback callback) {
        JSONObject answer;
        String current;
        try {
            String query = "?os=" + URLEncoder.encode(osName, "UTF-8") + "&typeid=" + URLEncoder.encode(typeId, "UTF-8")
                    + "&from=" + URLEncoder.encode(from, "UTF-8");
            HttpURLConnection connection = (HttpURLConnection) new URL(endpoint + query).openConnection();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                copy(in, body, null, 0, 0);
            }
            answer = new JSONObject(new String(body.toByteArray(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            callback.onError(error(e));
            return;
        } catch (JSONException e) {
            callback.onException(error(e));
            return;
        }
        callback.onFetched(answer);
        try {
            current = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            callback.onException(error(e));
            return;
        }
        ClientUpdateInfo info = new ClientUpdateInfo();
        info.mVername = answer.optString("version");
        info.mChangelog = answer.optString("changelog");
        info.mDownloadUrl = answer.optString("package");
        info.mDigest = answer.optString("digest");
        info.mStatus = isNewer(info.mVername, current) ? "1" : "0";
        callback.onCompleted(info, null, null, null);
    }

    /** Compares dotted versions number by number; a missing or non-numeric part counts as 0. */
    static boolean isNewer(String announced, String current) {
        String[] a = announced.split("\\.");
        String[] c = (current == null ? "" : current).split("\\.");
        for (int i = 0; i < Math.max(a.length, c.length); i++) {
            long x = part(a, i);
            long y = part(c, i);
            if (x != y) {
                return x > y;
            }
        }
        return false;
    }

    private static long part(String[] parts, int i) {
        String digits = i < parts.length ? parts[i].replaceFirst("\\D.*", "") : "";
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }

    /**
     * Fetches the package of info into directory/fileName (null: the app's files and
     * "update-<version>.apk") on a background thread. The id comes with each STATUS_CHANGE.
     */
    public void startDownload(final ClientUpdateInfo info, String directory, String fileName) {
        File dir = directory != null ? new File(directory) : context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        final File file = new File(dir, fileName != null ? fileName : "update-" + info.mVername + ".apk");
        final long id = nextId.getAndIncrement();
        downloads.put(id, false);
        sendStatus(id, DownloadState.DOWNLOADING);
        new Thread(new Runnable() {
            @Override
            public void run() {
                download(id, info, file);
            }
        }, "ClientUpdater-download").start();
    }

    /** Stops a running download; an unknown id (such as -1) does nothing. */
    public void cancelDownload(long id) {
        downloads.replace(id, true);
    }

    private void download(long id, ClientUpdateInfo info, File file) {
        String digest;
        try {
            file.getParentFile().mkdirs();
            HttpURLConnection connection = (HttpURLConnection) new URL(info.mDownloadUrl).openConnection();
            MessageDigest sha = MessageDigest.getInstance("SHA-256");
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                copy(in, out, sha, connection.getContentLength(), id);
            }
            digest = hex(sha.digest());
        } catch (IOException | NoSuchAlgorithmException e) {
            file.delete();
            end(id, DownloadState.FAILED);
            return;
        }
        if (downloads.get(id)) {
            file.delete();
            end(id, DownloadState.CANCEL);
        } else if (useRSA && !digest.equalsIgnoreCase(info.mDigest)) {
            file.delete();
            downloads.remove(id);
            send(new Intent(ACTION_RSA_FAIL));
        } else {
            end(id, DownloadState.FINISH);
            Intent install = new Intent(Intent.ACTION_VIEW)
                    .setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(install);
        }
    }

    /**
     * Copies in to out, feeding sha if given. With a download id (0 is none), it broadcasts each
     * new whole percent of length and stops early once the download is cancelled.
     */
    private void copy(InputStream in, OutputStream out, MessageDigest sha, long length, long id) throws IOException {
        byte[] buffer = new byte[8192];
        long done = 0;
        int sent = -1;
        int n;
        while ((n = in.read(buffer)) != -1) {
            if (id != 0 && downloads.get(id)) {
                return;
            }
            out.write(buffer, 0, n);
            if (sha != null) {
                sha.update(buffer, 0, n);
            }
            done += n;
            int progress = length > 0 ? (int) (done * 100 / length) : 0;
            if (id != 0 && progress != sent) {
                sent = progress;
                send(new Intent(ACTION_PROGRESS).putExtra("progress", progress));
            }
        }
    }

    private void end(long id, DownloadState state) {
        downloads.remove(id);
        sendStatus(id, state);
    }

    private void sendStatus(long id, DownloadState state) {
        send(new Intent(ACTION_STATUS).putExtra("download", new Download(id, state)));
    }

    /** Broadcasts within the app, in order, from the main thread. */
    private void send(final Intent intent) {
        intent.setPackage(context.getPackageName());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                context.sendBroadcast(intent);
            }
        });
    }

    private static JSONObject error(Exception e) {
        return new JSONObject(Collections.singletonMap("error", String.valueOf(e)));
    }

    private static String hex(byte[] bytes) {
        StringBuilder text = new StringBuilder();
        for (byte b : bytes) {
            text.append(String.format("%02x", b));
        }
        return text.toString();
    }
}
