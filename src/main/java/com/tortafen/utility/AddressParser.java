/*
 * Turns free-form address strings into a canonical form that starts with the city and then the
 * town, using place names read from two BIG5-encoded assets plus fallback name arrays in
 * resources. loadCities and loadTowns fill static lists once per process, and normalizeAddress
 * loads them on demand before matching. The main path strips leading digits and country words,
 * finds a city and a town, moves both to the front, and finally trims trailing text and digit runs
 * in stripDistrictNames. All state is static and shared by every caller.
 */
package com.tortafen.utility;

import android.content.Context;

import com.tortafen.hami.std.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;

public class AddressParser {

    private static final boolean debugMode = DebugLog.isEnabled();
    /**
     * Filled in asset line order by loadCities; that order decides which city wins when an address
     * contains several city names.
     */
    static ArrayList<CityInfo> cityList = new ArrayList<CityInfo>();
    static HashMap<Integer, PlaceInfo> townsById = new HashMap<Integer, PlaceInfo>();
    /**
     * Filled in asset line order by loadTowns and scanned in that order, so the first listed town
     * found in the address is the one used.
     */
    static ArrayList<PlaceInfo> townList = new ArrayList<PlaceInfo>();

    /**
     * Reads the CITYLIST asset, one "key,name,lat,lon" record per line. If the asset cannot be
     * opened, the list stays empty and the next call tries again.
     */
    static void loadCities(Context context) {
        // A non-empty list means the load already happened, so the asset is read at most once
        // while the list holds data.
        if (cityList.size() != 0)
            return;

        BufferedReader r;
        try {
            InputStreamReader isReader = new InputStreamReader(context.getAssets().open("CITYLIST"), "BIG5");
            r = new BufferedReader(isReader);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        try {
            String s;
            int i, j;
            char[] key;
            while (true) {
                s = r.readLine();
                if (s == null)
                    break;
                String[] sz = s.split(",");
                i = 0;
                // Each key character multiplies the running code by 10, then adds a letter's char
                // value or a digit's numeric value; other characters add nothing. For example,
                // "A01" gives 65, then 650, then 6501.
                key = sz[0].toCharArray();
                for (j = 0; j < key.length; j++) {
                    i *= 10;
                    if (key[j] >= 'A' && key[j] <= 'Z')
                        i = i + key[j];
                    else if (key[j] >= '0' && key[j] <= '9')
                        i = i + key[j] - '0';
                }
                // Each line must have at least four comma-separated fields with numeric third and
                // fourth fields. Otherwise an unchecked exception reaches the caller, because only
                // IOException is caught here.
                CityInfo cityInfo = new CityInfo(i, sz[1], Float.parseFloat(sz[2]), Float.parseFloat(sz[3]));
                cityList.add(cityInfo);
            }
            r.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Triggers the city load first and returns names in asset order. The result is an empty array
     * if the asset could not be read.
     */
    public static String[] getCityNames(Context context) {
        loadCities(context);
        String[] names = new String[cityList.size()];
        for (int i = 0; i < names.length; i++)
            names[i] = cityList.get(i).name;
        return names;
    }

    /**
     * Same line format and open-failure behaviour as loadCities. Only the name and coordinates of
     * each line are kept, in townList.
     */
    private static void loadTowns(Context context) {
        if (townsById.size() != 0)
            return;

        BufferedReader r;
        try {
            InputStreamReader isReader = new InputStreamReader(context.getAssets().open("TOWNLIST"), "BIG5");
            r = new BufferedReader(isReader);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        try {
            String s;
            int i, j;
            char[] key;
            while (true) {
                s = r.readLine();
                if (s == null)
                    break;
                String[] sz = s.split(",");

                PlaceInfo pi = new PlaceInfo(sz[1], Float.parseFloat(sz[2]), Float.parseFloat(sz[3]));

                i = 0;
                key = sz[0].toCharArray();
                for (j = 0; j < key.length; j++) {
                    i *= 10;
                    if (key[j] >= 'A' && key[j] <= 'Z')
                        i = i + key[j];
                    else if (key[j] >= '0' && key[j] <= '9')
                        i = i + key[j] - '0';
                }
                townList.add(pi);
            }
            r.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the longest all-digit prefix: "123中正路" becomes "中正路", an all-digit "123" becomes "",
     * and an input with no leading digit is returned whole.
     */
    public static String stripLeadingDigits(String anAddress) {
        int i;
        String temp;

        int addLength = anAddress.length();

        // Each pass tries one more character of the prefix. The first prefix that Integer.parseInt
        // rejects stops the loop with i at that character, so a digit run too large for an int
        // also stops the stripping there.
        for (i = 0; i < addLength; i++) {
            temp = anAddress.substring(0, i + 1);
            try {
                Integer.parseInt(temp);
            } catch (NumberFormatException e) {
                break;
            }
        }

        return anAddress.substring(i, addLength);
    }

    /**
     * Only addresses holding at least one CJK ideograph are processed; any other input returns "".
     * The result is city + town + remaining text, with each part present only when it was matched,
     * followed by the cleanup in stripDistrictNames.
     */
    public static String normalizeAddress(Context context, String anAddress) {
        int i, k;
        int townIdx = -1, cityIdx = -1;

        anAddress = stripLeadingDigits(anAddress);

        anAddress = normalizeTaiwan(anAddress);

        String result = "";
        boolean hasChinese = containsChinese(anAddress);
        if (hasChinese) {
            if (cityList.size() == 0)
                loadCities(context);
            if (townList.size() == 0)
                loadTowns(context);

            String city = "";

            // The first city in list order whose name occurs anywhere in the address wins; its
            // position only serves as a found/not-found flag.
            for (i = 0; i < cityList.size(); i++) {
                cityIdx = anAddress.indexOf(cityList.get(i).name);
                if (-1 < cityIdx) {
                    city = cityList.get(i).name;
                    break;
                }
            }
            // The two resource arrays are read in parallel by index. A matched old name is deleted
            // from the address and the new name at the same index becomes the city.
            if (cityIdx == -1) {
                String deprecatedCityList[] = context.getResources().getStringArray(R.array.five_city_old);
                String newCityList[] = context.getResources().getStringArray(R.array.five_city_new);
                for (i = 0; i < deprecatedCityList.length; i++) {
                    k = anAddress.indexOf(deprecatedCityList[i]);
                    if (cityIdx < k) {
                        cityIdx = k;
                        city = newCityList[i];
                        anAddress = anAddress.replaceAll(deprecatedCityList[i], "");
                        break;
                    }
                }
            }

            String town = "";
            Boolean bShortTown = false;
            // Names of two characters or fewer are skipped in this pass; seeing any of them
            // enables the short-name pass below, which uses the addr_short_town array instead.
            for (i = 0; i < townList.size(); i++) {
                if (townList.get(i).name.length() > 2) {
                    townIdx = anAddress.indexOf(townList.get(i).name);
                    if (-1 < townIdx) {
                        town = townList.get(i).name;
                        break;
                    }
                } else
                    bShortTown = true;
            }
            if (townIdx == -1 && bShortTown)
            {
                String shortTowns[] = context.getResources().getStringArray(R.array.addr_short_town);
                for (i = 0; i < shortTowns.length; i++) {
                    k = anAddress.indexOf(shortTowns[i]);
                    if (townIdx < k) {
                        townIdx = k;
                        town = shortTowns[i];
                        break;
                    }
                }
            }
            // As a last resort, an entry of addr_areas_old_town is removed from the address, and
            // the town becomes that entry with its last character swapped for 區. For example, a
            // three-character entry keeps its first two characters.
            if (townIdx == -1) {
                String area = "";
                String deprecatedAreaList[] = context.getResources().getStringArray(R.array.addr_areas_old_town);
                for (i = 0; i < deprecatedAreaList.length; i++) {
                    k = anAddress.indexOf(deprecatedAreaList[i]);
                    if (townIdx < k) {
                        townIdx = k;
                        area = deprecatedAreaList[i];
                        anAddress = anAddress.replaceAll(area, "");
                        town = area.substring(0, area.length() - 1) + "區"; //replace the last character with "區"
                        break;
                    }
                }
            }

            // replaceAll treats the town name as a regular expression and removes every occurrence
            // before prepending a single copy.
            if (townIdx != -1) {
                anAddress = anAddress.replaceAll(town, "");
                anAddress = town + anAddress; //put the town in front of the rest of the address
            }

            // The city is prepended after the town, so the final order is city, then town, then
            // the remaining text.
            if (cityIdx != -1) {
                anAddress = anAddress.replaceAll(city, "");
                result = city + anAddress;
            } else
                result = anAddress;

            result = stripDistrictNames(result);
        }

        return result;
    }

    /**
     * Works in place on a StringBuilder. The text after the last 號 is cut first, then each symbol
     * in order is checked only at its first occurrence.
     */
    public static String stripDistrictNames(String originAddress) {
        StringBuilder strBuilder = new StringBuilder(originAddress);

        int hyphenIndex = strBuilder.lastIndexOf("號");
        // The cut happens only when 號 is not already the last character; an address without 號 is
        // left at full length.
        if (hyphenIndex >= 0 && hyphenIndex < strBuilder.length() - 1) //drop everything after the last "號"
            strBuilder = strBuilder.delete(hyphenIndex + 1, strBuilder.length());

        //remove three, then two, digits that directly follow a district character
        String districtSymbols[] = {"鄉", "鎮", "區", "市"};
        int chineseSymbolLength = 1;
        int symbolIndex = -1;
        for (int i = 0; i < districtSymbols.length; i++) {
            symbolIndex = strBuilder.indexOf(districtSymbols[i]);
            int fiveDigitStartIndex = symbolIndex + 1;
            int fiveDigitEndIndex = symbolIndex + 1 + 3;
            int fiveDigitTotalLength = symbolIndex + chineseSymbolLength + 3;

            // The builder must be strictly longer than the symbol index plus four, so at least one
            // character must follow the three digits. Example: "台北市10058中正路" loses "100" here and
            // "58" below, giving "台北市中正路".
            if (strBuilder.length() > fiveDigitTotalLength && symbolIndex >= 0) {
                String numberArea = strBuilder.substring(fiveDigitStartIndex, fiveDigitEndIndex);
                boolean hasFiveDigits = isAllDigits(numberArea);
                if (hasFiveDigits) {
                    strBuilder = strBuilder.replace(fiveDigitStartIndex, fiveDigitEndIndex, "");
                }
            }

            // The index is looked up again because the removal above shifts the characters that
            // follow the symbol.
            symbolIndex = strBuilder.indexOf(districtSymbols[i]);
            int threeDigitStartIndex = symbolIndex + 1;
            int threeDigitEndIndex = symbolIndex + 1 + 2;
            int threeDigitTotalLength = symbolIndex + chineseSymbolLength + 2;

            if (strBuilder.length() > threeDigitTotalLength && symbolIndex >= 0) {
                String numberArea = strBuilder.substring(threeDigitStartIndex, threeDigitEndIndex);
                boolean hasThreeDigits = isAllDigits(numberArea);
                if (hasThreeDigits) {
                    strBuilder = strBuilder.replace(threeDigitStartIndex, threeDigitEndIndex, "");
                }
            }
        }
        return strBuilder.toString();
    }


    /**
     * Only ASCII '0' to '9' count as digits. An empty string returns true because the loop never
     * runs.
     */
    public static Boolean isAllDigits(String aString) {
        Boolean result = true;

        for (int i = 0; i < aString.length(); i++) {
            if (aString.charAt(i) < '0' || aString.charAt(i) > '9') {
                result = false;
                break;
            }
        }

        return result;
    }

    /**
     * Returns false for null or empty input; otherwise true as soon as one character falls in the
     * range checked below.
     */
    public static boolean containsChinese(String anAddress) {
        boolean containsChinese = false;
        if (anAddress != null) {
            int length = anAddress.length();
            char chracter;
            for (int i = 0; i < length; i++) {
                chracter = anAddress.charAt(i);
                // U+4E00 to U+9FBB lies within the CJK Unified Ideographs block, so full-width
                // digits, punctuation and kana are not counted.
                if (chracter >= '\u4e00' && chracter <= '\u9FBB') {
                    containsChinese = true;
                    break;
                }
            }
        }
        return containsChinese;
    }

    /**
     * Deletes every occurrence of the country name in its three listed spellings, then rewrites
     * one fixed prefix into its replacement form. replaceAll interprets each pattern as a regular
     * expression.
     */
    public static String normalizeTaiwan(String anAddress) {
        anAddress = anAddress.replaceAll("台灣", "");
        anAddress = anAddress.replaceAll("Taiwan", "");
        anAddress = anAddress.replaceAll("taiwan", "");
        anAddress = anAddress.replaceAll("桃園縣桃園市", "桃園市桃園區");
        return anAddress;
    }
}
