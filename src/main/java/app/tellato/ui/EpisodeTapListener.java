/*
 * Mirrors the player's own control visibility onto the row's overlay views. INVISIBLE rather than
 * GONE keeps their space, so showing and hiding them does not shift the layout.
 */
package app.tellato.ui;

import android.view.View;

import com.velrelin.sp.c.spview.SEpisodePlayer;

// Tap listener: hides or shows the title, back button and side bar
public final class EpisodeTapListener implements SEpisodePlayer.ITapClickListener {
    public final EpisodeHolder holder;

    public EpisodeTapListener(EpisodeListAdapter adapter, EpisodeHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onWidgetsHidden() {
        holder.titleView.setVisibility(View.INVISIBLE);
        holder.backView.setVisibility(View.INVISIBLE);
        holder.sideLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onWidgetsShown() {
        holder.titleView.setVisibility(View.VISIBLE);
        holder.backView.setVisibility(View.VISIBLE);
        holder.sideLayout.setVisibility(View.VISIBLE);
    }
}
