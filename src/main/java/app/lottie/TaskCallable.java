/*
 * Callable whose taskType selects one of three jobs on the payload: wrapping a composition in a
 * LottieResult, resetting a config holder's three caches and its metadata store, or mapping a
 * request through Mapper.
 */
package app.lottie;

import java.util.concurrent.Callable;

import config.ConfigHolder;
import mapper.Mapper;
import request.Request;

public final class TaskCallable implements Callable {

    public final int taskType;
    public final Object payload;

    public TaskCallable(Object payload, int taskType) {
        this.taskType = taskType;
        this.payload = payload;
    }

    @Override
    public final Object call() {
        // The payload must match the type its case casts to, or a ClassCastException is thrown.
        // Any taskType other than 0 or 1 is treated as a Request.
        switch (taskType) {
            case 0: {
                final LottieComposition composition = (LottieComposition) payload;
                return new LottieResult<>(composition);
            }
            case 1: {
                final ConfigHolder configManager = (ConfigHolder) payload;
                configManager.fetchedCache.b();
                configManager.activatedCache.b();
                configManager.defaultsCache.b();
                final com.google.firebase.remoteconfig.internal.d_2 configStore = configManager.metadataStore;
                // The clear is committed synchronously while the lock on configStore.b is held.
                // This case then returns null.
                synchronized (configStore.b) {
                    configStore.a.edit().clear().commit();
                }
                return null;
            }
            default: {
                final Request request = (Request) payload;
                return Mapper.map(request);
            }
        }
    }
}
