/*
 * Shows every episode in a gallery and lets the player open an unlocked one. Tapping an unlocked
 * episode plays an animation; when it ends, the launch flag decides whether the game starts at the
 * episode's first level or the level selector opens. Tapping a locked one shows a toast, vibrates
 * and plays a different animation. Unlock state comes from the episode's default or a stored
 * preference. The adapter caches it per position until a returning level selector triggers a
 * refresh.
 */
package org.anddev.farmtower.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import org.anddev.andengine.util.SimplePreferences;
import org.anddev.andengine.util.ViewUtils;
import org.anddev.farmtower.R;
import org.anddev.farmtower.util.constants.Constants;
import org.anddev.farmtower.util.constants.Episode;

public class EpisodeSelectorActivity extends Activity implements Constants {
	// ===========================================================
	// Constants
	// ===========================================================

	private static final String EXTRA_LAUNCH_NEW_GAME = "extra.launch.new.game";
	/**
	 * These request codes let onActivityResult tell a returning level selector from a returning
	 * game.
	 */
	private static final int REQUESTCODE_SELECT_LEVEL = 1337;
	private static final int REQUESTCODE_LAUNCH_GAME = 1338;

	// ===========================================================
	// Fields
	// ===========================================================

	private EpisodeInfoAdapter mEpisodeAdapter;
	/**
	 * True only until the first game launched from here returns. After that, taps open the level
	 * selector instead.
	 */
	private boolean mLaunchNewGame;

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	public static final void launch(final Context pContext, final boolean pLaunchNewGame) {
		// The extra decides whether a tap starts play at once or goes through level selection.
		// onCreate reads it, with false as the default.
		final Intent intent = new Intent(pContext, EpisodeSelectorActivity.class);
		intent.putExtra(EXTRA_LAUNCH_NEW_GAME, pLaunchNewGame);
		pContext.startActivity(intent);
	}

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);

		this.setContentView(R.layout.episodeselector);

		this.mLaunchNewGame = this.getIntent().getBooleanExtra(EXTRA_LAUNCH_NEW_GAME, false);

		final Vibrator vibrator = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);

		// Stretches the window to the full screen in both directions.
		this.getWindow().setLayout(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);

		final Gallery episodeGallery = (Gallery) this.findViewById(R.id.gallery_episodeselector);
		episodeGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(final AdapterView<?> pAdapterView, final View pView, final int pPosition, final long pID) {
				// Episode info comes through the adapter, so the tap uses the same cached unlock
				// state that the gallery shows.
				final EpisodeInfo episodeInfo = EpisodeSelectorActivity.this.mEpisodeAdapter.getItem(pPosition);
				Animation animation;
				if (episodeInfo.isUnlocked()) {
					animation = AnimationUtils.loadAnimation(EpisodeSelectorActivity.this, R.anim.episodeselector_episode_unlocked);
					animation.setAnimationListener(new Animation.AnimationListener() {
						@Override
						public void onAnimationStart(final Animation pAnimation) {

						}

						@Override
						public void onAnimationRepeat(final Animation pAnimation) {

						}

						// Navigation waits for the animation to finish, so the unlocked animation
						// plays out before the next activity opens.
						@Override
						public void onAnimationEnd(final Animation pAnimation) {
							final Episode episode = episodeInfo.getEpisode();
							if (EpisodeSelectorActivity.this.mLaunchNewGame) {
								FarmTowerActivity.launch(EpisodeSelectorActivity.this, episode, episode.getFirstLevel(), REQUESTCODE_LAUNCH_GAME);
							} else {
								LevelSelectorActivity.launch(EpisodeSelectorActivity.this, episode, REQUESTCODE_SELECT_LEVEL);
							}
						}
					});
				} else {
					EpisodeSelectorActivity.this.showEpisodeLockedToast();
					// Vibrates for 100 milliseconds on a locked tap.
					vibrator.vibrate(100);
					animation = AnimationUtils.loadAnimation(EpisodeSelectorActivity.this, R.anim.episodeselector_episode_locked);
				}
				// Either animation runs on the tapped gallery item itself. Only the unlocked one
				// carries a listener, so a locked tap never navigates.
				pView.startAnimation(animation);
			}
		});

		this.mEpisodeAdapter = new EpisodeInfoAdapter(this, R.layout.episodeselector_episode, R.id.tv_episodeselector_episode_info);

		episodeGallery.setAdapter(this.mEpisodeAdapter);
	}

	private void showEpisodeLockedToast() {
		final View layout = ViewUtils.inflate(this, R.layout.episodeselector_toast_episode_locked);
		final Toast toast = new Toast(this);
		toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(layout);
		toast.show();
	}

	@Override
	protected void onActivityResult(final int pRequestCode, final int pResultCode, final Intent pData) {
		switch (pRequestCode) {
			case REQUESTCODE_SELECT_LEVEL:
				// A level selector returning RESULT_OK closes this screen as well. Any other
				// result refreshes the adapter so unlock preferences are read again.
				if (pResultCode == RESULT_OK) {
					this.finish();
				} else {
					this.mEpisodeAdapter.notifyDataSetChanged();
				}
				break;
			case REQUESTCODE_LAUNCH_GAME:
				// Once a new game returns, further taps open the level selector rather than
				// restarting from the first level.
				this.mLaunchNewGame = false;
				break;
		}
		super.onActivityResult(pRequestCode, pResultCode, pData);
	}

	// ===========================================================
	// Inner and Anonymous Classes
	// ===========================================================

	public static class EpisodeInfo {
		private final Episode mEpisode;
		private final boolean mUnlocked;

		public EpisodeInfo(@NonNull final Episode pEpisode, final boolean pUnlocked) {
			this.mEpisode = pEpisode;
			this.mUnlocked = pUnlocked;
		}

		@NonNull
		public Episode getEpisode() {
			return this.mEpisode;
		}

		@NonNull
		public boolean isUnlocked() {
			return this.mUnlocked;
		}
	}

	private class EpisodeInfoAdapter extends ArrayAdapter<EpisodeInfo> {
		private final SparseArray<EpisodeInfo> mEpisodeInfos = new SparseArray<EpisodeInfo>();

		public EpisodeInfoAdapter(final Context pContext, final int pResource, final int pTextViewResourceId) {
			super(pContext, pResource, pTextViewResourceId);
		}

		@Override
		@NonNull
		public EpisodeInfo getItem(final int pPosition) {
			/* Episode infos are cached until the data set changes. */
			EpisodeInfo episodeInfo = this.mEpisodeInfos.get(pPosition);
			if (episodeInfo == null) {
				// Positions map directly onto the order of Episode.values(), so getCount must not
				// exceed that array's length. Position 0 is the first declared episode.
				final Episode episode = Episode.values()[pPosition];
				// The preference key is a template with the episode ID put in place of the
				// placeholder, giving one stored boolean per episode.
				final String episodeUnlockedPreference = PREFERENCE_EPISODE_UNLOCKED.replace(PREFERENCE_EPISODE_PLACEHOLDER, episode.getID());
				// Episodes unlocked by default never consult preferences. Other episodes count as
				// locked when no preference is stored.
				final boolean unlocked = episode.isDefaultUnlocked() || SimplePreferences.getInstance(EpisodeSelectorActivity.this).getBoolean(episodeUnlockedPreference, false);

				episodeInfo = new EpisodeInfo(episode, unlocked);

				this.mEpisodeInfos.put(pPosition, episodeInfo);
			}
			return episodeInfo;
		}

		@Override
		public int getCount() {
			return Episode.getCount();
		}

		@Override
		@NonNull
		public View getView(final int pPosition, final View pConvertView, @NonNull final ViewGroup pParent) {
			// Both the gallery view and the drop-down view reuse the row built by ArrayAdapter and
			// then fill in the episode details.
			return this.populateView(super.getView(pPosition, pConvertView, pParent), pPosition);
		}

		@Override
		public View getDropDownView(final int pPosition, final View pConvertView, @NonNull final ViewGroup pParent) {
			return this.populateView(super.getDropDownView(pPosition, pConvertView, pParent), pPosition);
		}

		@Override
		public void notifyDataSetChanged() {
			// Clearing the cache first forces getItem to re-read unlock state for each position on
			// the next redraw.
			this.mEpisodeInfos.clear();
			super.notifyDataSetChanged();
		}

		private View populateView(final View pView, final int pPosition) {
			final EpisodeInfo episodeInfo = this.getItem(pPosition);

			final TextView episodeNameTextView = (TextView) pView.findViewById(R.id.tv_episodeselector_episode_name);
			episodeNameTextView.setText(episodeInfo.getEpisode().getNameResourceID());

			final TextView episodeInfoTextView = (TextView) pView.findViewById(R.id.tv_episodeselector_episode_info);
			episodeInfoTextView.setText(EpisodeSelectorActivity.this.getString(R.string.episodeselector_episode_info, episodeInfo.getEpisode().getLevelCount()));

			final ImageView episodeImageView = (ImageView) pView.findViewById(R.id.iv_episodeselector_episode);
			// Colour 0 is fully transparent, which clears any background left on a recycled view.
			episodeImageView.setBackgroundColor(0);
			episodeImageView.setImageResource(episodeInfo.getEpisode().getEpisodeSelectorDrawableResourceID());

			final ImageView episodeLockedImageView = (ImageView) pView.findViewById(R.id.iv_episodeselector_episode_locked);
			// The lock overlay is hidden for unlocked episodes and shown otherwise, matching how
			// taps are handled in onCreate.
			episodeLockedImageView.setVisibility(episodeInfo.isUnlocked() ? View.GONE : View.VISIBLE);

			return pView;
		}
	}
}
