// Stand-in for the UC game SDK (a sign-in and billing service that cannot be had here).
package cn.uc.gamesdk;

/** The game's own check of a game account typed into the SDK's login window. */
public interface IGameUserLogin {
	GameUserLoginResult process(String userName, String password);
}
