/*
 * Marker interface for actions the main screen reacts to. Its one shown action,
 * ShowWhatsNewDialog, is a stateless singleton whose equality, hash and text depend only on its
 * type.
 */
package com.dornevik.speedhive.features.main;

public interface MainActivityAction {

    /**
     * Shows the "What's new" dialog.
     */
    final class ShowWhatsNewDialog implements MainActivityAction {
        public static final int $stable = 0;
        public static final ShowWhatsNewDialog INSTANCE = new ShowWhatsNewDialog();

        /**
         * Private, so callers use INSTANCE; equals still accepts any object of this type.
         */
        private ShowWhatsNewDialog() {}

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            return o instanceof ShowWhatsNewDialog;
        }

        @Override
        public int hashCode() {
            return -682498802;
        }

        @Override
        public String toString() {
            return "ShowWhatsNewDialog";
        }
    }
}
