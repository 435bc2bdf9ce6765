/*
 * Holds one recognition result parsed from nested JSON: a top-level "result" and "answer", the
 * answer's "content" and "intention", and the intention's string fields. The string constructor
 * walks getJSONOutputObject, parsingResultData, getAnswerData, parsingAnswerData, getIntentionData
 * and parsingIntentionData in turn, re-parsing each nested value as its own JSON object. An error
 * at any level is printed and ends that level, leaving its fields null. convertLocalResult builds
 * the same shape for locally recognized command text. Parcelable support writes and reads the
 * parsed fields in one fixed order.
 */
package com.velvalia.asr;

import android.os.Parcel;
import android.os.Parcelable;

import com.tortafen.utility.DebugLog;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public class AsrResult implements Parcelable {

    /**
     * The exact text passed to the constructor, kept even when parsing fails. It is not written to
     * the Parcel, so a copy made from a Parcel has it null.
     */
    String mRawData;
    /**
     * May hold several alternatives separated by '|'; getResult splits them.
     */
    String mResult;
    String mContent;
    String mAction;
    String mCity;
    String mDomain;
    String mEntry_Score;
    String mMode;
    String mPlace;       // 地標
    String mStreet;      //Street
    String mStreet_suffix;
    String mTown;        // 鄉鎮區市
    String mSurroundings; // 周邊
    String mSurroundingsId;
    String mFromWhere;  //導航的起點
    String mToWhere;
    String mCityId;     //City Id
    String mTownId;     //鄉鎮區id
    String mPOIId;      //POI ID
    String mPOI;        //目的地名
    String mVillage;
    String mCountry;

    public AsrResult(){}
    
    /**
     * A null or malformed rawResult leaves every parsed field null. The exceptions are printed
     * here, not thrown.
     */
    public AsrResult(String rawResult) {
        mRawData = rawResult;
        try {
            JSONObject obj = getJSONOutputObject(rawResult);
            parsingResultData(obj);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Null is rejected with an explicit NullPointerException so the callers' NullPointerException
     * handlers cover it, the same as a JSONException.
     */
    public JSONObject getJSONOutputObject(String data)
            throws JSONException {
        JSONObject object = null;
        if (null == data) {
            throw new NullPointerException("JSON data cant not be null");
        }
        object = new JSONObject(data);
        return object;
    }

    /**
     * Each field is set only when its key is present and not JSON null. The "answer" value is read
     * with getString and parsed again. Since getString returns an object's JSON text, this works
     * whether answer is a nested object or a quoted JSON string.
     */
    public void parsingResultData(JSONObject resultJSON) {
        try {
            //parse result data
            if (checkObjNotEmpty(resultJSON, "result")) {
                mResult = resultJSON.getString("result");
            }
            
            if (checkObjNotEmpty(resultJSON, "answer")) {
                String answerContent = resultJSON.getString("answer");
                getAnswerData(answerContent);
            }
            
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
    public void getAnswerData(String data) {
        try {
            JSONObject obj = getJSONOutputObject(data);
            parsingAnswerData(obj);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
    
    public void parsingAnswerData(JSONObject answerJSON) {
        // Logs the whole answer object under the "CNPRecog" tag.
        DebugLog.log(true, "CNPRecog", "parsingAnswerData:" + answerJSON);
        try {
            //parse answer data
            if (checkObjNotEmpty(answerJSON, "content")) {
                mContent = answerJSON.getString("content");
            }
            
            if (checkObjNotEmpty(answerJSON, "intention")) {
                String intentionContent = answerJSON.getString("intention");
                getIntentionData(intentionContent);
            }
            
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
    //parse intention data
    public void getIntentionData(String data) {
        DebugLog.log(true, "CNPRecog", "getIntentionData:" + data);
        try {
            JSONObject obj = getJSONOutputObject(data);
            parsingIntentionData(obj);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Copies the 19 intention keys that are present and not JSON null. getString turns numbers
     * into text, so entry_score as 500600 or "500600" both become "500600". The key
     * "surrounding_id" feeds mSurroundingsId. A JSONException on one key skips the keys after it.
     */
    public void parsingIntentionData(JSONObject intentionJSON) {
        DebugLog.log(true, "CNPRecog", "parsingIntentionData:" + intentionJSON);
        try {
            //parse intention data
            if (checkObjNotEmpty(intentionJSON, "action")) {
                mAction = intentionJSON.getString("action");
            }
            if (checkObjNotEmpty(intentionJSON, "city")) {
                mCity = intentionJSON.getString("city");
            }
            if (checkObjNotEmpty(intentionJSON, "domain")) {
                mDomain = intentionJSON.getString("domain");
            }
            if (checkObjNotEmpty(intentionJSON, "entry_score")) {
                mEntry_Score = intentionJSON.getString("entry_score");
            }
            if (checkObjNotEmpty(intentionJSON, "mode")) {
                mMode = intentionJSON
                        .getString("mode");
            }
            if (checkObjNotEmpty(intentionJSON, "place")) {
                mPlace = intentionJSON.getString("place");
            }
            if (checkObjNotEmpty(intentionJSON, "street")) {
                mStreet = intentionJSON.getString("street");
            }
            if (checkObjNotEmpty(intentionJSON, "street_suffix")) {
                mStreet_suffix = intentionJSON.getString("street_suffix");
            }
            if (checkObjNotEmpty(intentionJSON, "town")) {
                mTown = intentionJSON.getString("town");
            }
            if (checkObjNotEmpty(intentionJSON, "surroundings")) {
                mSurroundings = intentionJSON.getString("surroundings");
            }
            if (checkObjNotEmpty(intentionJSON, "surrounding_id")) {
                mSurroundingsId = intentionJSON.getString("surrounding_id");
            }
            if (checkObjNotEmpty(intentionJSON, "from")) {
                mFromWhere = intentionJSON.getString("from");
            }
            if (checkObjNotEmpty(intentionJSON, "to")) {
                mToWhere = intentionJSON.getString("to");
            }
            if (checkObjNotEmpty(intentionJSON, "city_id")) {
                mCityId = intentionJSON.getString("city_id");
            }
            if (checkObjNotEmpty(intentionJSON, "town_id")) {
                mTownId = intentionJSON.getString("town_id");
            }
            if (checkObjNotEmpty(intentionJSON, "poi_id")) {
                mPOIId = intentionJSON.getString("poi_id");
            }
            if (checkObjNotEmpty(intentionJSON, "poi")) {
                mPOI = intentionJSON.getString("poi");
            }
            if (checkObjNotEmpty(intentionJSON, "village")) {
                mVillage = intentionJSON.getString("village");
            }
            if (checkObjNotEmpty(intentionJSON, "country")) {
                mCountry = intentionJSON.getString("country");
            }
            
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * False when the key is absent or maps to JSON null. An empty string still counts as present.
     */
    public boolean checkObjNotEmpty(JSONObject object, String key) {
        boolean ret = true;
        if (!object.has(key)) {
            ret = false;
        }else if(object.isNull(key)) {
            ret = false;
        }
        return ret;
    }
    
    /**
     * The regex needs the escape because a bare '|' is alternation. For example, "a|b" gives
     * ["a","b"]. split drops trailing empty strings, and a null mResult throws a
     * NullPointerException.
     */
    public String[] resultFilter(String data) {
        return data.split("\\|");
    }
    
    public String[] getResult() {
        return resultFilter(mResult);
    }
    
    public String getContent() {
        return mContent;
    }
    
    public String getAction() {
        return mAction;
    }
    
    public String City() {
        return mCity;
    }
    
    public String getDomain() {
        return mDomain;
    }

    public String getEntry_Score() { return mEntry_Score; }

    public String getMode() {
        return mMode;
    }
    
    public String getPlace() {
        return mPlace;
    }
    
    public String getStreet() {
        return mStreet;
    }
    
    public String getStreetSuffix() {
        return mStreet_suffix;
    }
    
    public String getTown() {
        return mTown;
    }
    
    public String getSurroundings() {
        return mSurroundings;
    }

    public String getSurroundingsId() {
        return mSurroundingsId;
    }

    public String getFromWhere() {
        return mFromWhere;
    }
    
    public String getToWhere() {
        return mToWhere;
    }

    public String getPOI() {
        return mPOI;
    }

    public String getCityId() {
        return mCityId;
    }

    public String getTownId() {
        return mTownId;
    }

    public String getPOIId() {
        return mPOIId;
    }

    public String getVillage() {
        return mVillage;
    }
    public String getCountry() {
        return mCountry;
    }

    /**
     * True only when action is exactly "command" and mode is non-null and non-empty.
     */
    public boolean isCommand() {
        return mAction != null && !mAction.equals("") && mMode != null && !mMode.equals("")
                && mAction.equals("command") && mMode != "";
    }
    
    /**
     * Returns 0 because the parcel holds only strings.
     */
    @Override
    public int describeContents() {
        return 0;
    }
    
    /**
     * The write order must match the private Parcel constructor exactly; adding a field means
     * adding it at the same position in both places.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mResult);
        dest.writeString(mContent);
        dest.writeString(mAction);
        dest.writeString(mCity);
        dest.writeString(mDomain);
        dest.writeString(mEntry_Score);
        dest.writeString(mMode);
        dest.writeString(mPlace);
        dest.writeString(mStreet);
        dest.writeString(mStreet_suffix);
        dest.writeString(mTown);
        dest.writeString(mSurroundings);
        dest.writeString(mSurroundingsId);
        dest.writeString(mFromWhere);
        dest.writeString(mToWhere);
        dest.writeString(mPOI);
        dest.writeString(mCityId);
        dest.writeString(mTownId);
        dest.writeString(mPOIId);
        dest.writeString(mVillage);
        dest.writeString(mCountry);
    }

    /**
     * Reads the fields back in writeToParcel's order. mRawData is not restored.
     */
    private AsrResult(Parcel in) {
        mResult = in.readString();
        mContent = in.readString();
        mAction = in.readString();
        mCity = in.readString();
        mDomain = in.readString();
        mEntry_Score = in.readString();
        mMode = in.readString();
        mPlace = in.readString();
        mStreet = in.readString();
        mStreet_suffix = in.readString();
        mTown = in.readString();
        mSurroundings = in.readString();
        mSurroundingsId = in.readString();
        mFromWhere = in.readString();
        mToWhere = in.readString();
        mPOI = in.readString();
        mCityId = in.readString();
        mTownId = in.readString();
        mPOIId = in.readString();
        mVillage = in.readString();
        mCountry = in.readString();
    }

    /**
     * Android uses this static CREATOR to rebuild AsrResult objects, and arrays of them, from a
     * Parcel.
     */
    public static final Parcelable.Creator<AsrResult> CREATOR = new Parcelable.Creator<AsrResult>() {
        @Override
        public AsrResult createFromParcel(Parcel in) {
            return new AsrResult(in);
        }

        @Override
        public AsrResult[] newArray(int size) {
            return new AsrResult[size];
        }
    };

    /**
     * Wraps locally recognized text and a mode in the cloud JSON shape and parses it back, so
     * callers get the same object as from a cloud reply. For example, ("A", "X") yields
     * getResult() ["A"], getAction() "command", getMode() "X", and isCommand() true.
     */
    public static AsrResult convertLocalResult(String result , String actionMode) {
        String jsonAsrResult = convertToJSONResult(result, actionMode);
        AsrResult r = new AsrResult(jsonAsrResult);

        return r;
    }

    public static String convertToJSONResult(String result, String actionMode) {
        String jsonStr = "";
        try {

            JSONStringer js = new JSONStringer();
            js.object();
            js.key("result").value(result);
            {
                js.key("answer");
                js.object();
                // This writes the literal text "null", not JSON null, so getContent() returns the
                // four-character string "null".
                js.key("content").value("null");
                {
                    js.key("intention");
                    js.object();
                    js.key("action").value("command");
                    js.key("domain").value("qw_map");
                    js.key("entry_score").value("500600");
                    js.key("mode").value(actionMode);
                    js.endObject();
                }
                js.endObject();
            }
            js.endObject();

            jsonStr = js.toString();

        } catch (Exception e) {
            // On any failure the method returns "", and the constructor then fails to parse it,
            // leaving every field null.
            e.printStackTrace();
        }

        return jsonStr;
    }

    public String getRawData() {
        return mRawData;
    }
    
}
