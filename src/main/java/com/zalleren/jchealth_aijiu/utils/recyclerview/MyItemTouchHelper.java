package com.zalleren.jchealth_aijiu.utils.recyclerview;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.zalleren.jchealth_aijiu.db.daoManager.HealthTabDaoManager;
import com.zalleren.jchealth_aijiu.model.publicmode.EventMsg;
import com.zalleren.jchealth_aijiu.model.publicmode.HealthTab;
import com.zalleren.jchealth_aijiu.public_adapter.Healthtab_editAdapter;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Long-press and drag up or down to move a tab in the health tab edit list; no swipe. The tabs'
 * order is their type (the stored key), so a move swaps the two tabs' types along with their
 * places; on release the new order is saved and EventMsg(18) refreshes the tabs, as a tap does.
 */
public class MyItemTouchHelper extends ItemTouchHelper.Callback {
    private final Healthtab_editAdapter adapter;
    private boolean moved;

    public MyItemTouchHelper(Healthtab_editAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        int from = viewHolder.getAdapterPosition();
        int to = target.getAdapterPosition();
        List<HealthTab> list = adapter.getAllData();
        HealthTab a = list.get(from), b = list.get(to);
        long type = a.getType();
        a.setType(b.getType());
        b.setType(type);
        list.set(from, b);
        list.set(to, a);
        adapter.notifyItemMoved(from, to);
        moved = true;
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (moved) {
            moved = false;
            HealthTabDaoManager.updateHealthTablist(adapter.getAllData());
            EventBus.getDefault().post(new EventMsg(18));
        }
    }
}
