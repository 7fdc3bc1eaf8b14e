package zalrirex.xxvideoplayer.hdhotplayer.model;

/**
 * Preference keys.
 */
public class Constants {

    /** The drawer position last chosen on the main screen. */
    public static final String SELECTED_INDEX = "SELECTED_INDEX";
}
