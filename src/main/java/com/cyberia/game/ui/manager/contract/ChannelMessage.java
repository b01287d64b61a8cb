/*
 * A plain holder for one payment channel's id, name, description and extra text. All four fields
 * are public and mutable, and the constructor sets them together.
 */
package com.cyberia.game.ui.manager.contract;

/**
 * 支付渠道信息
 */
public class ChannelMessage {

    public int channelId;
    public String channelName;
    public String channelDes;
    public String channelExt;

    public ChannelMessage(int channelId, String channelName, String channelDes, String channelExt) {
        this.channelId = channelId;
        this.channelName = channelName;
        this.channelDes = channelDes;
        this.channelExt = channelExt;
    }
}
