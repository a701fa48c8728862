/*
 * Holds the role shown and the step of the role creation page as static values; init also resets
 * the step to 0.
 */
package valneRen.game;

/**
 * The role creation page (page 64) of a new player: which role and which step it shows.
 */
public class CreateRolePage {
	static int role = 0;
	static int step = 0;

	public static void init(int firstRole) {
		role = firstRole;
		step = 0;
	}

	public static void setStep(int newStep) {
		step = newStep;
	}
}
