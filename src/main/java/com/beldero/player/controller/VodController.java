/*
 * The play screen's controller over the video view. Written so far with the member the danmaku
 * code calls: whether the current episode has danmaku (the play screen shows its danmaku option
 * from it).
 */
package com.beldero.player.controller;

public class VodController {
    public boolean hasDanmu;

    public void setHasDanmu(boolean hasDanmu) {
        this.hasDanmu = hasDanmu;
    }
}
