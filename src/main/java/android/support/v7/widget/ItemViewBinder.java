package android.support.v7.widget;

/**
 * The app's name for me.drakeet.multitype's ItemViewBinder: creates and binds the rows of one
 * item class in a MultiTypeAdapter.
 */
public abstract class ItemViewBinder<T, VH extends RecyclerView.ViewHolder> extends me.drakeet.multitype.ItemViewBinder<T, VH> {
}
