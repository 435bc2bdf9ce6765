/*
 * Two recorder init outcomes carrying int codes: 0 success, -1 failure.
 */
package com.velvalia.asr;

public enum HciCloudAsrSdk$AsrRecorderInitResult {
    SUCCESS(0), FAIL(-1);

    int resultValue;

    HciCloudAsrSdk$AsrRecorderInitResult(int result) {
        resultValue = result;
    }
}
