package com.evlaza.games.controller.slot.adapter

import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.BaseViewHolder
import com.evlaza.common.utils.ImageUtils
import com.evlaza.common.widget.recyclerview.BaseRecyclerAdapter
import com.evlaza.games.databinding.UiSlotItemBinding
import com.evlaza.model.slot.types.Slot
import com.sand.sort.puzzle.R

/**
 * Reports Int.MAX_VALUE items once data has loaded, so the list scrolls without end; every
 * position is wrapped back onto the real data with a modulo.
 */
class SlotAdapter : BaseRecyclerAdapter<Slot>(R.layout.ui_slot_item) {

    override fun getItemViewType(position: Int): Int {
        // The guard keeps the divisor at 1 when there are no headers, items or footers, so the
        // modulo never divides by zero.
        val count = headerLayoutCount + data.size + footerLayoutCount
        return super.getItemViewType(position % if (count <= 0) 1 else count)
    }

    override fun convert(helper: BaseViewHolder, item: Slot) {
        val binding = DataBindingUtil.bind<UiSlotItemBinding>(helper.itemView)
        binding?.let {
            it.icon.setImageURI(ImageUtils.toUri(item.iconUrl()))
            it.executePendingBindings()
        }
    }

    /**
     * Null when data is empty, because position % 0 is undefined.
     */
    override fun getItem(position: Int): Slot? {
        return if (data.isEmpty()) null else data[position % data.size]
    }

    override fun getItemCount(): Int {
        return if (data.isEmpty()) 0 else Int.MAX_VALUE
    }
}
