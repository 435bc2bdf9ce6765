package com.tortafen.n5.ui.voice;

class VoiceResultRunnable implements Runnable {
	final UiVoiceMain main;
	final int action;
	final int arg1;
	final String[] results;
	VoiceResultRunnable(UiVoiceMain main, int action, int arg1, String[] results) {
		this.main = main;
		this.action = action;
		this.arg1 = arg1;
		this.results = results;
	}
	@Override
	public void run() {
		// Defers executeAction so it runs later on whatever thread or handler posts this
		// runnable.
		main.executeAction(action, arg1, results);
	}
}
