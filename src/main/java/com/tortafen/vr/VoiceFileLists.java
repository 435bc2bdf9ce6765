/*
 * Static lists of voice data file names grouped by kind, plus two group lists built in the static
 * initializer. VoiceMode.areVoiceFilesReady checks every file of requiredFileGroups on small
 * screens and of restoreFileGroups otherwise, joining each name to the voice data path.
 * sdcardSoFiles are checked separately, and only on small screens.
 */
package com.tortafen.vr;

import java.util.ArrayList;

public class VoiceFileLists {
    
    static String[] poiAddrFiles = {"POIAddr_Android.ein"};
    static String[] ttsFiles = {"TTS.0404.bin", "TTS.0409.bin"};
    static String[] modelFiles = {"bin/Model/FAM1.bin", "bin/Model/FDAM.bin", "bin/Model/MTB.bin"};
    static String[] mtoFiles = {"VRMTO.bin"};
    static String[] poiAddrDataFiles = {"bin/POIAddr/H_Data_Addr.bin", "bin/POIAddr/H_lm2_POIAddr.bin", "bin/POIAddr/H_TreeLex_POIAddr.bin", "bin/POIAddr/H_WordPool_POIAddr.bin"};
    public static String[] talkWavFiles = {"TalkWavFile.bin"};
    /**
     * These names are joined to the external file path with a "/" in between, unlike the group
     * lists.
     */
    static String[] sdcardSoFiles = {"libCBLexMgr.0404.so", "libCBSDKToolPro.so", "libCBVSRPro16k.so", "libCBVSRPro8k.so", "libCNaviPro.so", "libNBestNLP_Addr.so"};
    static String[] recognizerFiles = {"VSRPro_Bilingual_8k.0404.bin", "VSRPro_Bilingual_16k.0404.bin"};
    static String[] roadJuncFiles = {"VRRoadJunc.bin"};
    static String[] roadUniqFiles = {"VRRoadUniq.bin"};
    static String[] turnWavFiles = {"TurnWavFile.bin"};
    
    // DeviceUtil.isSmallScreen為true時檢查的檔案
    static ArrayList<String[]> requiredFileGroups = new ArrayList<String[]>();
    
    // DeviceUtil.isSmallScreen為false時檢查的檔案
    static ArrayList<String[]> restoreFileGroups;
    
    static {
        
        // Groups keep insertion order, so the file check stops at the first missing file in this
        // order.
        requiredFileGroups.clear();
        requiredFileGroups.add(poiAddrFiles);
        
        requiredFileGroups.add(modelFiles);
        requiredFileGroups.add(mtoFiles);
        requiredFileGroups.add(poiAddrDataFiles);
        
        
        requiredFileGroups.add(talkWavFiles);
        
        requiredFileGroups.add(recognizerFiles);
        
        requiredFileGroups.add(roadJuncFiles);
        requiredFileGroups.add(roadUniqFiles);
        
        requiredFileGroups.add(turnWavFiles);
        
        
        // Larger screens need only these four groups; they are the same array objects added to
        // requiredFileGroups.
        restoreFileGroups = new ArrayList<String[]>();
        restoreFileGroups.clear();
        restoreFileGroups.add(mtoFiles);
        restoreFileGroups.add(talkWavFiles);
        restoreFileGroups.add(roadJuncFiles);
        restoreFileGroups.add(turnWavFiles);
    }

}
