package com.cyberia.game.ui.manager.contract;

/**
 * 充值页面的监听
 */
public interface OnChargerListener {
}
