package zalrirex.xxvideoplayer.hdhotplayer;

/**
 * Player settings that the settings screen changes and the video lists read.
 */
public class AppConfig {

    /** Plays videos in VideoPlayerActivity; otherwise they open in another app. */
    public static boolean useBuiltInPlayer = true;

    /** 0 selects the list, 1 to 3 the grids with 2 to 4 columns. */
    public static int layoutMode = 0;
}
