/*
 * Wraps the two shared QrScanPermissionContent instances in ComposableLambda objects once, when
 * the class loads, each with its own fixed key and false.
 */
package app.profile;

import composable.ComposableLambda;

public abstract class PermissionLambdas {
    public static final ComposableLambda scanQrLambda;
    public static final ComposableLambda openSettingsLambda;

     static {
          QrScanPermissionContent instance = QrScanPermissionContent.scanQrInstance;
          scanQrLambda = new ComposableLambda(instance, 1668635468, false);
          QrScanPermissionContent instance2 = QrScanPermissionContent.openSettingsInstance;
          openSettingsLambda = new ComposableLambda(instance2, -348893117, false);
     }
}
