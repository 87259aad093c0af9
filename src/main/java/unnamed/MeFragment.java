/*
 * Builds the profile tab. Five menu rows share one click handler that picks the destination by
 * view id, and a banner ad is requested into a container once the view is created. Four rows open
 * screens through openActivity; the share row launches a share intent built by ShareHelper.
 * BannerAdCallback reads bannerLayout, so that field must be set before loadBanner runs.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.dalvivan.ui.base.BaseFragment;
import com.dalvivan.ui.collect.CollectActivity;
import com.dalvivan.ui.download_history.DownloadHistoryActivity;
import com.dalvivan.ui.mygif.MyGifActivity;
import com.dalvivan.ui.setting.SettingsActivity;
import com.medy.funny.plus.R;

public class MeFragment extends BaseFragment implements View.OnClickListener {
	private RelativeLayout settingLayout, myGifLayout, collectLayout, shareLayout,downloadHistoryLayout;
	/**
	 * Package-private so that BannerAdCallback can make it visible after a successful load.
	 */
	FrameLayout bannerLayout;

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Inflated without a parent, so the container's layout parameters are not applied to the
		// root view.
		return inflater.inflate(R.layout.fragment_me, null);
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initViews();
	}

	private void initViews(){
		settingLayout = getView().findViewById(R.id.rl_me_setting);
		settingLayout.setOnClickListener(this);

		collectLayout = getView().findViewById(R.id.rl_me_collect);
		collectLayout.setOnClickListener(this);

		downloadHistoryLayout=getView().findViewById(R.id.rl_me_download_history);
		downloadHistoryLayout.setOnClickListener(this);

		myGifLayout = getView().findViewById(R.id.rl_me_my_gif);
		myGifLayout.setOnClickListener(this);

		shareLayout = getView().findViewById(R.id.rl_me_share);
		shareLayout.setOnClickListener(this);
		// Looked up before loadBanner, which uses it both as the ad container and, through the
		// callback, as the view to reveal.
		bannerLayout=getView().findViewById(R.id.rl_banner);

		loadBanner();
	}



	private void loadBanner(){
		// The application context is passed instead of the fragment's, while the callback keeps a
		// reference to this fragment.
		AdBannerLoader.showBanner(getContext().getApplicationContext(), bannerLayout, new BannerAdCallback(MeFragment.this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.rl_me_my_gif:
				openActivity(MyGifActivity.class);
				break;
			case R.id.rl_me_collect:
				openActivity(CollectActivity.class);
				break;
			case R.id.rl_me_download_history:
				openActivity(DownloadHistoryActivity.class);
				break;
			case R.id.rl_me_setting:
				openActivity(SettingsActivity.class);
				break;
			case R.id.rl_me_share:
				// Share does not go through openActivity; the intent from ShareHelper is handed to
				// ActivityStyler.launch instead.
				ActivityStyler.launch(ShareHelper.createShareIntent(v.getContext()));
				break;
		}
	}


}
