/*
 * Supplier that builds a new Client on each get by pulling a context, settings and storage from
 * three injected suppliers. A fourth supplier, used for the tracker, is fixed to the shared
 * Defaults holder instance.
 */
package app.transition;

import android.content.Context;
import android.util.SparseArray;

import client.Client;
import client.Storage;
import collection.ArrayMap;
import collection.LongMap;
import provider.Supplier;
import store.Settings;
import tracking.Defaults;
import tracking.Tracker;

public final class ProviderFactory implements Supplier {
    public final Object contextProvider;
    public final Object configProvider;
    public final Object settingsProvider;
    public final Object storageProvider;

    public ProviderFactory() {
        this.contextProvider = new ArrayMap();
        this.storageProvider = new SparseArray();
        this.configProvider = new LongMap();
        this.settingsProvider = new ArrayMap();
    }

    @Override
    public Object get() {
        // Every get queries the suppliers in the order context, settings, storage, config, and
        // then constructs a fresh Client. Nothing is cached between calls.
        Context context = (Context)((Supplier)this.contextProvider).get();
        Settings settings = (Settings)((Supplier)this.settingsProvider).get();
        Storage storage = (Storage)((Supplier)this.storageProvider).get();
        Tracker tracker = (Tracker)((Supplier)this.configProvider).get();
        return new Client(context, settings, storage);
    }

    public ProviderFactory(Supplier in_contextProvider, Supplier in_settingsProvider, Supplier in_storageProvider) {
        super();
        // The config slot is never injected through this constructor; it takes
        // Defaults.Holder.instance as read at construction time.
        Defaults var_proxy = Defaults.Holder.instance;
        this.contextProvider = in_contextProvider;
        this.settingsProvider = in_settingsProvider;
        this.storageProvider = in_storageProvider;
        this.configProvider = var_proxy;
    }
}
