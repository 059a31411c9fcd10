package com.melranix.lib.common.compose.widget;

/**
 * No time values are held here; only the relative order of Short and Long is fixed.
 */
public enum SnackbarDuration {
    // Let the Snackbar remain on screen for less time than [Long]
    Short,
    // Let the Snackbar remain on screen for greater than [Short]
    Long,
}
