/*
 * Launcher activity that can unpack game resources before starting the game. It reports create,
 * resume and pause to the stat plugins, then onProxyCreate reads the U8_GAME_RES_UNZIP_DIR
 * meta-data. With no value it starts the game at once; otherwise it goes full screen, asks GameSDK
 * to unzip into that folder under external storage, and starts the game from the unzip callback.
 * Back and menu keys are not passed on to Activity.
 */
package com.jaldabex.only.channel.jaldabex;

import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.jaldabex.bean.UnZipInfo;
import com.jaldabex.gamesdk.GameSDK;
import com.jaldabex.gamesdk.ResultCode;
import com.jaldabex.gamesdk.UnZipCallback;
import com.jaldabex.only.sdk.OnlyMainActivity;
import com.jaldabex.plugins.PluginManager;
import com.jaldabex.util.SDKTools;

import java.io.File;

public class MgMainActivity extends OnlyMainActivity {
    private static final String U8_GAME_RES_UNZIP_DIR = "U8_GAME_RES_UNZIP_DIR";

    @Override
    protected void onResume() {
        Log.i("u8sdk", "MgMainActivity onResume");

		super.onResume();
		PluginManager.statOnActivityResume(MgMainActivity.this);
    }

    @Override
    protected void onPause() {
        Log.i("u8sdk", "MgMainActivity onPause");
        super.onPause();
        PluginManager.statOnActivityPause(MgMainActivity.this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PluginManager.statOnActivityCreate(MgMainActivity.this, savedInstanceState);
        onProxyCreate(savedInstanceState);
    }

	@Override
	public boolean isSplash() {
		//禁用U8SDK统一Splash界面
		return false;
	}

	/**
	 * The meta-data value is appended to the storage root with no separator, so it must begin with
	 * a slash: /storage/emulated/0 plus /game/res gives /storage/emulated/0/game/res.
	 */
	protected void onProxyCreate(Bundle savedInstanceState) {
        String targetResDir = SDKTools.getMetaData(this, U8_GAME_RES_UNZIP_DIR);
        Log.i("u8sdk", "meta data: key=" + U8_GAME_RES_UNZIP_DIR + " value=" + targetResDir);
        if(SDKTools.isEmpty(targetResDir)) {
            startGameActivity();
        } else {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            String sdDir = Environment.getExternalStorageDirectory().getAbsolutePath();
            final String fullTargetDir = sdDir + targetResDir;
            Log.i("u8sdk", "full target dir:" + fullTargetDir);
            final UnZipInfo zipInfo = new UnZipInfo();
            zipInfo.setStorageFolderAbsolutePath(fullTargetDir);
            GameSDK.unzipExtFile2SpecificFolder(this, zipInfo, new UnZipCallback() {

                @Override
                public boolean whenDoUnZip() {
                    // Unzipping runs only while the target folder is missing, so later launches do
                    // not unpack again.
                    File file = new File(fullTargetDir);
                    boolean isExist = file.exists();
                    Log.i("u8sdk", "whenDoUnZip file=" + fullTargetDir + " isExist=" + isExist);
                    return !isExist;
                }

                @Override
                public void onCallback(int resultCode, String resultDesc, Void extraData) {
                    switch (resultCode) {
                        // A missing source zip starts the game just as success does; any other
                        // code only shows its description in a toast, leaving the player on this
                        // screen.
                        case ResultCode.UNZIP_ZIP_SOURCE_FILE_NOT_EXIST:
                        case ResultCode.UNZIP_SUCCESS: {
                            startGameActivity();
                        }
                            break;
                        default: {
                            SDKTools.toastOnUiThread(MgMainActivity.this, resultDesc, Toast.LENGTH_SHORT);
                        }
                            break;
                    }
                }
            });
        }
    }

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning false without calling super leaves these keys unhandled by Activity, so its
		// default back handling does not run here.
		if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU) {
			return false;
		}

		return super.onKeyDown(keyCode, event);
	}
}
