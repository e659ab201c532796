/*
 * Toggles the holder's liked flag on each tap and swaps the icon between aelvu and aelv to match.
 * Only the tap that likes shows a short toast, and the flag is kept on the holder alone, with
 * nothing stored.
 */
package app.tellato.ui;

import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.velrelin.sp.R;

public final class LikeClickListener implements View.OnClickListener {
    public final EpisodeHolder holder;

    public LikeClickListener(EpisodeListAdapter adapter, EpisodeHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (this.holder.liked) {
            this.holder.loveIcon.setImageResource(R.drawable.aelvu);
        } else {
            this.holder.loveIcon.setImageResource(R.drawable.aelv);
            ToastUtils.showShort(R.string.ss_zan);
        }
        this.holder.liked = !this.holder.liked;
    }
}
