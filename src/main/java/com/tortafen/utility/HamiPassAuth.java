/*
 * Checks and records whether the device's mobile subscriber passes a server-side pass check. The
 * check runs only for one specific app version code while on mobile data. It posts an empty XML
 * request, parses the reply into a ServiceResponse, verifies an MD5 MAC over two reply fields, and
 * stores the boolean outcome through Carrier4gPassPrefs. It can run as a plain background thread
 * at start-up, or as an AsyncTask that reports to a PassListener.
 */
package com.tortafen.utility;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;

import com.tortafen.model.ServiceResponse;
import com.tortafen.utility.auther.PassListener;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.Executors;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;

public class HamiPassAuth {
    /**
     * The query string ends with the device brand from Build.BRAND, appended once when the class
     * is initialized.
     */
    static final String hamiPassUrl =
            "https://hamifans.renvifen.net/HamiPass/AuthCS?serviceId=YOUR_SERVICE_ID&appId=YOUR_APP_ID&os=Android&device=" + Build.BRAND;
    static final Boolean debugEnabled = DebugLogger.debug;

    /**
     * True only when the app's version code equals 1005; every other build skips the pass check.
     */
    public static boolean isGooglePlayLite(Context context) {
        final int N5_GOOGLEPLAY_STD = 1005;
        return AppVersionInfo.getVersionCode(context) == N5_GOOGLEPLAY_STD;
    }

    public static boolean isHamiPassEnabled(Context aContext) {
        return Carrier4gPassPrefs.isCarrier4gPassed(aContext);
    }

    /**
     * Sends an empty body; either the response text or an exception for a network failure or
     * non-200 status.
     */
    public static String fetchHamiPassResult() throws Exception {
        String msgBody = "";
        return postXml(hamiPassUrl, msgBody);
    }

    /**
     * Throws for a null response, and also for a successful response that lacks any of subNo,
     * subType or sac. A non-success response returns false without checking the fields.
     */
    public static boolean verifyAuthResult(ServiceResponse authResult) {
        boolean isVerified = false;

        if (authResult == null) {
            throw new NullPointerException();
        }

        if (authResult.isSuccess()) {
            String subNo = authResult.subNo;
            String subType = authResult.subType;
            String sac = authResult.sac;
            if (subType != null && subNo != null && sac != null) {
                String shaString = subType +
                        subNo;
                // The expected MAC is the hex MD5 of subType immediately followed by subNo, and
                // must equal sac exactly, including case.
                String mac = md5(shaString);

                boolean isMacVerified = mac.equals(sac);
                // A subscriber number containing '*' is rejected even when the MAC matches.
                boolean isMobileNo = !subNo.contains("*");
                isVerified = isMacVerified && isMobileNo;
            } else {
                throw new NullPointerException();
            }
        }

        return isVerified;
    }

    /**
     * Returns the digest as lowercase hexadecimal, padded to 32 characters.
     */
    static String md5(String data) {
        MessageDigest messageDigest = null;
        try {
            messageDigest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        messageDigest.update(data.getBytes(), 0, data.length());
        BigInteger bigInt = new BigInteger(1, messageDigest.digest());
        String md5 = bigInt.toString(16);
        final int MD5_LENGTH = 32;
        // BigInteger drops leading zero digits, so a digest whose first byte is 0x0a prints as 31
        // characters and receives one '0' here.
        while (md5.length() < MD5_LENGTH) {
            md5 = "0" + md5;
        }
        return md5;
    }

    public static void saveRegisterState(Context context, boolean isRegistered) {
        Carrier4gPassPrefs.setCarrier4gPassed(context, isRegistered);
    }

    /**
     * Builds a fresh client for each call with 10-second connect and read timeouts, sends the body
     * as UTF-8 text/xml, and returns the whole entity as a string. Any status other than 200
     * raises an Exception.
     */
    static String postXml(String url, String msgBody) throws Exception {
        URL serviceLink = new URL(url);
        HttpParams httpParams = createHttpParams();
        HttpClient client = new DefaultHttpClient(httpParams);
        HttpPost httpPost = new HttpPost(serviceLink.toURI());
        setRequestHeaders(httpPost);
        setRequestBody(httpPost, msgBody);
        HttpResponse response = client.execute(httpPost);

        int statusCode = response.getStatusLine().getStatusCode();
        if (statusCode == HttpStatus.SC_OK) {
            HttpEntity entity = response.getEntity();
            boolean compressedEntity = hasContentEncoding(response);
            return readEntity(compressedEntity, entity);
        } else {
            throw new Exception("Http status is not 200 OK!");
        }
    }

    static HttpParams createHttpParams() {
        BasicHttpParams httpParams = new BasicHttpParams();
        final int CONNECTION_TIMEOUT_MILLIS = 10 * 1000;
        final int SOCKET_TIMEOUT_MILLIS = 10 * 1000;
        HttpConnectionParams.setConnectionTimeout(httpParams, CONNECTION_TIMEOUT_MILLIS);
        HttpConnectionParams.setSoTimeout(httpParams, SOCKET_TIMEOUT_MILLIS);
        return httpParams;
    }

    static void setRequestHeaders(HttpPost httpPost) {
        httpPost.setHeader("Content-Type", "text/xml; charset=utf-8");
        httpPost.setHeader("Accept-Language", "zh-TW,en-US;q=0.8,zh;q=0.6,en;q=0.4");
    }

    static void setRequestBody(HttpPost httpPost, String msgBody) throws UnsupportedEncodingException {
        StringEntity se = new StringEntity(msgBody, HTTP.UTF_8);
        httpPost.setEntity(se);
    }

    /**
     * Returns true if at least one Content-Encoding header is present, whatever its value.
     */
    static boolean hasContentEncoding(HttpResponse response) {
        final String ACCEPT_ENCODING_KEY = "Content-Encoding";
        Header[] headers = response.getHeaders(ACCEPT_ENCODING_KEY);
        boolean containsGzipFlag = false;
        for (Header header : headers) {
            containsGzipFlag = true;
        }
        return containsGzipFlag;
    }

    static String readEntity(boolean hasContentEncoding, HttpEntity entity) throws IOException {
        return readEntityText(entity);
    }

    /**
     * Lines are concatenated with their line breaks removed and decoded with the platform default
     * charset. The reader is closed only when reading completes without an exception.
     */
    static String readEntityText(HttpEntity entity) throws IOException {
        InputStream is = entity.getContent();
        BufferedInputStream bufferedInputStream = new BufferedInputStream(is);
        BufferedReader reader = new BufferedReader(new InputStreamReader(bufferedInputStream));
        StringBuilder inputStringBuilder = new StringBuilder();
        String line;
        while ((line = reader.readLine()) != null) {
            inputStringBuilder.append(line);
        }
        String text = inputStringBuilder.toString();
        reader.close();
        return text;
    }

    /**
     * True only when the active network is mobile and the mobile network state is connected or
     * still connecting. Wi-Fi or no network gives false.
     */
    public static boolean isMobileDataConnected(Context context) {
        ConnectivityManager connMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeInfo = connMgr.getActiveNetworkInfo();
        boolean isMobileDataConnected = false;
        // Checking the active network type first means a device with both Wi-Fi and mobile up, but
        // Wi-Fi active, counts as not on mobile data.
        if (activeInfo != null && activeInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            NetworkInfo networkInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo.State state = networkInfo.getState();

            boolean isStateConnected = false;
            boolean isStateConnecting = false;
            if (state != null) {
                isStateConnected = state == NetworkInfo.State.CONNECTED;
                isStateConnecting = state == NetworkInfo.State.CONNECTING;
            }
            isMobileDataConnected = isStateConnected || isStateConnecting;
        }

        return isMobileDataConnected;
    }

    public static void executeRegisterTask(Context context, PassListener listener) {
        // Each call creates a new cached thread pool to run the task.
        new HamiPassRegisterTask(listener, context).executeOnExecutor(Executors.newCachedThreadPool(), new String[0]);
    }

    /**
     * Performs a check only when both eligibility conditions hold; otherwise it logs them and
     * returns without starting anything.
     */
    public static void checkHamiPassOnStart(Context context) {
        boolean isGooglePlayLite = isGooglePlayLite(context);
        boolean isMobileDataConnected = isMobileDataConnected(context);

        Log.i("Cht4GPassAgent", "N5_GOOGLEPLAY_STD:" + isGooglePlayLite +
                ", 3gOr4g:" + isMobileDataConnected);

        if (isGooglePlayLite && isMobileDataConnected) {
            Runnable hamiPassCheckTask = new HamiPassCheckTask(context);
            Thread hamiPassCheckThread = new Thread(hamiPassCheckTask);
            hamiPassCheckThread.start();
        }
    }
}
