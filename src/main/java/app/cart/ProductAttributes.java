/*
 * Helpers for product metafields. They provide a fixed list of key and namespace identifiers, a
 * builder for those identifiers, and a way to index fetched metafields by their key. Readers take
 * an image reference or the manual out-of-stock flag from one entry, and parseOutOfStock reads
 * from a map shaped like the one indexByKey returns.
 */
package app.cart;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import rg.C_2;
import rg.o_2;
import rg.p_2;
import rg.q_2;

import app.checkout2.Y_2;
import app.checkout2.Z_2;
import app.checkout2.j0_2;
import app.checkout2.m0_2;
import app.checkout2.o0_2;

import Cf.d_2;

public final class ProductAttributes {

    /**
     * Most entries use the custom_content namespace; manual_out_of_stock uses filter and
     * variants_icon uses custom. The list is built once when the class loads.
     */
    public static final List customAttributes = p_2.u0(new Y_2[]{createAttribute("collection_icon", "custom_content"), createAttribute("details_heading", "custom_content"), createAttribute("common_questions_image", "custom_content"), createAttribute("product_description_app", "custom_content"), createAttribute("how_does_tracking_work_app", "custom_content"), createAttribute("product_guarantee_app", "custom_content"), createAttribute("animal_species", "custom_content"), createAttribute("manual_out_of_stock", "filter"), createAttribute("animal_type", "custom_content"), createAttribute("animal_set_icon", "custom_content"), createAttribute("animal_set_image_1", "custom_content"), createAttribute("animal_set_image_2", "custom_content"), createAttribute("animal_set_image_3", "custom_content"), createAttribute("animal_set_name_1", "custom_content"), createAttribute("animal_set_name_2", "custom_content"), createAttribute("animal_set_name_3", "custom_content"), createAttribute("animal_set_description_1", "custom_content"), createAttribute("animal_set_description_2", "custom_content"), createAttribute("animal_set_description_3", "custom_content"), createAttribute("animal_journey_icon_1", "custom_content"), createAttribute("animal_journey_icon_2", "custom_content"), createAttribute("details_image_1", "custom_content"), createAttribute("details_image_2", "custom_content"), createAttribute("details_image_3", "custom_content"), createAttribute("details_image_4", "custom_content"), createAttribute("details_caption_1", "custom_content"), createAttribute("details_caption_2", "custom_content"), createAttribute("details_caption_3", "custom_content"), createAttribute("details_caption_4", "custom_content"), createAttribute("conservation_info_paragraph_1", "custom_content"), createAttribute("conservation_info_paragraph_2", "custom_content"), createAttribute("conservation_info_paragraph_3", "custom_content"), createAttribute("mission_statement_heading", "custom_content"), createAttribute("mission_statement", "custom_content"), createAttribute("conservation_info_image", "custom_content"), createAttribute("mission_image_left", "custom_content"), createAttribute("mission_image_right", "custom_content"), createAttribute("conservation_video", "custom_content"), createAttribute("variants_icon", "custom")});

    /**
     * Returns the image's i() value only when the reference field is a j0_2 whose image is not
     * null. A null reference, a reference of another type or a missing image all give null.
     */
    public static String extractImageUrl(m0_2 metafield) {
        o0_2 referenceValue = (o0_2) metafield.a("reference");
        j0_2 referenceNode = referenceValue instanceof j0_2 ? (j0_2) referenceValue : null;
        if (referenceNode != null) {
            Z_2 imageReference = (Z_2) referenceNode.a("image");
            if (imageReference != null) {
                return imageReference.i();
            }
        }
        return null;
    }

    // Builds a metafield identifier from its key and an optional namespace.
    public static Y_2 createAttribute(String key, String value) {
        Y_2 identifier = new Y_2();
        identifier.b = d_2.a();
        identifier.a = key;
        // A null namespace yields d_2.a(), the same value b held before, so only the key is set; a
        // non-null one is wrapped in a d_2 with true.
        identifier.b = value != null ? new d_2(value, true) : d_2.a();
        return identifier;
    }

    /**
     * Null means unknown: a missing manual_out_of_stock entry or a null i() value returns null.
     * Otherwise Boolean.parseBoolean decides, so "TRUE" gives true while "yes" or "1" give false.
     */
    public static Boolean parseOutOfStock(LinkedHashMap linkedHashMap) {
        String value;
        m0_2 metafield = (m0_2) linkedHashMap.get("manual_out_of_stock");
        if (metafield == null || (value = metafield.i()) == null) {
            return null;
        }
        return Boolean.valueOf(Boolean.parseBoolean(value));
    }

    public static LinkedHashMap indexByKey(List list) {
        ArrayList metafields = o_2.T0(list);
        int capacity = C_2.b0(q_2.B0(metafields, 10));
        // Whatever C_2.b0 returns is raised to 16 if smaller, so a result of 3 becomes 16.
        if (capacity < 16) {
            capacity = 16;
        }
        LinkedHashMap linkedHashMap = new LinkedHashMap(capacity);
        Iterator it = metafields.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            // Entries keep list order. When two metafields share a key, the later one replaces the
            // value while the key keeps its first position.
            linkedHashMap.put((String) ((m0_2) next).a("key"), next);
        }
        return linkedHashMap;
    }
}
