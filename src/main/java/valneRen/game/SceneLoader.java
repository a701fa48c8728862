/*
 * Records the latest scene request; each call replaces the previous name, position and layer.
 */
package valneRen.game;

/**
 * Places a named scene at (x, y) on a layer. No scene art is part of this build.
 */
public class SceneLoader {
	static String scene = "";
	static int sceneX, sceneY, sceneLayer;

	public static void load(String name, int x, int y, int layer) {
		scene = name;
		sceneX = x;
		sceneY = y;
		sceneLayer = layer;
	}
}
