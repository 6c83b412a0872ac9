/*
 * Plays one YouTube video whose id comes from the "videoName" intent extra. onCreate starts player
 * initialization with a key from a string resource, and the result comes back through the listener
 * callbacks. On success, the player is stored, the video is loaded unless restored, and this
 * activity registers for playback events. The player is released in onDestroy. The failure and
 * playback callbacks only require AppConfig.logger to be non-null and throw if it is unset.
 */
package com.torlanix.fanpage;

import android.content.Intent;
import android.os.Bundle;

import app.dispatch.IdRes2;
import app.dispatch.LayoutRes;
import app.dispatch.StringRes2;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

import java.util.Objects;

import app.cms.AppConfig;

public class FanPageYouTubeActivity extends YouTubeBaseActivity implements
		YouTubePlayer.OnInitializedListener, YouTubePlayer.PlaybackEventListener {

	public String apiKey;
	public String videoName;

	public YouTubePlayer player;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(LayoutRes.youtube_layout);

		// YouTube key
		this.apiKey = this.getString(StringRes2.map_api_key);

		Intent i = this.getIntent();
		this.videoName = i.getStringExtra("videoName");

		YouTubePlayerView youTubePlayerView = (YouTubePlayerView) this.findViewById(IdRes2.youtubeplayerview);
		// Initialization runs asynchronously and ends in onInitializationSuccess or
		// onInitializationFailure.
		youTubePlayerView.initialize(this.apiKey, this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// player stays null when initialization never succeeded, so there is nothing to release.
		if (player != null) {
			this.player.release();
		}
	}

	@Override
	public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
		this.player = player;
		// A restored player keeps its previous video and position, so the video is loaded only on
		// a fresh start.
		if (!wasRestored) {
			player.loadVideo(this.videoName);
		}
		player.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);
		player.setShowFullscreenButton(false);
		// Registering this activity routes onPlaying, onPaused and the other playback events to
		// the methods below.
		player.setPlaybackEventListener(this);
	}

	@Override
	public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult error) {
		error.name();
		Objects.requireNonNull(AppConfig.logger);
	}

	@Override
	public void onPlaying() {
		Objects.requireNonNull(AppConfig.logger);
	}

	@Override
	public void onPaused() {
		Objects.requireNonNull(AppConfig.logger);
	}

	@Override
	public void onStopped() {
		Objects.requireNonNull(AppConfig.logger);
	}

	@Override
	public void onBuffering(boolean arg0) {
		Objects.requireNonNull(AppConfig.logger);
	}

	@Override
	public void onSeekTo(int arg0) {
		Objects.requireNonNull(AppConfig.logger);
	}
}
