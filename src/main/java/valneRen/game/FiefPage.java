/*
 * Offers the fief page's entry points as static methods with empty bodies, so calling them in any
 * order changes no state and draws nothing.
 */
package valneRen.game;

/**
 * The fief page (page 71) and its scene. The scene file sc/fiefScene.sc and its art are not part
 * of this build, so the page has nothing to load or draw.
 */
public class FiefPage {

	public static void init() {
	}

	public static void preload() {
	}

	public static void loadScene() {
	}

	public static void updateScene() {
	}

	public static void drawScene() {
	}
}
