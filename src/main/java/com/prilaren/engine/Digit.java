/*
 * Declares the Java side of a native digit recognizer and its speaker-adaptation calls. Every
 * method is static and native, so the class itself holds only the library load and the int and
 * short constants. Most calls take an int named hGrammar. Arrays such as pwRetBuf or nCheckSum are
 * allocated by the caller and handed to the native side. JNI binds each method by package, class,
 * method name and signature, so changing any of these cuts it off from the library.
 */
package com.prilaren.engine;

import com.tortafen.n5.LibraryPathResolver;

public class Digit {
	static {
		// System.load needs an absolute path. If the load fails, the first use that initializes
		// the class throws ExceptionInInitializerError, and later uses throw NoClassDefFoundError.
		// Lexicon, PlayStreamMgr and Vsr pass the same name to resolve. When that yields the same
		// file, the JVM ignores repeat loads of it within one class loader.
		System.load(LibraryPathResolver.resolve("CBSDKToolPro"));
	}

	/**
	 * These hex literals are read as two's-complement ints, so 0xFFFFFFF1 is -15. They are
	 * compile-time constants that callers inline, so reading one does not initialize the class or
	 * run the load above.
	 */
	public static final int DigitRecog_Msg_OK = 0x00000000;															
	public static final int DigitRecog_Msg_Language_Not_Found = 0xFFFFFFFF;											// -1
	public static final int DigitRecog_Msg_Model_Init_Failed = 0xFFFFFFFE;											// -2
	public static final int DigitRecog_Msg_Viterbi_Need_More_Samples = 0xFFFFFFFD;									// -3
	public static final int DigitRecog_Msg_Viterbi_Finished = 0xFFFFFFFC;											// -4
	public static final int DigitRecog_Msg_Viterbi_Timeout = 0xFFFFFFFB;											// -5 
	public static final int DigitRecog_Msg_Illegal_Handle = 0xFFFFFFFA;												// -6
	public static final int DigitRecog_Msg_No_Result = 0xFFFFFFF9;													// -7
	public static final int DigitRecog_Msg_Adapt_Index_Out_Of_Range = 0xFFFFFFF8;									// -8
	public static final int DigitRecog_Msg_Dump_Model_Failed = 0xFFFFFFF7;											// -9
	public static final int DigitRecog_Msg_Fuction_Not_Allowed = 0xFFFFFFF6;										// -10
	public static final int DigitRecog_Msg_Model_ID_Illegal = 0xFFFFFFF5;											// -11
	public static final int DigitRecog_Msg_Created_Failed = 0xFFFFFFF4;												// -12
	public static final int DigitRecog_Msg_FeaBuf_Insufficient = 0xFFFFFFF3;										// -13
	public static final int DigitRecog_Msg_FeaBuf_Empty = 0xFFFFFFF2;												// -14
	public static final int DigitRecog_Msg_Adaption_Model_Not_Match = 0xFFFFFFF1;									// -15

	/**
	 * Ids start at 0 with Mandarin here, while Lexicon uses 0 for undefined. The same number
	 * therefore names different languages across wrappers: 0x0004 is Italian here, Spanish in
	 * Lexicon and English USA in Vsr.
	 */
	public static final short DigitRecog_LangMandarin = 0x0000;
	public static final short DigitRecog_LangEnglish = 0x0001;
	public static final short DigitRecog_LangChina = 0x0002;
	public static final short DigitRecog_LangGerman = 0x0003;
	public static final short DigitRecog_LangItalian = 0x0004;
	public static final short DigitRecog_LangSpanish = 0x0005;
	public static final short DigitRecog_LangFrench = 0x0006;
	public static final short DigitRecog_LangCanton = 0x0007;
	public static final short DigitRecog_LangThai = 0x0008;
	public static final short DigitRecog_LangRussian = 0x0009;
	public static final short DigitRecog_LangPortuguese = 0x000a;
	public static final short DigitRecog_LangDutch = 0x000b;
	public static final short DigitRecog_LangJapanese = 0x000c;
	public static final short DigitRecog_LangKorea = 0x000d;
	public static final short DigitRecog_LangCzech = 0x000e;
	public static final short DigitRecog_LangPolish = 0x000f;
	public static final short DigitRecog_LangTurkish = 0x0010;
	public static final short DigitRecog_LangDanish = 0x0011;
	public static final short DigitRecog_LangSwedish = 0x0012;
	public static final short DigitRecog_LangEurope_Portuguese = 0x0013;
	public static final short DigitRecog_LangFinnish = 0x0014;
	public static final short DigitRecog_LangNorway = 0x0015;
	public static final short DigitRecog_LangGreece = 0x0016;
	/**
	 * It shares 0x0016 with DigitRecog_LangGreece, so it is the highest id itself rather than one
	 * past it. A loop over 0 to LangMax inclusive covers all 23 ids.
	 */
	public static final short DigitRecog_LangMax = 0x0016;
	

	public static native int CreateRecognizer(short wLanguage, String strScriptFileName, String strNetFileName, byte[] bytDigitModel, byte[] bytDataModel);
	public static native int DestroyRecognizer(int hGrammar);
	public static native boolean SetDigitUse16kModel( boolean default16k ); 
	

	/**
	 * The caller allocates wLang, and nothing on the Java side sizes or checks it.
	 */
	public static native int GetSupportLang(short[] wLang);
	
	public static native int GetScript(int hGrammar, short wLang, char[] szDigitFormat);

	/**
	 * Both the count and the type entries are Java bytes, which are signed, so a value above 127
	 * cannot be written here as a positive literal.
	 */
	public static native int SetNBestOption(int hGrammar, byte byNBestNum, byte[] nNBestType);

    public static native int StartRecognition(int hGrammar);
	/**
	 * The sample count is passed apart from the array, and nothing on the Java side compares it
	 * with wsGameSamples.length.
	 */
	public static native int AddSample(int hGrammar, short[] wsGameSamples, int nSampleCnt);
	public static native int StopRecognition(int hGrammar, short[] pwRetBuf);



	public static native int OpenAdaptation(short wLanguage, String strModelName, String strScriptFileName, byte[] bytDigitModel, byte[] bytDataModel);
	public static native int StartSetAdaptData(int hGrammar, short wDigitCount);
	public static native int StartSetAdaptDataAuto(int hGrammar, String scriptFile);
	public static native int SetAdaptData(int hGrammar, short[] wSoundData, int nSamples);
	public static native int StopSetAdaptData(int hGrammar, boolean bWriteToFile);
	public static native int AdaptTrain(int hGrammar);
	/**
	 * The checksum parameter is an int array rather than an int because Java passes primitives by
	 * value, and an array reference lets the native side write into the caller's storage.
	 */
	public static native int GetModelCheckSum(int hGrammar, boolean bIsAdapted, short wLanguage, String strModelFileName, int[] nCheckSum);
	public static native int SaveSAModel(int hGrammar, String saModelFile, byte[] saModelMem);	
	public static native int CloseAdaptation(int hGrammar);	
	/**
	 * nFeaBufSize is passed next to the byte[] rather than read from it. GetAdaptFeature below has
	 * no size argument, so the array the caller hands it carries the only size there.
	 */
	public static native int SetAdaptFeature(int hGrammar, int nAdaptTemplateIndex, int nFeaBufSize, byte[] nFeaBufAddress);
	public static native int GetAdaptFeature(int hGrammar, int nAdaptTemplateIndex, byte[] nFeaBufAddress);
	public static native int DelAdaptFeature(int hGrammar, int nAdaptTemplateIndex);

}
