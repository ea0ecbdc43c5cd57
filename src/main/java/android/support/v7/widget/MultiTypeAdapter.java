package android.support.v7.widget;

/**
 * The app's name for me.drakeet.multitype's MultiTypeAdapter: a RecyclerView adapter whose rows
 * are drawn by the ItemViewBinder registered for each item's class.
 */
public class MultiTypeAdapter extends me.drakeet.multitype.MultiTypeAdapter {
}
