/*
 * Holds the icon, name, card and container views of one promoted-app row, so the adapter can bind
 * a recycled row without looking the views up again.
 */
package zalrirex.xxvideoplayer.hdhotplayer.xx_player_Loacal_ad;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import zalrirex.xxvideoplayer.hdhotplayer.R;

public class AdViewHolder extends RecyclerView.ViewHolder {
    public TextView title;
    public ImageView icon;
    public RelativeLayout cardLayout;
    public LinearLayout adLayout;


    /**
     * Each lookup returns null if the inflated layout lacks that id; the adapter's binding uses
     * only icon and title.
     */
    public AdViewHolder(View view) {
        super(view);
        icon = view.findViewById(R.id.appicon);
        title = view.findViewById(R.id.appname);
        cardLayout = view.findViewById(R.id.rel_cardList);
        adLayout = view.findViewById(R.id.ll_adl);

    }
}
