/*
 * Connects a Unity game to a platform SDK through static methods and static state that the methods
 * share. Init must run first. It stores the activity and context, reads the channel and game
 * settings from manifest metadata, and registers the SDK listener that turns SDK results into type
 * strings sent to the Unity object Game through ReceivePlatFormMessage. It also caches the
 * signature digest, MAC, IMEI and package name. Decode stores server and role fields that Pay and
 * getDateGame read later. Remind fills a queue of reminders; RemindNext schedules only its head as
 * an alarm and removes it.
 */
package com.jaldabex.war.only2;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import com.jaldabex.only.sdk.EventId;
import com.jaldabex.only.sdk.EventParams;
import com.jaldabex.only.sdk.IOnlySDKListener;
import com.jaldabex.only.sdk.LoginResult;
import com.jaldabex.only.sdk.OnlySDK;
import com.jaldabex.only.sdk.PayParams;
import com.jaldabex.only.sdk.components.OnlyPay;
import com.jaldabex.only.sdk.components.OnlyStat;
import com.jaldabex.only.sdk.components.OnlyUser;
import com.unity3d.player.UnityPlayer;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class Platform
{
	public final static String MSgTYPE_LOGOIN = "7";// 登录成功消息
	public final static String MSgTYPE_PAY = "2";// 支付成功消息
	public final static String MSgTYPE_EXIT = "15";// 退出消息
	public final static String MSgTYPE_Logout = "12";// 退出消息
	/**
	 * Read from manifest metadata in Init and added to the hash input in GetMDString.
	 */
	private static int s_ChannelId = 0;

	public static Activity s_Activity;
	public static Context s_Context;
	private static String gameName="";
	static String severId="";
	static String roleId="";
	private static String serverName="";
	static String roleName="";
	private static String m_UserId = "";
	public static long createTime = 0;
	public static int s_LogInResult = 0;
	public static String s_LogInMessage = "";
	public static String s_LogInMessage2 = "";
	public static int s_hasGameCenter = 0;
	public static EventParams para=null;
	public static int S_INITED = 0;
	public static String s_Lan = "";
	/**
	 * 1 when the SDK reports social support, else 0. Set in Init and by RefreshBind, and checked
	 * by getShareFri to choose between a friend invite and the user center.
	 */
	public static int s_Binded = 0;
	/**
	 * getShareFri resets this to 0 before an invite, and the listener sets it to 1 or 2 on result
	 * codes 23 and 24.
	 */
	public static int s_FriendState = 0;
	public static SharedPreferences s_SP;
	public static SharedPreferences.Editor s_SPEditor;
	public static String s_UserID = "";
	public static String s_MDString = "";
	public static String s_SignStr = "";
	public static String s_MacAdress = null;
	public static String s_IMEI = null;
	public static String s_PackageName = null;
	public static String s_orderID = null;
	public static String s_Fee = null;
	public static String s_Sign = null;
	public static String s_Token = null;
	public static String s_callBack = null;
	public static String s_ProductId = null;
	public static String s_MomeyType = null;
	public static String s_OrderUrl = null;
	public static String s_CHID = null;
	public static String s_GoodsName = null;
	public static ArrayList<String> s_Remind = null;
	
	/**
	 * Holds only the most recently scheduled reminder alarm, which is the one alarm ClearRemind
	 * cancels.
	 */
	public static PendingIntent s_CurRemindPendingIneten = null;
	public static int s_IFee = 0;

	/**
	 * Needs s_Context, so it must run after Init has stored it. A saved LAN value wins. When that
	 * value is empty, the device locale's language is used in lower case, so a phone set to French
	 * gives "fr". The preferences object is created lazily and shared with SaveLan.
	 */
	public static void GetLan()
	{
		if (s_SP == null)
		{
			s_SP = s_Context.getSharedPreferences("GAME_LAN", Context.MODE_PRIVATE);
		}
		s_Lan = s_SP.getString("LAN", "");
		if (s_Lan == null || s_Lan.length() == 0)
		{
			s_Lan = s_Context.getResources().getConfiguration().locale.getLanguage().toLowerCase();
		}
	}
	


	/**
	 * Hashes "signatureDigest#RoleID#channel#ServerID" with MD5 into 32 hex characters. For role
	 * "100", channel 3 and server "5" the input is s_MDString followed by "#100#3#5". Before Init
	 * has computed s_MDString, the first segment is empty. If hashing fails, s_SignStr keeps its
	 * previous value.
	 */
	public static void GetMDString(String RoleID,String ServerID)
	{
		
		String CombineString = s_MDString + "#" + RoleID + "#" + s_ChannelId + "#" + ServerID;
		Log.e("QQ", " Md All Str:   " + CombineString);
		try
		{
			MessageDigest Digest = MessageDigest.getInstance("MD5");
			Digest.update(CombineString.getBytes("UTF-8"));
			// Zero-padded to 32 hex characters, as BigInteger alone drops leading zeros.
			s_SignStr = String.format("%032x", new BigInteger(1, Digest.digest()));
			Log.e("QQ", " Md s_SignStr:   " + s_SignStr);
		}
		catch (Exception e)
		{
			
		}

	}
	
	/**
	 * Steps run in order, and each try block fails on its own. A failure in the SDK block still
	 * lets the language, digest and device lookups run.
	 */
	public static void Init(Activity act, Context c)
	{
		s_Activity = act;
		s_Context = c;
		para = new EventParams();
		try
		{
			ApplicationInfo info = act.getPackageManager().getApplicationInfo(act.getPackageName(), PackageManager.GET_META_DATA);
			// The channel metadata must be an integer. If the key is missing, unboxing null
			// throws, and the catch skips the game name, SDK init and listener registration below.
			s_ChannelId = (Integer) info.metaData.get("JALDABEX_CHANNEL_ID");
			gameName  = (String) info.metaData.get("GAME_NAME");
			// Only the key's presence matters; its value is ignored.
			if(info.metaData.get("GAME_CENTER") != null)
			{
				s_hasGameCenter = 1;
			}
			
			OnlySDK.getInstance().init(s_Activity);
			OnlySDK.getInstance().setSDKListener(new IOnlySDKListener()
			{
				
				public void onResult(int code, String result)
				{
					Log.i("u8", "U8Code  "+ code);
					
					// Account switch and logout both send the logout message, so the game handles
					// them the same way.
					if(code == 14)// 切换账号成功
					{
						Log.i("u8", "U8Code.CODE_UC_SWITCH_SUCCESS");
						UnityPlayer.UnitySendMessage("Game", "ReceivePlatFormMessage", MSgTYPE_Logout);
						
					}
					else if(code == 8)// 登出成功
					{
						Log.i("u8", "U8Code.CODE_LOGOUT_SUCCESS");
						UnityPlayer.UnitySendMessage("Game", "ReceivePlatFormMessage", MSgTYPE_Logout);
						
					}
					else if (code == 10)// 支付完成
					{
						UnityPlayer.UnitySendMessage("Game", "ReceivePlatFormMessage", MSgTYPE_PAY);
					}
					else if(code == 11)// 登录失败
					{
						// A failed login only shows a toast; no message reaches the game.
						Toast.makeText(s_Context, "Error", Toast.LENGTH_SHORT).show();
					}
					else if(code == 23)
					{
						s_FriendState = 1;
					}
					else if(code == 24)
					{
						s_FriendState = 2;
					}
					
				}

				@Override
				public void onLoginResult(LoginResult result)
				{
					// The Unity message carries only the type string, so the login sid and
					// expansion reach the game through these public fields.
					s_LogInMessage = result.getSid();
					s_LogInMessage2 = result.getExpansion();
					Log.i("u8", s_ChannelId+","+s_LogInMessage+","+s_LogInMessage2);
					UnityPlayer.UnitySendMessage("Game", "ReceivePlatFormMessage", MSgTYPE_LOGOIN);
					// Re-reads social support once a login result arrives.
					RefreshBind("");
				}
			});

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		// Runs even when the SDK block above failed.
		s_Binded  = OnlyUser.getInstance().isSocialSupport()?1:0;
		Log.i("u8", "supoort sicial: " + s_Binded);
		GetLan();
		OnlyUser.getInstance().changeLang(s_Lan);
		
		//Sign Md5
		try
		{
			// MD5 of the first signing certificate, as 32 hex characters, used as the first
			// segment of GetMDString's input. On failure s_MDString stays empty.
			PackageInfo info = s_Context.getPackageManager().getPackageInfo(s_Activity.getPackageName(), PackageManager.GET_SIGNATURES);
			MessageDigest digest = MessageDigest.getInstance("MD5");
			digest.update(info.signatures[0].toCharsString().getBytes("UTF-8"));
			s_MDString = String.format("%032x", new BigInteger(1, digest.digest()));
			Log.e("QQ", "Sign Md Str:   " + s_MDString);
		}
		catch (Exception e)
		{
			
		}


		
		//MacAdress
		try
		{	
			WifiManager wifi = (WifiManager) s_Context.getSystemService(Context.WIFI_SERVICE);  
			WifiInfo info = wifi.getConnectionInfo();  
			// On failure s_MacAdress stays null.
			s_MacAdress = info.getMacAddress();  	
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		
		//IMEI
		try
		{
			TelephonyManager tm = (TelephonyManager) s_Context.getSystemService(Context.TELEPHONY_SERVICE);
			s_IMEI = tm.getDeviceId();
			s_PackageName = s_Context.getApplicationInfo().packageName ;
			Log.e("QQ", "s_PackageName   "+s_PackageName );
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		// Set to 1 even if some steps above failed.
		S_INITED = 1;
	}

	

	public static void LogIn(String p)
	{
		// The parameter is not used. The login call is posted to the main looper and also wrapped
		// in the SDK's runOnMainThread.
		Handler mainHandler = new Handler(Looper.getMainLooper());
		mainHandler.post(new Runnable()
		{
			public void run()
			{
				OnlySDK.getInstance().runOnMainThread(new Runnable()
				{
					public void run()
					{
						OnlyUser.getInstance().login();// 登录游戏
					}
				});
			}
		});
	}

	public static void Logout(String p)
	{
		Handler mainHandler = new Handler(Looper.getMainLooper());
		mainHandler.post(new Runnable()
		{
			public void run()
			{
				OnlyUser.getInstance().logout();// 切换账号
			}
		});
	}

	public static void RefreshBind(String p)
	{
		s_Binded  = OnlyUser.getInstance().isSocialSupport()?1:0;
		Log.i("u8", "supoort sicial222: " + s_Binded);
	}

	/**
	 * The editor is cached and reused, and commit writes synchronously. After a 100 ms sleep on
	 * the calling thread, the exit message goes to the game. The saved value is only picked up
	 * when GetLan runs again.
	 */
	public static void SaveLan(String lan)
	{
		if (s_SP == null)
		{
			s_SP = s_Context.getSharedPreferences("GAME_LAN", Context.MODE_PRIVATE);
		}
		if (s_SPEditor == null)
		{
			s_SPEditor = s_SP.edit();
		}
		s_SPEditor.putString("LAN", lan);
		s_SPEditor.commit();
		try
		{
			Thread.sleep(100);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		UnityPlayer.UnitySendMessage("Game", "ReceivePlatFormMessage", MSgTYPE_EXIT);
	}

	/**
	 * Dispatches on the type string, and how the four strings are used depends on the type.
	 * Unknown types do nothing.
	 */
	public static void Decode(String type, String id, String name, String level, String vip)
	{

		switch (type)
		{
			case "201":{
				s_UserID = id;
				// Stores the account id that Pay, case 8 and getDateGame later read.
				OnlyStat.getInstance().onAccountLoginSuccess(id);//记录新玩家数据
				
				}break;
				
			case "200":
			{
				Map<String, Object> params = new HashMap<String,Object>();
				params.put("Step", name);
				// Tutorial events are named by id, so id "3" and name "intro" log "xsyd_3" with
				// Step=intro.
				OnlyStat.getInstance().onEvent("xsyd_" + id, params);
			}break;
				
			case "202":
			{
				// Ids other than 1, 2 and 3 are ignored.
				if(id.equals("1"))
				{
					OnlyStat.getInstance().onMissionBegin(name);
				}
				else if(id.equals("2"))
				{
					OnlyStat.getInstance().onMissionCompleted(name);
				}
				else if(id.equals("3"))
				{
					OnlyStat.getInstance().onMissionFailed(name, level);
				}
			}break;
			case "8":// 记录数据 (参数:serverID,serverName,roleID,vip)
				// prama1：serverID pram2 :severName
				// Param3: roleID Param4:Vip,level
				severId = id;
				serverName = name;
				roleId = level;
				// vip must be numeric, or parseInt throws NumberFormatException. This case sets
				// the server and role fields that Pay sends, so it must come before Pay.
				OnlyStat.getInstance().onEnterGameServer(s_UserID, severId, roleId, Integer.parseInt(vip));
				break;
			case "12": // 记录数据 (参数:pram1,pram1*(角色名字))
				//prama1：level
				// prama2:roleName
				roleId = name;
				roleName = level;
				// getDateGame reads the roleId and roleName set just above, plus the server fields
				// from case 8.
				getDateGame(id);
				// id is the level and must be numeric. getDateGame parses it first, so a bad value
				// throws there.
				OnlyStat.getInstance().onRoleUpgrade(Integer.parseInt(id));
				break;
			case "13":// 记录数据 (参数:pram1)
				//prama1：level
				roleId = name;
				roleName = level;
				// id is the level string, which getDateLevel parses.
				getDateLevel(id);
				break;
				
			case "4001": // 好友排行
				getShareRank("");
				break;
			case "4002":// 邀请好友
				getShareFri("");
				break;
			case "4003":// 分享
				getShareContent("", "");
				break;
				
		}
		
	}

	public static void Exit(String p)
	{
		Handler mainHandler = new Handler(Looper.getMainLooper());
		mainHandler.post(new Runnable()
		{
			public void run()
			{
				OnlyUser.getInstance().exit();
			}
		});
	}

	/**
	 * The parameters shadow the static fields of the same names, so every assignment must be
	 * qualified with Platform. or it only writes the local copy. The posted runnable reads the
	 * parameters, so each call pays its own order even when a later call comes before it runs.
	 */
	public static void Pay(String s_orderID, String s_Fee, String s_Sign, String s_Token, String s_callBack, String s_ProductId, String s_MomeyType, String s_OrderUrl, String s_CHID, String s_GoodsName,
			String roleName)
	{
		Platform.s_orderID = s_orderID;
		Platform.s_Fee = s_Fee;
		Platform.s_Sign = s_Sign;
		Platform.s_Token = s_Token;
		Platform.s_callBack = s_callBack;
		Platform.s_ProductId = s_ProductId;
		Platform.s_MomeyType = s_MomeyType;
		Platform.s_OrderUrl = s_OrderUrl;
		Platform.s_CHID = s_CHID;
		Platform.s_GoodsName = s_GoodsName;
		Platform.roleName = roleName;

		Handler mainHandler = new Handler(Looper.getMainLooper());
		mainHandler.post(new Runnable()
		{
			public void run()
			{
				// Runs later on the main thread. Fields that are not parameters, such as roleId,
				// severId, s_UserID and gameName, are read when the runnable runs.
				PayParams payParams = new PayParams();

				payParams.setOrderId(s_orderID);
				payParams.setExtension(s_Sign);
				payParams.setAccessToken(s_Token);
				payParams.setNotifyUrl(s_callBack);
				payParams.setProductId(s_ProductId);

				payParams.setRoleId(roleId);
				payParams.setRoleName(roleName);
				payParams.setServerId(severId);

				payParams.setOrderCreateUrl(s_OrderUrl);
				payParams.setChannelUserId(s_CHID);
				payParams.setUserId(s_UserID);

				// A non-integer fee throws inside the runnable on the main thread, and nothing
				// here catches it.
				s_IFee = Integer.valueOf(s_Fee);
			
				// A money type of "0" marks the fee as whole units, so "6" becomes 600 cents. Any
				// other type passes the fee on as cents unchanged.
				if(s_MomeyType.equals("0")){
					payParams.setPriceCent(s_IFee * 100);
				}else{
					payParams.setPriceCent(s_IFee);
				}
				payParams.setProductName(s_GoodsName);
				payParams.setGameName(gameName);

				OnlyPay.getInstance().pay(payParams);
			}
		});
	}
	
	
	/**
	 * name carries the level and must be numeric.
	 */
	public static void getDateLevel(String name)
	{
		
		para = new EventParams();
		para.setEventId(EventId.EVENT_ID_ROLE_LEVEL_UPGRADE);
			
		para.setRoleLevel(Integer.valueOf(name));
	    OnlyUser.getInstance().event(para);
	}
	/**
	 * Sets fields on the existing shared para instead of creating a new one.
	 */
	public static void getShareContent(String title,String content)
	{
		
		para.setEventId(EventId.EVENT_ID_SHARED);
			
		para.setShareTitle(title);
			
		para.setShareContent(content);
	    OnlyUser.getInstance().event(para);
	}

	public static void getShareRank(String p)
	{
		
		para = new EventParams();
		para.setEventId(EventId.EVENT_ID_FRIEND_RANK);
			
	    OnlyUser.getInstance().event(para);
	}
	/**
	 * Work runs on the main looper. With social support it resets s_FriendState and sends an
	 * invite event; otherwise it opens the user center.
	 */
	public static void getShareFri(String p)
	{
		Log.i("u8", "Share Friend: !!!!!!!!");
		Handler mainHandler = new Handler(Looper.getMainLooper());
		mainHandler.post(new Runnable()
		{
			public void run()
			{
		if(s_Binded==1)
		{
			s_FriendState = 0;
			para = new EventParams();
			para.setEventId(EventId.EVENT_ID_INVITE_FRIEND);
			 Map<String, Object> dataMap = new HashMap<String, Object>();
		     dataMap.put("APP_URL", "https://fb.me/YOUR_APP_LINK_ID");
		     para.setExtraData(dataMap);  
		     OnlyUser.getInstance().event(para);
		}
		else
		{
			OnlyUser.getInstance().enterUserCenter();
		}
			}});
	}
	public static void getDateVip(String vip)
	{
		
		para = new EventParams();
		para.setEventId(EventId.EVENT_ID_VIP);
	    OnlyUser.getInstance().event(para);
	}
	/**
	 * Sends an enter-game event built from the stored role, server and user fields. id must be a
	 * numeric level.
	 */
	public static void getDateGame(String id)
	{
		para = new EventParams();
		para.setEventId(EventId.EVENT_ID_ENTER_GAME);
		para.setGameName(gameName);
		para.setRoleId(roleId);
		para.setRoleLevel(Integer.valueOf(id));
		para.setRoleName(roleName);
		para.setServerId(severId);
		para.setServerName(serverName);
		para.setUserId(s_UserID);
		
	    OnlyUser.getInstance().event(para);
	}
	public static void Center(String s)
	{
		Log.i("u8", "Center: !!!!!!!!");
		Handler mainHandler = new Handler(Looper.getMainLooper());
		mainHandler.post(new Runnable()
		{
			public void run()
			{
				OnlyUser.getInstance().enterUserCenter();
			}
		});
	}
	/**
	 * Input such as "60&Come back#3600&Energy full" gives two entries. The new list replaces any
	 * earlier queue, and only its first entry is scheduled now. Alarms that are already set stay
	 * pending.
	 */
	public static void Remind(String s)
	{
		String[] rs = s.split("#");
		s_Remind = new ArrayList<String>();

		for(int i = 0;i < rs.length;i++)
		{
			Log.e(i+"",rs[i]);
			s_Remind.add(rs[i]);
		}
		
		RemindNext();

	}
	/**
	 * Empties the queue, cancels every notification this app has posted, and cancels the one alarm
	 * held in s_CurRemindPendingIneten.
	 */
	public static void ClearRemind(String s)
	{
		if(s_Remind != null)
		{
			s_Remind.clear();
		}
		
		NotificationManager nm = (NotificationManager)s_Context.getSystemService(Context.NOTIFICATION_SERVICE);
		nm.cancelAll();
		
		 AlarmManager am = (AlarmManager)s_Context.getSystemService(Context.ALARM_SERVICE);
		 if(s_CurRemindPendingIneten != null)
		 {
			 am.cancel(s_CurRemindPendingIneten);
		 }

	}
	
	// each entry: delaySeconds&text
	public static void RemindNext()
	{
		if(s_Remind != null && s_Remind.size() > 0)
		{
			AlarmManager am = (AlarmManager)s_Context.getSystemService(Context.ALARM_SERVICE);
			
			Intent i = new Intent(s_Context,MyReceiver.class);
			// An entry without "&" makes all[1] throw, and a non-numeric delay makes parseInt
			// throw. Either way the entry stays at the head of the list.
			String[] all = s_Remind.get(0).split("&");
			Bundle b = new Bundle();
			b.putString("Dec", all[1]);
			// The list size before removal, the same value used as the request code.
			b.putInt("ID",s_Remind.size());
			i.putExtras(b);
			// The request code is the list size before removal, so each pending reminder gets a
			// distinct code (3, 2, 1) and one alarm does not replace another. A code still pending
			// from an earlier list takes this entry's text.
			s_CurRemindPendingIneten = PendingIntent.getBroadcast(s_Context, s_Remind.size(), i, PendingIntent.FLAG_UPDATE_CURRENT);
			Calendar c = Calendar.getInstance();
			c.setTimeInMillis(System.currentTimeMillis());
			c.add(Calendar.SECOND, Integer.parseInt(all[0]));
			
			// The alarm uses absolute wall-clock time and wakes the device, so a delay of "60"
			// fires 60 seconds after this call.
			am.set(AlarmManager.RTC_WAKEUP, c.getTimeInMillis(), s_CurRemindPendingIneten);
			Log.e("AlarmManager", " AlarmManager设置完成");
			// Removing the head only after scheduling means the next RemindNext call picks up the
			// following entry.
			s_Remind.remove(0);
		}
	}
	
}
