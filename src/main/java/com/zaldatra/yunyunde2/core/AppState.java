package com.zaldatra.yunyunde2.core;

public class AppState {
	/**
	 * Created once when the class loads, so getInstance needs no locking.
	 */
	private static final AppState instance = new AppState();

	// true while a page turning view is in its window
	private volatile boolean loaded;

	public static AppState getInstance() {
		return instance;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void setLoaded(boolean loaded) {
		this.loaded = loaded;
	}
}
