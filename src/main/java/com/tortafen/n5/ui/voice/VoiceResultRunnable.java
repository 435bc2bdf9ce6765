package com.tortafen.n5.ui.voice;

class VoiceResultRunnable implements Runnable {
	final UiVoiceMain main;
	final int returnType;
	final int commandType;
	final String[] results;
	VoiceResultRunnable(UiVoiceMain main, int returnType, int commandType, String[] results) {
		this.main = main;
		this.returnType = returnType;
		this.commandType = commandType;
		this.results = results;
	}
	@Override
	public void run() {
		// Defers executeAction so it runs later on whatever thread or handler posts this
		// runnable.
		main.executeAction(returnType, commandType, results);
	}
}
