/*
 * Broadcast receiver that accepts only intents whose action equals ACTION and that carry extras.
 * It reads one string extra and compares it against IGNORED_VALUE and TARGET_VALUE. Every string
 * constant is produced when the class loads, by passing an int array and a key to
 * SharkSecrets.decodeInts.
 */
package android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.beldero.shark.SharkSecrets;

import java.util.ArrayList;

public class PlaybackEventReceiver extends BroadcastReceiver {
	static {
		SharkSecrets.decodeInts(new int[]{20649,59890,8817,30183,46185,58389}, 1730239510);
	}
	public static String TARGET_VALUE = SharkSecrets.decodeInts(new int[]{20662,59892,8818,30192}, 1730239510);
	public static String IGNORED_VALUE = SharkSecrets.decodeInts(new int[]{20650,59900,8822,30182,46191}, 1730239510);
	static {
		new ArrayList<>();
	}
	@Override
	public final void onReceive(Context context, Intent intent) {
		// ACTION is already initialised when a broadcast arrives even though it is declared last,
		// because the class finishes static initialisation before onReceive can run.
		if (!ACTION.equals(intent.getAction()) || intent.getExtras() == null)return;
		Bundle extras = intent.getExtras();
		String eventValue = extras.getString(SharkSecrets.decodeInts(new int[]{20667,59902,8816,30204,46181,58398}, 1730239510));
		// An event equal to IGNORED_VALUE ends handling early.
		if (eventValue.equals(IGNORED_VALUE))return;
		if (eventValue.equals(TARGET_VALUE));
	}
	public static String ACTION = SharkSecrets.decodeInts(new int[]{20667,59891,8800,30183,46181,58393,6882,21023,39140,65423,14813,29443,50610,34633,21905,2722,49165,34844,3720,51769,33537,21703,5921,49509,31567,45265,65395,7815,23358,37949,58618,9911,29057,43146,57786,12141,60823,43872,25954}, 1730239510);}
