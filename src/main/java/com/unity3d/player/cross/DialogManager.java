/*
 * Builds the ad dialogs. The start and exit dialogs use AdsDialog with no title bar, inflate their
 * layout and route clicks on the ad, close and exit buttons to one listener. If a layout lacks one
 * of those views, the click wiring throws; the exception is printed and the dialog is still
 * returned.
 */
package com.unity3d.player.cross;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;

import com.lorlenor.tiles.games.R;

public class DialogManager {

	public static Dialog CreateStartDialog(Activity activity, View.OnClickListener clickListener)
	{
		final Dialog dialog = new AdsDialog(activity);
		// The title feature has to be requested before setContentView, or Android throws.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_start);

		try {
			dialog.findViewById(R.id.start_ad).setOnClickListener(clickListener);
			dialog.findViewById(R.id.start_ad_close).setOnClickListener(clickListener);
		} catch (Exception ex)
		{
			ex.printStackTrace();
		}

		return dialog;
	}

	public static Dialog CreateAdsDialog(Activity activity, View.OnClickListener clickListener)
	{
		final Dialog dialog = new AdsDialog(activity);
		dialog.setContentView(R.layout.dialog_ads);
		dialog.setCanceledOnTouchOutside(false);

		return dialog;
	}

	public static Dialog CreateExitDialog(Activity activity, View.OnClickListener clickListener)
	{
		final Dialog dialog = new AdsDialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_exit);

		try {
			dialog.findViewById(R.id.exit_ad).setOnClickListener(clickListener);
			dialog.findViewById(R.id.exit_ad_exit_app).setOnClickListener(clickListener);
			dialog.findViewById(R.id.exit_ad_close).setOnClickListener(clickListener);
		} catch (Exception ex)
		{
			ex.printStackTrace();
		}

		return dialog;
	}

	public static Dialog CreateShareDialog(Activity activity, View.OnClickListener clickListener)
	{
		// This is a plain Dialog with no content, unlike the others, which are built on AdsDialog.
		final Dialog dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		return dialog;
	}
}
