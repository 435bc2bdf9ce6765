/*
 * Stand-in for the hcicloud cloud side (account authorisation and speech recognition), which
 * cannot be had here. It knows no account: only a test's own call authorises one (no account or
 * key ships). There is no audio recognition: a try feeds what is said as text (hear), and the
 * recorder that is listening takes it.
 */
package com.velvalia.hcicloudsdk.standin;

import com.velvalia.hcicloudsdk.api.HciCloudSys;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class CloudAsrService {
	private static final Map<String, List<String>> accounts = new HashMap<String, List<String>>();
	private static final LinkedList<String> heard = new LinkedList<String>();

	/** The cloud authorises this developer / app key pair for these capabilities (a test's call). */
	public static synchronized void authorise(String developerKey, String appKey, String... capKeys) {
		accounts.put(developerKey + "/" + appKey, new ArrayList<String>(java.util.Arrays.asList(capKeys)));
	}

	/** Forgets every account and what was said; the system layer's authorisation ends with them. */
	public static synchronized void reset() {
		accounts.clear();
		heard.clear();
		HciCloudSys.signOut();
	}

	/** The capabilities the account is authorised for; null when the cloud refuses it. */
	public static synchronized List<String> capabilities(String developerKey, String appKey) {
		List<String> caps = accounts.get(developerKey + "/" + appKey);
		return caps == null ? null : Collections.unmodifiableList(caps);
	}

	/** A try says this: the next recorder that listens takes it. */
	public static synchronized void hear(String text) {
		heard.add(text);
	}

	public static synchronized String takeHeard() {
		return heard.poll();
	}

	/** The SDK's "key=value,key=value" config text. */
	public static Map<String, String> parse(String config) {
		Map<String, String> values = new LinkedHashMap<String, String>();
		if (config != null) {
			for (String pair : config.split(",")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					values.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
				}
			}
		}
		return values;
	}
}
