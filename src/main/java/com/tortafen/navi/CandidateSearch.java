/*
 * Asks the native engine for candidate characters for a partly typed POI name, address or Bopomofo
 * input. Tone marks are first rewritten as digits. The engine returns a char array, and each
 * character becomes one list entry. The three public methods are synchronized on the class, so
 * their engine calls never overlap each other.
 */
package com.tortafen.navi;

import com.tortafen.navi.jni.EngineApi$Search;

import java.util.ArrayList;
import java.util.Arrays;

public class CandidateSearch {
	public static synchronized ArrayList<String> getPoiCandidates(String name, int type) {
		char[] str = EngineApi$Search.NDB_SearchPoiCandidate(convertToneMarks(name), type);
		return toStringList(str);
	}
	
	public static synchronized ArrayList<String> getChineseCandidates(String name) {
		char[] str = EngineApi$Search.NDB_Bopomofo_GetChinese(convertToneMarks(name));
		return toStringList(str);
	}

	public static synchronized ArrayList<String> getAddressCandidates(String name, int type) {
		char[] str = EngineApi$Search.NDB_SearchAddressCandidate(convertToneMarks(name), type);
		return toStringList(str);
	}

	/**
	 * Splitting on "" yields one string per character; a leading empty string, which some Java
	 * versions put first, is removed. A null array leaves an empty list.
	 */
	static ArrayList<String> toStringList(char[] str) {
		ArrayList<String> strList = new ArrayList<String>();
		try {
			strList = new ArrayList<String>(Arrays.asList(String.valueOf(str)
					.split("")));
			if (strList.get(0).length() == 0) {
				strList.remove(0);
			}
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		return strList;
	}

	static String convertToneMarks(String bopomosoName) {
		String noToneMarkStr = "";
		// Walks the input one character at a time: the four tone marks become 6, 3, 4 and 7, and
		// anything else is copied as is, so "ㄇㄚˇ" becomes "ㄇㄚ3". A null input throws.
		for (int i = 0; i < bopomosoName.length(); i++) {
			String strSubString = bopomosoName.substring(i, i+1);
			String strTemp = "";
			
			if (strSubString.equals("ˊ"))
			{
				strTemp = "6";
			}
			else if (strSubString.equals("ˇ"))
			{
				strTemp = "3";
			}
			else if (strSubString.equals("ˋ"))
			{
				strTemp = "4";
			}
			else if (strSubString.equals("˙"))
			{
				strTemp = "7";
			}
			else
			{
				strTemp = strSubString;
			}
			noToneMarkStr = noToneMarkStr + strTemp; 
		}
		
		return noToneMarkStr;
	}
}
