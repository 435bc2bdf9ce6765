/*
 * Declares a native lexicon manager as static JNI methods plus constants for status codes,
 * language ids and accent ids. Create returns an int, and Destroy, GetAvailableLanguage, GetPron
 * and LoadConvertFile each take an int nLexID. GetPron passes a phrase along with byte arrays
 * named for pronunciation, part of speech and n-best data.
 */
package com.prilaren.engine;

import com.tortafen.n5.LibraryPathResolver;

public class Lexicon {
	static {
		// It loads the same library name as the other engine wrappers. The constants below are
		// compile-time constants, so reading them does not run this block.
		System.load(LibraryPathResolver.resolve("CBSDKToolPro"));
	}
	
	// Return Value
	public static final int LEXMGR_SUCCESS = 0x00000000;
	/**
	 * The codes are sparse (-1, -6, -7, -9, -11, -16, -40), and a number is read against the class
	 * whose method returned it. For example, -7 is an illegal handle here and in Vsr but
	 * DigitRecog_Msg_No_Result in Digit.
	 */
	public static final int LEXMGR_ERR_KERNEL_NOT_INIT = 0xFFFFFFFF;					// -1
	public static final int LEXMGR_ERR_IllegalLexID = 0xFFFFFFFA;						// -6
	public static final int LEXMGR_ERR_IllegalHandle = 0xFFFFFFF9;						// -7
	public static final int LEXMGR_ERR_LanguageNotFound = 0xFFFFFFF7;					// -9
	public static final int LEXMGR_ERR_COMMAND_IS_EMPTY = 0xFFFFFFF5;					// -11
	public static final int LEXMGR_ERR_FILE_ERROR = 0xFFFFFFF0;							// -16
	public static final int LEXMGR_ERR_IllegalChar = 0xFFFFFFD8;						// -40


	// Language ID
	public static final int LEXMGR_LANG_UNDEFINED = 0x0000;
	/**
	 * These ids are ints, but GetPron takes its language as a short. Method invocation never
	 * narrows implicitly, even for constants, so passing one requires a cast such as (short)
	 * LEXMGR_LANG_ENGLISH.
	 */
	public static final int LEXMGR_LANG_MANDARIN = 0x0001;
	public static final int LEXMGR_LANG_ENGLISH = 0x0002;
	public static final int LEXMGR_LANG_GERMAN = 0x0003;
	public static final int LEXMGR_LANG_SPANISH = 0x0004;
	public static final int LEXMGR_LANG_FRENCH = 0x0005;
	public static final int LEXMGR_LANG_ITALIAN = 0x0006;
	public static final int LEXMGR_LANG_KOREAN = 0x0007;
	public static final int LEXMGR_LANG_CANTONESE = 0x0008;
	public static final int LEXMGR_LANG_RUSSIAN = 0x0009;
	public static final int LEXMGR_LANG_PORTUGUESE = 0x000A;
	public static final int LEXMGR_LANG_THAI = 0x000B;
	public static final int LEXMGR_LANG_ARABIC = 0x000C;
	public static final int LEXMGR_LANG_JAPANESE = 0x000D;
	public static final int LEXMGR_LANG_DUTCH = 0x000E;
	public static final int LEXMGR_LANG_POLISH = 0x000F;
	public static final int LEXMGR_LANG_CZECH = 0x0010;
	public static final int LEXMGR_LANG_TURKISH = 0x0011;
	public static final int LEXMGR_LANG_DANISH = 0x0012;
	public static final int LEXMGR_LANG_SWEDISH = 0x0013;
	public static final int LEXMGR_LANG_NORWEGIAN = 0x0014;
	public static final int LEXMGR_LANG_FINNISH = 0x0015;
	public static final int LEXMGR_LANG_GREEK = 0x0016;

	// Accent ID
	public static final int LEXMGR_ACCENT_UNDEFINED = 0x0000;
	/**
	 * In decimal, every accent id equals its language id times 100 plus a small index. For
	 * example, 0x0065 is 101 (Mandarin 1), 0x00CA is 202 (English 2, second accent) and 0x03EA is
	 * 1002 (Portuguese 10, second accent). Integer division by 100 therefore recovers the
	 * LEXMGR_LANG id.
	 */
	public static final int LEXMGR_ACCENT_TAIWAN = 0x0065;
	public static final int LEXMGR_ACCENT_CHINA = 0x0066;
	public static final int LEXMGR_ACCENT_MIXED_MANDARIN = 0x0067;
	public static final int LEXMGR_ACCENT_NORTH_AMERICA = 0x00C9;
	public static final int LEXMGR_ACCENT_BRITISH = 0x00CA;
	public static final int LEXMGR_ACCENT_MIXED_ENGLISH = 0x00CB;
	public static final int LEXMGR_ACCENT_GERMANY = 0x012D;
	/**
	 * This constant, LexMgr_ACCENT_SOUTH_AMERICA and LexMGR_ACCENT_PORTUGAL use a different
	 * capitalization from the other accent names, so a search on the LEXMGR_ACCENT_ prefix misses
	 * these three.
	 */
	public static final int LexMgr_ACCENT_SPANISH = 0x0191;
	public static final int LexMgr_ACCENT_SOUTH_AMERICA = 0x0192;
	public static final int LEXMGR_ACCENT_FRANCE = 0x01F5;
	public static final int LEXMGR_ACCENT_ITALY = 0x0259;
	public static final int LEXMGR_ACCENT_KOREA = 0x02BD;
	public static final int LEXMGR_ACCENT_HONGKONG = 0x0321;
	public static final int LEXMGR_ACCENT_RUSSIA = 0x0385;
	public static final int LEXMGR_ACCENT_BRAZIL = 0x03E9;
	public static final int LexMGR_ACCENT_PORTUGAL = 0x03EA;
	public static final int LEXMGR_ACCENT_THAILAND = 0x044D;
	public static final int LEXMGR_ACCENT_MIDDLEEAST = 0x04B1;
	public static final int LEXMGR_ACCENT_JAPAN = 0x0515;
	public static final int LEXMGR_ACCENT_NETHERLANDS = 0x0579;
	public static final int LEXMGR_ACCENT_POLAND = 0x05DD;
	public static final int LEXMGR_ACCENT_CZECH = 0x0641;
	public static final int LEXMGR_ACCENT_TURKEY = 0x06A5;
	public static final int LEXMGR_ACCENT_DENMARK = 0x0709;
	public static final int LEXMGR_ACCENT_SWEDEN = 0x076D;
	public static final int LEXMGR_ACCENT_NORWAY = 0x07D1;
	public static final int LEXMGR_ACCENT_FINLAND = 0x0835;
	public static final int LEXMGR_ACCENT_GREECE = 0x0899;

	// Lexicon Manager Engine API
	public static native int Create();
	/**
	 * Every method here identifies the lexicon instance only by a plain int, and no Java code
	 * records or validates it.
	 */
	public static native int Destroy(int nLexID);
	/**
	 * The caller allocates LanguageList and passes a separate nSize, and the two are not compared
	 * on the Java side.
	 */
	public static native int GetAvailableLanguage(int nLexID, int[] LanguageList, int nSize);
	/**
	 * btPronunciation, btPOS and btNBest are all supplied by the caller. btNBest is passed
	 * whatever the bNBest flag is, and each call needs a short cast for the int language
	 * constants.
	 */
	public static native int GetPron(int nLexID, short wLang, String szPhrase, byte[] btPronunciation, byte[] btPOS, byte[] btNBest, boolean bAutoSegment, boolean bNBest);
	public static native int LoadConvertFile(int nLexID, String szConvertFile);
}
