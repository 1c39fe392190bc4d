/*
 * Holds a list of chip products that can arrive under either of two field names, and hands back
 * whichever one is set.
 */
package com.dornevik.speedhive.models.products.chips;

import java.io.Serializable;
import java.util.ArrayList;

public class AccountsProductsChipsModel implements Serializable {

    public ArrayList<ChipProductsModel> products;
    // Fallback list used when "products" is absent
    public ArrayList<ChipProductsModel> chipProducts;

    /**
     * Prefers "products" even when it is empty, falls back to "chipProducts", and returns null
     * when neither is set.
     */
    public ArrayList<ChipProductsModel> getProducts() {
        if (products != null) {
            return products;
        } else if (chipProducts != null) {
            return chipProducts;
        } else {
            return null;
        }
    }

}
