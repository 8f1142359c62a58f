/*
 * Binds a list of TawasulService entries to card views in a RecyclerView. Each card shows a name,
 * a description and an icon found by name among the app's drawable resources. Entries marked not
 * visible are bound as GONE views but still count toward getItemCount. A tap on a card passes the
 * service stored in the view's tag to the listener set through setOnItemClickListener.
 */
package sa.gov.dalvorix.tawasul.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import sa.gov.dalvorix.tawasul.R;
import sa.gov.dalvorix.tawasul.model.TawasulService;

public class CardRecyclerAdapter extends RecyclerView.Adapter<CardRecyclerAdapter.ViewHolder> {
    /**
     * Held by reference and read directly by getItemCount and onBindViewHolder, so it must be
     * non-null.
     */
    private ArrayList<TawasulService> arrayList;
    private final Context context;
    private onCardItemClickListener onCardClickListener;

    public void setOnItemClickListener(onCardItemClickListener onItemClickListener)
    {
        onCardClickListener = onItemClickListener;
    }

    /**
     * Caches the card's three child views so each bind skips findViewById.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView serviceName;
        ImageView serviceIcon;
        TextView serviceDescription;


        public ViewHolder(View view) {
            super(view);
            serviceName = view.findViewById(R.id.tv_service_name);
            serviceIcon = view.findViewById(R.id.img_service_icon);
            serviceDescription = view.findViewById(R.id.tv_service_description);
        }
    }

    public CardRecyclerAdapter(Context context, ArrayList<TawasulService> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }


    @NonNull
    @Override
    public CardRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_card, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // Hidden entries return early, so a recycled view keeps its old text, icon and tag but is
        // not shown.
        if (!arrayList.get(position).getVisible()) {
            holder.itemView.setVisibility(View.GONE);
            return;
        }
        // Needed because an earlier binding may have hidden a recycled holder.
        holder.itemView.setVisibility(View.VISIBLE);
        holder.serviceName.setText(arrayList.get(position).getServiceName());
        holder.serviceDescription.setText(arrayList.get(position).getDescription());
        holder.serviceIcon.setImageResource(getImageId(context, arrayList.get(position).getIconName()));

        // The click lambda reads the service from the tag at tap time rather than capturing the
        // position, so it reports whatever was last bound to this view.
        holder.itemView.setTag(arrayList.get(position));
        holder.itemView.setOnClickListener(v -> {
            if(v.getTag() != null && onCardClickListener != null)
            {
                onCardClickListener.onItemClick((TawasulService)v.getTag());
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Resolves a name such as ic_service to its drawable id at runtime; getIdentifier returns 0
     * when no drawable has that name.
     */
    public int getImageId(Context context, String imageName) {
        return context.getResources().getIdentifier("drawable/" + imageName, null, context.getPackageName());
    }

    public  interface onCardItemClickListener
    {
        void onItemClick(TawasulService item);
    }
}
