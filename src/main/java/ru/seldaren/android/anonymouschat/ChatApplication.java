/*
 * Builds, once per process in onCreate, the shared objects the activities use: image cache, file
 * storage, friend store, notifier, connector, chat service and settings. They are kept in public
 * fields that activities reach by casting getApplication(). The connection config bundles the app
 * id, a per-pack attempt limit and the pack factory and parser. The connector combines that config
 * with a client factory and a handler registry.
 */
package ru.seldaren.android.anonymouschat;

import android.content.pm.PackageManager;

import androidx.multidex.MultiDexApplication;

import unnamed.ChatService;
import unnamed.ClientFactory;
import unnamed.ConnectionConfig;
import unnamed.Connector;
import unnamed.Notifier;
import unnamed.FileStorage;
import unnamed.FriendStore;
import unnamed.ImageCache;
import unnamed.PackFactory;
import unnamed.PackHandlerRegistry;
import unnamed.PackParser;
import unnamed.Settings;

public class ChatApplication extends MultiDexApplication {

    public ChatService chatService;
    public Connector connector;
    public Notifier notifier;
    public FileStorage fileStorage;
    public FriendStore friendStore;
    public ImageCache imageCache;
    public Settings settings;
    public int versionCode;

    @Override
    public void onCreate() {
        super.onCreate();

        try {
            versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException ex) {
            // If the package manager cannot find this package, versionCode falls back to 0 instead
            // of failing startup.
            versionCode = 0;
        }

        imageCache = new ImageCache();
        fileStorage = new FileStorage(getFilesDir());

        // Construction order matters. fileStorage must exist before notifier and chatService,
        // which both take it. The connector must exist before chatService, which is given its chat
        // manager.
        friendStore = new FriendStore(getFilesDir());
        notifier = new Notifier(this, fileStorage);

        final ClientFactory clientFactory = new ClientFactory(this);
        final PackHandlerRegistry packHandlerRegistry = new PackHandlerRegistry();
        final PackFactory packFactory = new PackFactory();
        final PackParser packParser = new PackParser();

        final ConnectionConfig connectionConfig = new ConnectionConfig(
                getString(R.string.app_id),
                getResources().getInteger(R.integer.max_attempts_per_pack),
                packFactory,
                packParser);

        connector = new Connector(clientFactory, packHandlerRegistry, connectionConfig);
        // chatService is handed the connector's connection object rather than a connection of its
        // own.
        chatService = new ChatService(this, connector.getConnection(), fileStorage);
        settings = new Settings(getResources().getInteger(R.integer.min_log_priority));
    }

}
