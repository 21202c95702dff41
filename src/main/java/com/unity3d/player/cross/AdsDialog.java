package com.unity3d.player.cross;

import android.app.Dialog;
import android.content.Context;

/**
 * The dialog the cross-promotion ads are shown in; it can be made uncancelable and can dismiss
 * without the window's exit animation.
 */
public class AdsDialog extends Dialog
{
	/**
	 * True by default, so dismiss keeps the exit animation until SetShowDismissAnimation(false) is
	 * called.
	 */
	private boolean mShowDismissAnimation = true;

	public AdsDialog(Context context)
	{
		super(context);
	}

	/**
	 * The back key and a touch outside no longer close the dialog.
	 */
	public void DisableCancelAble()
	{
		setCancelable(false);
		setCanceledOnTouchOutside(false);
	}

	public void EnableCancelAble()
	{
		setCancelable(true);
		setCanceledOnTouchOutside(true);
	}

	public void SetShowDismissAnimation(boolean show)
	{
		mShowDismissAnimation = show;
	}

	@Override
	public void dismiss()
	{
		// The window keeps animation 0 from then on. Setting the flag back to true does not
		// restore it.
		if (!mShowDismissAnimation && getWindow() != null)
			getWindow().setWindowAnimations(0);
		super.dismiss();
	}
}
