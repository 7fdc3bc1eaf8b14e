/*
 * init keeps no reference to the context and has no effect, so the order and number of calls do
 * not matter.
 */
package zalrirex.xxvideoplayer.hdhotplayer.xx_player_Loacal_ad;

import android.content.Context;

/**
 * Local ads of the start screen. The start screen sets it up once its views are ready; the app
 * keeps no local ads yet, so there is nothing to prepare.
 */
public class LocalAdHelper {

    public static void init(Context context) {
    }
}
