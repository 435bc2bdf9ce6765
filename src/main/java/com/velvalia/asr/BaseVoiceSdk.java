/*
 * Abstract contract for a voice engine: registering grammar commands, stopping recognition, and
 * playing 16-bit sample buffers through start, add, clear, stop and release calls.
 */
package com.velvalia.asr;

public abstract class BaseVoiceSdk {
	public abstract int addCommand(String strGrammarID, boolean isBackupVoc, int size, int offset);
	
	public abstract void stopRecog();
	
	public abstract void StartPlay(boolean isOverwrite);

	public abstract void stopPlay(); 
        
        public abstract void AddWaveBufferToPlay(short[] samples);
        
        public abstract void ClearPlay();
        
        public abstract void ReleasePlay();
        
   
}
