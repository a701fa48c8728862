/*
 * Drives channel login: startChannel either opens a network-adapt dialog or starts an SDK login,
 * checkPassport waits for the server's passport reply and stores the outcome in loginOk, and
 * pollLoginState consumes that flag once to hand the session to ZoneData or LoginScreen. The
 * shared stage field decides what pollLoginState and paint do, and buildLoginUrl assembles the
 * relative area-list query.
 */
package valneRen.game.channel;

import android.net.Uri;
import main.MainMIDlet;
import scriptAPI.core.CoreApi;
import scriptAPI.core.SdkBridge;
import scriptAPI.extAPI.StringUtil;
import scriptAPI.extAPI.UcSdkManager;
import valneRen.ServerConfig;
import valneRen.game.DisplayMode;
import valneRen.game.GameUserManager;
import valneRen.game.LoginScreen;
import valneRen.game.MessageBox;
import valneRen.game.ZoneData;

public class ChannelLogin {
   static int stage = 0;
   static final int STAGE_NONE = 0;
   static final int STAGE_LOGIN = 1;
   static final int STAGE_ADAPT = 2;
   public static final String PASSPORT_CHECK_KEY = "passportcheckload";
   /**
    * Cleared by enterAdaptMode so that each adapt pass runs the connection check once.
    */
   static boolean configDone = false;
   /**
    * Set by checkPassport and cleared by pollLoginState when it acts on a success, so one success
    * is handled only once.
    */
   public static boolean loginOk = false;
   public static int loginType = 0;
   public static String sessionId = null;

   /**
    * Only userName and password are URL-encoded, so the other values must already be query-safe. A
    * non-empty session adds session=...& right after the ?, and extraParams gets a leading & if it
    * lacks one.
    */
   private static String buildAreaUrl(String session, String userName, String password, String channelId, String source, String extraParams, String gameKey, String target) {
      String url = "common/area/list.action";
      if(session != null && !session.equals("")) {
         url = url + "?session=" + session + "&";
      } else {
         url = url + "?";
      }

      url = url + "username=" + Uri.encode(userName);
      url = url + "&password=" + Uri.encode(password);
      url = url + "&channelId=" + channelId;
      url = url + "&source=" + source;
      if(extraParams != null) {
         if(!extraParams.startsWith("&")) {
            extraParams = "&" + extraParams;
         }

         url = url + extraParams;
      }

      url = url + "&gameKey=" + gameKey;
      url = url + "&target=" + target;
      return url;
   }

   public static void init() {
   }

   public static void setLoginType(int type) {
      loginType = type;
   }

   public static void setAccount(String account) {
      ZoneData.setUserName(account);
      ZoneData.setPassword(account);
      LoginScreen.setUserName(account);
      LoginScreen.setPassword(account);
   }

   public static void setAccountCredentials(String userName, String password) {
      ZoneData.setUserName(userName);
      ZoneData.setPassword(password);
      LoginScreen.setUserName(userName);
      LoginScreen.setPassword(password);
   }

   /**
    * For user a and password b this gives
    * common/area/list.action?username=a&password=b&channelId=<id>&source=diwang.sanguo&cType=<type>&cVersion=<ver>&gameKey=diwang.sanguo&target=1,91;
    * the empty session adds no session parameter.
    */
   public static String buildLoginUrl(String userName, String password) {
      String clientInfo = "cType=" + ServerConfig.getClientType();
      clientInfo = clientInfo + "&cVersion=" + ServerConfig.getClientVersion();
      String channelId = ServerConfig.getChannelId();
      String gameKey = "diwang.sanguo";
      return buildAreaUrl("", userName, password, channelId, gameKey, clientInfo, gameKey, "1,91");
   }

   public static void startChannel() {
      // Connect mode 0 in display mode 0 goes to adapt mode first. Otherwise a login starts only
      // if the SDK manager reports no logins yet, and while the SDK is not ready it shows a 60000
      // ms waiting box and calls onLoginSession instead of requestLogin.
      if(CoreApi.getConnectMode() == 0 && DisplayMode.getMode() == 0) {
         enterAdaptMode();
      } else {
         stage = STAGE_NONE;
         if(UcSdkManager.getLoginCount() == 0) {
            loginOk = false;
            sessionId = null;
            if(!UcSdkManager.sdkReady) {
               MessageBox.showWaiting("\u521d\u59cb\u5316\u4e2d...\u8bf7\u7a0d\u5019");
               MessageBox.setTimeout(60000);
               UcSdkManager.onLoginSession(MainMIDlet.instance);
            } else {
               setLoginType(0);
               UcSdkManager.requestLogin();
            }
         }

      }
   }

   // Sends the passport check and waits up to 20 seconds for the answer
   public static boolean checkPassport(String query) {
      // A null query sends nothing and only polls for a reply already loading under the same key.
      if(query != null) {
         CoreApi.load(PASSPORT_CHECK_KEY, ServerConfig.getServerUrl() + query, null, ServerConfig.getHost());
      }

      long startTime = SdkBridge.currentTimeMillis();

      // Polls every 100 ms on the calling thread; an interrupt is printed and polling goes on. A
      // timeout returns false and leaves loginOk unchanged.
      while(SdkBridge.currentTimeMillis() - startTime <= 20000L) {
         if(CoreApi.isLoaded(PASSPORT_CHECK_KEY)) {
            byte[] data = CoreApi.getLoadedData(PASSPORT_CHECK_KEY);
            String response = SdkBridge.bytesToString(data);
            loginOk = isSuccessResponse(response);
            return loginOk;
         }

         try {
            Thread.sleep(100L);
         } catch (InterruptedException e) {
            e.printStackTrace();
         }
      }

      return false;
   }

   public static void enterLoginScreen() {
      GameUserManager.open();
      stage = STAGE_LOGIN;
   }

   /**
    * Only the text before the first backtick counts: 12`x passes without parsing, while -3`msg
    * parses to -3 and fails.
    */
   public static boolean isSuccessResponse(String response) {
      String[] parts = StringUtil.split(response, "`");
      if(!parts[0].startsWith("-")) {
         return true;
      } else {
         int code = SdkBridge.parseInt(parts[0]);
         return code >= 0;
      }
   }

   public static void pollLoginState() {
      if(stage == STAGE_ADAPT) {
         showConfigResult();
      } else {
         // A hand-off needs a login count of exactly 1 and loginOk set; any other case sets stage
         // to STAGE_LOGIN.
         if(UcSdkManager.getLoginCount() == 1 && loginOk) {
            try {
               // Both are cleared before the hand-off so the next poll does not repeat it, even if
               // a login call below throws.
               loginOk = false;
               UcSdkManager.resetLoginCount();
               // Display mode 0 logs in through ZoneData, other modes fill LoginScreen and set its
               // state to 3; type 0 passes the SDK sid with an empty user name and a fixed
               // password, other types pass an empty session id.
               if(DisplayMode.getMode() == 0) {
                  if(getLoginType() == 0) {
                     String sid = UcSdkManager.getSid();
                     ZoneData.setSavePassword(false);
                     ZoneData.setUserName("");
                     ZoneData.setPassword("123456");
                     ZoneData.setSessionId(sid);
                     ZoneData.login();
                  } else {
                     ZoneData.setSavePassword(false);
                     ZoneData.setSessionId("");
                     ZoneData.login();
                  }
               } else if(getLoginType() == 0) {
                  LoginScreen.savePassword = false;
                  String sid = UcSdkManager.getSid();
                  LoginScreen.setAccountType("UC\u53f7");
                  LoginScreen.setUserName("");
                  LoginScreen.setPassword("123456");
                  LoginScreen.setSessionId(sid);
                  LoginScreen.setState(3);
               } else {
                  LoginScreen.setAccountType("\u5e1d\u738b\u53f7");
                  LoginScreen.savePassword = false;
                  LoginScreen.setSessionId("");
                  LoginScreen.setState(3);
               }
            } catch (RuntimeException e) {
               SdkBridge.log("uc  err=" + e.toString());
               throw e;
            }
         } else {
            stage = STAGE_LOGIN;
         }

         // After a hand-off the stage is unchanged, so the update runs only if it was already
         // STAGE_LOGIN.
         if(stage == STAGE_LOGIN) {
            GameUserManager.update();
         }

      }
   }

   public static void notifyChannel(String data) {
      UcSdkManager.requestPay(data);
   }

   public static void paint() {
      GameUserManager.paint();
      if(stage == STAGE_ADAPT) {
         paintMessageBox();
      }

   }

   public static int getLoginType() {
      return loginType;
   }

   /**
    * Hides both buttons of the waiting box; configDone false makes the next poll run the
    * connection check.
    */
   static void enterAdaptMode() {
      configDone = false;
      stage = STAGE_ADAPT;
      MessageBox.showWaiting("\u6b63\u5728\u4e3a\u4f60\u9002\u914d\u7f51\u7edc\uff0c\u8bf7\u7a0d\u5019...");
      MessageBox.setLeftButton(false);
      MessageBox.setRightButton(false);
   }

   /**
    * The first call runs detectConnection synchronously and shows one of three messages for -1, 0
    * or any other result. Later calls wait for result 0 and rerun startChannel, which returns to
    * adapt mode only if connect mode is still 0 in display mode 0.
    */
   static void showConfigResult() {
      if(!configDone) {
         int mode = CoreApi.detectConnection(ServerConfig.getHost());
         String message = "\u914d\u7f6e\u6210\u529f\uff0c\u8fde\u63a5\u65b9\u5f0f\uff1a\u76f4\u8fde\uff01";
         if(mode == -1) {
            message = "\u914d\u7f6e\u5931\u8d25\uff0c\u9ed8\u8ba4\u4f7f\u7528\u8fde\u63a5\u65b9\u5f0f\uff1a\u76f4\u8fde\uff01";
         } else if(mode == 0) {
            message = "\u914d\u7f6e\u6210\u529f\uff0c\u8fde\u63a5\u65b9\u5f0f\uff1a\u4ee3\u7406\uff01";
         }

         MessageBox.showMessage(message);
         MessageBox.setLeftButton(false);
         MessageBox.setRightButton(false);
         configDone = true;
      } else if(MessageBox.getResult() == 0) {
         startChannel();
      }

   }

   static void paintMessageBox() {
      MessageBox.paint();
   }

   public static void logoutUc() {
      UcSdkManager.exitSdk();
   }
}
