// Stand-in for Play services' app invitations: written from the game's calls alone; builds the Intent only, reaches no network.
package com.google.android.gms.appinvite;

import android.content.Intent;
import android.net.Uri;

public class AppInviteInvitation {
	private static final String ACTION_APP_INVITE = "com.google.android.gms.appinvite.ACTION_APP_INVITE";
	private static final String EXTRA_TITLE = "title";
	private static final String EXTRA_MESSAGE = "message";
	private static final String EXTRA_CUSTOM_IMAGE = "customImage";
	private static final String EXTRA_CALL_TO_ACTION_TEXT = "callToActionText";

	public static class IntentBuilder {
		private final Intent mIntent = new Intent(ACTION_APP_INVITE);

		public IntentBuilder(final CharSequence pTitle) {
			this.mIntent.putExtra(EXTRA_TITLE, pTitle);
		}

		/**
		 * No length check here; the Play services builder throws IllegalArgumentException when the
		 * message is longer than 100 characters.
		 */
		public IntentBuilder setMessage(final CharSequence pMessage) {
			this.mIntent.putExtra(EXTRA_MESSAGE, pMessage);
			return this;
		}

		public IntentBuilder setCustomImage(final Uri pUri) {
			this.mIntent.putExtra(EXTRA_CUSTOM_IMAGE, pUri);
			return this;
		}

		public IntentBuilder setCallToActionText(final CharSequence pText) {
			this.mIntent.putExtra(EXTRA_CALL_TO_ACTION_TEXT, pText);
			return this;
		}

		public Intent build() {
			return new Intent(this.mIntent);
		}
	}
}
