/*
 * Reports hands-free availability from the default Bluetooth adapter and copies that answer into
 * NaviSettings. checkBluetooth must be called again for the setting to follow later connects or
 * disconnects.
 */
package com.tortafen.n5;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import com.tortafen.utility.NaviSettings;

/**
 * Whether a Bluetooth hands-free set is connected, for voice input and prompts.
 */
public class VoiceBluetoothChecker {

	public static boolean isAvailable(Context context) {
		try {
			BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
			// All three checks must hold; a missing adapter, Bluetooth switched off or no
			// connected headset profile each give false.
			return adapter != null && adapter.isEnabled()
					&& adapter.getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothProfile.STATE_CONNECTED;
		} catch (SecurityException e) {
			// no Bluetooth permission
			return false;
		}
	}

	/** Stores whether voice goes through Bluetooth now (NaviSettings bluetooth receiver). */
	public static void checkBluetooth(Context context) {
		NaviSettings.setBluetoothReceiver(context, isAvailable(context));
	}
}
