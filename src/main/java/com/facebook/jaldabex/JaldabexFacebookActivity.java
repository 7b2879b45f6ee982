/*
 * Runs one Facebook login and reports its outcome to the game SDK. onCreate reads the platform
 * data from the intent, initializes the Facebook SDK, builds a CallbackManager, registers a login
 * callback on it and then starts a read-permission login. The login screen's result comes back
 * through onActivityResult, which hands it to the CallbackManager; that in turn calls onSuccess,
 * onCancel or onError. On success, the user id and token are checked by GameSDK.verifyAccount3rd
 * on a worker thread. Only a verified id is stored in the static JaldabexFacebookPlugin.accountId,
 * and the activity result is set to OK or CANCELED before the activity closes.
 */
package com.facebook.jaldabex;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import bolts.AppLinks;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.jaldabex.bean.ThirdPartyPlatform;
import com.jaldabex.gamesdk.GameSDK;
import com.jaldabex.gamesdk.ResultCode;
import com.jaldabex.plugins.PluginManager;
import com.jaldabex.util.ResUtil;
import com.jaldabex.util.SDKTools;

import java.util.Arrays;

import org.json.JSONObject;

/**
 * Facebook login（call facebook sdk）
 *
 */
public class JaldabexFacebookActivity extends FragmentActivity {

    /**
     * Manifest meta-data name whose value is read at success time and passed to verification as
     * the Facebook app id.
     */
    private static final String FACEBOOK_APPID_KEY = "com.facebook.sdk.ApplicationId";


    private ProfileTracker profileTracker;
    private AccessTokenTracker accessTokenTracker;
    private CallbackManager callbackManager;
    /**
     * Supplies the ppurl and type used for verification; it stays null only on the early-exit path
     * in onCreate.
     */
    private ThirdPartyPlatform platformInfo = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResUtil.getLayoutId(getApplication(), "jaldabex_sdk_facebook_main"));

        // The "tpdata" extra is put there by JaldabexFacebookPlugin.startThirdPartySDK. Without it
        // the activity reports -21 and closes before any Facebook SDK call.
        platformInfo = (ThirdPartyPlatform) getIntent().getSerializableExtra(PluginManager.ACCOUNT_3RD_TP_DATA);
        if (platformInfo == null) {
            SDKTools.toastAnyTime(this, "can't get the platform info", Toast.LENGTH_SHORT);
            GameSDK.safeCallback(ResultCode.LOGIN_FAIL, "can't get the platform info", null);
            finish();
            return;
        }

        try {
            // Must run before the CallbackManager, trackers and LoginManager are used below; if it
            // throws, the activity closes without touching them.
            FacebookSdk.sdkInitialize(getApplicationContext());
        } catch (Exception e) {
            Log.e("MOOGAMESDK", "FacebookSdk.sdkInitialize error", e);
            SDKTools.toastAnyTime(this, "FacebookSdk Init Failure", Toast.LENGTH_SHORT);
            finish();
            return;
        }


        // An App Link target URL, if the intent carries one, is only logged and does not affect
        // the login.
        Uri targetUrl = AppLinks.getTargetUrl(getIntent());
        if (targetUrl != null) {
            Log.i("MOOGAMESDK", "App Link Target URL: " + targetUrl.toString());
        }


        // The same instance is passed to registerCallback and fed in onActivityResult; without
        // that forwarding none of the login callbacks would fire.
        callbackManager = CallbackManager.Factory.create();

        // Building a tracker starts it tracking; both handlers are empty, so the trackers only
        // need stopping in onDestroy.
        profileTracker = new ProfileTracker() {

            protected void onCurrentProfileChanged(Profile oldProfile,
                                                   Profile currentProfile) {
            }
        };

        accessTokenTracker = new AccessTokenTracker() {

            protected void onCurrentAccessTokenChanged(
                    AccessToken oldAccessToken, AccessToken currentAccessToken) {

            }
        };

        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {

                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        try {
                            Log.i("MOOGAMESDK", loginResult.toString());

                            // Packs the login into JSON for verification, e.g. user id 123 and
                            // token abc give {"userId":"123","token":"abc"}.
                            JSONObject obj = new JSONObject();
                            final String userId = loginResult.getAccessToken().getUserId();
                            obj.put("userId", userId);
                            obj.put("token", loginResult.getAccessToken().getToken());
                            final String data = obj.toString();

                            Log.i("MOOGAMESDK", "onSuccess: userId=" + userId);

                            // verifyAccount3rd returns its boolean synchronously, so it runs here
                            // off the main thread; Looper.prepare gives this thread a Looper so
                            // the ProgressDialog can be built on it.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    Looper.prepare();
                                    ProgressDialog pDialog = new ProgressDialog(
                                            JaldabexFacebookActivity.this);
                                    pDialog.setIndeterminate(true);
                                    pDialog.setMessage("Loading...");
                                    pDialog.setCancelable(false);
                                    pDialog.show();

                                    String tpAppId = SDKTools.getMetaData(JaldabexFacebookActivity.this, FACEBOOK_APPID_KEY);
                                    // The account id is saved only when verification passes, so a
                                    // failed check leaves the earlier value unchanged.
                                    boolean isSuc = GameSDK.verifyAccount3rd(JaldabexFacebookActivity.this, data, JaldabexFacebookPlugin.ACCOUNT_FACEBOOK, tpAppId, platformInfo.getPpurl(), platformInfo.getType());
                                    if (isSuc) {
                                        JaldabexFacebookPlugin.accountId = userId;
                                    }

                                    // Set before finish so the caller's onActivityResult for
                                    // USER_THIRD_PARTY_REQUEST_CODE sees it; the cancel and error
                                    // paths leave the default RESULT_CANCELED.
                                    JaldabexFacebookActivity.this.setResult(isSuc ? Activity.RESULT_OK : Activity.RESULT_CANCELED);

                                    pDialog.dismiss();
                                    finish();
                                }
                            }).start();

                        } catch (Exception e) {
                            // Covers only building the JSON and starting the thread; exceptions
                            // inside the thread's run do not reach this catch.
                            GameSDK.safeCallback(ResultCode.LOGIN_FAIL, "error at facebook onSuccess", null);
                            Log.e("MOOGAMESDK", "facebook onSuccess error", e);
                        }


                    }

                    @Override
                    public void onCancel() {
                        Log.i("MOOGAMESDK", "facebook onCancel");
                        GameSDK.safeCallback(ResultCode.LOGIN_CANCEL, "facebook onCancel", null);
                        finish();
                    }

                    @Override
                    public void onError(FacebookException exception) {
                        try {
                            // An authorization error while a token is still present means a
                            // different Facebook user was signed in, so logging out clears that
                            // token for the next attempt.
                            if (exception instanceof FacebookAuthorizationException) {
                                if (AccessToken.getCurrentAccessToken() != null) {
                                    Log.i("MOOGAMESDK", "User logged in as different Facebook user! logOut now");
                                    LoginManager.getInstance().logOut();
                                }
                            }

                        } catch (Exception e) {
                        }
                        // The empty catch above keeps a logout failure from skipping this failure
                        // report and finish.
                        Log.e("MOOGAMESDK", "facebook onError", exception);
                        GameSDK.safeCallback(ResultCode.LOGIN_FAIL, "facebook onError", null);
                        finish();
                    }
                });

        // Opens the Facebook login flow; its result returns through onActivityResult below.
        LoginManager.getInstance().logInWithReadPermissions(this,
                Arrays.asList("public_profile", "user_friends", "email"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with deactivateApp in onPause for the Facebook app-event session.
        AppEventsLogger.activateApp(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        try {
            super.onActivityResult(requestCode, resultCode, data);
            // Forwards every result to the Facebook SDK, which matches its own request codes and
            // then runs the callback registered in onCreate.
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }catch(Exception e){
            Log.e("MOOGAMESDK", "fb onActivityResult error", e);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        AppEventsLogger.deactivateApp(this);
    }

    @Override
    protected void onDestroy() {
        try {
            super.onDestroy();
            // When onCreate returned early the trackers are still null, and the exception that
            // follows is caught below.
            accessTokenTracker.stopTracking();
            profileTracker.stopTracking();
        } catch (Exception e) {
            Log.e("MOOGAMESDK", "", e);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back logs out of Facebook and closes the activity, and the key is still passed on to
        // super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 如果确定是登出，则执行
            try {
                LoginManager.getInstance().logOut();
                finish();
            } catch (Exception e) {
                Log.e("MOOGAMESDK", "", e);
            }

        }
        return super.onKeyDown(keyCode, event);
    }
}
