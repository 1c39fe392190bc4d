/*
 * Contract with a loadData trigger and getCachedChips returning chip display models.
 */
package com.dornevik.speedhive.repositories;

import com.dornevik.speedhive.models.products.ChipDisplayDataModel;

import java.util.List;

public interface AppSupportRepository {
    void loadData();

    List<ChipDisplayDataModel> getCachedChips();
}
