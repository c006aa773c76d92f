/*
 * Connects the Unity game to the WA SDK for login, account binding and deletion, consent, payment,
 * billing setup and event tracking, and reports outcomes back through Utility.SendToUnity.
 * onCreate must run first: it stores the activity, sets the init flag, starts billing and payment
 * setup, queries products, and builds the shared login, account and purchase callbacks that later
 * calls such as login, accountManager and pay hand to the SDK. Each message to Unity is a
 * single-quoted outer object with callbackType, a code (1 success, 0 failure, 2 pay cancel) and a
 * data string that is usually a double-quoted inner JSON object. Role and progress events arrive
 * as JSON from the game and are routed by their "type" field to one tracking event each.
 */
package com.c4.cszzsdk;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.util.Log;

import com.wa.sdk.cmp.WACmpProxy;
import com.wa.sdk.common.model.WACallback;
import com.wa.sdk.common.model.WAResult;
import com.wa.sdk.pay.WAPayProxy;
import com.wa.sdk.pay.model.WAChannelProduct;
import com.wa.sdk.pay.model.WAPurchaseResult;
import com.wa.sdk.pay.model.WASkuDetails;
import com.wa.sdk.pay.model.WASkuResult;
import com.wa.sdk.track.WATrackProxy;
import com.wa.sdk.track.model.WAInitiatedPurchaseEvent;
import com.wa.sdk.track.model.WALevelAchievedEvent;
import com.wa.sdk.track.model.WALvXEvent;
import com.wa.sdk.track.model.WATutorialCompletedEvent;
import com.wa.sdk.track.model.WAUserCreateEvent;
import com.wa.sdk.track.model.WAUserImportEvent;
import com.wa.sdk.track.model.WAUserInfoUpdateEvent;
import com.wa.sdk.user.WAUserProxy;
import com.wa.sdk.user.model.WAAccountCallback;
import com.wa.sdk.user.model.WABindResult;
import com.wa.sdk.user.model.WACertificationInfo;
import com.wa.sdk.user.model.WALoginResult;
import com.wa.sdk.user.model.WAShortUrlResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Used as a process-wide single object; the static instance, the UI-thread calls and the shared
 * callbacks all assume one live HandSDK bound to one MainActivity.
 */
public class HandSDK{

	
	/**
	 * Set only in onCreate; every method that uses the activity, including getGamePublishChannel,
	 * depends on onCreate having run first.
	 */
	private MainActivity mainActivity;
	/**
	 * Created by initBilling only while BaseActivity.isinitBilling is false; getProductInfo uses
	 * it only when that flag is true.
	 */
	private BillingManager mBillingManager;
	/**
	 * Set to true in onCreate; login does nothing while it is false.
	 */
	boolean isinit;
	/**
	 * Written only by the WAPayProxy.initialize callback: true on success, false on cancel or
	 * error.
	 */
	boolean mPayInitialized;

	/**
	 * The three callbacks are null until onCreate builds them, so login, accountManager or pay
	 * called earlier pass null to the SDK.
	 */
	protected WACallback<WALoginResult> mLoginCallback;
	protected WAAccountCallback mAccountCallback;
	protected WACallback<WAPurchaseResult> mPurchaseCallback;

	private static HandSDK instance;

	/**
	 * Creates an instance lazily if none exists; onCreate later replaces the static reference with
	 * whichever object it is called on.
	 */
	public static HandSDK getInstance(){
        if (instance == null) instance = new HandSDK();
        return instance;
    }


	/**
	 * The consent check is asynchronous, so getIsShowConsent keeps returning false until onSuccess
	 * arrives; cancel and error leave the previous value unchanged.
	 */
	public void showConsent()
	{
		 WACmpProxy.checkConsentPreferences(new WACallback<Boolean>(){
			@Override
					public void onSuccess(int code, String msg, Boolean isShow) {
						BaseActivity.mLogger.debugLog("checkConsentPreferences message :"+msg+" isShow:"+isShow);
						isCanShowConsent = isShow;
					}

				    @Override
					public void onCancel() {
						BaseActivity.mLogger.debugLog("checkConsentPreferences onCancel----");
					}

					@Override
					public void onError(int code, String msg, Boolean data, Throwable throwable) {
						BaseActivity.mLogger.debugLog("checkConsentPreferences onError :"+msg);
					}
		});
	}
	
	/**
	 * Wires up the SDK for this activity; the activity must be stored before getGamePublishChannel
	 * is called, because that method reads the package manager through it.
	 */
	public void onCreate(MainActivity activity)
	{
		BaseActivity.mLogger.debugLog("HandSDK onCreate----");
		instance = this;
		mainActivity = activity;
		isinit = true;
		// Any channel other than "Site", including a missing meta-data value, leads to the local
		// BillingManager being set up.
		if (!getGamePublishChannel().equals("Site")) {
			initBilling();
		}
		
		
    // Payment setup is asynchronous; its result is recorded only in mPayInitialized.
    WAPayProxy.initialize(mainActivity, new WACallback<WAResult>() {
            @Override
            public void onSuccess(int code, String msg, WAResult data) {
                mPayInitialized = true;
				BaseActivity.mLogger.debugLog("Payment initialize success.");
            }

            @Override
            public void onCancel() {
				BaseActivity.mLogger.debugLog("Payment initialize cancelled.");
				mPayInitialized = false;
            }

            @Override
            public void onError(int code, String msg, WAResult data, Throwable throwable) {
				BaseActivity.mLogger.debugLog("Payment initialize failed.");
				mPayInitialized = false;
            }
        });

   // Runs alongside the initialize call rather than from its success callback; the product list is
   // only logged.
   WAPayProxy.queryInventory(new WACallback<WASkuResult>() {
            @Override
            public void onSuccess(int code, String msg, final WASkuResult skuResult) {

				 List<WASkuDetails> skuList = skuResult.getSkuList();
                    // skuList maybe null, please take care of it.
                    if (null != skuList) {
                        for (WASkuDetails skuDetail : skuList) {
							BaseActivity.mLogger.debugLog("queryInventory, SkuDetail:"+skuDetail.toString());
                        }
                    }
                // Runs only after a successful inventory query; channel products are logged one by
                // one, or "isEmpty" is logged when the map has no entries.
                WACallback<Map<String, WAChannelProduct>> userCallback = new WACallback<Map<String, WAChannelProduct>>() {
                    @Override
                    public void onSuccess(int code, String msg, Map<String, WAChannelProduct> channelProducts) {
                       
						if (!channelProducts.isEmpty()) {
							for (WAChannelProduct p : channelProducts.values()) {
								BaseActivity.mLogger.debugLog("queryChannelProduct Product:  "+p.toString());
							}
						}else{
							BaseActivity.mLogger.debugLog("WAChannelProduct isEmpty");
						}
                    }
                    @Override
                    public void onCancel() {
                    }
                    @Override
                    public void onError(int code, String msg, Map<String, WAChannelProduct> channelProducts, Throwable throwable) {
						 BaseActivity.mLogger.debugLog("WAChannelProduct error:"+msg);
                    }
                };
				  // The "Site" channel queries products under "NOWGG"; every other channel queries
				  // under "GOOGLE".
				  if(getGamePublishChannel().equals("Site"))
				  {
					 WAPayProxy.queryChannelProduct("NOWGG",userCallback);
				  }else{
					 WAPayProxy.queryChannelProduct("GOOGLE",userCallback);
				  }
                }
            @Override
            public void onCancel() {
				BaseActivity.mLogger.debugLog("Query inventory has been cancelled");
            }

            @Override
            public void onError(int code, String msg, WASkuResult data, Throwable throwable) {
				BaseActivity.mLogger.debugLog("Query inventory fail, please try again later");
            }
        });
	 
        // Shared by login; cancel, error and a null result all send Login with code 0, and only a
        // non-null result goes to callbackLoginSuccess. For a cancel, data becomes {"msg":"Login
        // canceled", "code":"0"} inside the outer single-quoted object.
        mLoginCallback = new WACallback<WALoginResult>() {

            @Override
            public void onCancel() {
				BaseActivity.mLogger.debugLog("Login onCancel");
				String args = String.format("{\"msg\":\"%s\", \"code\":\"%s\"}", 
					"Login canceled",
					"0"
				);
				Utility.SendToUnity(String.format(
					"{'callbackType':'%s','code':'0','data':'%s'}", 
					"Login", 
					args));
            }

            @Override
            public void onError(int code, String msg, WALoginResult loginResult, Throwable e) {
				BaseActivity.mLogger.debugLog("Login Error msg:"+ msg);
				String args = String.format("{\"msg\":\"%s\", \"code\":\"%s\"}", 
					Utility.ForDataValue(msg),
					"0"
				);
				Utility.SendToUnity(String.format(
					"{'callbackType':'%s','code':'0','data':'%s'}", 
					"Login", 
					args));
            }

            @Override
            public void onSuccess(int code, String msg, WALoginResult loginResult) {
                if (loginResult != null) {
                    callbackLoginSuccess(loginResult);
                }else{
					
					BaseActivity.mLogger.debugLog("Login result = null msg:"+msg);
					// The SDK's msg goes through Utility.ForDataValue before it is placed inside
					// the quoted inner JSON.
					String args = String.format("{\"msg\":\"%s\", \"code\":\"%s\"}", 
						Utility.ForDataValue(msg),
						"0"
						);
					Utility.SendToUnity(String.format(
						"{'callbackType':'%s','code':'0','data':'%s'}", 
						"Login", 
						args));

				}
            }
        };

        // Handed to openAccountManager; an account switch goes through the same success path as a
        // login, so Unity gets a fresh Login message with code 1.
        mAccountCallback = new WAAccountCallback() {
			
            @Override
            public void onLoginAccountChanged(WALoginResult loginResult) {
                // A null result on account change is ignored, and Unity gets nothing.
                if (loginResult != null) {
					BaseActivity.mLogger.debugLog("onLoginAccountChanged ："+ loginResult.toString());
					callbackLoginSuccess(loginResult);
                 }
            }

            @Override
            public void onBoundAccountChanged(boolean isBoundAccount, WABindResult bindResult) {
					// The log label picks the bind or unbind wording from isBoundAccount.
					BaseActivity.mLogger.debugLog("onBoundAccountChanged ，"+(isBoundAccount?"绑定":"解绑")+"账号信息:"+bindResult.toString());
					// Only result code 200 counts as success; it sends Bind with code 1 and
					// binding "1" for bound or "0" for unbound. Any other code sends Bind with
					// code 0 and the SDK message.
					if(bindResult.getCode() == 200)
					{
						String args = String.format("{\"msg\":\"%s\", \"binding\":\"%s\"}", 
							Utility.ForDataValue(bindResult.toString()),
							isBoundAccount?"1":"0"
							);
						Utility.SendToUnity(String.format(
							"{'callbackType':'%s','code':'1','data':'%s'}", 
							"Bind", 
							args));
					}else
					{
						BaseActivity.mLogger.debugLog("BoundAccount fail :"+ bindResult.getMessage());
						String args = String.format("{\"msg\":\"%s\"}", 
							Utility.ForDataValue(bindResult.getMessage())
							);
						Utility.SendToUnity(String.format(
							"{'callbackType':'%s','code':'0','data':'%s'}", 
							"Bind", 
							args));
					}

            }

            @Override
            public void onRealNameAuthChanged(WAResult<WACertificationInfo> resultCallback) {
				BaseActivity.mLogger.debugLog("onRealNameAuthChanged");
            }
        };



		// Shared by pay; success sends code 1 with {"msg":"Success"}, cancel sends code 2 and
		// error sends code 0.
		mPurchaseCallback = new WACallback<WAPurchaseResult>() {
            @Override
            public void onSuccess(int code, String msg, WAPurchaseResult purchaseResult) {
				BaseActivity.mLogger.debugLog("Pay Success");
				String args = String.format("{\"msg\":\"%s\"}", 
					"Success"
					);
				Utility.SendToUnity(String.format(
					"{'callbackType':'%s','code':'1','data':'%s'}", 
					"Pay", 
					args));
            }

            @Override
            public void onCancel() {
				BaseActivity.mLogger.debugLog("Pay Cancel");

				// The cancel data is the bare word Cancel, not a JSON object, so the Unity side
				// must handle both shapes for Pay.
				Utility.SendToUnity(String.format(
					"{'callbackType':'%s','code':'2','data':'%s'}", 
					"Pay", 
					"Cancel"));
            }

            @Override
            public void onError(int code, String msg, WAPurchaseResult purchaseResult, Throwable e) {
				BaseActivity.mLogger.debugLog("Pay failed,msg:"+msg+" code:"+code);
				// The error message goes through Utility.ForData here, not ForDataValue, and is
				// not wrapped in an inner object.
				Utility.SendToUnity(String.format(
					"{'callbackType':'%s','code':'0','data':'%s'}", 
					"Pay", 
					Utility.ForData(msg)));
            }
        };

		// Runs last, so the consent query starts after every callback has been assigned.
		showConsent();
	}

	/**
	 * Builds the inner object from the result's token, ids and guest and bind flags, adds a fixed
	 * "code":"1", and sends it as a Login message with outer code 1. Example: token t and userId 7
	 * give data starting {"token":"t","code":"1","userId":"7", and so on.
	 */
	public void callbackLoginSuccess(WALoginResult result) {
		BaseActivity.mLogger.debugLog("Login Success userId:  "+result.getUserId()+
		"puserId:  "+result.getPlatformUserId()+
		"isGuest:  "+result.getIsGuestAccount()+
		"isBind:  "+result.getIsBindAccount()
		);
		String args = String.format("{\"token\":\"%s\",\"code\":\"%s\",\"userId\":\"%s\",\"ptoken\":\"%s\" ,\"puserId\":\"%s\" ,\"isGuest\":\"%s\" ,\"isBind\":\"%s\"}",
            result.getToken(),
			"1",
			result.getUserId(),
			result.getPlatformToken(),
			result.getPlatformUserId(),
			result.getIsGuestAccount(),
			result.getIsBindAccount()
		);

		Utility.SendToUnity(String.format("{'callbackType':'%s','code':'1','data':'%s'}",
		"Login", 
		args
		));
	
	}






	/**
	 * Reads the GAME_CHANNEL entry from the application meta-data on every call; only
	 * NameNotFoundException falls back to "Site".
	 */
	public String getGamePublishChannel()
	{
		String publishChannel;
		try
		{
			publishChannel = mainActivity.getPackageManager().getApplicationInfo(mainActivity.getPackageName(), PackageManager.GET_META_DATA)
					.metaData.getString("GAME_CHANNEL");
		}catch(PackageManager.NameNotFoundException e)
		{
			e.printStackTrace();
			BaseActivity.mLogger.debugLog("getGamePublishChannel error:"+e.getMessage());
			publishChannel = "Site";
		}
		BaseActivity.mLogger.debugLog("publishChannel:"+ publishChannel);
		return publishChannel;
	}

	/**
	 * lTp is only logged; the login UI always opens with the shared callback on the UI thread, and
	 * if isinit is false no UI opens and Unity receives no reply.
	 */
	public void login(int lTp) {
		BaseActivity.mLogger.debugLog("login lTp:"+ lTp);
		mainActivity.runOnUiThread(new Runnable(){
					public void run(){
						if(isinit)
						{
							WAUserProxy.loginUI(mainActivity, true, mLoginCallback);
						}
					}
					});
	}


	/**
	 * Expects JSON with userid and playerId; the two getString calls only check that the keys
	 * exist, and a missing key throws before the UI opens, so Unity gets nothing.
	 */
	public void deleteAccount( String data) {
		BaseActivity.mLogger.debugLog("DeleteAccount:"+data);
        try {
            JSONObject jsonUserInfo = new JSONObject(data);
            jsonUserInfo.getString("userid");
            jsonUserInfo.getString("playerId");
            
			mainActivity.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									WAUserProxy.requestDeleteAccountUI(mainActivity, new WACallback<WAResult>() {
										@Override
										public void onSuccess(int code, String msg, WAResult data) {
											// delete account success
											BaseActivity.mLogger.debugLog("DeleteAccount Success");
											 // On success the SDK logout is queued through
											 // mHandler before RemoveAccount with code 1 is sent;
											 // a cancel sends nothing to Unity.
											 logout();
											System.out.println("MainActivity  accountLogOffSuccess");
											Utility.SendToUnity(String.format("{'callbackType':'%s','code':'1','data':'%s'}", "RemoveAccount", 
                                                    String.format("{\"msg\":\"%s\"}", Utility.ForDataValue(msg))));
										}
								
										@Override
										public void onError(int code, String msg, WAResult data, Throwable throwable) {
											// delete account failure
											BaseActivity.mLogger.debugLog("DeleteAccount Error"+msg);
											System.out.println("MainActivity  accountLogOffFail");
											Utility.SendToUnity(String.format("{'callbackType':'%s','code':'0','data':'%s'}", "RemoveAccount", 
                                                    String.format("{\"msg\":\"%s\"}", Utility.ForDataValue(msg))));
								
										}
								
										@Override
										public void onCancel() {
											BaseActivity.mLogger.debugLog("DeleteAccount Cancel");
								
										}
									});
								}
							});
			
		} catch (Exception e) {
            e.printStackTrace();
        }
	}

	private void verifyRealName() {
		BaseActivity.mLogger.debugLog("verifyRealName");
	}

	/**
	 * The no-argument Handler binds to the Looper of the thread that builds this object, so
	 * construction must happen on a thread that has one.
	 */
	final Handler mHandler = new Handler();

	/**
	 * Queues the logout on mHandler's thread; any exception is caught and printed, so the caller
	 * gets no error back.
	 */
	public void logout() {
		mHandler.post(new Runnable() {
			 @Override
			public void run() {
            try {
				Log.d("Unity", "jar logout----");
				sdkLogout();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
		});
	}

	
	/**
	 * Ends the SDK session, then sends Logout with code 1 and an empty data string, i.e.
	 * {'callbackType':'Logout','code':'1','data':''}.
	 */
	private void sdkLogout() {
		WAUserProxy.logout();

		BaseActivity.mLogger.debugLog("Logout Success");
		sendLogout("");
	}

	/**
	 * Switching account only logs out; the game is expected to call login again.
	 */
	public void changeAccount() {
		logout();
	}



	/**
	 * Routes by the "type" field to one tracking helper; an unknown type is ignored. A missing key
	 * is caught here as JSONException, but a non-numeric number string throws
	 * NumberFormatException, which this catch does not cover and which reaches the caller.
	 */
	public void submitRoleInfo(String json) {
        try {
        BaseActivity.mLogger.debugLog("SubmitRoleInfo:"+json);
         JSONObject jsonObject = new JSONObject(json);

       

        String eventName = jsonObject.getString("type");

        
        if (eventName .equals("ghw_user_import")) {
			onUserImport(jsonObject);
        } else if (eventName.equals( "ghw_user_create")) {
            onUserCreate(jsonObject);
        } else if (eventName.equals("ghw_user_info_update")) {
            onUserInfoUpdate(jsonObject);
        } else if (eventName.equals("ghw_level_achieved")) {
            onLevelAchieved(jsonObject);
        } else if (eventName.equals("ghw_initiated_purchase")) {
            onInitiatedPurchase(jsonObject);
        } else if(eventName.equals("ghw_self_tutorial_completed")){
			onTutorialComplete(jsonObject);
		}
		else if(eventName.equals("ghw_self_lv_x")){
			onKeyLevelUp(jsonObject);
		}
         
        }catch(JSONException e) {
            e.printStackTrace();
        }
    }


   
	/**
	 * Reports an imported player; all five keys are required, and playerLevel is a string that
	 * parses to an int.
	 */
	private void onUserImport(JSONObject jsonObject) throws JSONException{
		BaseActivity.mLogger.debugLog("onUserImport");
				//用户导入
				String serverId = jsonObject.getString("serverId");
				String playerId = jsonObject.getString("playerId");
				String playerName = jsonObject.getString("playerName");
				int playerLevel = Integer.parseInt(jsonObject.getString("playerLevel"));
				// Only the exact string "1" means first entry; "0", "true" or anything else gives
				// false.
				boolean isFirstEnter = jsonObject.getString("isFirstEnter").equals("1");
				if (isFirstEnter){
					BaseActivity.mLogger.debugLog("onUserImport isFirstEnter true:"+jsonObject.getString("isFirstEnter"));
				}else{
					BaseActivity.mLogger.debugLog("onUserImport isFirstEnter false:"+jsonObject.getString("isFirstEnter"));
				}
 
				WAUserImportEvent importEvent = new WAUserImportEvent(serverId,playerId,playerName,playerLevel,isFirstEnter);
				WATrackProxy.trackEvent(mainActivity,importEvent);  
	
	}
	
	/**
	 * The JSON is not read; a bare initiated-purchase event is tracked.
	 */
	private void onInitiatedPurchase(JSONObject jsonObject){
		WAInitiatedPurchaseEvent initiatedPurchaseEvent = new WAInitiatedPurchaseEvent();
		WATrackProxy.trackEvent(mainActivity,initiatedPurchaseEvent);  
	}	
	
	/**
	 * Both values arrive as strings; playerPower is attached as the event's fighting value.
	 */
	private void onLevelAchieved(JSONObject jsonObject) throws NumberFormatException, JSONException{
		int playerLevel = Integer.parseInt(jsonObject.getString("playerLevel"));
		int playerPower = Integer.parseInt(jsonObject.getString("playerPower")); 
		WALevelAchievedEvent levelAchievedEvent = new WALevelAchievedEvent(playerLevel);
		levelAchievedEvent.setFighting(playerPower);
		WATrackProxy.trackEvent(mainActivity,levelAchievedEvent);  
	}
	
	private void onUserInfoUpdate(JSONObject jsonObject) throws JSONException{
		BaseActivity.mLogger.debugLog("onUserInfoUpdate");
		//更新用户信息
		String playerName = jsonObject.getString("playerName");

		WAUserInfoUpdateEvent userInfoUpdateEvent = new WAUserInfoUpdateEvent(playerName);
		WATrackProxy.trackEvent(mainActivity,userInfoUpdateEvent);
	}
	
	/**
	 * The creation time is the device clock in milliseconds at the moment of tracking, not a value
	 * from the game's JSON.
	 */
	private void onUserCreate(JSONObject jsonObject) throws JSONException{
		BaseActivity.mLogger.debugLog("onUserCreate");
		//创建角色事件
		String serverId = jsonObject.getString("serverId");
		String playerId = jsonObject.getString("playerId");
		String playerName = jsonObject.getString("playerName");
		long createTime = System.currentTimeMillis(); //13 位时间戳
		
		WAUserCreateEvent userCreateEvent = new WAUserCreateEvent(serverId, playerId, playerName, createTime );
		WATrackProxy.trackEvent(mainActivity,userCreateEvent); 
	}

	/**
	 * playerName is read only as a presence check; if it is missing, the exception is caught here
	 * and no event is tracked.
	 */
	private void onTutorialComplete(JSONObject jsonObject){
		try{
			BaseActivity.mLogger.debugLog("onEventTutorialComplete");
			jsonObject.getString("playerName");
			WATutorialCompletedEvent tutorialCompletedEvent = new WATutorialCompletedEvent();
			WATrackProxy.trackEvent(mainActivity,tutorialCompletedEvent);  
		}catch (JSONException e){
			e.printStackTrace();
		}

	}

	/**
	 * Only JSONException is caught; a playerLevel such as "12a" throws NumberFormatException to
	 * the caller.
	 */
	private void onKeyLevelUp(JSONObject jsonObject) {
		try {
			BaseActivity.mLogger.debugLog("onEventLevelUp");
			int playerLevel =  Integer.parseInt(jsonObject.getString("playerLevel"));
			WALvXEvent lvXEvent = new WALvXEvent(playerLevel);
			WATrackProxy.trackEvent(mainActivity,lvXEvent);  
		} catch (JSONException e) {
			e.printStackTrace();
		}
	   }

	/**
	 * Parses and logs only; eventToken is required, and revenue takes precedence over partners.
	 * Example: {"eventToken":"x","revenue":1.5,"currency":"USD"} logs revenue 1.5 and an empty
	 * orderID, and any partners key is then skipped.
	 */
	public void adjustEvent(String data)
	{
		BaseActivity.mLogger.debugLog("adjustEvent:"+data);
		try {
			JSONObject jsonObject = new JSONObject(data);
			jsonObject.getString("eventToken");
			if (jsonObject.has("revenue") ) {
				String orderID = "";
				double revenue = jsonObject.getDouble("revenue");
				String currency = jsonObject.getString("currency");
				// orderID is optional and stays an empty string when absent.
				if (jsonObject.has("orderID")) orderID = jsonObject.getString("orderID");
				Log.d("Unity", "revenue:"+revenue+" currency:"+currency+" orderID:"+orderID );

			} else if (jsonObject.has("partners")) {
				// The partner pairs from Utility.JsonToMap are copied into this local map, which
				// is discarded when the method returns.
				Map<String, String> partners = new HashMap<String, String>();
				String partnersStr = jsonObject.getString("partners");
				Log.d("Unity", "partnersStr:"+partnersStr);
				HashMap<String, String> pmap = Utility.JsonToMap(partnersStr);
                for (String key : pmap.keySet()) {
                    String value = pmap.get(key);
					Log.d("Unity", "key: "+key+" value: "+value);
					partners.put(key, value);
                }
					
			} else {
				Log.d("Unity", "simpleEvent" );
				
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Opens the account manager with the shared account callback, so bind and account-change
	 * results reach Unity through mAccountCallback.
	 */
	public void accountManager() {
		WAUserProxy.openAccountManager(mainActivity ,mAccountCallback);
	}

	/**
	 * Two steps: the notice is fetched first, and the notice UI opens only after that fetch
	 * succeeds; both steps only log their results.
	 */
	public void userCenter() {
		WAUserProxy.getUserCenterNotice(mainActivity, new WACallback<WAShortUrlResult>() {
			@Override
			public void onSuccess(int code, String msg, final WAShortUrlResult shortUrlResult) {
				BaseActivity.mLogger.debugLog("getUserCenterNotice onSuccess:"+shortUrlResult.toString());
				WAUserProxy.showUserCenterNoticeUI(mainActivity, new WACallback<WAShortUrlResult>() {
					@Override
					public void onSuccess(int code, String msg, final WAShortUrlResult shortUrlResult) {
						BaseActivity.mLogger.debugLog("showUserCenterNoticeUI onSuccess:"+shortUrlResult.toString());
					}
					@Override
					public void onCancel() {
						
					}
			
					@Override
					public void onError(int code, String msg, WAShortUrlResult data, Throwable e) {
						BaseActivity.mLogger.debugLog("showUserCenterNoticeUI onError:"+msg);
					}
				});
			}
	
			@Override
			public void onCancel() {
				BaseActivity.mLogger.debugLog("getUserCenterNotice onCancel");
			}
	
			@Override
			public void onError(int code, String msg, WAShortUrlResult data, Throwable e) {
				BaseActivity.mLogger.debugLog("getUserCenterNotice onError:"+msg);
			}

		});
        

	}

	public void onlineService() {
	}

	/**
	 * Sure ends the process at once with System.exit(0); Cancel has no listener and only closes
	 * the dialog.
	 */
	public void showExitDialog()
	{
		new AlertDialog.Builder(mainActivity).setTitle("Exit")
				.setMessage("Are you sure to exit the game?")
				.setPositiveButton("Sure",  new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						
						System.exit(0);
					}
				})
				.setNegativeButton("Cancel",null)
				.show();
	}
	

	/**
	 * Skips creating the BillingManager when BaseActivity.isinitBilling is already true, so
	 * repeated calls do not create a second manager.
	 */
	public void initBilling() {

	Log.d("Unity", "initBilling----");

		if (!BaseActivity.isinitBilling)
		{
			mBillingManager = new BillingManager(mainActivity);
		}
		
	}

	/**
	 * skus is a semicolon-separated list, and empty entries are dropped, so "a;;b;" becomes [a,
	 * b]. PayType 1 only logs the count, and any other value queries details through the billing
	 * manager. When billing is not set up, the activity reports the fail key instead.
	 */
	public void getProductInfo(String skus, int PayType) {
		if (BaseActivity.isinitBilling)
	{
	BaseActivity.mLogger.debugLog("onPurchasesUpdated:"+skus);
		List<String> uinityProductId = new ArrayList<String>();
		String[] skuArr = skus.split(";");
		for (String sku : skuArr) {
			if (!sku.isEmpty())uinityProductId.add(sku);
		}
	if (PayType == 1) {
		
		BaseActivity.mLogger.debugLog("查询订阅:"+uinityProductId.size());
		
	}else {
		
		BaseActivity.mLogger.debugLog("查询商品:"+uinityProductId.size());
		mBillingManager.querySkuDetailsAsync(uinityProductId);
	}
		}else
		{
			mainActivity.queryCurrencyFail("tips_googleplay_fail");
		}
	}

	/**
	 * Delegates to verifyRealName, which only writes a log line.
	 */
	public void auth() {
		verifyRealName();
	}

	/**
	 * Written only by the showConsent callback and read through getIsShowConsent.
	 */
	boolean isCanShowConsent  = false;

	public boolean getIsShowConsent() {
		return isCanShowConsent;
	}

	/**
	 * Five keys are checked only for presence, and waProductId selects the product. The whole
	 * param string is passed to payUI as extra data, and the result reaches Unity through
	 * mPurchaseCallback.
	 */
	public void pay(String param) {
	
		Log.d("Unity", "HandSDK pay:"+param);
		try {
            JSONObject jsonUserInfo = new JSONObject(param);
            jsonUserInfo.getString("orderID");
			jsonUserInfo.getString("serverId");
			jsonUserInfo.getString("goodsAmount");
			jsonUserInfo.getString("playerId");
			jsonUserInfo.getString("goodsID");
			final String waProductId = jsonUserInfo.getString("waProductId");
			mainActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					WAPayProxy.payUI(mainActivity, waProductId, param, mPurchaseCallback);
				}
			});
			
        } catch (JSONException e) {
            e.printStackTrace();
        }
	}

	/**
	 * args is inserted as-is, so callers must pass text that fits inside the single-quoted data
	 * field.
	 */
	public void sendLogout(String args)
	{
		Utility.SendToUnity(String.format("{'callbackType':'%s','code':'1','data':'%s'}", "Logout", args));
	}

	public void adjustStart(String isopenAst,String AppToken,String env)
	{
	}
}
