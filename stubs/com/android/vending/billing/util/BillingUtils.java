// Stand-in for the in-app billing helper: written from the game's calls alone; only builds a message dialog, takes no payment.
package com.android.vending.billing.util;

import android.app.AlertDialog;
import android.content.Context;

public class BillingUtils {
	public static AlertDialog createDialog(final Context pContext, final int pTitleResID, final int pMessageResID) {
		return new AlertDialog.Builder(pContext).setTitle(pTitleResID).setMessage(pMessageResID).setPositiveButton(android.R.string.ok, null).create();
	}
}
