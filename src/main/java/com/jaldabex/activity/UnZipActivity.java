/*
 * Finds the main OBB and unpacks it on a worker thread into the folder named by the UnZipInfo
 * extra. The worker posts progress messages to a main-thread handler that updates the views. On
 * success the OBB's file name is recorded in default shared preferences. Either outcome then
 * invokes GameSDK.UNZIP_CALL_BACK, if it is set, and closes the activity.
 */
package com.jaldabex.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jaldabex.bean.UnZipInfo;
import com.jaldabex.gamesdk.GameSDK;
import com.jaldabex.gamesdk.ResultCode;
import com.jaldabex.util.ResUtil;
import com.jaldabex.util.ZipUtils;

import java.io.File;

/**
 * Unpacks the main OBB into the folder of the UnZipInfo extra, showing the progress, and reports
 * to GameSDK.UNZIP_CALL_BACK.
 */
public class UnZipActivity extends Activity {

	/**
	 * These codes must differ from ZipUtils's progress message codes, since one switch handles all
	 * four.
	 */
	private static final int UNZIP_DONE = 3;
	private static final int UNZIP_FAILED = 4;

	private ProgressBar progressBar;
	private TextView progressText;
	private String obbName;

	/**
	 * Created without a Looper on the thread that builds the activity, so handleMessage runs on
	 * the main thread and may touch the views.
	 */
	private final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case ZipUtils.UNZIP_SET_MAX:
				progressBar.setMax(msg.arg1);
				break;
			case ZipUtils.UNZIP_SET_PROGRESS:
				progressBar.setProgress(msg.arg1);
				// Gives an integer percentage; Math.max guards against a zero max before
				// UNZIP_SET_MAX arrives. With max 400 and progress 100 this shows 25%.
				progressText.setText(msg.arg1 * 100 / Math.max(1, progressBar.getMax()) + "%");
				break;
			case UNZIP_DONE:
				// commit writes synchronously, so the key is stored before report finishes the
				// activity.
				PreferenceManager.getDefaultSharedPreferences(UnZipActivity.this).edit()
						.putString(ZipUtils.UNZIP_HAVE_INIT_KEY, obbName).commit();
				report(ResultCode.UNZIP_SUCCESS, "unzip success");
				break;
			case UNZIP_FAILED:
				report(ResultCode.UNZIP_ERROR, "unzip error");
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResUtil.getLayoutId(getApplication(), "jaldabex_sdk_download_landscape"));
		progressBar = (ProgressBar) findViewById(ResUtil.getId(getApplication(), "unzip_progress"));
		progressText = (TextView) findViewById(ResUtil.getId(getApplication(), "unzip_text"));

		final UnZipInfo info = (UnZipInfo) getIntent().getSerializableExtra(GameSDK.UNZIP_INFO_INTENT_EXTRA_KEY);
		final String source = ZipUtils.getMainObbFileName(this);
		// Without both inputs no thread starts; the callback still gets UNZIP_ERROR and the
		// activity closes.
		if (info == null || source == null) {
			report(ResultCode.UNZIP_ERROR, "unzip source missing");
			return;
		}
		// With several OBBs ZipUtils names the newest one without its folder.
		final File obb = source.contains(File.separator) ? new File(source) : new File(
				Environment.getExternalStorageDirectory(), "Android/obb/" + getPackageName() + File.separator + source);
		obbName = obb.getName();
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// Creates any missing parent folders of the target before unpacking.
					new File(info.getStorageFolderAbsolutePath()).mkdirs();
					ZipUtils.unzipFile(obb.getAbsolutePath(), info.getStorageFolderAbsolutePath(), handler);
					handler.sendEmptyMessage(UNZIP_DONE);
				} catch (Exception e) {
					Log.e("MOOGAMESDK", "unzip error", e);
					// Any exception from unzipping becomes a single UNZIP_FAILED message; the
					// cause goes only to the log.
					handler.sendEmptyMessage(UNZIP_FAILED);
				}
			}
		}).start();
	}

	private void report(int code, String msg) {
		if (GameSDK.UNZIP_CALL_BACK != null) {
			GameSDK.UNZIP_CALL_BACK.onCallback(code, msg, null);
		}
		finish();
	}
}
