/*
 * Draws one tinted icon with a content description: kind 0 draws the "Scan QR code" icon and any
 * other kind the "Open settings" icon. Both use the same modifier and tint. Both skip drawing when
 * the low two bits of changed are 2 and the composer is skipping.
 */
package app.profile;

import core.Unit;

import functions.Function2;

import material.IconKt;

import resources.PainterResources;

import runtime.Composer;

import theme.AppColors;

import ui.ModifierCompanion;

public final class QrScanPermissionContent implements Function2 {
     public final int kind;

     /**
      * Shared instances used by PermissionLambdas; they hold no state other than kind, so one
      * instance serves every call.
      */
     public static final QrScanPermissionContent scanQrInstance = new QrScanPermissionContent(0);
     public static final QrScanPermissionContent openSettingsInstance = new QrScanPermissionContent(1);

     public QrScanPermissionContent(int kind) {
          this.kind = kind;
     }

     public final Object invoke(Object composerArg, Object changed) {
          switch (this.kind) {
               case 0: {
                    Composer composer = (Composer) composerArg;
                    // Draws unless changed has low bits 2 and the composer is skipping; for
                    // example, changed 2 with skipping on goes to skipToGroupEnd instead.
                    if ((((Number) changed).intValue() & 3) != 2 || !composer.getSkipping()) {
                         IconKt.Icon(PainterResources.painterResource(2131231082, composer),
                                 "Scan QR code",
                                 androidx.compose.foundation.layout.c_2.k(ModifierCompanion.INSTANCE, 26),
                                 AppColors.ICON_TINT,
                                 composer, 3504, 0);
                    } else {
                         composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
               }
               // Any kind other than 0, including the 1 held by openSettingsInstance.
               default: {
                    Composer composer = (Composer) composerArg;
                    if ((((Number) changed).intValue() & 3) != 2 || !composer.getSkipping()) {
                         IconKt.Icon(PainterResources.painterResource(2131231274, composer),
                                 "Open settings",
                                 androidx.compose.foundation.layout.c_2.k(ModifierCompanion.INSTANCE, 26),
                                 AppColors.ICON_TINT,
                                 composer, 3504, 0);
                    } else {
                         composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
               }
          }
     }
}
