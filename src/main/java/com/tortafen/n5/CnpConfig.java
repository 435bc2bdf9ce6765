/*
 * Collects the recogniser's start-up settings. Each load step puts keys into an insertion-ordered
 * map, finishLoad renders that map as "key=value" lines, and applyDefaults sets the sample rate
 * and the table. getInitConfig returns the text captured by finishLoad: it is null before
 * finishLoad runs, and steps run after it do not change it.
 */
package com.tortafen.n5;

import android.content.Context;
import android.util.Log;

import com.tortafen.utility.DebugLog;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Start-up settings of the CNaviPro recogniser (CNPRecog.Init): a "key=value" line per voice-pack
 * file, the engine settings table and the lowest sample rate the engine must meet. The load steps
 * run in a fixed order; finishLoad freezes the text.
 */
public class CnpConfig {

	private static final String TAG = "CnpConfig";

	/**
	 * LinkedHashMap keeps keys in the order the load steps added them, which becomes the line
	 * order of the text. Putting a key again replaces its value but keeps its first position.
	 */
	private final Map<String, String> entries = new LinkedHashMap<String, String>();
	private String configText;
	/**
	 * Stays 8000 unless applyDefaults sets 16000; getInitLevel returns this value.
	 */
	private int sampleRate = 8000;
	private int[] table;

	public void loadCore() {
		entries.put("Core", "POIAddr_Android.ein");
	}

	public void loadGrammar() {
		entries.put("Grammar", "bin/POIAddr/H_lm2_POIAddr.bin");
	}

	public void loadLexicon() {
		entries.put("Lexicon", "bin/POIAddr/H_TreeLex_POIAddr.bin");
		entries.put("WordPool", "bin/POIAddr/H_WordPool_POIAddr.bin");
	}

	public void loadAcoustic() {
		entries.put("Acoustic", "bin/Model/FAM1.bin");
		entries.put("Adaptation", "bin/Model/FDAM.bin");
		entries.put("Tree", "bin/Model/MTB.bin");
	}

	public void loadRules() {
		entries.put("Rules", "bin/POIAddr/H_Data_Addr.bin");
	}

	public void loadTags() {
		entries.put("Tags", "VRMTO.bin");
	}

	/** Where the files above lie. */
	public void applyContext(Context context) {
		entries.put("DataPath", LibraryPathResolver.getResDir(context));
	}

	public void finishLoad() {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> e : entries.entrySet()) {
			sb.append(e.getKey()).append('=').append(e.getValue()).append('\n');
		}
		configText = sb.toString();
	}

	/** 16 kHz recognition with the command rejection level and up to 20 results. */
	public void applyDefaults(Context context) {
		sampleRate = 16000;
		// table stays null until this runs, so getInitTable returns null before applyDefaults.
		table = new int[] {VoiceCommands.REJECTION_LEVEL, 20};
	}

	public String getInitConfig() {
		return configText;
	}

	public int getInitLevel() {
		return sampleRate;
	}

	public int[] getInitTable() {
		return table;
	}

	public void logConfig(String text) {
		if (DebugLog.isEnabled() && text != null) {
			for (String line : text.split("\n")) {
				Log.d(TAG, line);
			}
		}
	}
}
