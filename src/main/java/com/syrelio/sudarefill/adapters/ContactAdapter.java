/*
 * Shows a list of InternetOffer items in a RecyclerView, one row per offer with its name,
 * formatted price, duration and volume. RecyclerView calls onCreateViewHolder to inflate a row and
 * cache its views in an ItemViewHolder, then onBindViewHolder to fill that row for a position.
 * Each row's button hands its offer and the constructor's callback to a new ItemClickListener.
 */
package com.syrelio.sudarefill.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syrelio.sudarefill.R;
import com.syrelio.sudarefill.listeners.ItemClickListener;
import com.syrelio.sudarefill.models.InternetOffer;

import java.util.List;

public class ContactAdapter extends RecyclerView.Adapter<ContactAdapter.ItemViewHolder> {
    /**
     * Kept by reference, not copied, and read directly by getItemCount and onBindViewHolder, so
     * its size bounds the positions RecyclerView asks for.
     */
    private List<InternetOffer> offers; //list of data
    private Context context;
    private ItemClickListener.ItemClickCallback listener;

    public ContactAdapter(List<InternetOffer> offers, ItemClickListener.ItemClickCallback listener) {
        this.offers = offers;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return offers.size();
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        InternetOffer offer = offers.get(position);
        // context is assigned in onCreateViewHolder, which RecyclerView calls before the first
        // bind, so it is set here. The format string receives the price as text, e.g. a price of
        // 1.36 becomes "1.36".
        String priceString = String.format(context.getString(2131624165), offer.getPrice().toString());
        holder.titleText.setText(offer.getName());
        holder.countText.setText(priceString);
        holder.subtitleText.setText(offer.getDuration());
        holder.detailText.setText(offer.getVolume());

        holder.actionButton.setClickable(true);
        // A new listener is attached on every bind, so a recycled row's button reports the offer
        // now bound to it rather than the one it showed before.
        holder.actionButton.setOnClickListener(new ItemClickListener(offer, listener));
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(2131427419, parent, false);
        context = parent.getContext();
        return new ItemViewHolder(itemView);
    }

    /**
     * Looks up the five row views once per inflated row, so binding only sets text and listeners.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        public TextView titleText, countText, subtitleText, detailText;
        public Button actionButton;

        public ItemViewHolder(View v) {
            super(v);
            titleText = v.findViewById(R.id.offer_title_text);
            countText = v.findViewById(R.id.offer_count_text);
            subtitleText = v.findViewById(R.id.offer_subtitle_text);
            detailText = v.findViewById(R.id.offer_detail_text);
            actionButton = v.findViewById(R.id.offer_action_button);
        }
    }
}
