/*
 * Empty final class with no fields, no declared constructor and no methods.
 */
package com.galdatec.pet.widget.dialog;

public final class DialogPlaceholderOne {
}
