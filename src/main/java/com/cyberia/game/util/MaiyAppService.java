package com.cyberia.game.util;

import com.cyberia.game.ui.manager.contract.ChannelMessage;

import java.util.List;

/**
 * Values shared by the charge screens: the pay channels to offer, the platform-coin balance and
 * how many coins one yuan buys.
 */
public class MaiyAppService {
    public static List<ChannelMessage> channels;
    public static int ttb;
    public static int ttbrate;
}
