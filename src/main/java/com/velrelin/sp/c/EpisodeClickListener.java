/*
 * When a view is clicked, opens a draggable bottom popup listing the host fragment's episodes and
 * passes the picked episode back to the fragment. A new popup is built on every click from the
 * fragment's activity, channel and current episode.
 */
package com.velrelin.sp.c;

import com.lxj.xpopup.XPopup;

import android.view.View;

import app.channellist.ShortPlayEpisodeFragment;

public final class EpisodeClickListener implements View.OnClickListener {
    public final ShortPlayEpisodeFragment host;

    public EpisodeClickListener(ShortPlayEpisodeFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        ShortPlayEpisodeFragment fragment = host;

        Popu_Episode popu_episode = new Popu_Episode(fragment.activity, fragment.channel, fragment.currentEpisode);

        popu_episode.setSPEpisodeListener(position -> {
            // The current episode is read when the tap happens, so picking the episode already
            // playing does nothing.
            if (position != fragment.currentEpisode) {
                fragment.setEpisodeClick(position);
            }
        });

        new XPopup.Builder(fragment.getContext())
                .animationDuration(300)
                .enableDrag(true)
                .hasShadowBg(false)
                .asCustom(popu_episode)
                .show();
    }
}
