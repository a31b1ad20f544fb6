/*
 * Replays one of sixteen composable calls from four captured values and a change mask, with
 * switchId choosing the call. Ids 0 to 14 each name a branch, and any other id falls to the
 * CollectionItemCard branch. Constructors either fix switchId (4, 5, 7 or 14) or take it as an
 * argument. Each branch casts subject, handler, content and target to the types its target
 * function needs, so the caller must pair an id with values of those types or invoke throws
 * ClassCastException. Every branch returns Settings2.INSTANCE.
 */
package app.animal;

import actions.ActionButtons;
import animal.Animal;
import animal.AnimalSpecies;
import animal.AnimalUpdate;
import animals.ui.AnimalComposables;
import animals.ui.IconParams;
import animals.ui.ItemPosition;
import app.animation.GalleryUi;
import app.animal6.ShopScreens;
import app.player2.PlayerSettings;
import app.product.ui.AnimalSetSections;
import app.product.ui.ProductComposables;
import app.product.ui.ProductSectionStyle;
import app.animal9.ProductInformation;
import app.shop.CollectionItem;
import app.shop.ShopCollection;
import collections.UiResources;
import common.PlayerSettingsUi;
import details.AnimalActions;
import functions.Function0;
import functions.Function1;
import functions.Function2;
import graphics.SurfaceShape;
import items.CollectionItemComposables;
import lambdas.ComposableLambda;
import lang.AnyFunction;
import lang.Settings2;
import listing.CollectionComposables;
import lists.TrackedAnimalsList;
import material.ButtonStyle;
import payments.PaymentItemList;
import runtime.ChangedFlags;
import runtime.Composer;
import sections.SectionComposables;
import text.TextAppearance;
import ui.Logger2;
import work.AnimalScreens;

public final class SwitchLambda implements Function2 {
    public final int switchId;
    /**
     * handler, content, subject and target are role slots whose meaning depends on switchId. The
     * same slot holds a Function0 in one branch and a String or an ItemPosition in another.
     */
    public final Object handler;
    public final Object content;
    public final Object subject;
    public final Object target;
    /**
     * Change mask given at construction. Each branch passes changed | 1 through
     * ChangedFlags.update and hands the result to its call as the last argument.
     */
    public final int changed;

    /**
     * Fixes switchId 5, whose branch reads all four slots as Function0 in the order handler,
     * content, subject, target.
     */
    public SwitchLambda(Function0 handler, Function0 content, Function0 subject, Function0 target, int changed) {
        this.switchId = 5;
        this.handler = handler;
        this.content = content;
        this.subject = subject;
        this.target = target;
        this.changed = changed;
    }

    /**
     * Fixes switchId 14, matching that branch's reads: target as Logger2, subject as ButtonStyle,
     * handler as Function0 and content as ComposableLambda.
     */
    public SwitchLambda(Logger2 target, ButtonStyle subject, Function0 handler, ComposableLambda content, int changed) {
        this.switchId = 14;
        this.target = target;
        this.subject = subject;
        this.handler = handler;
        this.content = content;
        this.changed = changed;
    }

    /**
     * Fixes switchId 7. That branch reads target, subject, content and handler as Logger2,
     * AnimalSpecies, String and Function0.
     */
    public SwitchLambda(Logger2 target, AnimalSpecies subject, String content, Function0 handler, int changed) {
        this.switchId = 7;
        this.target = target;
        this.subject = subject;
        this.content = content;
        this.handler = handler;
        this.changed = changed;
    }

    /**
     * Takes the id from the caller. Here target is typed Logger2 and content AnyFunction, and the
     * argument order is subject, handler, target, content.
     */
    public SwitchLambda(Object subject, Object handler, Logger2 target, AnyFunction content, int changed, int switchId) {
        this.switchId = switchId;
        this.subject = subject;
        this.handler = handler;
        this.target = target;
        this.content = content;
        this.changed = changed;
    }

    /**
     * Same as the previous constructor, but with content and target swapped in the argument list
     * and only target typed.
     */
    public SwitchLambda(Object subject, Object handler, Object content, Logger2 target, int changed, int switchId) {
        this.switchId = switchId;
        this.subject = subject;
        this.handler = handler;
        this.content = content;
        this.target = target;
        this.changed = changed;
    }

    /**
     * Here the second argument fills target and the third fills handler, so the argument order
     * differs from the two constructors above.
     */
    public SwitchLambda(Object subject, Object target, Object handler, AnyFunction content, int changed, int switchId) {
        this.switchId = switchId;
        this.subject = subject;
        this.target = target;
        this.handler = handler;
        this.content = content;
        this.changed = changed;
    }

    /**
     * Fixes switchId 4, whose branch reads subject as String, content as PlayerSettings, target as
     * Logger2 and handler as Function0.
     */
    public SwitchLambda(String subject, PlayerSettings content, Logger2 target, Function0 handler, int changed) {
        this.switchId = 4;
        this.subject = subject;
        this.content = content;
        this.target = target;
        this.handler = handler;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // second must be an Integer or the cast in each branch throws, though its value is not
        // used. Bit 0 of changed is always set before update, so for example 4 becomes 5 and 5
        // stays 5.
        switch (this.switchId) {
            case 0: {
                Composer composer = (Composer) first;
                ((Integer) second).intValue();
                int flags = ChangedFlags.update(this.changed | 1);
                Function0 handler = (Function0) this.handler;
                Function0 content = (Function0) this.content;
                // subject is the Animal and target the modifier, while handler and content are
                // both Function0.
                AnimalScreens.AnimalHeader((Animal) this.subject, (Logger2) this.target, handler, content, composer, flags);
                return Settings2.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) first;
                ((Integer) second).intValue();
                int flags = ChangedFlags.update(this.changed | 1);
                // In this branch handler holds an ItemPosition and content a ComposableLambda, not
                // functions.
                ItemPosition position = (ItemPosition) this.handler;
                ComposableLambda content = (ComposableLambda) this.content;
                AnimalComposables.AnimalItem((Animal) this.subject, (AnimalUpdate) this.target, position, content, composer, flags);
                return Settings2.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) first;
                ((Integer) second).intValue();
                int flags = ChangedFlags.update(this.changed | 1);
                // Here handler carries the AnimalUpdate and content the IconParams. This differs
                // from the AnimalItem branch, where target holds the AnimalUpdate.
                IconParams iconParams = (IconParams) this.content;
                Logger2 modifier = (Logger2) this.target;
                AnimalComposables.AnimalIcon((Animal) this.subject, (AnimalUpdate) this.handler, iconParams, modifier, composer, flags);
                return Settings2.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) first;
                ((Integer) second).intValue();
                int flags = ChangedFlags.update(this.changed | 1);
                // handler and content are one-argument functions here, and subject is the
                // TrackedAnimalsList passed to PhotoGallery.
                Function1 handler = (Function1) this.handler;
                Function1 content = (Function1) this.content;
                GalleryUi.PhotoGallery((TrackedAnimalsList) this.subject, (Logger2) this.target, handler, content, composer, flags);
                return Settings2.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer) first;
                ((Integer) second).intValue();
                int flags = ChangedFlags.update(this.changed | 1);
                PlayerSettings settings = (PlayerSettings) this.content;
                Logger2 modifier = (Logger2) this.target;
                Function0 handler = (Function0) this.handler;
                // subject is the row's String, passed first, ahead of the PlayerSettings taken
                // from content.
                PlayerSettingsUi.PlayerSettingRow((String) this.subject, settings, modifier, handler, composer, flags);
                return Settings2.INSTANCE;
            }
            case 5: {
                Composer composer = (Composer) first;
                ((Integer) second).intValue();
                int flags = ChangedFlags.update(this.changed | 1);
                ActionButtons.ActionBar((Function0) this.handler, (Function0) this.content, (Function0) this.subject, (Function0) this.target, composer, flags);
                return Settings2.INSTANCE;
            }
            case 6: {
                Composer composer = (Composer) first;
                ((Integer) second).intValue();
                int flags = ChangedFlags.update(this.changed | 1);
                // target is read as a Function1 here rather than as a modifier, while handler and
                // content stay Function0.
                AnimalActions.AnimalActionBar((Animal) this.subject, (Function1) this.target, (Function0) this.handler, (Function0) this.content, composer, flags);
                return Settings2.INSTANCE;
            }
            case 7: {
                Composer composer = (Composer) first;
                ((Integer) second).intValue();
                int flags = ChangedFlags.update(this.changed | 1);
                AnimalSpecies species = (AnimalSpecies) this.subject;
                String str = (String) this.content;
                Function0 handler = (Function0) this.handler;
                ShopScreens.ShopItemCard((Logger2) this.target, species, str, handler, composer, flags);
                return Settings2.INSTANCE;
            }
            case 8: {
                Composer composer = (Composer) first;
                ((Integer) second).intValue();
                int flags = ChangedFlags.update(this.changed | 1);
                Logger2 modifier = (Logger2) this.target;
                Function1 content = (Function1) this.content;
                // handler holds the ShopCollection and content a Function1 for CollectionList.
                CollectionComposables.CollectionList((TrackedAnimalsList) this.subject, (ShopCollection) this.handler, modifier, content, composer, flags);
                return Settings2.INSTANCE;
            }
            case 9: {
                Composer composer = (Composer) first;
                ((Integer) second).intValue();
                int flags = ChangedFlags.update(this.changed | 1);
                String title = (String) this.subject;
                SurfaceShape shape = (SurfaceShape) this.handler;
                ComposableLambda content = (ComposableLambda) this.content;
                // handler is the SurfaceShape and content the ComposableLambda for TitledSection,
                // while subject supplies the title.
                SectionComposables.TitledSection(title, shape, (Logger2) this.target, content, composer, flags);
                return Settings2.INSTANCE;
            }
            case 10: {
                Composer composer = (Composer) first;
                ((Integer) second).intValue();
                int flags = ChangedFlags.update(this.changed | 1);
                // handler is a second String here, and content a TextAppearance.
                SectionComposables.LabeledText((String) this.subject, (String) this.handler, (TextAppearance) this.content, (Logger2) this.target, composer, flags);
                return Settings2.INSTANCE;
            }
            case 11: {
                Composer composer = (Composer) first;
                ((Integer) second).intValue();
                int flags = ChangedFlags.update(this.changed | 1);
                String title = (String) this.subject;
                PaymentItemList items = (PaymentItemList) this.content;
                Logger2 modifier = (Logger2) this.target;
                // handler holds a String, passed between the title and the PaymentItemList.
                AnimalSetSections.AnimalSetPager(title, (String) this.handler, items, modifier, composer, flags);
                return Settings2.INSTANCE;
            }
            case 12: {
                Composer composer = (Composer) first;
                ((Integer) second).intValue();
                int flags = ChangedFlags.update(this.changed | 1);
                String text = (String) this.content;
                Logger2 modifier = (Logger2) this.target;
                // subject, handler and content are all Strings here, passed in that order.
                AnimalSetSections.AnimalCard((String) this.subject, (String) this.handler, text, modifier, composer, flags);
                return Settings2.INSTANCE;
            }
            case 13: {
                Composer composer = (Composer) first;
                ((Integer) second).intValue();
                int flags = ChangedFlags.update(this.changed | 1);
                String title = (String) this.subject;
                ProductSectionStyle style = (ProductSectionStyle) this.content;
                Logger2 modifier = (Logger2) this.target;
                // handler carries the ProductInformation and content the ProductSectionStyle.
                ProductComposables.ProductSection(title, (ProductInformation) this.handler, style, modifier, composer, flags);
                return Settings2.INSTANCE;
            }
            case 14: {
                Composer composer = (Composer) first;
                ((Integer) second).intValue();
                int flags = ChangedFlags.update(this.changed | 1);
                ComposableLambda content = (ComposableLambda) this.content;
                UiResources.SheetButton((Logger2) this.target, (ButtonStyle) this.subject, (Function0) this.handler, content, composer, flags);
                return Settings2.INSTANCE;
            }
            default: {
                Composer composer = (Composer) first;
                ((Integer) second).intValue();
                int flags = ChangedFlags.update(this.changed | 1);
                Function0 handler = (Function0) this.handler;
                Function0 content = (Function0) this.content;
                // Reached for id 15 and any id outside 0 to 14. subject must be a CollectionItem,
                // and handler and content must be Function0.
                CollectionItemComposables.CollectionItemCard((CollectionItem) this.subject, (Logger2) this.target, handler, content, composer, flags);
                return Settings2.INSTANCE;
            }
        }
    }
}
