package com.tortafen.navi;

/**
 * Which of the destination and pass points are currently set.
 */
public enum RouteState {

    /**
     * FULL means both destination and pass point are set; a start point does not count.
     */
    EMPTY, DEST_ONLY, FULL

}
