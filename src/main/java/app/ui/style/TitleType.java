/*
 * Two title styles, MAIN_TITLE and SUBTITLE; allValues returns a new array of both.
 */
package app.ui.style;

public enum TitleType {
    MAIN_TITLE,
    SUBTITLE;

    public static final TitleType[] allValues() {
        return new TitleType[]{MAIN_TITLE, SUBTITLE};
    }
}
