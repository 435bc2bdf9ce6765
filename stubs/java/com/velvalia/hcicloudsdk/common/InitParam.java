/*
 * Stand-in for the hcicloud speech SDK (cloud speech recognition service), which cannot be had
 * here. No account is authorised unless a test's own call authorises one (CloudAsrService).
 */
package com.velvalia.hcicloudsdk.common;

public class InitParam extends ConfigParam {
}
