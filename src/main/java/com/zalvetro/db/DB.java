/*
 * Save data held as three int arrays of three slots each, stored in the private SharedPreferences
 * file db under the keys gmode0..2, numbs0..2 and mode0..2. load replaces the static db with a
 * fresh instance read from preferences, and a missing key reads as 0. saveDB writes every slot and
 * commits. Callers change the arrays through the getters, which return the live arrays, and then
 * call saveDB.
 */
package com.zalvetro.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalvetro.zwdzxgs.GameMainActivity;

/** 存档: gift tiers bought, prop counts and modes bought, kept in SharedPreferences */
public class DB {
	public static DB db;
	/** 礼包 1..3 是否已购买 (1 = bought) */
	private int[] gmodes = new int[3];
	/** 道具数量 */
	private int[] propCounts = new int[3];
	/** 模式 普通, 困难, 噩梦 是否已购买 (1 = bought) */
	private int[] modes = new int[3];

	private static SharedPreferences prefs() {
		// Needs GameMainActivity.activity to be set, so neither load nor saveDB can run before
		// that activity exists.
		return GameMainActivity.activity.getSharedPreferences("db", Context.MODE_PRIVATE);
	}

	/** 读档 */
	public static void load() {
		db = new DB();
		SharedPreferences sp = prefs();
		for (int i = 0; i < 3; i++) {
			db.gmodes[i] = sp.getInt("gmode" + i, 0);
			db.propCounts[i] = sp.getInt("numbs" + i, 0);
			db.modes[i] = sp.getInt("mode" + i, 0);
		}
	}

	/** 存档 */
	public void saveDB() {
		SharedPreferences.Editor editor = prefs().edit();
		for (int i = 0; i < 3; i++) {
			editor.putInt("gmode" + i, gmodes[i]);
			editor.putInt("numbs" + i, propCounts[i]);
			editor.putInt("mode" + i, modes[i]);
		}
		// commit writes synchronously, so a load right after it reads these values.
		editor.commit();
	}

	public int getGmode() {
		return gmodes[0];
	}

	public void setGmode(int gmode) {
		gmodes[0] = gmode;
	}

	public int getGmode1() {
		return gmodes[1];
	}

	public void setGmode1(int gmode1) {
		gmodes[1] = gmode1;
	}

	public int getGmode2() {
		return gmodes[2];
	}

	public void setGmode2(int gmode2) {
		gmodes[2] = gmode2;
	}

	/**
	 * The array itself, not a copy: writes through it change db at once, but they persist only
	 * after saveDB.
	 */
	public int[] getPropCounts() {
		return propCounts;
	}

	public int[] getModes() {
		return modes;
	}
}
