/*
 * Checks app start-up: that the application is MgApplication and configures both Adjust and
 * TalkingData, and that the launcher MgMainActivity is created once, starts the Unity activity and
 * finishes, with or without a resource unzip dir and when opened by a deep link.
 */
package com.jaldabex.only;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.adjust.sdk.Adjust;
import com.jaldabex.SdkTestCase;
import com.jaldabex.only.channel.jaldabex.MgApplication;
import com.jaldabex.only.channel.jaldabex.MgMainActivity;
import com.jaldabex.war.only2.UnityPlayerNativeActivity;
import com.tendcloud.tenddata.TalkingDataGA;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Proxy;

public class StartTest extends SdkTestCase {

	@Test
	public void theApplicationStartsTheStatsOfBothLayers() {
		assertTrue(app instanceof MgApplication);
		assertEquals("adjust-token-placeholder", Adjust.config.appToken);
		assertEquals("td-app-placeholder", TalkingDataGA.appId);
		// Channel id 100 is also the channel part of Platform's sign in PlatformTest.
		assertEquals("100", TalkingDataGA.channelId);
	}

	private MgMainActivity launchApp(Intent intent) {
		// A one-element array lets the lambda count, since a captured local must be effectively
		// final.
		final int[] created = new int[1];
		// A dynamic proxy implements every callback with one handler; returning null is fine as
		// all of them are void.
		app.registerActivityLifecycleCallbacks((Application.ActivityLifecycleCallbacks) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { Application.ActivityLifecycleCallbacks.class }, (proxy, method, args) -> {
					if (method.getName().equals("onActivityCreated") && args[0] instanceof MgMainActivity)
						created[0]++;
					return null;
				}));
		MgMainActivity main = Robolectric.buildActivity(MgMainActivity.class, intent).setup().get();
		// The launcher must be created only once, not again when it starts the game.
		assertEquals("the launcher is created once", 1, created[0]);
		assertEquals(UnityPlayerNativeActivity.class.getName(), nextStarted().getComponent().getClassName());
		assertTrue(main.isFinishing());
		return main;
	}

	@Test
	public void theLauncherStartsTheGameWithOrWithoutResourcesToUnpack() {
		launchApp(new Intent(app, MgMainActivity.class));
		// The second launch has the unzip dir meta removed; both paths must still reach the game.
		meta("U8_GAME_RES_UNZIP_DIR", null);
		launchApp(new Intent(app, MgMainActivity.class));
	}

	@Test
	public void aLaunchLinkReachesAdjust() {
		Uri link = Uri.parse("onlywar://open?campaign=spring");
		launchApp(new Intent(Intent.ACTION_VIEW, link, app, MgMainActivity.class));
		// The intent's Uri is the last deep link Adjust recorded.
		assertEquals(link, Adjust.deepLinks.get(Adjust.deepLinks.size() - 1));
	}
}
