/*
 * Runs the channel entry menu as a state machine on the static state byte: setState performs entry
 * actions (SDK-backed login or building the option panel), update acts on the current state each
 * call, and paint draws the matching screen. In the option state a selection opens a ZoneData page
 * with page 38 recorded as its return page, shows a message, or raises an exit confirmation that
 * handleOptionSelect then resolves through MessageBox.getResult.
 */
package valneRen.game.channel;

import scriptAPI.core.CoreApi;
import scriptAPI.extAPI.UcSdkManager;
import valneRen.PageController;
import valneRen.data.TextTable;
import valneRen.game.DisplayMode;
import valneRen.game.GameUserManager;
import valneRen.game.HelpView;
import valneRen.game.LoginScreen;
import valneRen.game.MessageBox;
import valneRen.game.SplashScreen;
import valneRen.game.ZoneData;
import valneRen.game.comUI.UiButton;
import valneRen.game.comUI.UiPanel;

public class ChannelMenu {
   public static byte state;
   public static final byte STATE_LOGIN = 0;
   public static final byte STATE_OPTION = 1;
   public static final byte STATE_QUIT = 3;
   /**
    * Reset to -1 whenever the login state is entered.
    */
   public static byte pendingAction = -1;
   /**
    * True while the exit confirmation is open; it routes handleOptionSelect to the confirm result
    * and makes paintGameOption draw the message box.
    */
   static boolean exitRequested = false;

   public static void update() {
      // The quit state acts only in display mode 0, returning to the home page; in other modes it
      // does nothing.
      if(state == STATE_QUIT) {
         if(DisplayMode.getMode() == 0) {
            PageController.setPage(PageController.homePage);
            GameUserManager.open();
         }
      } else if(state == STATE_LOGIN) {
         if(MessageBox.getResult() < 0 || DisplayMode.getMode() != 0) {
            MessageBox.setLeftButton(false);
         }

         MessageBox.setLeftButton(false);
      } else if(state == STATE_OPTION) {
         handleOptionSelect();
      }

   }

   /**
    * Entering the login state with an SDK session copies its user name and sid, with a fixed
    * password, into ZoneData and LoginScreen. Display mode 0 with connect mode 0 then opens page
    * 38 with return page 0, other connect modes auto-login, and other display modes set
    * LoginScreen to state 3. Without a session it requests an SDK login and, in display mode 0,
    * shows a waiting box.
    */
   public static void setState(byte newState) {
      state = newState;
      if(state == STATE_LOGIN) {
         if(UcSdkManager.isLoggedIn()) {
            ZoneData.setUserName(UcSdkManager.getUserName());
            ZoneData.setPassword("123456");
            ZoneData.setSessionId(UcSdkManager.getSid());
            LoginScreen.setUserName(UcSdkManager.getUserName());
            LoginScreen.setPassword("123456");
            LoginScreen.setSessionId(UcSdkManager.getSid());
            if(DisplayMode.getMode() == 0) {
               if(CoreApi.getConnectMode() == 0) {
                  ZoneData.setReturnPage(0);
                  ZoneData.enterPage(38);
               } else {
                  ZoneData.autoLogin();
               }
            } else {
               LoginScreen.setState(3);
            }
         } else {
            UcSdkManager.requestLogin();
            if(DisplayMode.getMode() == 0) {
               MessageBox.showWaiting("\u8bf7\u7a0d\u5019..\u6b63\u8fdb\u5165\u767b\u5f55\u754c\u9762..");
               MessageBox.setLeftButton(false);
            }
         }

         setPendingAction(-1);
      } else if(state == STATE_OPTION) {
         showGameOption();
      }

   }

   public static void setPendingAction(int action) {
      // The cast keeps only the low byte, so 200 is stored as -56.
      pendingAction = (byte)action;
   }

   public static void paint() {
      if(state == STATE_LOGIN) {
         if(DisplayMode.getMode() == 0) {
            ZoneData.drawBackground(ZoneData.BACKGROUND_IMAGE);
         } else {
            ZoneData.paint();
         }

         MessageBox.paint();
      } else if(state == STATE_OPTION) {
         paintGameOption();
      }

   }

   public static void showGameOption() {
      state = STATE_OPTION;
      ZoneData.currentPage = 38;
      String[] buttonIds = new String[]{"gameoption_set", "gameoption_manage", "gameoption_help", "gameoption_net", "gameoption_about", "gameoption_quit", "gameoption_return"};
      UiPanel.create("gameoption", true);
      UiButton.create(buttonIds[0], 2, 3086, 3086, "\u6e38\u620f\u8bbe\u7f6e", ZoneData.areaWidth / 2);
      UiButton.create(buttonIds[1], 2, 3087, 3087, "\u6e38\u620f\u7ba1\u7406", ZoneData.areaWidth / 2);
      UiButton.create(buttonIds[2], 2, 3081, 3081, "\u6e38\u620f\u5e2e\u52a9", ZoneData.areaWidth / 2);
      UiButton.create(buttonIds[3], 2, 3084, 3084, "\u5173\u4e8e\u6e38\u620f", ZoneData.areaWidth / 2);
      UiButton.create(buttonIds[4], 2, 3085, 3085, "\u9000\u51fa\u6e38\u620f", ZoneData.areaWidth / 2);
      UiButton.create(buttonIds[5], 2, 3082, 3082, "\u8fd4\u56de\u6e38\u620f", ZoneData.areaWidth / 2);
      // Layout runs only when the panel reports status 0.
      if(UiPanel.getStatus("gameoption") == 0) {
         // Six buttons spread evenly over the area height
         int x = ZoneData.areaX + ZoneData.areaWidth / 4;
         int buttonHeight = MessageBox.getButtonHeight(1);
         // Six buttons, seven equal gaps and 30 pixels at top and bottom: with area height 480 and
         // buttons 40 high, gap is (480-240-60)/7 = 25, so rows start at areaY+55 and step by 65.
         int gap = (ZoneData.areaHeight - buttonHeight * 6 - 60) / 7;
         int y = ZoneData.areaY + 30 + gap;
         UiPanel.place("gameoption", buttonIds[0], x, y);
         UiPanel.place("gameoption", buttonIds[1], x, y + buttonHeight + gap);
         UiPanel.place("gameoption", buttonIds[2], x, y + (buttonHeight + gap) * 2);
         UiPanel.place("gameoption", buttonIds[3], x, y + (buttonHeight + gap) * 3);
         UiPanel.place("gameoption", buttonIds[4], x, y + (buttonHeight + gap) * 4);
         UiPanel.place("gameoption", buttonIds[5], x, y + (buttonHeight + gap) * 5);
      }

      exitRequested = false;
   }

   public static void handleOptionSelect() {
      if(exitRequested) {
         // Result 0 confirms and reboots through the splash screen on page 0, result 1 closes the
         // prompt, and any other value keeps waiting.
         int result = MessageBox.getResult();
         if(result == 0) {
            PageController.setPage(0);
            SplashScreen.boot(1);
         } else if(result == 1) {
            exitRequested = false;
         }
      } else if(UiPanel.getEvent("gameoption", 3).endsWith("2")) {
         byte selected = UiPanel.getSelectedIndex("gameoption");
         if(selected == 0) {
            // Settings, management and help record page 38, the page showGameOption sets, as their
            // return page.
            ZoneData.setReturnPage(38);
            ZoneData.openSettings();
         } else if(selected == 1) {
            ZoneData.setReturnPage(38);
            ZoneData.openManagement();
         } else if(selected == 2) {
            ZoneData.setReturnPage(38);
            ZoneData.currentPage = 20;
            HelpView.show(ZoneData.helpData);
         } else if(selected == 3) {
            String aboutText = "DemoWorks\u51fa\u54c1\n\u793a\u4f8b\u516c\u53f8\u53d1\u884c\n\u79d1\u6280\u4e0e\u6570\u5b57[2013]63\u53f7\n\u6587\u7f51\u6e38\u5907\u5b57[2012]M-SLG005\u53f7";
            MessageBox.showMessage(aboutText);
         } else if(selected == 4) {
            // Setting the flag first makes the next update read the confirm result instead of
            // panel events.
            exitRequested = true;
            MessageBox.showConfirm(TextTable.get(2166, "di_\u662f\u9000\u51fa\u6e38\u620f", null), 0);
         } else if(selected == 5) {
            GameUserManager.open();
            PageController.setPage(PageController.homePage);
         }
      }

   }

   public static void paintGameOption() {
      ZoneData.drawBackground(ZoneData.BACKGROUND_IMAGE);
      UiPanel.paint("gameoption", true, true);
      if(exitRequested) {
         MessageBox.paint();
      }

   }

   public static void shutdownChannel() {
      UcSdkManager.exitSdk();
   }
}
