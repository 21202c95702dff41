/*
 * Shows cross-promotion ads in a start dialog and an exit dialog that Init builds once, so Init
 * must run before any show. Each show picks an ad from Dbutils, loads its big image and keeps the
 * ad URL in the image view's tag. It then posts an analytics event, sets cancelability from the
 * force flag and raises the stored show count. onClick reads the tag back to log a click and open
 * the URL, or it closes a dialog or the activity.
 */
package com.unity3d.player.cross;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.lorlenor.tiles.games.R;
import com.unity3d.player.AnalyticsEvent;
import com.unity3d.player.db.Dbutils;
import com.unity3d.player.db.bean.AdsDb;
import com.unity3d.player.net.SDKUtil;
import com.unity3d.player.net.WebImage;

import org.greenrobot.eventbus.EventBus;

public class CrossAd implements View.OnClickListener {
	private Activity mActivity;
	private Dialog mStartDialog;
	private Dialog mExitDialog;

	public void Init(Activity activity)
	{
		mActivity = activity;

		mStartDialog = DialogManager.CreateStartDialog(mActivity, this);
		mExitDialog = DialogManager.CreateExitDialog(mActivity, this);
	}
	public boolean ShowStart(AdsDb adsDb)
	{
		// With no ad, or before Init has run, this returns false before any image is loaded.
		if (adsDb == null || mStartDialog == null)
			return false;

		Bitmap image = new WebImage(adsDb.getBigUrl()).getBitmap(mActivity);

		ImageView iv = mStartDialog.findViewById(R.id.start_ad);
		iv.setTag(adsDb.getAdurl());

		// A missing image returns false, with no analytics event and no change to the count.
		if (image == null) {
			return false;
		} else {
			EventBus.getDefault().post(new AnalyticsEvent("show_start_ad", adsDb.getAdurl()));
			iv.setImageBitmap(image);

			if (adsDb.getIsForce()) {
				((AdsDialog) mStartDialog).DisableCancelAble();
			} else {
				((AdsDialog) mStartDialog).EnableCancelAble();
			}

			mStartDialog.show();

			// Dbutils.PickOneAds has already added one, so an ad shown through ShowStart() gains
			// two per display.
			adsDb.setShowTimes(adsDb.getShowTimes() + 1);
			Dbutils.SaveAdsDb(mActivity, adsDb);
			return true;
		}
	}

	public boolean ShowStart()
	{
		AdsDb adsDb = Dbutils.PickOneAds(mActivity, true);

		return ShowStart(adsDb);
	}

	public boolean ShowExit()
	{
		AdsDb adsDb = Dbutils.PickOneAds(mActivity, true);

		if (adsDb == null || mExitDialog == null)
			return false;

		Bitmap image = new WebImage(adsDb.getBigUrl()).getBitmap(mActivity);

		ImageView iv = mExitDialog.findViewById(R.id.exit_ad);
		iv.setTag(adsDb.getAdurl());

		if (image == null) {
			return false;
		} else {

			EventBus.getDefault().post(new AnalyticsEvent("show_exit_ad", adsDb.getAdurl()));

			iv.setImageBitmap(image);

			if (adsDb.getIsForce()) {
				((AdsDialog) mExitDialog).DisableCancelAble();
			} else {
				((AdsDialog) mExitDialog).EnableCancelAble();
			}

			mExitDialog.show();

			adsDb.setShowTimes(adsDb.getShowTimes() + 1);
			Dbutils.SaveAdsDb(mActivity, adsDb);

			return true;
		}
	}

	@Override
	public void onClick(View source)
	{
		// The start dialog's close button dismisses it. The exit dialog's close button uses
		// cancel, which also fires the dialog's cancel listener if one is set.
		if (source.getId() == R.id.start_ad_close)
		{
			if (mStartDialog != null)
				mStartDialog.dismiss();
		} else if (source.getId() == R.id.exit_ad_close)
		{
			if (mExitDialog != null)
				mExitDialog.cancel();
		}
		else if (source.getId() == R.id.exit_ad_exit_app)
		{
			((AdsDialog) mExitDialog).SetShowDismissAnimation(false);
			if (mExitDialog != null)
				mExitDialog.dismiss();
			if (mActivity != null)
				mActivity.finish();
		}
		else if (source.getId() == R.id.exit_ad_close)
		{
			if (mExitDialog != null)
				mExitDialog.dismiss();
		}
		else if (source.getId() == R.id.start_ad)
		{
			// The URL comes from the tag that ShowStart set. Here the dialog is dismissed before
			// the URL opens, while the exit-ad branch opens the URL first.
			String adurl = (String) mStartDialog.findViewById(R.id.start_ad).getTag();
			EventBus.getDefault().post(new AnalyticsEvent("click_start_ad", adurl));
			if (mStartDialog != null)
				mStartDialog.dismiss();

			SDKUtil.OpenUrl(mActivity, adurl);


		}
		else if (source.getId() == R.id.exit_ad)
		{
			String adurl = (String) mExitDialog.findViewById(R.id.exit_ad).getTag();
			EventBus.getDefault().post(new AnalyticsEvent("click_exit_ad", adurl));
			SDKUtil.OpenUrl(mActivity, adurl);

			if (mExitDialog != null)
				mExitDialog.dismiss();
		}
	}
}
