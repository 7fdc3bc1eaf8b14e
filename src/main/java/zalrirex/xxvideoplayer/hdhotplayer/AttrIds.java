package zalrirex.xxvideoplayer.hdhotplayer;

/**
 * Styleable attribute sets of the app's custom views, declared in res/values/attrs.xml.
 */
public class AttrIds {

    public static class ScrimInsetsStyleable {
        /** Index 0 is the scrim drawable, insetForeground. */
        public static final int[] ScrimInsetsView = R.styleable.ScrimInsetsView;
    }
}
