/*
 * Adapter that backs each row with an inflated player view and cues that row's video by position.
 * Each new player view is registered on the lifecycle passed in. Each holder keeps the id it was
 * last bound to, so a bind that arrives before the player is ready is applied once onReady fires.
 */
package sa.gov.dalvorix.tawasul.ui.vschool;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import sa.gov.dalvorix.tawasul.R;

public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder>  {

    private String[] videoIds;
    private Lifecycle lifecycle;

    RecyclerViewAdapter(String[] videoIds, Lifecycle lifecycle) {
        this.videoIds = videoIds;
        this.lifecycle = lifecycle;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        YouTubePlayerView youTubePlayerView = (YouTubePlayerView) LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_view_youtube_item, parent, false);
        // Registering the view as an observer lets the player react to the host's lifecycle
        // events; this runs once per created view, not on every bind.
        lifecycle.addObserver(youTubePlayerView);
        return new ViewHolder(youTubePlayerView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Position runs from 0 to getItemCount() - 1, so it is always a valid index into videoIds.
        holder.cueVideo(videoIds[position]);
    }

    @Override
    public int getItemCount() {
        return videoIds.length;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private YouTubePlayerView youTubePlayerView;
        private YouTubePlayer youTubePlayer;
        /**
         * Last id passed to cueVideo; onReady reads it when the player becomes ready.
         */
        private String currentVideoId;

        ViewHolder(@NonNull YouTubePlayerView youTubePlayerView) {
            super(youTubePlayerView);

            this.youTubePlayerView = youTubePlayerView;

            // cue the current video as soon as the player is ready
            this.youTubePlayerView.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
                @Override
                public void onReady(@NonNull YouTubePlayer player) {
                    ViewHolder.this.youTubePlayer = player;
                    ViewHolder.this.youTubePlayer.cueVideo(currentVideoId, 0f);
                }
            });
        }

        /**
         * Always records the id first, and cues at once only if the player is ready; otherwise the
         * cue is deferred. For example, binding "a" before readiness stores "a", and onReady later
         * cues it from 0 seconds.
         */
        void cueVideo(String videoId) {
            this.currentVideoId = videoId;

            if(youTubePlayer == null)
                return;

            youTubePlayer.cueVideo(videoId, 0);
        }
    }

    public interface OnFullScreenRequestHandler {
        void onFullScreen();
        void onExitFullScreen();
    }

}
