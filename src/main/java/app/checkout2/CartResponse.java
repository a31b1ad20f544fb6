/*
 * Builds a cart record from one JSON object. It walks the object's top-level entries once and
 * switches on each normalized key. Scalars are converted in place: strings, ints, booleans, dates,
 * identifiers, country codes and enum values. Larger parts go whole to the constructors of other
 * holder types, while several nested objects are unpacked right here with the same loop-and-switch
 * pattern, each into its own fresh SettingsHolder subtype. Every converted value is stored in the
 * inherited values under the key exactly as it appeared in the JSON, and a key that matches no
 * case, at any level, throws SdkException.
 */
package app.checkout2;

import core.Identifier;
import app.exceptions.SdkException;
import app.exceptions.SettingsHolder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Map;

/**
 * Declares no fields of its own; the constructor is the only code here, and it fills the inherited
 * values.
 */
public final class CartResponse extends SettingsHolder implements CartRecord {
    /**
     * Keys are handled in whatever order the JsonObject yields them, and each case writes one
     * entry, so the result holds exactly the keys present in the input: an absent key leaves no
     * entry at all, while a JSON null on a nullable field leaves an entry whose value is null.
     */
    public CartResponse(JsonObject alphabet) throws SdkException {
        for (Map.Entry<String, JsonElement> sound : alphabet.entrySet()) {
            String letter = sound.getKey();
            // The switch matches on normalizeKey(letter), but every put uses letter itself, so a
            // stored key keeps the input's spelling rather than the normalized one.
            switch (normalizeKey(letter)) {
                case "__typename" ->
                        values.put(letter, getString(letter, sound.getValue()));
                // Unpacked inline: the object may hold only __typename, edges, nodes and pageInfo,
                // and its entries land in a new CartNode rather than in this cart.
                case "deliveryGroups" -> {
                    SettingsHolder groups = new CartNode();
                    // deliveryGroups has no isJsonNull check, so its value must convert through
                    // getObject before any sub-key is read.
                    for (Map.Entry<String, JsonElement> group : getObject(letter, sound.getValue()).entrySet()) {
                        String field = group.getKey();
                        switch (normalizeKey(field)) {
                            case "__typename" ->
                                    groups.values.put(field, groups.getString(field, group.getValue()));
                            // Every element of the edges array becomes its own CartNode holding
                            // only __typename, cursor and node, appended in array order; any other
                            // key inside an edge throws, with that edge passed as the holder.
                            case "edges" -> {
                                ArrayList<SettingsHolder> edges = new ArrayList<>();
                                for (JsonElement element : groups.getArray(field, group.getValue())) {
                                    JsonObject edgeObject = groups.getObject(field, element);
                                    SettingsHolder edge = new CartNode();
                                    for (Map.Entry<String, JsonElement> edgeEntry : edgeObject.entrySet()) {
                                        String edgeField = edgeEntry.getKey();
                                        switch (normalizeKey(edgeField)) {
                                            case "__typename" ->
                                                    edge.values.put(edgeField, edge.getString(edgeField, edgeEntry.getValue()));
                                            case "cursor" ->
                                                    edge.values.put(edgeField, edge.getString(edgeField, edgeEntry.getValue()));
                                            // The node object is not walked here; it goes whole to
                                            // the two-argument CartNode constructor.
                                            case "node" ->
                                                    edge.values.put(edgeField, new CartNode(edge.getObject(edgeField, edgeEntry.getValue()), 26));
                                            default ->
                                                    throw new SdkException(edge, edgeField, edgeEntry.getValue());
                                        }
                                    }
                                    edges.add(edge);
                                }
                                groups.values.put(field, edges);
                            }
                            // The nodes array gets no per-key check here: each element goes whole
                            // to CartNode, and the list order follows the array.
                            case "nodes" -> {
                                ArrayList<CartNode> nodes = new ArrayList<>();
                                for (JsonElement element : groups.getArray(field, group.getValue()))
                                    nodes.add(new CartNode(groups.getObject(field, element), 26));
                                groups.values.put(field, nodes);
                            }
                            // pageInfo goes whole to the PageInfo constructor; it has no
                            // isJsonNull check, so its value is read through groups.getObject as
                            // is.
                            case "pageInfo" ->
                                    groups.values.put(field, new PageInfo(groups.getObject(field, group.getValue()), 28));
                            default ->
                                    throw new SdkException(groups, field, group.getValue());
                        }
                    }
                    // Sub-keys that were absent leave no entry: a deliveryGroups of {"nodes": []}
                    // stores a holder with one entry, an empty nodes list, and no edges or
                    // pageInfo entry.
                    values.put(letter, groups);
                }
                case "appliedGiftCards" -> {
                    // One CartNode per gift-card object, in array order; an empty array stores an
                    // empty list, not null.
                    ArrayList<CartNode> response = new ArrayList<>();
                    for (JsonElement length : getArray(letter, sound.getValue()))
                        response.add(new CartNode(getObject(letter, length), 1));
                    values.put(letter, response);
                }
                // A JSON null is kept as an explicit null entry, so a null attribute can be told
                // apart from one the response left out.
                case "attribute" ->
                        values.put(letter, sound.getValue().isJsonNull() ? null : new CartNode(getObject(letter, sound.getValue()), 6));
                case "attributes" -> {
                    ArrayList<CartNode> spelling = new ArrayList<>();
                    for (JsonElement image : getArray(letter, sound.getValue()))
                        spelling.add(new CartNode(getObject(letter, image), 6));
                    values.put(letter, spelling);
                }
                case "buyerIdentity" -> {
                    // buyerIdentity itself has no null check and is read through getObject; its
                    // entries go into a CartNode, and the nullable parts inside it each store null
                    // explicitly.
                    SettingsHolder storage = new CartNode();
                    for (Map.Entry<String, JsonElement> document : getObject(letter, sound.getValue()).entrySet()) {
                        String file = document.getKey();
                        switch (normalizeKey(file)) {
                            case "__typename" ->
                                    storage.values.put(file, storage.getString(file, document.getValue()));
                            case "countryCode" ->
                                    storage.values.put(file, document.getValue().isJsonNull() ? null : CountryCode.parse(storage.getString(file, document.getValue())));
                            case "customer" ->
                                    storage.values.put(file, document.getValue().isJsonNull() ? null : new CartDetails(storage.getObject(file, document.getValue()), 26));
                            // Each preference element is typed by its __typename, so every element
                            // must be an object carrying a string __typename; that value picks the
                            // holder before any other key is read.
                            case "deliveryAddressPreferences" -> {
                                ArrayList<SettingsHolder> thread = new ArrayList<>();
                                for (JsonElement template : storage.getArray(file, document.getValue())) {
                                    JsonObject mark = storage.getObject(file, template);
                                    SettingsHolder notes;
                                    // Any type other than a mailing address may only carry its __typename.
                                    switch (mark.getAsJsonPrimitive("__typename").getAsString()) {
                                        case "MailingAddress" ->
                                                notes = new PageInfo(mark, 3);
                                        default -> {
                                            // Example: {"__typename":"X"} yields a
                                            // DiscountAllocation with that one entry, while
                                            // {"__typename":"X","a":1} throws at key a, whichever
                                            // order the two keys come in.
                                            notes = new DiscountAllocation();
                                            for (Map.Entry<String, JsonElement> feature : mark.entrySet()) {
                                                String digit = feature.getKey();
                                                switch (normalizeKey(digit)) {
                                                    case "__typename" -> {
                                                        notes.values.put(digit, notes.getString(digit, feature.getValue()));
                                                        // continue skips the throw below; every key other
                                                        // than __typename falls out of the switch and
                                                        // reaches it.
                                                        continue;
                                                    }
                                                }
                                                throw new SdkException(notes, digit, feature.getValue());
                                            }
                                        }
                                    }
                                    // Both branches leave notes assigned, so each array element
                                    // adds exactly one holder, in array order.
                                    thread.add(notes);
                                }
                                storage.values.put(file, thread);
                            }
                            case "email" ->
                                    storage.values.put(file, document.getValue().isJsonNull() ? null : storage.getString(file, document.getValue()));
                            case "phone" ->
                                    storage.values.put(file, document.getValue().isJsonNull() ? null : storage.getString(file, document.getValue()));
                            case "preferences" -> {
                                // preferences starts null and stays null for a JSON null; only a
                                // real object is unpacked, into a CartDetails that may hold
                                // __typename, delivery and wallet.
                                SettingsHolder preferences = null;
                                if (!document.getValue().isJsonNull()) {
                                    JsonObject preferencesObject = storage.getObject(file, document.getValue());
                                    preferences = new CartDetails();
                                    for (Map.Entry<String, JsonElement> style : preferencesObject.entrySet()) {
                                        String glyph = style.getKey();
                                        switch (normalizeKey(glyph)) {
                                            case "__typename" ->
                                                    preferences.values.put(glyph, preferences.getString(glyph, style.getValue()));
                                            case "delivery" -> {
                                                // delivery follows the same null-or-object rule one
                                                // level down, its object holding only __typename,
                                                // coordinates, deliveryMethod and pickupHandle.
                                                SettingsHolder delivery = null;
                                                if (!style.getValue().isJsonNull()) {
                                                    JsonObject deliveryObject = preferences.getObject(glyph, style.getValue());
                                                    delivery = new CartDetails();
                                                    for (Map.Entry<String, JsonElement> size : deliveryObject.entrySet()) {
                                                        String font = size.getKey();
                                                        switch (normalizeKey(font)) {
                                                            case "__typename" ->
                                                                    delivery.values.put(font, delivery.getString(font, size.getValue()));
                                                            case "coordinates" -> {
                                                                // coordinates may be null; an object may hold only
                                                                // __typename, countryCode, latitude and longitude,
                                                                // and the two positions are read as doubles through
                                                                // getDouble.
                                                                SettingsHolder coordinates = null;
                                                                if (!size.getValue().isJsonNull()) {
                                                                    JsonObject coordinatesObject = delivery.getObject(font, size.getValue());
                                                                    coordinates = new CartNode();
                                                                    for (Map.Entry<String, JsonElement> weight : coordinatesObject.entrySet()) {
                                                                        String outline = weight.getKey();
                                                                        switch (normalizeKey(outline)) {
                                                                            case "__typename" ->
                                                                                    coordinates.values.put(outline, coordinates.getString(outline, weight.getValue()));
                                                                            case "countryCode" ->
                                                                                    coordinates.values.put(outline, CountryCode.parse(coordinates.getString(outline, weight.getValue())));
                                                                            case "latitude" ->
                                                                                    coordinates.values.put(outline, coordinates.getDouble(outline, weight.getValue()));
                                                                            case "longitude" ->
                                                                                    coordinates.values.put(outline, coordinates.getDouble(outline, weight.getValue()));
                                                                            default ->
                                                                                    throw new SdkException(coordinates, outline, weight.getValue());
                                                                        }
                                                                    }
                                                                }
                                                                delivery.values.put(font, coordinates);
                                                            }
                                                            case "deliveryMethod" -> {
                                                                // Each array element is a method name mapped to a
                                                                // DeliveryMethod; the list keeps array order with
                                                                // one slot per element.
                                                                ArrayList<DeliveryMethod> glyphs = new ArrayList<>();
                                                                for (JsonElement uppercase : delivery.getArray(font, size.getValue())) {
                                                                    String methodName = delivery.getString(font, uppercase);
                                                                    DeliveryMethod method;
                                                                    // A null name from getString becomes a null slot
                                                                    // rather than being dropped, so positions still
                                                                    // match the array.
                                                                    if (methodName == null) {
                                                                        method = null;
                                                                    } else {
                                                                        // Names this client does not know map to UNKNOWN_VALUE.
                                                                        switch (methodName) {
                                                                            // Example: ["SHIPPING","DRONE"] becomes [SHIPPING,
                                                                            // UNKNOWN_VALUE]; string matching is exact and
                                                                            // case-sensitive, so "shipping" also maps to
                                                                            // UNKNOWN_VALUE.
                                                                            case "PICKUP_POINT" -> method = DeliveryMethod.PICKUP_POINT;
                                                                            case "PICK_UP" -> method = DeliveryMethod.PICK_UP;
                                                                            case "SHIPPING" -> method = DeliveryMethod.SHIPPING;
                                                                            default -> method = DeliveryMethod.UNKNOWN_VALUE;
                                                                        }
                                                                    }
                                                                    glyphs.add(method);
                                                                }
                                                                delivery.values.put(font, glyphs);
                                                            }
                                                            case "pickupHandle" -> {
                                                                // pickupHandle becomes a list of strings, one per
                                                                // array element, in array order.
                                                                ArrayList<String> lowercase = new ArrayList<>();
                                                                for (JsonElement shape : delivery.getArray(font, size.getValue()))
                                                                    lowercase.add(delivery.getString(font, shape));
                                                                delivery.values.put(font, lowercase);
                                                            }
                                                            default ->
                                                                    throw new SdkException(delivery, font, size.getValue());
                                                        }
                                                    }
                                                }
                                                preferences.values.put(glyph, delivery);
                                            }
                                            case "wallet" -> {
                                                // wallet stays null for a JSON null, so a null
                                                // wallet and an empty array remain distinct: null
                                                // versus an empty list.
                                                ArrayList<String> slant = null;
                                                if (!style.getValue().isJsonNull()) {
                                                    slant = new ArrayList<>();
                                                    for (JsonElement item : preferences.getArray(glyph, style.getValue()))
                                                        slant.add(preferences.getString(glyph, item));
                                                }
                                                preferences.values.put(glyph, slant);
                                            }
                                            default ->
                                                    throw new SdkException(preferences, glyph, style.getValue());
                                        }
                                    }
                                }
                                storage.values.put(file, preferences);
                            }
                            case "purchasingCompany" -> {
                                // purchasingCompany is null for a JSON null; an object is unpacked
                                // into a PurchasingCompany whose company and location go straight
                                // to CartDetails, while contact alone may be null.
                                SettingsHolder purchasingCompany = null;
                                if (!document.getValue().isJsonNull()) {
                                    JsonObject companyObject = storage.getObject(file, document.getValue());
                                    purchasingCompany = new PurchasingCompany();
                                    for (Map.Entry<String, JsonElement> notebook : companyObject.entrySet()) {
                                        String specification = notebook.getKey();
                                        switch (normalizeKey(specification)) {
                                            case "__typename" ->
                                                    purchasingCompany.values.put(specification, purchasingCompany.getString(specification, notebook.getValue()));
                                            case "company" ->
                                                    purchasingCompany.values.put(specification, new CartDetails(purchasingCompany.getObject(specification, notebook.getValue()), 19));
                                            case "contact" ->
                                                    purchasingCompany.values.put(specification, notebook.getValue().isJsonNull() ? null : new CartDetails(purchasingCompany.getObject(specification, notebook.getValue()), 20));
                                            case "location" ->
                                                    purchasingCompany.values.put(specification, new CartDetails(purchasingCompany.getObject(specification, notebook.getValue()), 21));
                                            default ->
                                                    throw new SdkException(purchasingCompany, specification, notebook.getValue());
                                        }
                                    }
                                }
                                storage.values.put(file, purchasingCompany);
                            }
                            // An unknown key inside buyerIdentity throws with storage, not the
                            // cart, passed to SdkException as the holder.
                            default ->
                                    throw new SdkException(storage, file, document.getValue());
                        }
                    }
                    values.put(letter, storage);
                }
                case "checkoutUrl" ->
                        values.put(letter, getString(letter, sound.getValue()));
                case "cost" -> {
                    // cost is unpacked into a CartCost: totalAmount, checkoutChargeAmount and
                    // subtotalAmount always become MoneyAmount objects, totalTaxAmount and
                    // totalDutyAmount may be null, and the four keys ending in Estimated hold
                    // booleans.
                    SettingsHolder width = new CartCost();
                    for (Map.Entry<String, JsonElement> height : getObject(letter, sound.getValue()).entrySet()) {
                        String percentage = height.getKey();
                        switch (normalizeKey(percentage)) {
                            case "__typename" ->
                                    width.values.put(percentage, width.getString(percentage, height.getValue()));
                            case "totalAmount" ->
                                    width.values.put(percentage, new MoneyAmount(width.getObject(percentage, height.getValue())));
                            case "checkoutChargeAmount" ->
                                    width.values.put(percentage, new MoneyAmount(width.getObject(percentage, height.getValue())));
                            case "totalTaxAmount" ->
                                    width.values.put(percentage, height.getValue().isJsonNull() ? null : new MoneyAmount(width.getObject(percentage, height.getValue())));
                            case "subtotalAmount" ->
                                    width.values.put(percentage, new MoneyAmount(width.getObject(percentage, height.getValue())));
                            case "totalDutyAmountEstimated" ->
                                    width.values.put(percentage, width.getBoolean(percentage, height.getValue()));
                            case "subtotalAmountEstimated" ->
                                    width.values.put(percentage, width.getBoolean(percentage, height.getValue()));
                            case "totalAmountEstimated" ->
                                    width.values.put(percentage, width.getBoolean(percentage, height.getValue()));
                            case "totalTaxAmountEstimated" ->
                                    width.values.put(percentage, width.getBoolean(percentage, height.getValue()));
                            case "totalDutyAmount" ->
                                    width.values.put(percentage, height.getValue().isJsonNull() ? null : new MoneyAmount(width.getObject(percentage, height.getValue())));
                            default ->
                                    throw new SdkException(width, percentage, height.getValue());
                        }
                    }
                    values.put(letter, width);
                }
                case "createdAt" ->
                        values.put(letter, DateValue.parse(getString(letter, sound.getValue())));
                case "discountAllocations" -> {
                    ArrayList<DiscountAllocation> shadow = new ArrayList<>();
                    // Each discount allocation object is built by the DiscountAllocation.from
                    // factory, in array order.
                    for (JsonElement highlight : getArray(letter, sound.getValue()))
                        shadow.add(DiscountAllocation.from(getObject(letter, highlight)));
                    values.put(letter, shadow);
                }
                case "discountCodes" -> {
                    // Each discount code becomes a CartDetails with at most __typename, code as a
                    // string and applicable as a boolean; any other key throws for that code.
                    ArrayList<CartDetails> elevation = new ArrayList<>();
                    for (JsonElement scale : getArray(letter, sound.getValue())) {
                        JsonObject codeObject = getObject(letter, scale);
                        CartDetails discountCode = new CartDetails();
                        for (Map.Entry<String, JsonElement> profile : codeObject.entrySet()) {
                            String texture = profile.getKey();
                            switch (normalizeKey(texture)) {
                                case "__typename" ->
                                        discountCode.values.put(texture, discountCode.getString(texture, profile.getValue()));
                                case "code" ->
                                        discountCode.values.put(texture, discountCode.getString(texture, profile.getValue()));
                                case "applicable" ->
                                        discountCode.values.put(texture, discountCode.getBoolean(texture, profile.getValue()));
                                default ->
                                        throw new SdkException(discountCode, texture, profile.getValue());
                            }
                        }
                        elevation.add(discountCode);
                    }
                    values.put(letter, elevation);
                }
                case "estimatedCost" -> {
                    // estimatedCost takes the same five amount keys as cost but none of the
                    // Estimated flags, which would throw here, and it lands in a CartDetails
                    // rather than a CartCost.
                    SettingsHolder estimate = new CartDetails();
                    for (Map.Entry<String, JsonElement> velocity : getObject(letter, sound.getValue()).entrySet()) {
                        String length = velocity.getKey();
                        switch (normalizeKey(length)) {
                            case "__typename" ->
                                    estimate.values.put(length, estimate.getString(length, velocity.getValue()));
                            case "totalAmount" ->
                                    estimate.values.put(length, new MoneyAmount(estimate.getObject(length, velocity.getValue())));
                            case "checkoutChargeAmount" ->
                                    estimate.values.put(length, new MoneyAmount(estimate.getObject(length, velocity.getValue())));
                            case "subtotalAmount" ->
                                    estimate.values.put(length, new MoneyAmount(estimate.getObject(length, velocity.getValue())));
                            case "totalTaxAmount" ->
                                    estimate.values.put(length, velocity.getValue().isJsonNull() ? null : new MoneyAmount(estimate.getObject(length, velocity.getValue())));
                            case "totalDutyAmount" ->
                                    estimate.values.put(length, velocity.getValue().isJsonNull() ? null : new MoneyAmount(estimate.getObject(length, velocity.getValue())));
                            default ->
                                    throw new SdkException(estimate, length, velocity.getValue());
                        }
                    }
                    values.put(letter, estimate);
                }
                case "id" ->
                        values.put(letter, new Identifier(getString(letter, sound.getValue())));
                case "metafield" -> {
                    // A JSON null becomes an explicit null entry; otherwise the object goes whole
                    // to the Metafield constructor.
                    values.put(letter, sound.getValue().isJsonNull() ? null : new Metafield(getObject(letter, sound.getValue())));
                }
                case "lines" -> {
                    // lines is handed whole to CartLines, with no null check.
                    values.put(letter, new CartLines(getObject(letter, sound.getValue())));
                }
                case "metafields" -> {
                    ArrayList<Metafield> codeTable = new ArrayList<>();
                    // A null element is kept as a null slot: [{...}, null] stores a Metafield
                    // followed by null, so indexes match the array.
                    for (JsonElement scrambled : getArray(letter, sound.getValue()))
                        codeTable.add(scrambled.isJsonNull() ? null : new Metafield(getObject(letter, scrambled)));
                    values.put(letter, codeTable);
                }
                case "updatedAt" -> {
                    values.put(letter, DateValue.parse(getString(letter, sound.getValue())));
                }
                case "note" -> {
                    // A JSON null note is stored as an explicit null; any other value is read
                    // through getString.
                    values.put(letter, sound.getValue().isJsonNull() ? null : (getString(letter, sound.getValue())));
                }
                case "totalQuantity" -> {
                    // totalQuantity is read as an int through getInt.
                    values.put(letter, getInt(letter, sound.getValue()));
                }

                // Any top-level key without a case aborts the whole parse, with this cart passed
                // as the holder.
                default -> throw new SdkException(this, letter, sound.getValue());
            }
        }
    }
}
