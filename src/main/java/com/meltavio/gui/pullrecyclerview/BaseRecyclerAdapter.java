package com.meltavio.gui.pullrecyclerview;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over a list of items: each row is inflated from getItemLayoutId and filled by setUpData.
 * A tap on a row reaches the OnItemClickListener with the row's view, position and item.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerAdapter.CommonHolder> {

    public interface OnItemClickListener<T> {
        void onItemClick(View view, int position, T data);
    }

    /**
     * Holder that keeps the views it has looked up, so each id is found once per row.
     */
    public static class CommonHolder extends RecyclerView.ViewHolder {
        private final SparseArray<View> views = new SparseArray<>();

        public CommonHolder(@NonNull View itemView) {
            super(itemView);
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V getView(int id) {
            View view = views.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                views.put(id, view);
            }
            return (V) view;
        }
    }

    private List<T> datas = new ArrayList<>();
    private OnItemClickListener<T> onItemClickListener;

    public abstract int getItemLayoutId(int viewType);

    public abstract void setUpData(CommonHolder holder, int position, int viewType, T data);

    @NonNull
    @Override
    public CommonHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CommonHolder(getItemLayout(parent, viewType));
    }

    /**
     * The view of a row of the given type, inflated from getItemLayoutId.
     */
    protected View getItemLayout(ViewGroup parent, int viewType) {
        return LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(viewType), parent, false);
    }

    @Override
    public void onBindViewHolder(@NonNull final CommonHolder holder, int position) {
        final T data = datas.get(position);
        // Set before setUpData, so that a listener that setUpData puts on the row's own view stands.
        holder.itemView.setOnClickListener(v -> {
            int current = holder.itemView.getParent() instanceof PullRecyclerView
                    ? ((PullRecyclerView) holder.itemView.getParent()).dataPosition(holder)
                    : holder.getBindingAdapterPosition();
            if (onItemClickListener != null && current != RecyclerView.NO_POSITION && current < datas.size()) {
                onItemClickListener.onItemClick(v, current, datas.get(current));
            }
        });
        setUpData(holder, position, getItemViewType(position), data);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public List<T> getDatas() {
        return datas;
    }

    /**
     * Shows the given list; the adapter keeps this list, so later changes to it appear once the
     * adapter is notified. Null shows nothing.
     */
    public void setDatas(List<T> datas) {
        this.datas = datas == null ? new ArrayList<>() : datas;
        notifyDataSetChanged();
    }

    /**
     * Appends items after the ones shown.
     */
    public void addDatas(List<T> more) {
        if (more == null || more.isEmpty()) {
            return;
        }
        int start = datas.size();
        datas.addAll(more);
        notifyItemRangeInserted(start, more.size());
    }

    public <V extends View> V getView(CommonHolder holder, int id) {
        return holder.getView(id);
    }

    public OnItemClickListener<T> getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
