// Stand-in for com.google.android.youtube.player.YouTubePlayerSupportFragment (YouTube Android
// Player API, a jar that no registry serves), as an androidx Fragment. There is no YouTube service
// here: the player is a plain one that keeps the loaded video and whether it plays, and shows both
// as text. The loaded video id survives a recreation of the fragment; a player made for a recreated
// fragment that had a video is reported as restored.
package com.google.android.youtube.player;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class YouTubePlayerSupportFragment extends Fragment implements YouTubePlayer.Provider {
    private static final String STATE_VIDEO_ID = "youtube_player_video_id";

    private Player player;
    private String restoredVideoId;
    private YouTubePlayer.OnInitializedListener pendingListener;
    private TextView statusView;

    public YouTubePlayerSupportFragment() {
    }

    /**
     * Hands a player to the listener; when the fragment is not created yet, as soon as it is.
     */
    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        // This stub ignores developerKey; the library passes the key to the YouTube service when
        // it sets up the player.
        if (listener == null) {
            throw new IllegalArgumentException("listener");
        }
        if (isAdded()) {
            deliver(listener);
        } else {
            pendingListener = listener;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            restoredVideoId = savedInstanceState.getString(STATE_VIDEO_ID);
        }
        if (pendingListener != null) {
            YouTubePlayer.OnInitializedListener listener = pendingListener;
            pendingListener = null;
            deliver(listener);
        }
    }

    private void deliver(YouTubePlayer.OnInitializedListener listener) {
        boolean wasRestored = false;
        if (player == null || player.released) {
            player = new Player();
            if (restoredVideoId != null) {
                player.videoId = restoredVideoId;
                restoredVideoId = null;
                wasRestored = true;
            }
            player.show();
        }
        // This stub always reports success. The library calls onInitializationFailure with a
        // YouTubeInitializationResult when the player can't be set up, for example when the
        // YouTube app is missing.
        listener.onInitializationSuccess(this, player, wasRestored);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(inflater.getContext());
        frame.setBackgroundColor(Color.BLACK);
        statusView = new TextView(inflater.getContext());
        statusView.setTextColor(Color.WHITE);
        statusView.setGravity(Gravity.CENTER);
        frame.addView(statusView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (player != null) {
            player.show();
        }
        return frame;
    }

    @Override
    public void onDestroyView() {
        statusView = null;
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        String videoId = player != null && !player.released ? player.videoId : restoredVideoId;
        if (videoId != null) {
            outState.putString(STATE_VIDEO_ID, videoId);
        }
    }

    @Override
    public void onDestroy() {
        if (player != null) {
            player.release();
        }
        super.onDestroy();
    }

    private class Player implements YouTubePlayer {
        String videoId;
        boolean playing;
        boolean released;

        @Override
        public void loadVideo(String id) {
            checkNotReleased();
            videoId = id;
            playing = id != null;
            show();
        }

        @Override
        public void play() {
            checkNotReleased();
            playing = videoId != null;
            show();
        }

        @Override
        public void pause() {
            checkNotReleased();
            playing = false;
            show();
        }

        @Override
        public void release() {
            if (released) return;
            released = true;
            playing = false;
            show();
        }

        private void checkNotReleased() {
            if (released) {
                throw new IllegalStateException("This YouTubePlayer has been released");
            }
        }

        void show() {
            if (statusView == null) return;
            if (videoId == null) {
                statusView.setText("");
            } else {
                statusView.setText((playing ? "\u25B6 " : "\u2016 ") + videoId);
            }
        }
    }
}
