/*
 * Holds the recharge in progress as shared static fields, set before a charge is submitted and
 * read when it is built.
 */
package valneRen.game;

/**
 * The recharge in progress: its order number, value, and the operator channel chosen in the list.
 */
public class Recharge {
	public static String order = "";
	public static String chargeValue = "";
	/** Operator channel numbers of the charge list's rows. */
	public static int[] channelPassage = { 2713, 2714, 2715 };
	public static int ChargeList_Sel = 0;
}
