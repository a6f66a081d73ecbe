package app.nornenor.overlay;

/** Maps each ViewState ordinal to its notification text case: Hidden is 1, the others 0. */
public final class ViewStateOrdinals {
    public static final int[] $SwitchMap$overlay$ViewState = new int[ViewState.values().length];

    static {
        $SwitchMap$overlay$ViewState[ViewState.Hidden.ordinal()] = 1;
    }
}
