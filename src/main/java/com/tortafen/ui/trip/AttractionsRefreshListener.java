/*
 * Adapts OnPlanChangedListener so that each plan-change notification makes the UITripAttractions
 * activity reload its attractions through refreshAttractions.
 */
package com.tortafen.ui.trip;

class AttractionsRefreshListener implements OnPlanChangedListener {
    final UITripAttractions attractions;

    AttractionsRefreshListener(UITripAttractions attractions) {
        this.attractions = attractions;
    }

    @Override
    public void onChanged() {
        attractions.refreshAttractions();
    }
}
