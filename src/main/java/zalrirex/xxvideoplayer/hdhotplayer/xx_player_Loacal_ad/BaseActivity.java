/*
 * Common AppCompatActivity base for screens in this package, giving them a shared protected
 * showFragment hook.
 */
package zalrirex.xxvideoplayer.hdhotplayer.xx_player_Loacal_ad;

import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity{

    /** Shows the fragment in the screen's own container; each screen says which. */
    protected void showFragment(Fragment fragment) {
    }
}
