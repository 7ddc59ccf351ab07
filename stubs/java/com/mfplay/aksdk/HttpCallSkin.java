package com.mfplay.aksdk;

/** Stand-in for the skin server SDK: the answer of HttpHelpers.call. */
public interface HttpCallSkin {
	void GetSkin(int skinNum);
}
