/*
 * Says which cache directory and upload endpoint a TMC record string belongs to: line or dot.
 */
package com.tortafen.navi;

public enum TmcCacheType {

	LineTmcRoadArray, DotTmcArray;

}
