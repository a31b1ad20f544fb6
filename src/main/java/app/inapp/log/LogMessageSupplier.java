/*
 * Supplier whose single invoke() returns a value picked by the integer kind fixed at construction.
 * Most kinds yield constant log message strings. Kind 2 builds a converter factory, and kind 3
 * returns the Settings2 singleton after reading SdkInstance.logger. Any kind without a case falls
 * through to Defaults.fallback(). One class thus serves many call sites, each passing its own
 * index, and callers must cast the Object result to what their kind returns.
 */
package app.inapp.log;

import functions.Function0;

import logging.Logger2;

import settings.Settings2;

import sdk.SdkInstance;

import defaults.Defaults;

import app.net.converter.ConstantConverterFactory;

public final class LogMessageSupplier implements Function0 {
    /**
     * Selects the switch branch in invoke(); it is final and set only in the constructor, so an
     * instance gives the same kind of value on every call. Only 0 to 28 have cases; negatives and
     * larger values take the default branch.
     */
    public final int kind;

    public LogMessageSupplier(int i) {
        kind = i;
    }

    @Override
    public final Object invoke() {
        // Kinds 0, 1 and 4 to 28 return string literals, so repeated calls give equal strings.
        // Kind 2 is the only branch that allocates.
        switch (this.kind) {
            case 0:
                return " getDataPointJson()";
            case 1:
                return "Core_EventUtils getDataPointJson()";
            case 2:
                // A fresh factory on every invoke(), so two calls on the same instance never
                // return the same object.
                return new ConstantConverterFactory();
            case 3:
                {
                    // Reading the field makes sure SdkInstance is initialized.
                    Logger2 logger = SdkInstance.logger;
                    // The result is the shared Settings2 instance, not a String. Callers of this
                    // kind must not cast the result to String.
                    return Settings2.INSTANCE;
                }
            case 4:
                // Kinds 4 to 28 all share this prefix. Kinds 4, 18, 20 and 23 end in ": " and kind
                // 21 ends in ":", leaving room for text placed after them.
                return "InApp_8.6.0_ViewEngine styleContainer() : ";
            case 5:
                return "InApp_8.6.0_ViewEngine setPrimaryContainerDimensions() : will set dimensions";
            case 6:
                return "InApp_8.6.0_ViewEngine setPrimaryContainerDimensions() : completed";
            case 7:
                return "InApp_8.6.0_ViewEngine getStyleDimensionsToExclude() : will set dimensions";
            case 8:
                return "InApp_8.6.0_ViewEngine styleContainer() : will style container";
            case 9:
                return "InApp_8.6.0_ViewEngine styleContainer() : background has content.";
            case 10:
                return "InApp_8.6.0_ViewEngine styleContainer() : Image is of gif type,glide library is missing.";
            case 11:
                return "InApp_8.6.0_ViewEngine styleContainer() : error styling resizeable nudge.";
            case 12:
                return "InApp_8.6.0_ViewEngine addAction() : View does not have any actionType.";
            case 13:
                return "InApp_8.6.0_ViewEngine addAction() : Activity is null, Returning";
            case 14:
                return "InApp_8.6.0_ViewEngine createCustomRatingBar() : MoECustomRatingBar created successfully.";
            case 15:
                return "InApp_8.6.0_ViewEngine createInApp() : InApp creation complete, returning created view.";
            case 16:
                return "InApp_8.6.0_ViewEngine createImageView() : Image is of gif type, gif dependency not present";
            case 17:
                return "InApp_8.6.0_ViewEngine createImageView() : resizeable gif, creating container";
            case 18:
                return "InApp_8.6.0_ViewEngine createInApp() : ";
            case 19:
                return "InApp_8.6.0_ViewEngine createPrimaryContainer() : will create primary container";
            case 20:
                return "InApp_8.6.0_ViewEngine createVideoView(): ";
            case 21:
                return "InApp_8.6.0_ViewEngine onFocusChange() :";
            case 22:
                return "InApp_8.6.0_ViewEngine createCustomRatingBar() onRatingChanged() : ratingChangeAction is null.";
            case 23:
                return "InApp_8.6.0_ViewEngine createCustomRatingBar() : ";
            case 24:
                return "InApp_8.6.0_ViewEngine loadGif() : will load gif in ImageView.";
            case 25:
                return "InApp_8.6.0_ViewEngine loadGif() : completed";
            case 26:
                return "InApp_8.6.0_ViewEngine loadBitmap() : will load bitmap in ImageView.";
            case 27:
                return "InApp_8.6.0_ViewEngine loadBitmap() : completed";
            case 28:
                return "InApp_8.6.0_ViewEngine createPrimaryContainer() : creation completed.";
            default:
                // Reached for any kind outside 0..28. For example, new
                // LogMessageSupplier(29).invoke() or a kind of -1 both return whatever
                // Defaults.fallback() gives.
                return Defaults.fallback();
        }
    }
}
