/*
 * Client entry point: it logs a startup line and then hands all setup to TapeMouseClient.init,
 * which registers the key binding and the event hooks.
 */
package net.brabeno.tapemouse;

import net.fabricmc.api.ClientModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TapeMouse implements ClientModInitializer {
	public static final String MOD_ID = "tapemouse";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitializeClient() {
		LOGGER.info("TapeMouse initialized.");
		TapeMouseClient.init();
	}
}
