package com.arcsoft.arcnotezh;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
