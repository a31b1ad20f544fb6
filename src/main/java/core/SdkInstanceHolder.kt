/*
 * Wraps one SdkInstance, exposed read-only through its sdkInstance property.
 */
package core

import model.SdkInstance

internal class SdkInstanceHolder(val sdkInstance: SdkInstance)
