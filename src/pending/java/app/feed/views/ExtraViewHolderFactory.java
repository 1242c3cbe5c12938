/*
 * Uses the home feed factory's holders, except that type 1 gets a section header. Types 2 and 101
 * to 106 also get applyCardStyle on the holder the base factory creates.
 */
package app.feed.views;

import android.view.ViewGroup;

final public class ExtraViewHolderFactory extends HomefeedViewHolderFactory {
    @Override
    public BaseViewHolder<?> createViewHolder(ViewGroup parent, int viewType) {
        if(viewType == 1){
            return SectionHeaderViewHolder.companion.create(parent);
        } else {
            // Every type but 1 is built by the base factory, and the card types are styled only
            // after it returns.
            BaseViewHolder<?> holder = super.createViewHolder(parent, viewType);
            if(viewType == 2 || viewType == 101 || viewType == 102
                    || viewType == 103 || viewType == 104
                    || viewType == 105 || viewType == 106) {
                holder.applyCardStyle();
            }
            return holder;
        }
    }
}
