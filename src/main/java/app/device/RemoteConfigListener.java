/*
 * Remote config update callback that logs each change and, only when the changed keys include
 * "lockVIP", reloads the config caches. It starts loads of the fetched and activated caches, waits
 * for both with Tasks.whenAllComplete, which finishes after every task has completed whether it
 * succeeded or failed, and then runs a TaskStep on the client's executor. A CompleteCallback that
 * holds the manager and scope receives the final result. Errors are only logged.
 */
package app.device;

import app.coroutine.SingletonLogTask;
import app.tasks.TaskStep;

import camera2.CompleteCallback;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashSet;

import logging.AppLogger;
import logging.Logger2;

import remoteconfig.ConfigChange;
import remoteconfig.ConfigError;
import remoteconfig.ConfigUpdateCallback;
import remoteconfig.RemoteConfigClient;

public final class RemoteConfigListener implements ConfigUpdateCallback {
    public final RemoteConfigManager holder;
    public final SingletonLogTask scope;

    public RemoteConfigListener(RemoteConfigManager remoteConfigManager, SingletonLogTask scope) {
        this.holder = remoteConfigManager;
        this.scope = scope;
    }

    @Override
    public final void onUpdate(ConfigChange configUpdate) {
        // The same set object that is tested for "lockVIP" below.
        HashSet<String> set = configUpdate.keys;
        AppLogger appLogger = Logger2.instance;
        // The tag is set before each log call, in both callbacks.
        appLogger.tag("REMOTE_CONFIG");
        appLogger.log("Remote config updated, keys: " + set);
        // Any other changed key is logged and otherwise ignored.
        if (configUpdate.keys.contains("lockVIP")) {
            RemoteConfigManager manager = this.holder;
            RemoteConfigClient remoteConfig = manager.remoteConfig;
            // Both loads are started before waiting, so they can run at the same time.
            Task info = remoteConfig.fetchedCache.load();
            Task debug = remoteConfig.activatedCache.load();

            Task all = Tasks.whenAllComplete(info, debug);
            all.continueWithTask(remoteConfig.executor, new TaskStep(remoteConfig, info, debug, 12))
                    .addOnCompleteListener(new CompleteCallback(25, manager, scope));
        }
    }

    @Override
    public final void onError(ConfigError error) {
        AppLogger appLogger = Logger2.instance;
        appLogger.tag("REMOTE_CONFIG");
        appLogger.log("error: " + error);
    }
}
