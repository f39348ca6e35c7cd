// Stand-in for Fabric Loader's ClientModInitializer: the launcher calls it for each class under entrypoints.client.
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
