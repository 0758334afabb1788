// Stand-in for material-dialogs' Theme enum.
package com.afollestad.materialdialogs;

public enum Theme {
    /**
     * Only LIGHT here; material-dialogs' Theme also has DARK.
     */
    LIGHT
}
