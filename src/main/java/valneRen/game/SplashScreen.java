/*
 * Runs the startup splash sequence as a state machine driven by calls to update and draw: a
 * company logo, then a game logo, and on the shutdown path an exit menu. boot(0) loads
 * configuration and picks the first screen by platform type and channel, while any other argument
 * sends chooseNextState toward the exit menu or a direct exit. While either logo is shown,
 * advanceAnimation steps a 14-frame spinner and uses each completed spin to run the next of six
 * loading steps through runLoadStep, setting ready after the sixth. The game logo hands off to a
 * game page only once its delay has passed, its first draw has loaded user settings, and ready is
 * set. All state lives in static fields shared by these methods, and the static initializer loads
 * the text table first.
 */
package valneRen.game;

import scriptAPI.core.Input;
import scriptAPI.core.Platform;
import scriptAPI.core.Renderer;
import scriptAPI.core.ResourceStore;
import scriptAPI.core.SdkBridge;
import scriptAPI.extAPI.SdkHelper;
import scriptAPI.extAPI.StringUtil;
import valneRen.PageController;
import valneRen.ServerConfig;
import valneRen.data.TextTable;
import valneRen.game.channel.ChannelLogin;
import valneRen.game.channel.ChannelMenu;

public class SplashScreen
{
    static final int STATE_COMPANY_LOGO = 0;
    static final int STATE_GAME_LOGO = 1;
    static final int STATE_MENU = 2;
    static final int STATE_EXIT = 3;
    /**
     * Current screen: showCLogo sets STATE_COMPANY_LOGO, showGLogo sets STATE_GAME_LOGO and
     * chooseNextState sets STATE_MENU; it starts at 0, the company logo.
     */
    static int state = 0;
    
    static final String cLogoImage = "cLogo.png";
    /**
     * Upper bound on the company logo, counted from its first draw; it does not wait for ready.
     */
    static final int LOGO_TIMEOUT_MS = 5000;

    static final String gLogoImage = "gLogo.png";
    static final String logo91Image = "91LoGo.png";
    /**
     * Minimum time the game logo stays, counted from its first update; the hand-off also needs
     * initialized and ready.
     */
    static final int MENU_DELAY_MS = 3000;

    /**
     * Set by the first drawGLogo just before it loads the user settings, so those loads run once;
     * updateGLogo waits on it.
     */
    static boolean initialized = false;
    public static final String DEFAULT_URL = "http://game-portal.example";
    /**
     * Set by advanceAnimation after the sixth loading step; nothing here clears it.
     */
    public static boolean ready = false;
    
    public static final String loadImage = "load.png";
   
    public static final int LOAD_FRAME_WIDTH = 30;
    public static final int LOAD_FRAME_HEIGHT = 30;
    public static final int LOAD_FRAME_COUNT = 14;
    public static final byte WOBBLE_LIMIT = 6;
    /**
     * Time of the last spinner frame advance, taken from SdkBridge.currentTimeMillis.
     */
    public static long lastFrameTime;
    public static final int FRAME_INTERVAL_MS = 40;
    
    /**
     * Width is read once at class load, while screenHeight is read again by boot and
     * chooseNextState.
     */
    static final int screenWidth;
    static int screenHeight;
    
    /**
     * -1 means the company logo has not been drawn yet; drawCLogo stamps it and updateCLogo
     * measures the timeout from it.
     */
    public static long stateStartTime = -1L;
    /**
     * -1 means the game logo timer has not started; showGLogo clears it and updateGLogo stamps it
     * on its next call.
     */
    static long menuStartTime = -1L;
    /**
     * Current spinner frame, kept in 0 to 13; it also picks the source column in load.png.
     */
    public static byte loadFrame = 0;
    /**
     * Loading-step counter: a positive k means step k is due, -k means it has run, and 0 means no
     * spin has finished yet.
     */
    public static byte animPhase = 0;
    /**
     * Reads the sentence script through ResourceStore, drops the stored copy once its bytes are
     * taken, and hands them to TextTable so later TextTable.get calls, such as the menu button
     * labels, can resolve.
     */
    static 
    {
        SdkBridge.log("多语言提取器正在初始化1111！！！");
        ResourceStore.load("/script/sentence.txt", "sentence");
    	byte[] langData  =  ResourceStore.getBytes("sentence");
    	ResourceStore.remove("sentence");
    	TextTable.load(langData);
    	screenWidth = SdkBridge.getScreenWidth();
    	screenHeight = SdkBridge.getScreenHeight();
    }
    
    public static void update()
    {
        // State 0 shows the company logo, 1 the game logo, and 2 the exit menu. Any other
        // value does nothing here or in draw.
        if (state == STATE_COMPANY_LOGO) {
            updateCLogo();
        } else if (state == STATE_GAME_LOGO) {
            updateGLogo();
        } else if (state == STATE_MENU) {
            updateMenu();
        }
    }
    /**
     * A param of 0 is the cold start: GameConfig must load first because the server address,
     * platform type, display mode and channel checks below all read it, and Layout and MessageBox
     * are set up after the display mode. Any other value goes to chooseNextState.
     */
    public static void boot(int param)
    {
        screenHeight = SdkBridge.getScreenHeight();
        if (param == 0) 
        {
            GameConfig.load();
            ServerConfig.setServerAddress(GameConfig.getServerAddress());
            if (GameConfig.getPlatformCode().equals("005")) 
            {
                Platform.setType(1);
            } 
            else 
            {
                Platform.setType(0);
            }
            if (!GameConfig.getScreenMode().equals("HighFull"))
            {
                DisplayMode.setMode((byte) 0);
            } 
            else 
            {
                DisplayMode.setMode((byte) 1);
            }
            Layout.init();
            MessageBox.init();
            // Platform type 3 and the listed channels start on the company logo; every other
            // channel goes straight to the game logo.
            if (Platform.getType() == 3) 
            {
                showCLogo();
            } 
            else if (GameConfig.getChannel().equals("dangle")
                    || GameConfig.getChannel().equals("jiugame")
                    || GameConfig.getChannel().equals("UC")
                    || GameConfig.getChannel().equals("feiliu")
                    || GameConfig.getChannel().equals("anzhi")
                    || GameConfig.getChannel().equals("appstoreUCZB")
                    || GameConfig.getChannel().equals("appstoreTX")
                    || (GameConfig.getChannel().equals("gamebox") && GameConfig.getSubChannel()
                            .equals("wjtx"))
                    || GameConfig.getChannel().equals("aigame")
                    || GameConfig.getChannel().equals("sogou")
                    || GameConfig.getChannel().equals("duoku")
                    || GameConfig.getChannel().equals("ydjd")
                    || GameConfig.getChannel().equals("bdch")
                    || GameConfig.getChannel().equals("tianyi")) 
            {
                showCLogo();
            } 
            else 
            {
                showGLogo();
            }
        } 
        else 
        {
            chooseNextState();
        }
    }
    
    public static void draw()
    {
        if (state == STATE_COMPANY_LOGO) 
        {
            drawCLogo();
        } 
        else if (state == STATE_GAME_LOGO) 
        {
            drawGLogo();
        } 
        else if (state == STATE_MENU) 
        {
            drawMenu();
        }
    }
    
    // Runs one loading step; called each time the spinner completes a cycle
    public static void runLoadStep(int step)
    {
        // Only steps 1 and 4 do work; steps 2, 3, 5 and 6 just take part in the flip below, so six
        // spins still pass before ready is set. Step 1 preloads the fief page when start mode is
        // 1, else the zone data.
        if (step == 1) 
        {
            if (UserSettings.getStartMode() == 1) 
            {
                FiefPage.preload();
            } 
            else 
            {
                ZoneData.preload();
            }
        } 
        else if (step == 2) 
        {
            // No action
        } 
        else if (step == 3) 
        {
            // No action
        } 
        else if (step == 4) 
        {
            PageController.preloadResources();
            PageController.preloadUi();
        }
        
        // Negates animPhase rather than step, which matches because advanceAnimation passes
        // animPhase. Example: animPhase 4 runs step 4 and becomes -4, and calls with -4 do nothing
        // until the next spin turns it into 5.
        if (step > 0) 
        {
            animPhase = (byte) (-animPhase);
        }
    }
    
    /**
     * On platform type 3 the company screen is the fief scene rather than cLogo.png; the spinner
     * image is loaded in both cases.
     */
    static void showCLogo()
    {
        state = STATE_COMPANY_LOGO;
        // Reset so drawCLogo restarts the timer on its first draw.
        stateStartTime = -1L;
        if (Platform.getType() == 3) 
        {
            FiefPage.loadScene();
        } 
        else 
        {
            Renderer.loadImage(cLogoImage);
        }
        showLoadImage();
    }
    
    static void updateCLogo()
    {
        if (Platform.getType() == 3) {
            FiefPage.updateScene();
            // If "sc/fiefScene.sc" is missing/empty
            if (Platform.readText("sc/fiefScene.sc") == null) 
            {
                if (GameConfig.getChannel().equals("gamebox")
                        && GameConfig.getSubChannel().equals("FCM")) 
                {
                    UserSettings.loadRecords();
                    UserSettings.loadAccount();
                    UserSettings.loadServers();
                    UserSettings.loadOptions();
                    UserSettings.loadSettings();
                    MessageBox.setState(0);
                    PageController.setPage(0);
                    FiefPage.init();
                    PageController.setPage(71);
                } 
                else 
                {
                    showGLogo();
                }
            }
        } 
        else if (stateStartTime != -1L) 
        {
            // stateStartTime is set by drawCLogo on its first draw, so the 5000 ms timeout counts
            // from when the logo first appears.
            long elapsed = PageController.currentTime() - stateStartTime;
            // Example: a first draw at 1000 ms gives elapsed 5000 at 6000 ms, which moves on to
            // the game logo whether or not loading has finished.
            if (elapsed >= LOGO_TIMEOUT_MS) 
            {
                showGLogo();
            }
        }
        // Spinner and loading steps advance on every update, so progress made here carries into
        // the game logo, since showGLogo does not reset animPhase.
        advanceAnimation();
    }

    static void drawCLogo()
    {
        if (Platform.getType() == 3) 
        {
            FiefPage.drawScene();
            // Each draw on type 3 reads the scene text again; its first two comma-separated fields
            // are parsed as the position passed to SceneLoader.load.
            String scenePath = Platform.readText("sc/fiefScene.sc");
            if (scenePath != null) 
            {
                String[] coords = StringUtil.split(scenePath, ",");
                SceneLoader.load("fiefScene", SdkBridge.parseInt(coords[0]),
                        SdkBridge.parseInt(coords[1]), MessageBox.sceneLayer);
            }
        } 
        else 
        {
            Renderer.setColor(1645593);
            Renderer.fillRect(0, 0, screenWidth, screenHeight);
            // Centred by halving the spare space: a 480-pixel-wide screen and a 200-pixel-wide
            // logo give x = 140.
            Renderer.drawImage(cLogoImage, (screenWidth - Renderer.getImageWidth(cLogoImage)) / 2,
                    (screenHeight - Renderer.getImageHeight(cLogoImage)) / 2, 0, 0);
            if (stateStartTime == -1L) 
            {
                stateStartTime = PageController.currentTime();
            }
            drawLoadSpinner();
        }
    }
    
    static void releaseCLogo()
    {
        Renderer.releaseImage(cLogoImage);
    }
    
    static void showGLogo()
    {
        state = STATE_GAME_LOGO;
        Renderer.loadImage(gLogoImage);
        // Cleared so updateGLogo starts its 3000 ms delay from its own first call.
        menuStartTime = -1L;
        showLoadImage();
    }

    static void updateGLogo()
    {
        if (menuStartTime < 0L) 
        {
            menuStartTime = PageController.currentTime();
        }
        long elapsed = PageController.currentTime() - menuStartTime;
        // All three must hold. For example, with the delay passed but only four spins done, ready
        // is still false and the logo stays until the sixth step has run, which takes 6 × 14 × 40
        // = 3360 ms of spinning at least.
        if (elapsed >= MENU_DELAY_MS 
                && initialized 
                && ready) 
        {
            // Frees all three splash images before switching pages.
            releaseLogos();
            UserSettings.loadSettings();
            MessageBox.setState(0);
            if (UserSettings.getStartMode() == 0 && GameConfig.getPlatformName().equals("j2me")) 
            {
                Layout.setMode((byte) 1);
                Layout.refresh();
            }
            if (GameConfig.getChannel().equals("googleplay")) 
            {
                SdkHelper.init();
            }
            // New players go to character creation on page 64 with a default name, start mode 1
            // opens fief page 71 after page 0, and everyone else goes to the home page with user
            // and zone data initialised.
            if (UserSettings.isNewPlayer()) 
            {
                UserSettings.setPlayerName("无名", (short) 128);
                CreateRolePage.init(0);
                PageController.setPage(64);
                CreateRolePage.setStep(0);
                GameUserManager.setActive(true);
            } 
            else if (UserSettings.getStartMode() == 1) 
            {
                PageController.setPage(0);
                FiefPage.init();
                PageController.setPage(71);
            } 
            else 
            {
                PageController.setPage(PageController.homePage);
                GameUserManager.init();
                ZoneData.init();
            }
            if (Platform.getType() != 3) 
            {
                ZoneData.onStart();
            }
        }
        advanceAnimation();
    }

    static void drawGLogo()
    {
        Renderer.setColor(Layout.colors[1]);
        Renderer.fillRect(0, 0, screenWidth, screenHeight);
        Renderer.drawImage(gLogoImage, (screenWidth - Renderer.getImageWidth(gLogoImage)) / 2,
                (screenHeight - Renderer.getImageHeight(gLogoImage)) / 2, 0, 0);
        // Draw runs every frame, so the flag is set before the loads to keep them to a single run.
        if (!initialized) 
        {
            initialized = true;
            UserSettings.loadRecords();
            UserSettings.loadAccount();
            UserSettings.loadServers();
            UserSettings.loadOptions();
            UserSettings.loadSettings();
            UserSettings.loadExtras();
        }
        drawLoadSpinner();
    }
    
    static void releaseGLogo()
    {
        Renderer.releaseImage(gLogoImage);
    }
    
    /**
     * Only the default URL gets the visit.action query with client version, client type, channel
     * id and user id appended; any other configured URL is returned unchanged. The default has no
     * trailing slash, so one is added first.
     */
    public static String buildHomeUrl()
    {
        String baseUrl = GameConfig.getHomeUrl();
        if (baseUrl.equals(DEFAULT_URL)) 
        {
            if (!baseUrl.endsWith("/")) 
            {
                baseUrl += "/";
            }
            baseUrl += "visit.action?ver=" + ServerConfig.getClientVersion()
                    + "&cType=" + ServerConfig.getClientType()
                    + "&channel=" + ServerConfig.getChannelId()
                    + "&userID=" + ZoneData.userId;
        }
        return baseUrl;
    }
    
    /**
     * Same as buildHomeUrl but starting from the portal URL; updateMenu uses only the home URL.
     */
    public static String buildPortalUrl()
    {
        String baseUrl = GameConfig.getPortalUrl();
        if (baseUrl.equals(DEFAULT_URL)) 
        {
            if (!baseUrl.endsWith("/")) 
            {
                baseUrl += "/";
            }
            baseUrl += "visit.action?ver=" + ServerConfig.getClientVersion()
                    + "&cType=" + ServerConfig.getClientType()
                    + "&channel=" + ServerConfig.getChannelId()
                    + "&userID=" + ZoneData.userId;
        }
        return baseUrl;
    }
    
    static void chooseNextState()
    {

        screenHeight = SdkBridge.getScreenHeight();
        // The listed channels go to the exit menu. Among the rest, UCZB and dangleY pick menu or
        // exit by channel id, Nine1 hands off to ChannelMenu.shutdownChannel, ydjd exits only for
        // a bdch sub-channel and otherwise leaves state unchanged, and any other channel exits at
        // once.
        if (!GameConfig.getChannel().startsWith("paopao")
                && !GameConfig.getChannel().startsWith("XUCZB")
                && !GameConfig.getChannel().equals("jiugame")
                && !GameConfig.getChannel().equals("dangle")
                && !GameConfig.getChannel().equals("UC")
                && !GameConfig.getChannel().equals("feiliu")
                && !GameConfig.getChannel().equals("bdch")
                && !GameConfig.getChannel().equals("YueNan"))
        {
            if (GameConfig.getChannel().startsWith("UCZB")) 
            {
                if (ServerConfig.getChannelId().startsWith("000036")
                        || ServerConfig.getChannelId().startsWith("000041")) 
                {
                    SdkBridge.exit();
                } 
                else 
                {
                    // cLogo.png is reloaded because drawMenu draws it for channels other than
                    // bdch.
                    PageController.setPage(0);
                    state = STATE_MENU;
                    Renderer.loadImage(cLogoImage);
                }
            } 
            else if (GameConfig.getChannel().startsWith("dangleY")) 
            {
                if (ServerConfig.getChannelId().equals("0000430000")) 
                {
                    PageController.setPage(0);
                    state = STATE_MENU;
                    Renderer.loadImage(cLogoImage);
                } 
                else 
                {
                    SdkBridge.exit();
                }
            } 
            else if (GameConfig.getChannel().startsWith("Nine1")) 
            {
            	ChannelMenu.shutdownChannel();
            } 
            else if (GameConfig.getChannel().startsWith("ydjd")) 
            {
                if (GameConfig.getSubChannel().startsWith("bdch")) 
                {
                    SdkBridge.exit();
                }
            } 
            else 
            {
                SdkBridge.exit();
            }
        } 
        else 
        {
            PageController.setPage(0);
            state = STATE_MENU;
            Renderer.loadImage(cLogoImage);
        }
    }

    static void updateMenu()
    {
        int action = -1; // -1: none, 0: open home page and exit, 1: exit
        byte btnSize = 50;
        // Touch is checked before the soft keys, so a corner touch wins over a key press in the
        // same frame. Each hot zone is a 50-pixel square in a bottom corner: on a 480 × 800 screen
        // the left one starts at (0, 750) and the right one at (430, 750).
        if (Input.isPointerInRect(1, 0, screenHeight - btnSize, btnSize, btnSize)) 
        {
            action = 0; // Bottom-left corner
        } 
        else if (Input.isPointerInRect(1, screenWidth - btnSize, screenHeight - btnSize, btnSize, btnSize)) 
        {
            action = 1; // Bottom-right corner
        } 
        else if (Input.isKeyPressed(Input.KEY_LEFT_SOFT)) 
        {
            action = 0;
        } 
        else if (Input.isKeyPressed(Input.KEY_RIGHT_SOFT)) 
        {
            action = 1;
        }
        
        if (action == 0) 
        {
            // The URL is requested before ChannelLogin.logoutUc and SdkBridge.exit, which come last.
            SdkBridge.openUrl(buildHomeUrl());
            ChannelLogin.logoutUc();
            SdkBridge.exit();
        } 
        else if (action == 1) 
        {
            ChannelLogin.logoutUc();
            SdkBridge.exit();
        }
    }

    static void drawMenu()
    {
        Renderer.setColor(1645593);
        Renderer.fillRect(0, 0, screenWidth, screenHeight);
        
        if (GameConfig.getChannel().equals("bdch")) 
        {
            // For bdch a three-line text box replaces the logo; its height is three font lines
            // plus 10 pixels, and it is centred on the width of the first line.
            int textWidth = Renderer.getStringWidth("更多精彩游戏");
            int textHeight = Renderer.getFontHeight() * 3 + 10;
            int x = (screenWidth - textWidth) / 2;
            int y = (screenHeight - textHeight) / 2;
            MessageBox.drawTextBox("更多精彩游戏\n尽在游戏频道\ng.10086.cn\n", x, y, x, y,
                    textWidth * 2, textHeight, 16777215, 0);
        } 
        else 
        {
            Renderer.drawImage(cLogoImage, (screenWidth - Renderer.getImageWidth(cLogoImage)) / 2,
                    (screenHeight - Renderer.getImageHeight(cLogoImage)) / 2, 0, 0);
        }

        // The two 70-pixel buttons sit at the left and right edges above Layout.bottomY, on the
        // same sides as the enter and exit actions in updateMenu.
        int buttonHeight = MessageBox.getButtonHeight(12);
        MessageBox.drawButton(0, Layout.bottomY - buttonHeight, 8, 70, TextTable.get(2113, "di_进入", null), false); 
        MessageBox.drawButton(screenWidth - 70, Layout.bottomY - buttonHeight, 8,
                70, TextTable.get(166, "di_按钮退出", null), false);
    }

    /**
     * Frees cLogo.png, gLogo.png and load.png together; updateGLogo calls it when the game logo
     * hands off.
     */
    public static void releaseLogos()
    {
        releaseCLogo();
        releaseGLogo();
        releaseLoadImage();
    }
    
    public static void showLoadImage()
    {
        Renderer.loadImage(loadImage);
    }
    /**
     * Drives the six loading steps. Every 40 ms loadFrame grows by one, and after 14 frames (at
     * least 560 ms) animPhase becomes -animPhase + 1. This turns a finished -k into the next step
     * k + 1. runLoadStep runs step k once and flips it to -k, so later calls pass a negative value
     * and do nothing.
     */
    public static void advanceAnimation()
    {
        // At most one frame is added per call, so a long pause between calls does not skip frames.
        if (SdkBridge.currentTimeMillis() - lastFrameTime >= FRAME_INTERVAL_MS) 
        {
            lastFrameTime = SdkBridge.currentTimeMillis();
            loadFrame++;
        }
        // Tested with ==, so loadFrame wraps back to 0 and stays within 0 to 13.
        if (loadFrame == LOAD_FRAME_COUNT) 
        {
            loadFrame = 0;
            animPhase = (byte) (-animPhase + 1);
        }
        runLoadStep(animPhase);
        // runLoadStep has already flipped 6 to -6 by this point, so the -6 test is the one that
        // sets ready.
        if (animPhase == 6 || animPhase == -6) 
        {
            ready = true;
        }
    }
    public static void drawLoadSpinner()
    {
        // Frame k is copied from x = 30k of load.png, and the 30-pixel frame sits centred
        // horizontally and 25 pixels below centre, for example at (225, 410) on a 480 × 800
        // screen.
        Renderer.drawRegion(loadImage, loadFrame * LOAD_FRAME_WIDTH, 0,
                LOAD_FRAME_WIDTH, LOAD_FRAME_HEIGHT, 0,
                (screenWidth - LOAD_FRAME_WIDTH) / 2,
                (screenHeight - LOAD_FRAME_HEIGHT) / 2 + 25, 0);
    }
    public static void releaseLoadImage()
    {
        Renderer.releaseImage(loadImage);
    }
}
