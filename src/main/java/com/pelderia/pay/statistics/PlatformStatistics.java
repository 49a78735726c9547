package com.pelderia.pay.statistics;

/**
 * One statistics platform picked by the game's channel.
 */
public interface PlatformStatistics {
    void onStart();

    void createRole(String roleName);

    void onExitApp();
}
