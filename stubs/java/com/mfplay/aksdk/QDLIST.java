package com.mfplay.aksdk;

/** Stand-in for the skin server SDK: its channel names. */
public class QDLIST {
	public static final String W4399 = "W4399";
}
