/*
 * publishProgress sends each remaining count to the UI thread, where the circle view is updated.
 * The Boolean result decides in onPostExecute whether guidance starts.
 */
package com.tortafen.ui.navi;

import android.os.AsyncTask;

/**
 * Counts down on the route result screen's circle and starts guidance on the selected route when
 * it reaches zero. Cancelling the task (any user action) stops it before that.
 */
class RouteCountdownTask extends AsyncTask<Void, Integer, Boolean> {
	/** Seconds before guidance starts by itself. */
	static final int SECONDS = 10;

	final RouteActivity activity;

	RouteCountdownTask(RouteActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		// Shows 10, 9 and so on down to 1, each before a one second sleep, so the last sleep ends
		// about ten seconds after the start.
		for (int remaining = SECONDS; remaining > 0; remaining--) {
			publishProgress(remaining);
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				// An interrupt, such as cancel(true) gives, ends the count without starting
				// guidance.
				return false;
			}
			if (isCancelled()) {
				return false;
			}
		}
		return true;
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		activity.routeCircleView.setCountdown(values[0], SECONDS);
	}

	@Override
	protected void onPostExecute(Boolean finished) {
		// AsyncTask does not call onPostExecute for a cancelled task, so only a full count arrives
		// here with true.
		if (finished) {
			activity.startRouteGuidance();
		}
	}
}
