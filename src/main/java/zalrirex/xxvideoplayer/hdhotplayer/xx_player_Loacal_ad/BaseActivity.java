package zalrirex.xxvideoplayer.hdhotplayer.xx_player_Loacal_ad;

import android.support.v7.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity{
}
