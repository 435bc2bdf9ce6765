package com.tortafen.utility;

/**
 *
 * <p> TaskCallback defines interface to callback after copy event is finished. 
 */
public interface TaskCallback {
    
    /**
     * Returns the value that selects the operation: 7 moves, 0 or 1 copies.
     */
    public int getState();
    
    public void onSourceDeleting();
    
    public void onCopying();
    
    public void onBackupDeleting();
    
    public void onFinished(boolean result);
}
