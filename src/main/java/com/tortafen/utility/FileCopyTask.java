package com.tortafen.utility;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Service;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.StatFs;

import com.tortafen.api.utility.FileUtils;
import com.tortafen.api.utility.StatFsProvider;

import java.io.File;

/**
 * The step codes sent from the background are 5 (copying), 10 and 11 (backup), and 12 and 13
 * (the old destination, reported through onSourceDeleting).
 */
public class FileCopyTask extends AsyncTask<Void, Void, Boolean> {
    
    Activity activity;
    TaskCallback callback;    
    String destPath;
    String sourcePath;
    String backupPath;
    
    // TaskHandler forwards background steps to the UI thread.
    Handler handler = new TaskHandler(this);
    
    /**
     * Backup and copy new files by delete old files directly.
     */
    public FileCopyTask(Activity context, String destPath, String sourcePath, String backupPath, TaskCallback callback){
        this.activity=context;
        this.destPath = destPath;
        this.sourcePath = sourcePath;
        this.backupPath = backupPath;
        this.callback = callback;
    }

    /**
     * Backup and copy new files by delete old files directly.
     */
    public FileCopyTask(Service context, String destPath, String sourcePath, String backupPath, TaskCallback callback){
        this.destPath = destPath;
        this.sourcePath = sourcePath;
        this.backupPath = backupPath;
        this.callback = callback;
    }
    
    @Override
    protected Boolean doInBackground(Void... params) {
        return copyFiles(params);
    }   
    
    @Override
    protected void onPostExecute(Boolean result) {
        notifyResult(result);
    }
    
    /**
     * The source file is moved or copied to the destination path. State 7 moves, states 0 and 1
     * delete then copy, and any other state does nothing and returns false.
     */
    protected Boolean copyFiles(Void... params){
        boolean result = false;
        
        File destFile = new File(destPath);
        File oldFileBackUp = new File(backupPath);
                        
        File sourceFile = new File(sourcePath);
        
        // move 
        if(getState() == 7){
            result = moveFile(sourceFile, destFile);
            
        } else if(getState() == 0 || 
                    getState() == 1){
            deleteIfExists(destFile);
            result = copyFile(sourceFile, destFile);
        }
        // The backup is deleted only when the move or copy reported success.
        cleanupFile(oldFileBackUp, result);
        return result;
    }
    
    private int getState() {
        return callback.getState();
    }
    
    protected void notifyResult(Boolean result) {
        super.onPostExecute(result);
        callback.onFinished(result);
    }

    void deleteIfExists(File file) {
        if(file.exists()){
            // 12: deleting the old destination (onSourceDeleting), 13: it is deleted
            notifyStep(12);
            FileUtils.deleteFile(file);
            notifyStep(13);            
        }
    }

    /**
     * Copies the first file to the second.
     * @return False indicates the first file doesn't exist.
     */
    public boolean copyFile(File oldFile, File newFile) {
        boolean result = false;
        if (oldFile.exists()){
            notifyStep(5);            
            FileUtils.copyFile(oldFile, newFile);                    
            result = true;
        }
        return result;
    }
    
    public boolean moveFile(File oldFile, File newFile){
        boolean result = false;
        if (oldFile.exists()){
            notifyStep(5);
            FileUtils.moveFile(oldFile.getAbsolutePath(), newFile.getAbsolutePath());
            result = true;
        }
        return result;
    }

    
    void cleanupFile(File file, boolean result){
        if(result){
            // 10: deleting backup, 11: backup deleted
            notifyStep(10);
            FileUtils.deleteFile(file);
            notifyStep(11);                    
        }        
    }

    /**
     * Counts the free space plus the size of the backup, since the backup is deleted after a
     * successful copy.
     */
    @SuppressLint("NewApi")
    public static long getFreeSpace(String name, String systemPath, String bkPath) {
        long freespace = 0;
        File f = new File(name);
        StatFs stat = StatFsProvider.getStatFs(f.getPath());
        // API 18 adds the long getters; before it, the int values are widened to long before
        // multiplying to avoid overflow.
        if (Build.VERSION.SDK_INT >= 18) {
            long blocksize = stat.getBlockSizeLong();
            long freeblocks = stat.getAvailableBlocksLong();
            freespace = blocksize * freeblocks;
        } else {
            long blocksize = stat.getBlockSize();
            long freeblocks = stat.getAvailableBlocks();
            freespace = (long)blocksize * freeblocks;
        }
        long filesize = StatFsProvider.getFileSize(new File(bkPath));
        return freespace + filesize;
    }
    
    /**
     * Returns 2.5 times the data size, for example 400 becomes 1000.
     */
    public static long requiredSpace(long mapdatsize){
        return (long)(mapdatsize * 2.5);
    }
    
    public static boolean hasEnoughSpace(long freespace, long mapdatsize) {
        long result = freespace - mapdatsize;
        if(result >= 0)
            return true;
        else
            return false;
    }
    
    void notifyStep(int step) {
        Message msg = handler.obtainMessage();
        msg.what = step;
        handler.sendMessage(msg);
    }
}
