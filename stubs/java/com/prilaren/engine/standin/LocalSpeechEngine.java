/*
 * Stand-in for the local speech engine behind com.prilaren.engine (CBSDKTool, Lexicon, Vsr,
 * CNaviPro, PlayStreamMgr), whose native libraries cannot be had here. Under Robolectric thin
 * shadows (src/test/java/com/prilaren/engine/Shadow*.java) hand the engine classes' native calls
 * to this class. It does no audio recognition: a try feeds what is said as text (hear), and the
 * recogniser that is listening takes it when audio comes in, in real time. Vsr matches it against
 * the commands the app added; CNaviPro's POI / address grammar lies in the voice pack, which is
 * not here, so it answers what was said as one keyword. Prompts play the app's own clips; there is
 * no text-to-speech voice.
 */
package com.prilaren.engine.standin;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class LocalSpeechEngine {

	// Vsr codes
	public static final int VSR_SUCCESS = 0;
	public static final int VSR_ERR_TIMEOUT = -2;
	public static final int VSR_ERR_NEED_MORE_SAMPLE = -3;
	public static final int VSR_ERR_NO_RESULT = -4;
	public static final int VSR_ERR_NBEST_OUT_RANGE = -14;
	// CNaviPro codes
	public static final int CVOC_SUCCESS = 0;
	public static final int CVOC_ERR_IllegalHandle = -1001;
	public static final int CVOC_ERR_NoResult = -1051;
	public static final int CVOC_ERR_NeedMoreSample = -1052;
	public static final int CVOC_ERR_Timeout = -1101;
	public static final int CVOC_RES_KIND_KEYWORD = 1;
	/** Both the 8 kHz and the 16 kHz models are there. */
	public static final int ALL_8K_16K_ENGINE = 204;

	private static final LinkedList<String> heard = new LinkedList<String>();
	private static final Map<Integer, Grammar> grammars = new HashMap<Integer, Grammar>();
	private static int nextHandle = 1;
	private static short language;
	private static int engineSupported = ALL_8K_16K_ENGINE;
	private static int sampleRate = 8000;
	private static String libDir;
	private static String resDir;

	/** What a recogniser knows and where its current utterance stands. */
	static class Grammar {
		final boolean keywords;
		final Map<String, Integer> commands = new LinkedHashMap<String, Integer>();
		int timeoutMs = 10000;
		long samplesHeard;
		int rate;
		String result;
		int resultId;

		Grammar(boolean keywords, int rate) {
			this.keywords = keywords;
			this.rate = rate;
		}
	}

	/** A try says this: the next recogniser that listens takes it. */
	public static synchronized void hear(String text) {
		heard.add(text);
	}

	/** Forgets what was said and every recogniser (a new start of the app). */
	public static synchronized void reset() {
		heard.clear();
		grammars.clear();
	}

	static synchronized String takeHeard() {
		return heard.poll();
	}

	static synchronized int newHandle() {
		return nextHandle++;
	}

	static synchronized Grammar grammar(int handle) {
		return grammars.get(handle);
	}

	// ---- CBSDKTool ----

	public static synchronized short specifyLanguage(short lang) {
		language = lang;
		return 0;
	}

	public static short specifyLanguage(byte lang, byte sublang) {
		return specifyLanguage((short) ((sublang << 10) | lang));
	}

	public static synchronized short getSpecifiedLanguage() {
		return language;
	}

	public static synchronized void setLibResDir(String lib, String res) {
		libDir = lib;
		resDir = res;
	}

	public static synchronized int getEngineSupported() {
		return engineSupported;
	}

	public static synchronized void setEngineSupported(int engine) {
		engineSupported = engine;
	}

	// ---- Lexicon ----

	public static int createLexicon() {
		return newHandle();
	}

	// ---- Vsr ----

	public static synchronized int createRecognizer(int lexicon) {
		if (lexicon == 0) {
			return 0;
		}
		int handle = newHandle();
		grammars.put(handle, new Grammar(false, sampleRate));
		return handle;
	}

	public static synchronized int destroy(int handle) {
		return grammars.remove(handle) != null ? 0 : VSR_ERR_NO_RESULT;
	}

	public static synchronized int addCommand(int handle, String phrase, int attribute) {
		Grammar g = grammars.get(handle);
		if (g == null || phrase == null || phrase.length() == 0) {
			return VSR_ERR_NO_RESULT;
		}
		g.commands.put(phrase, attribute);
		return 0;
	}

	public static synchronized int removeAllCommands(int handle) {
		Grammar g = grammars.get(handle);
		if (g != null) {
			g.commands.clear();
		}
		return 0;
	}

	public static synchronized boolean use16kModel(boolean use16k) {
		sampleRate = use16k ? 16000 : 8000;
		return true;
	}

	public static synchronized int setTimeout(int handle, int ms) {
		Grammar g = grammars.get(handle);
		if (g != null && ms > 0) {
			g.timeoutMs = ms;
		}
		return 0;
	}

	/** A new utterance: forgets the last result. */
	public static synchronized int startRecognition(int handle) {
		Grammar g = grammars.get(handle);
		if (g == null) {
			return CVOC_ERR_IllegalHandle;
		}
		g.samplesHeard = 0;
		g.result = null;
		if (!g.keywords) {
			g.rate = sampleRate;
		}
		return 0;
	}

	/**
	 * Takes count samples of audio, at the pace they are spoken. Returns 0 once something heard
	 * has been recognised, needMore while nothing was said, timeout past the time limit and
	 * noResult when what was said is not in the grammar.
	 */
	static int addSample(int handle, int count, int needMore, int timeout, int noResult) {
		Grammar g = grammar(handle);
		if (g == null) {
			return noResult;
		}
		try {
			Thread.sleep(count * 1000L / g.rate);
		} catch (InterruptedException e) {
			return needMore;
		}
		synchronized (LocalSpeechEngine.class) {
			// A recogniser destroyed while the audio came in hears nothing of it.
			if (grammars.get(handle) != g) {
				return noResult;
			}
			String text = takeHeard();
			if (text == null) {
				g.samplesHeard += count;
				return g.samplesHeard * 1000L / g.rate > g.timeoutMs ? timeout : needMore;
			}
			text = text.trim();
			if (g.keywords) {
				g.result = text;
				g.resultId = 0;
				return 0;
			}
			Integer id = g.commands.get(text);
			if (id == null) {
				return noResult;
			}
			g.result = text;
			g.resultId = id;
			return 0;
		}
	}

	public static int addVsrSample(int handle, int count) {
		return addSample(handle, count, VSR_ERR_NEED_MORE_SAMPLE, VSR_ERR_TIMEOUT, VSR_ERR_NO_RESULT);
	}

	/**
	 * The recognised command as the central part of the result; the pre and post parts stay empty
	 * (id Integer.MAX_VALUE). Lengths count the closing '\0'.
	 */
	public static synchronized int getResult(int handle, int rank, char[] pre, char[] central, char[] post,
			int[] lengths, int[] ids) {
		Grammar g = grammars.get(handle);
		if (g == null || g.result == null) {
			return VSR_ERR_NO_RESULT;
		}
		if (rank != 0) {
			return VSR_ERR_NBEST_OUT_RANGE;
		}
		lengths[0] = 0;
		lengths[2] = 0;
		ids[0] = Integer.MAX_VALUE;
		ids[2] = Integer.MAX_VALUE;
		lengths[1] = copy(g.result, central);
		ids[1] = g.resultId;
		return 0;
	}

	/** Rank n of the N-best list; with no buffer only its length. */
	public static synchronized int getNBest(int handle, int rank, char[] command, int[] length, int[] id) {
		Grammar g = grammars.get(handle);
		if (g == null || g.result == null || rank != 0) {
			return VSR_ERR_NBEST_OUT_RANGE;
		}
		if (command == null) {
			length[0] = g.result.length() + 1;
			return 0;
		}
		length[0] = copy(g.result, command);
		if (id != null) {
			id[0] = g.resultId;
		}
		return 0;
	}

	static int copy(String text, char[] to) {
		int n = Math.min(text.length(), to.length - 1);
		text.getChars(0, n, to, 0);
		to[n] = '\0';
		return n + 1;
	}

	// ---- CNaviPro ----

	/** A keyword recogniser for the voice pack named by the settings; the pack itself is not read. */
	public static synchronized int initKeywordRecognizer(String einFile, int rate, int[] error) {
		if (einFile == null || einFile.length() == 0) {
			error[0] = -1002;
			return 0;
		}
		int handle = newHandle();
		grammars.put(handle, new Grammar(true, rate > 0 ? rate : 16000));
		error[0] = 0;
		return handle;
	}

	public static int addKeywordSample(int handle, int count) {
		return addSample(handle, count, CVOC_ERR_NeedMoreSample, CVOC_ERR_Timeout, CVOC_ERR_NoResult);
	}

	/**
	 * The mixture N-best list: texts back to back, each closed by '\0', with their kinds and word
	 * ids. With null buffers it gives the counts only. Returns the text length.
	 */
	public static synchronized int getMixtureNBest(int handle, int[] nBest, char[] text, int[] kinds,
			int[] wordCounts, int[] newWordNumber, int[] wordIds) {
		Grammar g = grammars.get(handle);
		if (g == null) {
			return CVOC_ERR_IllegalHandle;
		}
		if (g.result == null) {
			nBest[0] = 0;
			return CVOC_ERR_NoResult;
		}
		nBest[0] = 1;
		newWordNumber[0] = 1;
		if (text != null) {
			copy(g.result, text);
			kinds[0] = CVOC_RES_KIND_KEYWORD;
			wordCounts[0] = 1;
			wordIds[0] = g.resultId;
		}
		return g.result.length() + 1;
	}

	// ---- PlayStreamMgr ----

	/**
	 * The 16-bit PCM of a play list: pairs of {type} and item; 4 a sample buffer, 3 a WAV file, 5
	 * silence of n ms at 16 kHz. Text items (1) give nothing: there is no speech synthesiser.
	 */
	public static List<byte[]> render(Object[] items) {
		List<byte[]> out = new ArrayList<byte[]>();
		for (int i = 0; i + 1 < items.length; i += 2) {
			int type = ((int[]) items[i])[0];
			Object item = items[i + 1];
			if (type == 4) {
				short[] samples = (short[]) item;
				byte[] bytes = new byte[samples.length * 2];
				for (int j = 0; j < samples.length; j++) {
					bytes[2 * j] = (byte) samples[j];
					bytes[2 * j + 1] = (byte) (samples[j] >> 8);
				}
				out.add(bytes);
			} else if (type == 3) {
				byte[] data = readWavData((String) item);
				if (data != null) {
					out.add(data);
				}
			} else if (type == 5) {
				out.add(new byte[((int[]) item)[0] * 32]);
			}
		}
		return out;
	}

	/** The samples of a PCM WAV file (after its 44-byte header), or null when it can't be read. */
	static byte[] readWavData(String path) {
		InputStream in = null;
		try {
			in = new FileInputStream(path);
			byte[] all = new byte[in.available()];
			int n = in.read(all);
			if (n <= 44) {
				return null;
			}
			byte[] data = new byte[n - 44];
			System.arraycopy(all, 44, data, 0, data.length);
			return data;
		} catch (IOException e) {
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
	}
}
