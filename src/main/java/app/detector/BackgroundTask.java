/*
 * Runs one of five background jobs picked by kind, from fields that both constructors set and
 * call() then reads. Kind 0 runs barcode detection on an image inside a trace span. Kind 1 pages
 * through a billing service's owned in-app purchases, checks each page's bundle, and hands the
 * status and purchases to the payload. Kind 3 reads stored app data, kind 2 wraps consent data,
 * and every other kind returns the app instance id, or null when analytics storage consent is not
 * granted.
 */
package app.detector;

import common.CodedResult;

import android.os.Bundle;
import android.os.DeadObjectException;
import android.text.TextUtils;

import barcode.BarcodeScanningDetector;

import billing.AnimalDetails;
import billing.BillingConnection;
import billing.BillingResults;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.mlkit_vision_common.zzlx;
import com.google.android.gms.internal.play_billing.zzan;
import com.google.android.gms.internal.play_billing.zzco;
import com.google.android.gms.internal.play_billing.zze;

import campaign.CampaignSession;

import errors.VisionException;

import image.VisionImage;

import io.sentry.I0_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;

import analytics.AnalyticsEngine;
import analytics.AnalyticsService;
import analytics.AnalyticsStore;
import analytics.AppInfo;
import analytics.ConsentData;
import analytics.ConsentState;
import analytics.ConsentType;

/**
 * Runs one of several background jobs, chosen by kind.
 */
public final class BackgroundTask implements Callable {
    /**
     * Operand whose type depends on kind: VisionImage for 0, BillingConnection for 1,
     * AnalyticsService for 2 and 3, and AnalyticsEngine for every other value.
     */
    public final Object input;
    /**
     * Selects the switch branch in call(); any value outside 0 to 3 reaches the default branch.
     */
    public final int kind;

    /**
     * Second operand: BarcodeScanningDetector for 0, the io.sentry a_2 type for 1, AppInfo for 2
     * and the default branch, and a String app key for 3.
     */
    public final Object payload;


    /**
     * Nothing is checked here, so an object that does not fit the kind fails with
     * ClassCastException only when call() runs.
     */
    public BackgroundTask(int kind, Object input, Object payload) {
        this.kind = kind;
        this.payload = payload;
        this.input = input;
    }

    /**
     * Shortcut for kind 0, the barcode detection job.
     */
    public BackgroundTask(BarcodeScanningDetector detector, VisionImage image) {
        this.kind = 0;
        this.payload = detector;
        this.input = image;
    }

    @Override
    public Object call() throws VisionException {
        String appInstanceId;
        switch (this.kind) {
            case 0:
                VisionImage image = (VisionImage) this.input;
                BarcodeScanningDetector detector = (BarcodeScanningDetector) this.payload;
                // The span is opened before detection and closed on both the success and the
                // failure path.
                zzlx span = zzlx.zze("detectorTaskWithResource#run");
                span.zzb();
                List results;
                try {
                    results = detector.resourceManager.detect(image);
                } catch (Throwable error) {
                    try {
                        span.close();
                    } catch (Throwable closeError) {
                        try {
                            Class[] paramTypes = new Class[1];
                            paramTypes[0] = Throwable.class;
                            Object[] args = new Object[1];
                            args[0] = closeError;
                            Throwable.class.getDeclaredMethod("addSuppressed", paramTypes).invoke(error, args);
                        } catch (Exception ignored) {
                        }
                    }
                    throw error;
                }
                // On success this close sits outside any try block, so a failure while closing
                // reaches the caller.
                span.close();
                return results;
            case 1:
                BillingConnection billingClient = (BillingConnection) this.input;

                zze.zzk("BillingClient", "Querying owned items, item type: ".concat(String.valueOf("inapp")));
                ArrayList purchases = new ArrayList();

                boolean enablePendingPurchases = billingClient.supportsExtraParams;
                boolean enableOneTimeProducts = billingClient.supportsApi19;

                // Calling getClass() here throws NullPointerException early if
                // pendingPurchasesParams is null.
                billingClient.pendingPurchasesParams.getClass();

                billingClient.pendingPurchasesParams.getClass();

                Long sessionId = billingClient.sessionId;
                // The extra parameters are built once and reused for every page of the query.
                Bundle extraParams = zze.zzd(enablePendingPurchases, enableOneTimeProducts, true, false, billingClient.libraryVersion, sessionId);
                // A null token asks for the first page; later passes send the token returned by
                // the previous bundle.
                String continuationToken = null;
                I0_2 result;
                query:
                while (true) {

                    Bundle bundle;
                    try {
                        zzan service;
                        // The service reference is read under the lock and then used outside it,
                        // so each page's call uses whichever service was current at that moment.
                        synchronized (billingClient.lock) {

                            service = billingClient.service;
                        }

                        // A null service ends the whole query with a disconnected failure,
                        // discarding any purchases gathered from earlier pages.
                        if (service == null) {
                            result = billingClient.purchasesFailure(BillingResults.SERVICE_DISCONNECTED, 119, "Service has been reset to null", null);
                            break;
                        } else {
                            if (billingClient.supportsExtraParams) {
                                // With extra params supported, 19 is passed when supportsApi19 is
                                // true and 9 otherwise; without them the older zzi call with 3 and
                                // no extra bundle is used.
                                bundle = service.zzj((true != billingClient.supportsApi19 ? 9 : 19), billingClient.context.getPackageName(), "inapp", continuationToken, extraParams);
                            } else {
                                bundle = service.zzi(3, billingClient.context.getPackageName(), "inapp", continuationToken);
                            }
                        }
                    } catch (DeadObjectException e) {
                        // A dead remote binder is reported as a disconnect, while any other
                        // exception is reported as an internal error; both end the query.
                        result = billingClient.purchasesFailure(BillingResults.SERVICE_DISCONNECTED, 52, "Got exception trying to get purchases try to reconnect", e);
                        break;
                    } catch (Exception e) {
                        result = billingClient.purchasesFailure(BillingResults.INTERNAL_ERROR, 52, "Got exception trying to get purchases try to reconnect", e);
                        break;
                    }

                    AnimalDetails internalError = BillingResults.INTERNAL_ERROR;
                    CodedResult check;
                    // Each failed check gets its own code: null bundle 54, nonzero response 23,
                    // missing keys 55, and null item, data or signature lists 56, 57 and 58.
                    if (bundle == null) {
                        zze.zzl("BillingClient", "getPurchase() got null owned items list");
                        check = new CodedResult(internalError, 54, 8);
                    } else {
                        int responseCode = zze.zzb(bundle, "BillingClient");
                        String debugMessage = zze.zzh(bundle, "BillingClient");
                        CampaignSession builder = AnimalDetails.newBuilder();
                        builder.responseCode = responseCode;
                        builder.debugMessage = debugMessage;
                        AnimalDetails status = builder.build();
                        if (responseCode != 0) {
                            zze.zzl("BillingClient", "getPurchase() failed. Response code: " + responseCode);
                            check = new CodedResult(status, 23, 8);
                        } else if (bundle.containsKey("INAPP_PURCHASE_ITEM_LIST")
                                && bundle.containsKey("INAPP_PURCHASE_DATA_LIST")
                                && bundle.containsKey("INAPP_DATA_SIGNATURE_LIST")) {
                            ArrayList<String> itemList = bundle.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
                            ArrayList<String> dataList = bundle.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                            ArrayList<String> signatureList = bundle.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
                            if (itemList == null) {
                                zze.zzl("BillingClient",
                                        "Bundle returned from getPurchase() contains null SKUs list.");
                                check = new CodedResult(internalError, 56, 8);
                            } else if (dataList == null) {
                                zze.zzl("BillingClient",
                                        "Bundle returned from getPurchase() contains null purchases list.");
                                check = new CodedResult(internalError, 57, 8);
                            } else if (signatureList == null) {
                                zze.zzl("BillingClient",
                                        "Bundle returned from getPurchase() contains null signatures list.");
                                check = new CodedResult(internalError, 58, 8);
                            } else {
                                // Code 1 with OK status is the only outcome that lets parsing go
                                // on.
                                check = new CodedResult(BillingResults.OK, 1, 8);
                            }
                        } else {
                            zze.zzl("BillingClient",
                                    "Bundle returned from getPurchase() doesn't contain required fields.");
                            check = new CodedResult(internalError, 55, 8);
                        }
                    }
                    AnimalDetails checkStatus = (AnimalDetails) check.value;
                    // Any status other than OK ends the query with a failure carrying that check's
                    // code.
                    if (checkStatus != BillingResults.OK) {
                        result = billingClient.purchasesFailure(checkStatus, check.code, "Purchase bundle invalid", null);
                        break;
                    }

                    // These lists were checked non-null above, so they are read again without
                    // further checks.
                    ArrayList<String> stringArrayList = bundle.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
                    ArrayList<String> stringArrayList2 = bundle.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                    ArrayList<String> stringArrayList3 = bundle.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
                    // The flag is reset for each page, so an empty token is logged as an event at
                    // most once per page.
                    int emptyTokenFound = 0;
                    int i = 0;
                    // Items are read at the same index from all three lists, with the data list's
                    // size as the loop bound.
                    while (i < stringArrayList2.size()) {

                        String purchaseData = stringArrayList2.get(i);
                        String signature = stringArrayList3.get(i);
                        String sku = (String) stringArrayList.get(i);
                        zze.zzk("BillingClient", "Sku is owned: ".concat(String.valueOf(sku)));
                        try {
                            // A JSONException from any single purchase aborts the whole query
                            // through the labelled break, not only that item.
                            Purchase purchase = new Purchase(purchaseData, signature);
                            JSONObject purchaseJson = purchase.c;
                            // The "token" field is read first and "purchaseToken" is the fallback;
                            // a purchase with neither is still added, but the page gets flagged.
                            if (TextUtils.isEmpty(purchaseJson.optString("token", purchaseJson.optString("purchaseToken")))) {

                                zze.zzl("BillingClient", "BUG: empty/null token!");
                                emptyTokenFound = 1;
                            }
                            purchases.add(purchase);
                            i++;
                        } catch (JSONException e) {

                            result = billingClient.purchasesFailure(BillingResults.INTERNAL_ERROR, 51, "Got an exception trying to decode the purchase!", e);
                            break query;
                        }
                    }
                    if (emptyTokenFound != 0) {
                        billingClient.logBillingEvent(26, 9, BillingResults.INTERNAL_ERROR);
                    }

                    // A missing key gives null, which TextUtils.isEmpty treats the same as an
                    // empty string.
                    continuationToken = bundle.getString("INAPP_CONTINUATION_TOKEN");
                    zze.zzk("BillingClient", "Continuation token: ".concat(String.valueOf(continuationToken)));
                    if (TextUtils.isEmpty(continuationToken)) {
                        // Only this exit carries the purchases list, which by now holds the
                        // purchases from all pages.
                        result = new I0_2(17, BillingResults.OK, purchases);

                        break;
                    }
                }

                // The result may come from any exit of the loop, including a failure.
                ArrayList resultPurchases = (ArrayList) result.b;

                io.sentry.android.navigation.a_2 listener = (io.sentry.android.navigation.a_2) this.payload;
                // When the result carries no list, zzco.zzl() is passed in its place, so the
                // listener is never handed a null list from here.
                if (resultPurchases != null) {

                    listener.l((AnimalDetails) result.c, resultPurchases);
                } else {
                    listener.l((AnimalDetails) result.c, zzco.zzl());
                }
                return null;
            default:
                // Runs for any kind not matched by 0, 1, 2 or 3; the placement of default before
                // cases 3 and 2 does not change which case matches.
                AppInfo appInfo = (AppInfo) this.payload;
                AnalyticsEngine engine = (AnalyticsEngine) this.input;
                Preconditions.checkNotNull(appInfo.appId);
                ConsentState consent = engine.getConsentState(appInfo.appId);
                ConsentType storageType = ConsentType.ANALYTICS_STORAGE;
                // The id is returned only when both the engine's stored consent and the consent
                // parsed from appInfo.consentSettings grant analytics storage; otherwise a warning
                // is logged and null is returned.
                if (consent.isGranted(storageType) && ConsentState.parse(100, appInfo.consentSettings).isGranted(storageType)) {
                    appInstanceId = engine.getAppState(appInfo).getAppInstanceId();
                } else {
                    engine.logger().warn.log("Analytics storage consent denied. Returning null app instance id");
                    appInstanceId = null;
                }
                return appInstanceId;
            case 3:
                ((AnalyticsService) this.input).engine.checkReady();
                AnalyticsStore store = ((AnalyticsService) this.input).engine.store;
                AnalyticsEngine.checkInitialized(store);
                return store.getAppData((String) this.payload);
            case 2:
                ((AnalyticsService) this.input).engine.checkReady();
                // Kind 2 checks readiness first, then wraps the engine's consent data for the
                // payload's app id.
                return new ConsentData(((AnalyticsService) this.input).engine.getConsentData(((AppInfo) this.payload).appId));
        }
    }
}
