/*
 * Static helpers for version stamps and small files. One reader takes the last four bytes of a
 * file as a version, and another reads a dotted version string from a text file. Both can fold
 * parts a.b.c.d into the single integer a*1000000 + b*10000 + c*100 + d. The remaining helpers
 * write a text file and delete a file, printing stack traces instead of throwing.
 */
package com.tortafen.vr;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class FileVersionUtil {

    /**
     * 讀取檔案最後4個byte存放的版本資訊
     * type 0: 數值版號; 1: 以點分隔的版號，如1.2.3.5
     */
    public static String readApkVersion(String filepath, int type) throws IOException {
        String version = "0";

        File file = new File(filepath);
        long fileLength = file.length();
        // The stream skips to four bytes before the end: for a 10-byte file the skip is 6, so
        // bytes 6 to 9 are read.
        long targetPoint = fileLength - 4;

        FileInputStream fileInputStream = new FileInputStream(new File(filepath));
        fileInputStream.skip(targetPoint);

        // Each read returns one byte as 0 to 255, or -1 at end of stream.
        int first = fileInputStream.read();
        int second = fileInputStream.read();
        int third = fileInputStream.read();
        int forth = fileInputStream.read();

        fileInputStream.close();

        switch(type) {
            case 1:
                version = String.format("%s.%s.%s.%s", first, second, third, forth);
                break;
            case 0:
                // Type 0 example: bytes 1, 2, 3, 5 give 1000000 + 20000 + 300 + 5 = 1020305; the
                // places stay distinct only while each of the last three parts is 0 to 99.
                first *= 1000000;
                second *= 10000;
                third *= 100;
                version = String.valueOf(first+second+third+forth);
                break;
            // Any other type returns the initial "0".
            default:
                break;
        }

        return version;
    }

    /**
     * 讀取檔案內容(內含版本字串)
     * type 0: 轉為數值版號
     */
    public static String readVersionFile(String filepath, int type) {
        String version = "0";
        File file = new File(filepath);

        StringBuilder builder = new StringBuilder();
        if(file.exists()) {
            try {
                FileReader reader = new FileReader(file);
                int c;
                // Reads the entire file content, one char at a time, into the builder.
                while ((c = reader.read()) != -1) {
                    builder.append((char)c);
                }
                reader.close();
                version = builder.toString();
                if(type == 0) {
                    String[] split = version.split("\\.");
                    int result = Integer.parseInt(split[0])*1000000 + Integer.parseInt(split[1])*10000 + Integer.parseInt(split[2])*100 + Integer.parseInt(split[3]);
                    version = String.valueOf(result);
                }
            }
            catch (FileNotFoundException e) {
                // Every caught failure, like a missing file, resets the result to "0".
                version = "0";
                e.printStackTrace();
            }
            catch (IOException e) {
                version = "0";
                e.printStackTrace();
            }
            catch (IndexOutOfBoundsException e) {
                version = "0";
                e.printStackTrace();
            }
            catch (NullPointerException e) {
                version = "0";
                e.printStackTrace();
            }
            catch (NumberFormatException e) {
                version = "0";
                e.printStackTrace();
            }
        }
        else version = "0";

        return version;
    }

    /**
     * 寫入檔案
     */
    public static void writeTextFile(String filepath, String str) {
        FileWriter writer;
        try {
            // FileWriter replaces any existing content; on IOException the stack trace is printed
            // and the method returns normally.
            writer = new FileWriter(filepath);
            writer.write(str);
            writer.flush();
            writer.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 刪除檔案
     */
    public static void deleteFile(String filepath) {
        File file = new File(filepath);
        // An absent file is left alone, and the boolean result of delete is not checked.
        if(file.exists()) {
            try {
                file.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
