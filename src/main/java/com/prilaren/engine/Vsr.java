/*
 * Declares a native voice-command recognizer as static JNI methods grouped into
 * speaker-independent recognition, speaker-dependent training and speaker adaptation. Int handles
 * thread through the signatures. nVsrId covers the recognizer and its command lists, nUttrMgr
 * covers per-utterance calls such as StartRecognition, AddSample and the result getters, and
 * nSDVsrId covers the training calls. Text comes back in caller-allocated char[] buffers and
 * numbers in int[] arrays. The constants name languages, status codes, model and command types and
 * grammar attributes.
 */
package com.prilaren.engine;

import com.tortafen.n5.LibraryPathResolver;

public class Vsr {
	static {
		// It loads the same library name as the other engine wrappers. The constants below are
		// inlined by callers, so reading them does not trigger this load; the first native call
		// does.
		System.load(LibraryPathResolver.resolve("CBSDKToolPro"));
	}
	// Language 
	public static final int VSR_LANG_UNDEFINED = 0x0000;
	/**
	 * These ids pair a language with a region and run contiguously from 0x0001 to 0x0020, 32 in
	 * all. 0x0004 is English USA here but Italian in Digit and Spanish in Lexicon.
	 */
	public static final int VSR_LANG_MANDARIN_TWN = 0x0001;
	public static final int VSR_LANG_MANDARIN_CHN = 0x0002;
	public static final int VSR_LANG_CANTONESE_HK = 0x0003;
	public static final int VSR_LANG_ENGLISH_USA = 0x0004;
	public static final int VSR_LANG_ENGLISH_UK = 0x0005;
	public static final int VSR_LANG_GERMAN_GER = 0x0006;
	public static final int VSR_LANG_SPANISH_SAM = 0x0007;
	public static final int VSR_LANG_FRENCH_FRA = 0x0008;
	public static final int VSR_LANG_ITALIAN_ITA = 0x0009;
	public static final int VSR_LANG_KOREAN_KOR = 0x000A;
	public static final int VSR_LANG_RUSSIAN_RUS = 0x000B;
	public static final int VSR_LANG_PORTUGUESE_BRA = 0x000C;
	public static final int VSR_LANG_ENGLISH_CHN = 0x000D;
	public static final int VSR_LANG_THAI_THA = 0x000E;
	public static final int VSR_LANG_ARABIC_ARB = 0x000F;
	public static final int VSR_LANG_DUTCH_NL = 0x0010;
	public static final int VSR_LANG_JAPANESE_JP = 0x0011;
	public static final int VSR_LANG_HINDI_IND = 0x0012;
	public static final int VSR_LANG_POLISH_PL = 0x0013;
	public static final int VSR_LANG_CZECH_CZ = 0x0014;
	public static final int VSR_LANG_TURKISH_TUR = 0x0015;
	public static final int VSR_LANG_DANISH_DEN = 0x0016;
	public static final int VSR_LANG_SWEDISH_SWE = 0x0017;
	public static final int VSR_LANG_NORWEGIAN_NOR = 0x0018;
	public static final int VSR_LANG_FINNISH_FIN = 0x0019;
	public static final int VSR_LANG_GREEK_GRE = 0x001A;
	public static final int VSR_LANG_PORTUGUESE_POR = 0x001B;
	public static final int VSR_LANG_SLOVAK_SLO = 0x001C;
	public static final int VSR_LANG_HUNGARIAN_HUN = 0x001D;
	public static final int VSR_LANG_UKRAINIAN_UKR = 0x001E;
	public static final int VSR_LANG_ENGLISH_AU = 0x001F;
	public static final int VSR_LANG_ENGLISH_WW = 0x0020;
	
	// Error Codes 
	public static final int VSR_SUCCESS = 0x0000;
	/**
	 * Hex literals at or above 0x80000000 are negative ints; for example, 0xFFFFFED4 is -300. The
	 * list has gaps and is not in numeric order: ILLEGAL_ATTRIBUTE (-119) follows COMMAND_FULL
	 * (-120), and MODEL_NOT_MATCH (-300) sits before both.
	 */
	public static final int VSR_ERR_KERNEL_NOT_INIT = 0xFFFFFFFF;		// -1
	public static final int VSR_ERR_TIMEOUT = 0xFFFFFFFE;			// -2
	public static final int VSR_ERR_NEED_MORE_SAMPLE = 0xFFFFFFFD;	// -3
	public static final int VSR_ERR_NO_RESULT = 0xFFFFFFFC;			// -4
	public static final int VSR_ERR_COMMAND_EMPTY = 0xFFFFFFFB;		// -5
	public static final int VSR_ERR_ILLEGAL_HANDLE = 0xFFFFFFF9;	// -7
	public static final int VSR_ERR_NO_HOMONYM = 0xFFFFFFF8;		// -8
	public static final int VSR_ERR_NULL_COMMAND = 0xFFFFFFF6;		// -10
	public static final int VSR_ERR_COMMAND_ALREADY_EXIST = 0xFFFFFFF4;	// -12
	public static final int VSR_ERR_COMMAND_NOT_EXIST = 0xFFFFFFF3;		// -13
	public static final int VSR_ERR_NBEST_OUT_RANGE = 0xFFFFFFF2;	// -14
	public static final int VSR_ERR_UNKNOWN_CHAR = 0xFFFFFFF1;		// -15
	public static final int VSR_ERR_FILE_ERROR = 0xFFFFFFF0;		// -16
	public static final int VSR_ERR_FILE_INCOMPLETE= 0xFFFFFFEF;	// -17
	public static final int VSR_ERR_NO_LEXMGR= 0xFFFFFFEE;			// -18
	public static final int VSR_ERR_TRAINER_NOT_INIT= 0xFFFFFFEC;	// -20
	public static final int VSR_ERR_ILLEGAL_TEMPLATE_ID= 0xFFFFFFEB;		// -21
	public static final int VSR_ERR_NO_AVAILABLE_DATA= 0xFFFFFFEA;	// -22
	public static final int VSR_ERR_VOICE_TOO_SHORT= 0xFFFFFFE9;	// -23
	public static final int VSR_ERR_TRAINING_FAILED= 0xFFFFFFE8;	// -24
	public static final int VSR_ERR_MEM_INCOMPLETE= 0xFFFFFFE7;		// -25
	public static final int VSR_ERR_FEA_BUF_INSUFFICIENT= 0xFFFFFFE2;	// -30
	public static final int VSR_ERR_FEA_BUF_EMPTY= 0xFFFFFFE1;		// -31
	public static final int VSR_ERR_MODEL_NOT_MATCH = 0xFFFFFED4;		// -300
	public static final int VSR_ERR_ILLEGAL_SIZE = 0xFFFFFF8F;		// -113
	public static final int VSR_ERR_COMMAND_FULL = 0xFFFFFF88;		// -120
	public static final int VSR_ERR_ILLEGAL_ATTRIBUTE = 0xFFFFFF89;			// -119

	public static final int VSR_ERR_MODEL_NOT_FOUND = 0xFFFFFF87;				// -121
	public static final int VSR_ERR_MEM_INSUFFICIENT = 0xFFFFFF86;			// -122

	public static final int VSR_ERR_ADAPT_NOT_ALLOWED = 0xFFFFFF37;			// -201
	public static final int VSR_ERR_ADAPT_INIT_FAILED = 0xFFFFFF36;			// -202
	public static final int VSR_ERR_ADAPT_UTTR_NOT_ENOUGH = 0xFFFFFF35;		// -203
	public static final int VSR_ERR_ADAPT_ILLEGAL_INDEX = 0xFFFFFF34;		// -204
	public static final int VSR_ERR_ADAPT_RESULT_NOT_GOOD = 0xFFFFFF33;		// -205
	public static final int VSR_ERR_ADAPT_FIND_EPD = 0xFFFFFF32;			// -206
	public static final int VSR_ERR_ADAPT_DUMP_MODEL_FAILED = 0xFFFFFF31;	// -207
	public static final int VSR_ERR_ADAPT_HAD_BEEN_LOADED = 0xFFFFFF30;		// -208
	public static final int VSR_ERR_ADAPT_NOT_FIND_PRON = 0xFFFFFF2F;		// -209
	
	/**
	 * This is a command id rather than a status. As Integer.MAX_VALUE it is positive, so it can
	 * never equal any of the negative VSR_ERR_ codes above.
	 */
	public static final int VSR_NoResult_CommandID = 0x7FFFFFFF;			// 0x7FFFFFFF   2147483647

	// Models Ex 
	public static final int MODEL_TYPE_DEFAULT = 0;
	public static final int MODEL_TYPE_ADAPTED = 1;
	
	public static final int VSR_MAX_SD_BUFFER_SIZE= 36;

	// Command TYPE
	public static final int CMD_TYPE_SINGLE = 0x0001;
	/**
	 * Each command type occupies its own bit (1, 2, 4, 8), so an OR of two is distinct from every
	 * single type. For example, CMD_TYPE_PRE | CMD_TYPE_POST is 0x0006.
	 */
	public static final int CMD_TYPE_PRE = 0x0002;
	public static final int CMD_TYPE_POST = 0x0004;
	public static final int CMD_TYPE_CENTRAL = 0x0008;	
	
	// Grammer Attribute
	public static final int GA_DEFAULT = 0x0000;
	/**
	 * GA_NEED_POSTCMD and GA_OPTIONAL_PRECMD occupy separate bits, so setting both gives 0x0011,
	 * while GA_DEFAULT sets neither.
	 */
	public static final int GA_NEED_POSTCMD = 0x0001;
	public static final int GA_OPTIONAL_PRECMD = 0x0010;
	
	//***********************
	// Speaker Independent
	//***********************

	// Vsr Engine
	public static native int SetLexMgr(int nVsrId, int nLexMgrId);
	/**
	 * The three Object[] lists are untyped in Java, so the compiler accepts any element types and
	 * any mismatch can show only on the native side. The two n-best limits are plain ints with no
	 * Java-side range check.
	 */
	public static native int CreateRecognizer(int nLexMgrId, Object[] cmdList, int nMainLang, Object[] cmdAttrs, int nMainGroup, Object[] cmdTypes, int maxMainNBest, int maxSubNBest);
	public static native int DestroyRecognizer(int nVsrId);
	public static native int SetGrammar(int nVsrId, int nFlag);
	public static native int AddCommandEx(int nVsrId, String pszCmd, boolean bUpdateDictionary, int nAttribute, int nType); 
	/**
	 * CmdNumber and its count nCmdNum are passed separately, and Java does not check nCmdNum
	 * against CmdNumber.length.
	 */
	public static native int AddSDCommand(int nVsrId, String pszCmd, int[] CmdNumber, int nCmdNum, int nAttribute, int nType); 
	public static native int DelCommandByNameEx(int nVsrId, String pszCmd, int nType); 
	public static native int DelCommandByIDEx(int nVsrId, int nCmdId, int nType); 
	public static native int DelCommandEx(int nVsrId, String pszCmd, int nAttribute, int nType); 
	public static native int GetCommandIDByName(int nVsrId, String pszCmd, int[] CmdID, int nCmdNum); 
	/**
	 * It takes neither a name nor an id, so whatever it steps through must be state the native
	 * side keeps behind nUttrMgr. The same holds for each Curr and Next method below.
	 */
	public static native int GetCommandIDByNameNext(int nUttrMgr, int[] CmdID); 
	/**
	 * nSize travels beside pszCmdName rather than being read from it. A Java char is one UTF-16
	 * unit, so a character outside the Basic Multilingual Plane fills two slots.
	 */
	public static native int GetCommandNameByID(int nVsrId, int nCmdID, char[] pszCmdName, int[] nAttribute, int nSize); 
	public static native int GetCommandNameByIDCurr(int nUttrMgr, char[] pszCmdName, int[] nAttribute); 
	public static native int GetCommandNameByIDNext(int nUttrMgr, char[] pszCmdName, int[] nAttribute); 
	public static native int GetSDCommandByID(int nVsrId, int nCmdID, char[] pszCmdName, int[] nCmdNameLen, int[] CmdNumber, int[] nAttribute, int nSize);
	public static native int GetSDCommandByIDCurr(int nUttrMgr, char[] pszCmdName, int[] nCmdNameLen, int[] CmdNumber, int[] nAttribute);
	public static native int GetSDCommandByIDNext(int nUttrMgr, char[] pszCmdName, int[] nCmdNameLen, int[] CmdNumber, int[] nAttribute);
	public static native int GetSDCommandByNameCurr(int nUttrMgr, int[] CmdID, int[] CmdNumber, int[] nAttribute);
	public static native int GetSDCommandByNameNext(int nUttrMgr, int[] CmdID, int[] CmdNumber, int[] nAttribute);
	/**
	 * The index is a short, so only 0 to 32767 can be given as non-negative values.
	 */
	public static native int GetCommandByIndex(int nVsrId, short nIndex, char[] pszCmdName, int[] pCommandID, int[] nAttribute, int nSize); 
	public static native int GetNumCommandEx(int nVsrId, int nType);
	public static native int LoadCommandEx(int nVsrId, String strCmdFileName, int nType);
	public static native int SaveCommandEx(int nVsrId, String strCmdFileName, int nType);
	public static native int RemoveAllCommandEx(int nVsrId, int nType);
	public static native boolean CheckVoiceStart(int nUttrMgr);
	public static native int AddSample(int nUttrMgr, short[] wsGameSamples, int nSampleCnt);
	/**
	 * The caller allocates all five arrays; the main, sub and central command texts arrive in
	 * separate char[] buffers.
	 */
	public static native int GetResultEx(int nUttrMgr, char[] pszMainCmd, char[] pszSubCmd, char[] pszCentralCmd, int[] pnAttributeMain, int[] pnAttributeSub);
	/**
	 * The homonym result is split into parallel caller-allocated arrays: one group for a title,
	 * then value id, sub id and type arrays for each of two members. nHomonymCount is the only
	 * count handed back.
	 */
	public static native int GetResultHomonym(int nUttrMgr, char[] pszTitle, int[] pnTitleID, int[] pnTitleType, int[] nHomonymCount, char[] pszFirstMember, int[] pnFirstValueID, int[] pnFirstSubID, int[] pnFirstType, char[] pszSecondMember, int[] pnSecondValueID, int[] pnSecondSubID, int[] pnSecondType);
	public static native int AbortRecognition(int nUttrMgr);
	public static native int SetModel(int nVsrId, int nLangID, String strModelDataFile);
	public static native int GetNBest(int nUttrMgr, int nNBestIndex,char[] pszMainCmd, int[] pnMainID, int[] pnMainType, int nSize); 
	/**
	 * The start state, end state and path are char[] buffers, and the score and frame count come
	 * back through int arrays.
	 */
	public static native int GetNBestPath(int nUttrMgr, int nNBestIndex, short[] wsGameSamples, char[] sStartState, char[] sEndState, char[] pszPath, int[] pnScore, int[] pnFrameCnt); 
	public static native int SetAccuracyLevel(int nVsrId, int nLevel);
	public static native int SetRejectionLevel(int nVsrId, int nLevel);
	public static native int SetAdaptRejectLevel(int nVsrId, int nLevel);
	/**
	 * The timeout is a short, so 32767 is the largest value it can carry.
	 */
	public static native int SetTimeout(int nUttrMgr, short wCallerTimeOut);	
	public static native int GetUttrAdaptFea(int nUttrMgr, char[] aqState, short wStateNum);	
	/**
	 * Adaptation features here are char[] (16-bit elements), unlike the byte[] features in Digit.
	 * Only this setter takes an explicit nFeaBufSize; GetUttrAdaptFea above does not.
	 */
	public static native int SetUttrAdaptFea(int nUttrMgr, char[] aqState, int nFeaBufSize, short wStateNum);	
	/**
	 * The caller allocates tLangList, and nLangNum is passed separately from its length.
	 */
	public static native int GetAvailableLanguage(int nVsrID, int[] tLangList, int nLangNum);
	public static native int SetActiveLanguage(int nUttrMgr, int LangID, int nPrio);
    public static native int StartRecognition(int nUttrMgr);
	
	/**
	 * Like Digit.SetDigitUse16kModel, it is static and takes no handle, so it cannot target one
	 * particular recognizer.
	 */
	public static native boolean SetVsrUse16kModel( boolean default16k ); 


	// Speaker Dependent
	public static native int GetNumCompleteUttr(int nVsrId);
	/**
	 * nVsrId and nSDVsrId are both plain ints, so nothing in Java stops one being passed where the
	 * other is named.
	 */
	public static native int GetAdaptModelSize(int nVsrId, int ModelTypeID);
	public static native int GetModelID(int nVsrId, int nModelType, int[] nModelInfo);
	public static native int GetModelType(int nVsrId, int nIndex);

	public static native int AbortSyncTrainer(int nSDVsrId);
	public static native int AddSyncTrainSample(int nSDVsrId, short[] wsGameSamples, int nSampleCnt, short wTemplateCount);
	public static native int GetSDCommandByName(int nSDVsrId, String pszCmd, int[] pnCmdID, int[] pnTemplateCount, int[] pnTotalTrainingCount, int nSize);
	public static native int InitSyncTrainerEx(int nSDVsrId, String strFileNameAdaptModel, int nSDMemorySize, int UserTemplateCount);
	/**
	 * All four output arrays are int[] and allocated by the caller; none carries a separate size
	 * argument.
	 */
	public static native int CloseSyncTrainer(int nSDVsrId, int[] pnCmdIDArry, int[] nTemplateCountArry, int[] nTrainingCountArry,int[] pszSDBuffer);
	public static native int StopBargeIn(int nSDVsrId);

	// Speaker adaptation
	public static native int InitAdapt(int nVsrId, int GrammarID, int CommandID, int nMode, int[] pnCommand);
	/**
	 * InitAdapt takes a single CommandID together with a caller-supplied pnCommand array, and no
	 * constant here names a value for nMode.
	 */
	public static native int CloseAdapt(int nVsrId);
	public static native int AddAdaptSample(int nUttrMgr, short[] wsGameSamples, int nSampleCnt);
	public static native int StartAdaptUttr(int nUttrMgr, short wAdaptSampleNum, String strAdaptModelName);
	public static native int ResetAdaptUttr(int nUttrMgr, short wAdaptSampleNum);
	/**
	 * SAMemorySize is a plain int passed alongside the model name, and nothing on the Java side
	 * ties it to a buffer.
	 */
	public static native int TrainAdapt(int nVsrId, boolean bDumpModelData, int SAMemorySize, String strAdaptModelName);
	public static native int AbortAdaptUttr(int nUttrMgr);
	public static native int EndAdaptUttr(int nUttrMgr);
	public static native int StartBargeIn(int nVsrId);
	/**
	 * It has the same parameters as LoadCommandEx, and SaveCommandEx2 matches SaveCommandEx. JNI
	 * binds by method name, so each pair maps to two separate native symbols.
	 */
	public static native int LoadCommandEx2(int nVsrId, String strCmdFileName, int nType);
	public static native int SaveCommandEx2(int nVsrId, String strCmdFileName, int nType);
}
