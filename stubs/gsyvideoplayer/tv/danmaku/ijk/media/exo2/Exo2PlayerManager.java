/* Stand-in for GSYVideoPlayer's Exo2PlayerManager (not served): the app selects it as playback core;
 * like every stand-in core it decodes nothing and is the clock of BasePlayerManager. */
package tv.danmaku.ijk.media.exo2;

import com.shuyu.gsyvideoplayer.player.BasePlayerManager;

public class Exo2PlayerManager extends BasePlayerManager {
}
