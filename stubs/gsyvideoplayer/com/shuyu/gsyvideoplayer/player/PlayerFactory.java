/* Stand-in for GSYVideoPlayer's PlayerFactory (not served): holds the playback core class that new
 * players use. Written from the app's calls. */
package com.shuyu.gsyvideoplayer.player;

public class PlayerFactory {

    private static Class<? extends IPlayerManager> sPlayManager;

    public static void setPlayManager(Class<? extends IPlayerManager> playManager) {
        sPlayManager = playManager;
    }

    public static IPlayerManager getPlayManager() {
        if (sPlayManager != null) {
            try {
                return sPlayManager.newInstance();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return new BasePlayerManager();
    }
}
